/*
 * Holds one payment row: order number, payer, logo, pay type, a time text, two amounts as doubles,
 * pay_time as a long and the isGroup flag. The time text and the numeric pay_time are stored
 * separately, and neither is derived from the other here.
 */
package com.welvonor.catering.store.model;

/**
 * One cash (payment) record. isGroup 1 marks a day header row that the list inserts itself.
 */
public class Cash {

    private int id;
    private String order_no;
    private String user_name;
    private String logo;
    private String pay_type;
    private String time;
    /**
     * The amounts are doubles, so sums can carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing a total.
     */
    private double pay_amount;
    private double total_amount;
    private long pay_time;
    /**
     * isGroup is an int, not a boolean, so it reads 0 when unset. A record whose flag was never
     * set therefore never counts as a header row.
     */
    private int isGroup;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }
}
