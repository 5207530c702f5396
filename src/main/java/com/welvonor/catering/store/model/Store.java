/*
 * Holds one store's fields as plain strings, filled through the setters and read back through the
 * getters with no checks or conversion; the object has no behaviour beyond that.
 */
package com.welvonor.catering.store.model;

import java.io.Serializable;

/**
 * One store of the merchant, as in shopList. Sent in a Bundle when picked, hence Serializable.
 */
public class Store implements Serializable {

    /**
     * id and shop_id_str are two separate text fields; nothing here ties one to the other or
     * requires either to be set, so both may be null.
     */
    private String id;
    private String shop_id_str;
    private String shop_name;
    private String type;
    private String city;
    private String logo_pic;
    private String banner_pic;
    /**
     * Kept as text like the other fields, so what its values mean is decided by the code that
     * reads it.
     */
    private String withdraw_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id_str() {
        return shop_id_str;
    }

    public void setShop_id_str(String shop_id_str) {
        this.shop_id_str = shop_id_str;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }
}
