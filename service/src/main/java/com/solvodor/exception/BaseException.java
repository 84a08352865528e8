/*
 * Checked exception base that either wraps a caught exception as its cause or carries a message.
 */
package com.solvodor.exception;

public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException(Exception e) {
        super(e);
    }

    public BaseException(String message) {
        super(message);
    }
}
