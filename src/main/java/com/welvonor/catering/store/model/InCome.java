/*
 * Holds one income row: order id and create time as longs, the income price as a double, and type,
 * pay type and label texts. The numeric fields read 0 rather than null when never set, so an
 * order_id of 0 cannot be told apart from an unset one.
 */
package com.welvonor.catering.store.model;

/**
 * One income record of the income list.
 */
public class InCome {

    private long order_id;
    /**
     * The time is a bare long, and this class fixes no unit for it. Seconds must be multiplied by
     * 1000 before being passed to new Date(long), which expects milliseconds.
     */
    private long create_time;
    /**
     * The price is a double, so adding many rows can carry binary rounding; round the total before
     * showing it.
     */
    private double income_price;
    private String income_type;
    /**
     * pay_type and pay_type_value are separate fields, and nothing here keeps them in step. The
     * same holds for the order type and method texts.
     */
    private String pay_type;
    private String pay_type_value;
    private String order_type_value;
    private String order_method_value;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public double getIncome_price() {
        return income_price;
    }

    public void setIncome_price(double income_price) {
        this.income_price = income_price;
    }

    public String getIncome_type() {
        return income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_value() {
        return pay_type_value;
    }

    public void setPay_type_value(String pay_type_value) {
        this.pay_type_value = pay_type_value;
    }

    public String getOrder_type_value() {
        return order_type_value;
    }

    public void setOrder_type_value(String order_type_value) {
        this.order_type_value = order_type_value;
    }

    public String getOrder_method_value() {
        return order_method_value;
    }

    public void setOrder_method_value(String order_method_value) {
        this.order_method_value = order_method_value;
    }
}
