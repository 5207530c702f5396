/*
 * A plain bean with two text properties named after the server's JSON keys and no logic; an absent
 * key leaves its field null.
 */
package com.welvonor.catering.common.model;

/**
 * The merchant (seller) the account belongs to: its login name and logo.
 */
public class Merchant {

    private String account;
    private String logo_img;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }
}
