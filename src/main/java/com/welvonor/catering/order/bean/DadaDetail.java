/*
 * Holds the details of one delivery as plain String fields with getters and setters. Every value
 * is text, including times, coordinates, distance and fee, so callers must parse numbers
 * themselves and allow for null in any field that was never set. Field names mix camelCase and
 * snake_case, and each accessor name follows its field exactly, so renaming a field also renames
 * its getter and setter.
 */
package com.welvonor.catering.order.bean;

/**
 * The Dada delivery of an order: status, times, rider, fee and positions, all as text.
 */
public class DadaDetail {

    /**
     * The status code is kept as text, so compare it with equals or parse it before any numeric
     * check.
     */
    private String statusCode;
    private String describe;
    /**
     * Each stage time is text in whatever format the data uses, and a stage that was never set
     * stays null.
     */
    private String createTime;
    private String acceptTime;
    private String fetchTime;
    private String finishTime;
    private String cancelTime;
    private String transporterName;
    private String transporterPhone;
    /**
     * Rider coordinates are text. Double.parseDouble throws on a null value and on an empty one,
     * so check both before parsing.
     */
    private String transporterLat;
    private String transporterLng;
    /**
     * The shop's coordinates are held apart from the rider's. Any distance between the two has to
     * be computed by the caller after parsing all four values.
     */
    private String shop_lat;
    private String shop_lng;
    private String shop_logo;
    /**
     * The fee is text. No currency, rounding or scale is applied to it here.
     */
    private String deliveryFee;
    private String get_address;
    /**
     * The distance is text, and this class fixes no unit for it.
     */
    private String dynamic_distance;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(String fetchTime) {
        this.fetchTime = fetchTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public String getTransporterPhone() {
        return transporterPhone;
    }

    public void setTransporterPhone(String transporterPhone) {
        this.transporterPhone = transporterPhone;
    }

    public String getTransporterLat() {
        return transporterLat;
    }

    public void setTransporterLat(String transporterLat) {
        this.transporterLat = transporterLat;
    }

    public String getTransporterLng() {
        return transporterLng;
    }

    public void setTransporterLng(String transporterLng) {
        this.transporterLng = transporterLng;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_lng() {
        return shop_lng;
    }

    public void setShop_lng(String shop_lng) {
        this.shop_lng = shop_lng;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getDynamic_distance() {
        return dynamic_distance;
    }

    public void setDynamic_distance(String dynamic_distance) {
        this.dynamic_distance = dynamic_distance;
    }
}
