/*
 * Gives any entity type the standard create, update, delete and query operations by sending each
 * call to a DAO inside a database transaction. Every public operation takes the current session
 * from dbResourceManager, begins a transaction on it, hands that same session to the matching DAO
 * method, and commits before returning. A DaoException raised inside that try block is wrapped in
 * a ServiceException, so callers deal with one exception type. Subclasses supply the concrete DAO
 * and inherit the whole transaction pattern.
 */
package com.solvodor.service.impl;

import com.solvodor.db.DbResourceManager;
import com.solvodor.db.ManagedDbSession;
import com.solvodor.db.dao.BaseDao;
import com.solvodor.db.dao.exception.DaoException;
import com.solvodor.dto.BaseDto;
import com.solvodor.service.BaseService;
import com.solvodor.service.exception.ServiceException;

import java.io.Serializable;
import java.util.List;

/**
 * Impl service
 *
 * @param <E> entity type
 * @param <PK> key type
 * @param <DAO> dao type
 */
public abstract class BaseServiceImpl<
    E extends BaseDto,
    PK extends Serializable,
    DAO extends BaseDao<E, PK>
> implements BaseService<E, PK, DAO> {

    /**
     * DAO that performs the actual persistence work; each service method forwards to the DAO
     * method of the same name and adds the session as the last argument.
     */
    protected DAO dao;
    /**
     * Source of the session that every operation opens its transaction on and passes to the DAO.
     */
    protected DbResourceManager dbResourceManager;

    /**
     * Leaves both fields null, so setDao and setDbResourceManager must be called first; otherwise
     * any operation fails with a NullPointerException at getCurrentSession.
     */
    public BaseServiceImpl() {
    }

    /**
     * Sets both collaborators at once, so the instance is ready for use as soon as it is
     * constructed.
     */
    public BaseServiceImpl(DAO dao, DbResourceManager dbResourceManager) {
        this.dao = dao;
        this.dbResourceManager = dbResourceManager;
    }

    public void setDao(DAO dao) {
        this.dao = dao;
    }

    public DAO getDao() {
        return dao;
    }

    public DbResourceManager getDbResourceManager() {
        return dbResourceManager;
    }

    public void setDbResourceManager(
        DbResourceManager dbResourceManager) {
        this.dbResourceManager = dbResourceManager;
    }

    /**
     * Template for every method below: get the session, begin, call the DAO with that session,
     * then commit. Only DaoException is caught and wrapped, and any other runtime exception
     * propagates unchanged.
     */
    public void save(E entity) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.save(entity, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * The whole list is handled by one DAO call inside a single begin and commit pair, not one
     * transaction per entity.
     */
    public void saveList(List<E> entityList) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.saveList(entityList, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same session and transaction sequence as save, with the DAO's update in place of save.
     */
    public void update(E entity) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.update(entity, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    public void updateList(List<E> entityList) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.updateList(entityList, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same session and transaction sequence as save, with the DAO's delete in place of save.
     */
    public void delete(E entity) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.delete(entity, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    public void deleteList(List<E> entityList) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            dao.deleteList(entityList, managedDbSession);
            managedDbSession.commitTransaction();
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * The result is kept in a local variable so the commit can run before returning. Whatever the
     * DAO returns, including null, goes back to the caller unchanged.
     */
    public E findById(PK idObject) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            E entity = dao.findById(idObject, managedDbSession);
            managedDbSession.commitTransaction();
            return entity;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Reads run inside a begin and commit pair as well, so a query uses the same transaction
     * handling as a write.
     */
    public List<E> findAll() throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list = dao.findAll(managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * firstResult and maxResults are forwarded unchanged; for example, findAll(20, 10) calls
     * dao.findAll(20, 10, session). Their meaning and valid range are therefore whatever the DAO
     * defines.
     */
    public List<E> findAll(int firstResult, int maxResults)
        throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list =
                dao.findAll(firstResult, maxResults, managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * The property name and value are passed to the DAO as given, with no checking here for an
     * unknown name or a null value.
     */
    public List<E> findAllByProperty(String propertyName, Object propertyValue)
        throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list =
                dao.findAllByProperty(propertyName, propertyValue, managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Combines the property filter with the same paging arguments, forwarded in the same order
     * plus the session.
     */
    public List<E> findAllByProperty(
        String propertyName, Object propertyValue, int firstResult, int maxResults
    )
        throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list =
                dao.findAllByProperty(propertyName, propertyValue, firstResult, maxResults, managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * The entity serves as the query template, and the DAO decides which of its fields take part
     * in the match.
     */
    public List<E> findByExample(E entity) throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list = dao.findByExample(entity, managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Example query with the paging values forwarded unchanged, so findByExample(e, 0, 5) becomes
     * dao.findByExample(e, 0, 5, session).
     */
    public List<E> findByExample(E entity, int firstResult, int maxResults)
        throws ServiceException {
        try {
            ManagedDbSession managedDbSession =
                dbResourceManager.getCurrentSession();
            managedDbSession.beginTransaction();
            List<E> list =
                dao.findByExample(entity, firstResult, maxResults, managedDbSession);
            managedDbSession.commitTransaction();
            return list;
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }
}
