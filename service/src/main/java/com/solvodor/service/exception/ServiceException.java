/*
 * Gives service methods one exception type, built either around a caught Exception or a message,
 * both passed on to BaseException.
 */
package com.solvodor.service.exception;

import com.solvodor.exception.BaseException;

public class ServiceException extends BaseException {

    private static final long serialVersionUID = 3499730741269286748L;

    public ServiceException(Exception e) {
        super(e);
    }

    public ServiceException(String message) {
        super(message);
    }
}
