/*
 * Pairs a text id with a display name; both are null until their setters are called.
 */
package com.welvonor.catering.order.bean;

/**
 * An id with a name: a cancel reason or an express company.
 */
public class ContentBean {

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
}
