/*
 * Declares a generic service contract for entities of type E keyed by PK: single and list save,
 * update and delete, plus lookup by id, by property or by example, with paged overloads taking
 * firstResult and maxResults. It also exposes accessors for a DbResourceManager and a DAO, and
 * every data method reports failure through ServiceException.
 */
package com.solvodor.service;

import com.solvodor.db.DbResourceManager;
import com.solvodor.db.dao.BaseDao;
import com.solvodor.dto.BaseDto;
import com.solvodor.service.exception.ServiceException;

import java.io.Serializable;
import java.util.List;

/**
 * The DAO bound ties the DAO to the same E and PK, so an implementation's entity and key types
 * must match its DAO's at compile time.
 */
public interface BaseService<E extends BaseDto, PK extends Serializable, DAO extends BaseDao<E, PK>> {

    public void save(E entity) throws ServiceException;

    public void update(E entity) throws ServiceException;

    public void delete(E entity) throws ServiceException;

    public void saveList(List<E> entityList) throws ServiceException;

    public void updateList(List<E> entityList) throws ServiceException;

    public void deleteList(List<E> entityList) throws ServiceException;

    public E findById(PK id) throws ServiceException;

    public List<E> findAll() throws ServiceException;

    public List<E> findAll(int firstResult, int maxResults) throws ServiceException;

    public List<E> findAllByProperty(String property, Object value) throws ServiceException;

    public List<E> findAllByProperty(String property, Object value, int firstResult, int maxResults)
            throws ServiceException;

    public List<E> findByExample(E example) throws ServiceException;

    public List<E> findByExample(E example, int firstResult, int maxResults) throws ServiceException;

    public DbResourceManager getDbResourceManager();

    public void setDbResourceManager(DbResourceManager dbResourceManager);

    public void setDao(DAO dao);

    public DAO getDao();

}
