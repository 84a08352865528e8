/*
 * Builds an in-memory H2 session factory for Person and runs a PersonService through each of its
 * calls, printing every result. Single-entity calls run first, then list calls on three people. An
 * unknown property then surfaces as a ServiceException, and the factory is closed last.
 */
package com.solvodor.example;

import com.solvodor.db.DbResourceManager;
import com.solvodor.service.exception.ServiceException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import java.util.List;

/**
 * Runs each service call on an H2 database in memory
 */
public class Example {

    public static SessionFactory createSessionFactory() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, create builds
        // the schema from Person when the factory is built, and the thread context makes
        // getCurrentSession return the session bound to the calling thread.
        return new Configuration()
            .setProperty("hibernate.connection.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1")
            .setProperty("hibernate.hbm2ddl.auto", "create")
            .setProperty("hibernate.current_session_context_class", "thread")
            .addAnnotatedClass(Person.class)
            .buildSessionFactory();
    }

    public static void main(String[] args) throws ServiceException {
        SessionFactory sessionFactory = createSessionFactory();
        PersonService personService =
            new PersonService(new DbResourceManager(sessionFactory));

        Person ann = new Person("Ann", "Oslo");
        personService.save(ann);
        ann.setCity("Bergen");
        personService.update(ann);
        System.out.println("saved and updated: " + personService.findById(ann.getId()));
        personService.delete(ann);
        // Ann's id field still holds its old value after the delete, so this lookup finds no row
        // and prints null.
        System.out.println("deleted, findById: " + personService.findById(ann.getId()));

        List<Person> entityList = List.of(
            new Person("Bob", "Oslo"), new Person("Eve", "Oslo"), new Person("Bob", "Rome"));
        personService.saveList(entityList);
        entityList.get(2).setCity("Paris");
        personService.updateList(entityList);
        System.out.println("findAll: " + personService.findAll());
        // First result 1 with max 1 skips one row and returns at most the next one.
        System.out.println("findAll(1, 1): " + personService.findAll(1, 1));
        System.out.println("findAllByProperty(city, Oslo): "
            + personService.findAllByProperty("city", "Oslo"));
        System.out.println("findAllByProperty(city, Oslo, 1, 1): "
            + personService.findAllByProperty("city", "Oslo", 1, 1));
        System.out.println("findByExample(Bob, null): "
            + personService.findByExample(new Person("Bob", null)));
        System.out.println("findByExample(Bob, null, 0, 1): "
            + personService.findByExample(new Person("Bob", null), 0, 1));
        try {
            personService.findAllByProperty("age", 30);
        } catch (ServiceException e) {
            System.out.println("findAllByProperty(age, 30): " + e.getMessage());
        }
        personService.deleteList(entityList);
        System.out.println("deleted list, findAll: " + personService.findAll());
        sessionFactory.close();
    }
}
