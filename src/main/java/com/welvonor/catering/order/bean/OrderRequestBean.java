/*
 * Holds the fields of one order list request as text. page and pageSize are strings, so a JSON
 * serializer writes them as quoted strings, for example "1" rather than 1. Because the JSON is
 * digested, changing any field's value, its type or its name changes the digest.
 */
package com.welvonor.catering.order.bean;

/**
 * The order list request whose JSON is digested for the sign header.
 */
public class OrderRequestBean {

    /**
     * The token is sent inside the request body, so it also takes part in the digest.
     */
    private String token;
    private String shop_id_str;
    private String page;
    private String pageSize;
    private String search_key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShop_id_str() {
        return shop_id_str;
    }

    public void setShop_id_str(String shop_id_str) {
        this.shop_id_str = shop_id_str;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }
}
