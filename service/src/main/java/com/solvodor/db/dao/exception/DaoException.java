/*
 * Checked exception that only wraps the failure BaseDao caught, keeping it as the cause.
 */
package com.solvodor.db.dao.exception;

import com.solvodor.exception.BaseException;

public class DaoException extends BaseException {

    private static final long serialVersionUID = 1L;

    public DaoException(Exception e) {
        super(e);
    }
}
