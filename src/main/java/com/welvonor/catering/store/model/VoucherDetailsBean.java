/*
 * Holds one voucher record as plain strings: the member, the coupon with its amount and count, and
 * when it was received and verified.
 */
package com.welvonor.catering.store.model;

import java.io.Serializable;

public class VoucherDetailsBean implements Serializable {

    private String nick_name   ;
    private String card_name;
    private String phone  ;
    private String conpon_name   ;
    /**
     * The count is text, and nothing here checks that it is numeric, so callers must parse it
     * themselves.
     */
    private String num ;
    /**
     * The coupon amount is text too, returned as set with no fallback, so an unset value reads as
     * null.
     */
    private String coupon_money;
    /**
     * Both times are stored as strings in whatever format the setter received. No parsing or
     * conversion happens in this class.
     */
    private String receive_time ;
    private String verify_time ;
    private String verify_account ;


    /**
     * Accessor names mirror the field names, underscores and spelling included, and every getter
     * returns its field unchanged.
     */
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getConpon_name() {
        return conpon_name;
    }

    public void setConpon_name(String conpon_name) {
        this.conpon_name = conpon_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(String verify_time) {
        this.verify_time = verify_time;
    }

    public String getVerify_account() {
        return verify_account;
    }

    public void setVerify_account(String verify_account) {
        this.verify_account = verify_account;
    }
}
