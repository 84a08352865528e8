/*
 * Tests BaseServiceImpl through PersonService against an in-memory database. Each setUp builds a
 * new session factory whose create setting rebuilds the schema, so generated ids start at 1 and
 * the expected toString texts can name them; tearDown closes the factory.
 */
package com.solvodor.service.impl;

import com.solvodor.db.DbResourceManager;
import com.solvodor.example.Example;
import com.solvodor.example.Person;
import com.solvodor.example.PersonService;
import com.solvodor.service.exception.ServiceException;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class BaseServiceImplTest {

    private SessionFactory sessionFactory;
    private PersonService personService;
    private List<Person> entityList;

    @Before
    public void setUp() {
        sessionFactory = Example.createSessionFactory();
        personService = new PersonService(new DbResourceManager(sessionFactory));
        // Two of the three are named Bob and two live in Oslo, so name and city queries each match
        // two rows: ids 1 and 3, or ids 1 and 2.
        entityList = List.of(
            new Person("Bob", "Oslo"), new Person("Eve", "Oslo"), new Person("Bob", "Rome"));
    }

    @After
    public void tearDown() {
        sessionFactory.close();
    }

    @Test
    public void saveUpdateDelete() throws ServiceException {
        Person ann = new Person("Ann", "Oslo");
        Person tom = new Person("Tom", "Rome");
        personService.save(ann);
        personService.save(tom);
        ann.setCity("Bergen");
        personService.update(ann);
        personService.delete(tom);
        // Tom took id 2 and was deleted, which leaves only Ann with her updated city.
        assertEquals("[1 Ann Bergen]", personService.findAll().toString());
    }

    @Test
    public void saveUpdateDeleteList() throws ServiceException {
        personService.saveList(entityList);
        entityList.get(0).setCity("Paris");
        entityList.get(1).setCity("Paris");
        personService.updateList(entityList);
        assertEquals("[1 Bob Paris, 2 Eve Paris, 3 Bob Rome]", personService.findAll().toString());
        entityList.get(2).setCity("Paris");
        // The new Ann has no id, so the update fails; the final [3 Bob Rome] shows that the Paris
        // change sent in the same failing call was not kept.
        assertThrows(ServiceException.class,
            () -> personService.updateList(List.of(entityList.get(2), new Person("Ann", "Oslo"))));
        personService.deleteList(entityList.subList(0, 2));
        assertEquals("[3 Bob Rome]", personService.findAll().toString());
    }

    @Test
    public void findById() throws ServiceException {
        personService.saveList(entityList);
        assertEquals("2 Eve Oslo", personService.findById(2L).toString());
        // Only ids 1 to 3 exist, so id 4 gives null rather than an exception.
        assertNull(personService.findById(4L));
    }

    @Test
    public void findAllWholeAndPage() throws ServiceException {
        personService.saveList(entityList);
        assertEquals(3, personService.findAll().size());
        // First result 1 with max 1 skips Bob and returns only the second row.
        assertEquals("[2 Eve Oslo]", personService.findAll(1, 1).toString());
    }

    @Test
    public void findAllByPropertyWholeAndPage() throws ServiceException {
        personService.saveList(entityList);
        assertEquals("[1 Bob Oslo, 3 Bob Rome]",
            personService.findAllByProperty("name", "Bob").toString());
        assertEquals("[2 Eve Oslo]",
            personService.findAllByProperty("city", "Oslo", 1, 1).toString());
    }

    @Test
    public void findByExampleIgnoresNullPropertiesWholeAndPage() throws ServiceException {
        personService.saveList(entityList);
        assertEquals("[1 Bob Oslo, 3 Bob Rome]",
            personService.findByExample(new Person("Bob", null)).toString());
        assertEquals("[1 Bob Oslo]",
            personService.findByExample(new Person(null, "Oslo"), 0, 1).toString());
    }

    @Test
    public void unknownPropertyGivesServiceExceptionAndNextCallWorks() throws ServiceException {
        personService.saveList(entityList);
        // The unknown property fails when the query runs; the next call must still see all three
        // rows, which shows the failure left the thread usable.
        assertThrows(ServiceException.class, () -> personService.findAllByProperty("age", 30));
        assertEquals(3, personService.findAll().size());
    }
}
