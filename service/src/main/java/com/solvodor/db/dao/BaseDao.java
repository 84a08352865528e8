/*
 * Data access for one entity class. Each method runs on the session of a ManagedDbSession that the
 * caller supplies, and no method here begins or commits a transaction. Writes and id lookups call
 * the session directly, while queries build a Criteria through createCriteria, add a restriction
 * or paging, and finish in list. Every caught runtime failure is rolled back on that session and
 * rethrown as a checked DaoException.
 */
package com.solvodor.db.dao;

import com.solvodor.db.ManagedDbSession;
import com.solvodor.db.dao.exception.DaoException;
import com.solvodor.dto.BaseDto;
import org.hibernate.Criteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

import java.io.Serializable;
import java.util.List;

/**
 * Generic dao: rolls the session's transaction back on a failure
 *
 * @param <E> entity type
 * @param <PK> key type
 */
public class BaseDao<E extends BaseDto, PK extends Serializable> {

    /**
     * Entity class passed to get and createCriteria; it decides which entity every query reads.
     */
    protected Class<E> entityClass;

    public BaseDao(Class<E> entityClass) {
        this.entityClass = entityClass;
    }

    public void save(E entity, ManagedDbSession managedDbSession)
        throws DaoException {
        try {
            managedDbSession.getSession().save(entity);
        } catch (RuntimeException e) {
            // The rollback happens before the wrap, so the transaction is already rolled back when
            // the DaoException reaches the caller.
            managedDbSession.rollbackTransaction();
            throw new DaoException(e);
        }
    }

    public void update(E entity, ManagedDbSession managedDbSession)
        throws DaoException {
        try {
            managedDbSession.getSession().update(entity);
        } catch (RuntimeException e) {
            managedDbSession.rollbackTransaction();
            throw new DaoException(e);
        }
    }

    public void delete(E entity, ManagedDbSession managedDbSession)
        throws DaoException {
        try {
            managedDbSession.getSession().delete(entity);
        } catch (RuntimeException e) {
            managedDbSession.rollbackTransaction();
            throw new DaoException(e);
        }
    }

    public void saveList(List<E> entityList, ManagedDbSession managedDbSession)
        throws DaoException {
        // The loop stops at the first failing entity: save has already rolled back the
        // transaction, which undoes the entities saved earlier in this loop, and the remaining
        // ones are never saved.
        for (E entity : entityList) {
            save(entity, managedDbSession);
        }
    }

    public void updateList(List<E> entityList, ManagedDbSession managedDbSession)
        throws DaoException {
        for (E entity : entityList) {
            update(entity, managedDbSession);
        }
    }

    public void deleteList(List<E> entityList, ManagedDbSession managedDbSession)
        throws DaoException {
        for (E entity : entityList) {
            delete(entity, managedDbSession);
        }
    }

    public E findById(PK id, ManagedDbSession managedDbSession)
        throws DaoException {
        try {
            // get returns null for an id with no row, so callers see a null result instead of an
            // exception.
            return managedDbSession.getSession().get(entityClass, id);
        } catch (RuntimeException e) {
            managedDbSession.rollbackTransaction();
            throw new DaoException(e);
        }
    }

    public List<E> findAll(ManagedDbSession managedDbSession)
        throws DaoException {
        return list(createCriteria(managedDbSession), managedDbSession);
    }

    public List<E> findAll(
        int firstResult, int maxResults, ManagedDbSession managedDbSession
    )
        throws DaoException {
        return list(
            createCriteria(managedDbSession)
                .setFirstResult(firstResult).setMaxResults(maxResults),
            managedDbSession);
    }

    public List<E> findAllByProperty(
        String propertyName, Object propertyValue, ManagedDbSession managedDbSession
    )
        throws DaoException {
        return list(
            createCriteria(managedDbSession)
                .add(Restrictions.eq(propertyName, propertyValue)),
            managedDbSession);
    }

    public List<E> findAllByProperty(
        String propertyName, Object propertyValue, int firstResult, int maxResults,
        ManagedDbSession managedDbSession
    )
        throws DaoException {
        return list(
            createCriteria(managedDbSession)
                .add(Restrictions.eq(propertyName, propertyValue))
                .setFirstResult(firstResult).setMaxResults(maxResults),
            managedDbSession);
    }

    public List<E> findByExample(E example, ManagedDbSession managedDbSession)
        throws DaoException {
        return list(
            createCriteria(managedDbSession).add(Example.create(example)),
            managedDbSession);
    }

    public List<E> findByExample(
        E example, int firstResult, int maxResults, ManagedDbSession managedDbSession
    )
        throws DaoException {
        return list(
            createCriteria(managedDbSession).add(Example.create(example))
                .setFirstResult(firstResult).setMaxResults(maxResults),
            managedDbSession);
    }

    @SuppressWarnings("deprecation")
    protected Criteria createCriteria(ManagedDbSession managedDbSession) {
        // Uses the deprecated Hibernate Criteria API, hence the suppressed warning; the criteria
        // is bound to the wrapper's session.
        return managedDbSession.getSession().createCriteria(entityClass);
    }

    @SuppressWarnings("unchecked")
    protected List<E> list(Criteria criteria, ManagedDbSession managedDbSession)
        throws DaoException {
        try {
            // Criteria.list returns a raw List, hence the unchecked cast; this catch handles query
            // failures for every find method except findById.
            return criteria.list();
        } catch (RuntimeException e) {
            managedDbSession.rollbackTransaction();
            throw new DaoException(e);
        }
    }
}
