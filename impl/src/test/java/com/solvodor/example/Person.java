/*
 * Persistent entity with a generated id, a name and a city; after construction only the city can
 * change, and toString gives the id, name and city text that the tests compare against.
 */
package com.solvodor.example;

import com.solvodor.dto.BaseDto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A caller's entity
 */
@Entity
public class Person extends BaseDto {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue
    private Long id;
    private String name;
    private String city;

    public Person() {
    }

    public Person(String name, String city) {
        this.name = name;
        this.city = city;
    }

    public Long getId() {
        return id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String toString() {
        return id + " " + name + " " + city;
    }
}
