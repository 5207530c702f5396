/*
 * Carries only the numeric id of a withdraw, kept as a long that reads 0 until setId is called.
 */
package com.welvonor.catering.message.bean;

import java.io.Serializable;

/**
 * The withdraw a message is about.
 */
public class MessageWithDrawBean implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
