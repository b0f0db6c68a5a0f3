package com.dravatra.model;

/**
 * An id with its name: client and customer names, package and service types, states.
 * toString gives the name, which is what a spinner or list adapter shows.
 */
public class CommonModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
