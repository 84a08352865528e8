/*
 * Person service whose operations all come from BaseServiceImpl, given a BaseDao bound to
 * Person.class and the caller's resource manager.
 */
package com.solvodor.example;

import com.solvodor.db.DbResourceManager;
import com.solvodor.db.dao.BaseDao;
import com.solvodor.service.impl.BaseServiceImpl;

/**
 * A caller's service
 */
public class PersonService extends BaseServiceImpl<Person, Long, BaseDao<Person, Long>> {

    public PersonService(DbResourceManager dbResourceManager) {
        super(new BaseDao<Person, Long>(Person.class), dbResourceManager);
    }
}
