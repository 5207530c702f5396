/*
 * Holds what a scan returns about one member as five text fields. It is Serializable, so the whole
 * object can be put into an Intent or a Bundle. consumption and random are text, so any arithmetic
 * on the balance or the discount must parse them and allow for null.
 */
package com.welvonor.catering.store.model;

import java.io.Serializable;

/**
 * The member a cashier scan found: avatar, name, card, balance (consumption), random discount.
 */
public class ScanInfoBean implements Serializable {

    private String img;
    private String name;
    private String card_name;
    private String consumption;
    private String random;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
