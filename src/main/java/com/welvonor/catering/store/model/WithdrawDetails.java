/*
 * Holds every field of one withdraw application, each stored and returned as text through a getter
 * and setter pair with no parsing or checks. The amount and both times stay strings, so any
 * arithmetic or date formatting must convert them first.
 */
package com.welvonor.catering.store.model;

/**
 * A withdraw application in full, as its detail screen shows it; times are timestamps as text.
 */
public class WithdrawDetails {

    private String id;
    private String status;
    private String shop_type_value;
    private String shop_name;
    /**
     * WithdrawRec keeps the amount as a double and create_time as a long, while this class keeps
     * both as strings, so code moving values between the two must convert them.
     */
    private String amount;
    private String create_time;
    private String bank_name;
    /**
     * Stored and returned unchanged; nothing here formats or shortens it.
     */
    private String bank_account;
    private String apply_user_name;
    private String phone;
    private String active_time;
    /**
     * Stays null when never set, like every field here, so callers that show it should allow for
     * that.
     */
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShop_type_value() {
        return shop_type_value;
    }

    public void setShop_type_value(String shop_type_value) {
        this.shop_type_value = shop_type_value;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
