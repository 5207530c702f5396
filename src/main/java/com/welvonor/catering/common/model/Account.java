/*
 * A plain bean whose fields and accessors keep the server's snake_case key names, so a JSON
 * library that maps by property name can read and write it without extra setup; it holds no logic
 * and checks no values.
 */
package com.welvonor.catering.common.model;

/**
 * The logged-in user, as the server's userInfo sends it; kept in prefs as JSON by SessionManager.
 */
public class Account {

    /**
     * Every property is a String, ids and status flags included, so callers have to read any
     * numeric or boolean meaning themselves; a key missing from the JSON leaves its field null.
     */
    private String id;
    private String seller_account;
    private String nickname;
    private String header_img;
    private String phone;
    private String sex;
    private String type;
    private String pay_type;
    private String gesture_password_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeller_account() {
        return seller_account;
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getGesture_password_status() {
        // Returned as stored, with no check on its value here.
        return gesture_password_status;
    }

    public void setGesture_password_status(String gesture_password_status) {
        this.gesture_password_status = gesture_password_status;
    }
}
