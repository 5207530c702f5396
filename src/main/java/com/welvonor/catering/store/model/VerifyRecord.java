package com.welvonor.catering.store.model;

import payutil.AmountUtil;

import java.io.Serializable;

/**
 * 商家核销记录
 */

public class VerifyRecord implements Serializable {
    /**
     * 核销用户id
     */
    private long verify_user_id;

    /**
     * 核销订单id
     */
    private long order_id;

    /**
     *  核销时间,时间戳
     */
    private long verify_time;

    private String sub_name;

    private String name;

    /**
     * 核销时间, 周一, 周二...
     */
    private String verify_week;

    /**
     * 结算金额
     */
    private double pay_amount;

    /**
     * 是否是拼团时的核销，0 默认 不是拼团时的核销
     */
    private int isGroup = 0;

    private String object_type;

    private String order_type;

    /**
     * 核销码
     */
    private String pay_code;

    public long getVerify_user_id() {
        return verify_user_id;
    }

    public void setVerify_user_id(long verify_user_id) {
        this.verify_user_id = verify_user_id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    /**
     * Kept as a raw long. verify_week is set separately, and nothing here derives one from the
     * other, so the two can disagree if only one is updated.
     */
    public long getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(long verify_time) {
        this.verify_time = verify_time;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVerify_week() {
        return verify_week;
    }

    public void setVerify_week(String verify_week) {
        this.verify_week = verify_week;
    }

    /**
     * The value passes through AmountUtil.round on every read, while the setter stores it
     * untouched. A read can therefore differ from what was set. Each read rounds the raw value,
     * never an earlier rounded one, so repeated reads do not compound.
     */
    public double getPay_amount() {
        return AmountUtil.round(pay_amount);
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }
}
