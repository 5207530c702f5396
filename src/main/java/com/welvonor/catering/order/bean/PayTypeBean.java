/*
 * Pairs a pay type code, kept as text in type, with a display name; both are null until set.
 */
package com.welvonor.catering.order.bean;

/**
 * A pay type to search orders by: its type code and name.
 */
public class PayTypeBean {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
