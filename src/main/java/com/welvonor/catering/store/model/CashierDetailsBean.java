/*
 * Holds one cashier order record as strings: identity, payment, amount, discount, card and account
 * fields, each with a getter and setter. Nothing is parsed or format-checked, so amounts stay as
 * the text that was set. Five amount getters return "0.00" when StringUtils.isEmpty reports the
 * field empty: total discount price, order, discount, consumption and ump discount amount. All
 * other getters return exactly what was stored. The fallback applies only on read, so the stored
 * field, and what Java serialization writes, keeps the raw value.
 */
package com.welvonor.catering.store.model;

import app.net.StringUtils;

import java.io.Serializable;

public class CashierDetailsBean implements Serializable {
    private String id  ;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Unlike the order and discount amounts, the pay amount has no "0.00" fallback, so an unset
     * field reads back as null.
     */
    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * The balance amount is also returned raw, without the zero fallback used by the five
     * defaulting amount getters.
     */
    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    /**
     * These fields are declared after the first group of accessors. Java allows that, so the
     * getters and setters above still read and write them.
     */
    private String order_no ;
    private String pay_amount ;
    private String username ;
    private String user_id;
    private String logo;
    private String order_amount;
    private String pay_type;
    private String pay_time;
    private String order_type;
    private String discount_amount;
    private String balance_amount;
    private String consumption_amount;
    private String order_status;
    /**
     * The additional amount is another amount read raw, with no "0.00" substitute.
     */
    private String additional_amount;//附加费用
    private String card_name;//会员卡名字
    private String discount_type;//优惠类型
    private String pay_cate_type; //支付渠道类型
    private String account;
    private String who_scan;
    private String total_discount_price;
    private String ump_discount_amount;
    private String ump_discount_type;

    /**
     * Example: after setTotal_discount_price("") this returns "0.00", while the field itself still
     * holds "". After setting "12.50" it returns "12.50".
     */
    public String getTotal_discount_price() {
        return StringUtils.isEmpty(total_discount_price)? "0.00" : total_discount_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }



    /**
     * The same empty-to-"0.00" rule as the total discount price, written as an if/else. A caller
     * summing amounts gets "0.00" rather than an empty value here.
     */
    public String getOrder_amount() {
        if (StringUtils.isEmpty(order_amount))return "0.00";
        else
            return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getDiscount_amount() {
        if (StringUtils.isEmpty(discount_amount))return "0.00";
        else
            return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }


    /**
     * The consumption amount follows the same rule, so it always gives the caller a non-empty
     * string.
     */
    public String getConsumption_amount() {
        if (StringUtils.isEmpty(consumption_amount))return "0.00";
        else
            return consumption_amount;

    }

    public void setConsumption_amount(String consumption_amount) {
        this.consumption_amount = consumption_amount;
    }

    /**
     * The order status has no default and may be null when never set.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getAdditional_amount() {
        return additional_amount;
    }

    public void setAdditional_amount(String additional_amount) {
        this.additional_amount = additional_amount;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getPay_cate_type() {
        return pay_cate_type;
    }

    public void setPay_cate_type(String pay_cate_type) {
        this.pay_cate_type = pay_cate_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getWho_scan() {
        return who_scan;
    }

    public void setWho_scan(String who_scan) {
        this.who_scan = who_scan;
    }

    /**
     * The ump discount amount defaults like the other amounts, but the ump discount type below has
     * no default and can return null.
     */
    public String getUmp_discount_amount() {
        if (StringUtils.isEmpty(ump_discount_amount))return "0.00";
        else
            return ump_discount_amount;
    }

    public void setUmp_discount_amount(String ump_discount_amount) {
        this.ump_discount_amount = ump_discount_amount;
    }

    public String getUmp_discount_type() {
        return ump_discount_type;
    }

    public void setUmp_discount_type(String ump_discount_type) {
        this.ump_discount_type = ump_discount_type;
    }
}
