/*
 * Wraps one Hibernate session and forwards transaction control to it; commit and rollback act on
 * the session's current transaction, so beginTransaction must run first on the same session.
 */
package com.solvodor.db;

import org.hibernate.Session;

/**
 * Hibernate session with its transaction
 */
public class ManagedDbSession {

    protected Session session;

    public ManagedDbSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public void beginTransaction() {
        session.beginTransaction();
    }

    public void commitTransaction() {
        session.getTransaction().commit();
    }

    public void rollbackTransaction() {
        session.getTransaction().rollback();
    }
}
