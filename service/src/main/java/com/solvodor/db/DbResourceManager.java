package com.solvodor.db;

import org.hibernate.SessionFactory;

/**
 * Hands out the thread's current session of a session factory
 */
public class DbResourceManager {

    protected SessionFactory sessionFactory;

    public DbResourceManager(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Each call makes a new wrapper. Calls within one transaction still share the same underlying
     * Session.
     */
    public ManagedDbSession getCurrentSession() {
        return new ManagedDbSession(sessionFactory.getCurrentSession());
    }
}
