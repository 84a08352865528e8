package com.solvodor.dto;

import java.io.Serializable;

/**
 * Base of every entity
 */
public abstract class BaseDto implements Serializable {

    /**
     * Entities used by BaseDao and the services must extend this, which makes them Serializable.
     */
    private static final long serialVersionUID = 1L;
}
