/*
 * Holds one row of a withdraw list, with the amount as a double and the creation time as a long,
 * unlike the text-only detail class.
 */
package com.welvonor.catering.store.model;

/**
 * One withdraw application in the manager's withdraw list.
 */
public class WithdrawRec {

    private String id;
    private String shop_name;
    private String shop_logo;
    /**
     * status and status_value are two independent strings; nothing here keeps them consistent with
     * each other.
     */
    private String status;
    private String status_value;
    /**
     * Primitive fields default to 0 when unset, so a missing amount or time reads as zero rather
     * than null.
     */
    private double amount;
    private long create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_value() {
        return status_value;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
