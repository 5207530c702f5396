/*
 * Holds one order's detail as String fields, plus a member card, a list of goods rows and two
 * float totals kept apart from the text fields. Amounts, counts and statuses are all text, so any
 * sum must parse them first. The class and its nested MemberInfoBean are Serializable, so an
 * instance can be put whole into an Intent or a Bundle. Java serialization of the goods list
 * succeeds only if OrderGoodsBean is serializable as well.
 */
package com.welvonor.catering.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order in detail, also the order of a message. The detail screen works out m*TotalAmount.
 */
public class OrderDetailBean implements Serializable {

    private String id;
    private String order_no;
    private String order_type;
    /**
     * Order, pay and return statuses are separate text codes, and this class fixes no meaning for
     * any of them.
     */
    private String order_status;
    private String pay_status;
    private String return_status;
    /**
     * pay_type and pay_cate_type are independent fields, and nothing here keeps them consistent
     * with each other.
     */
    private String pay_type;
    private String pay_cate_type;
    private String create_time;
    private String user_name;
    private String consignee_name;
    private String consignee_phone;
    private String consignee_address;
    private String consumption_time;
    /**
     * Order, additional, discount, consumption, balance, pay and post amounts are all text. Parse
     * each one before adding; Float.parseFloat throws on null or empty input.
     */
    private String order_amount;
    private String additional_amount;
    private String discount_amount;
    /**
     * The rate is text, and its scale, a fraction or a percent, is not fixed here.
     */
    private String discount_rate;
    private String consumption_amount;
    private String balance_amount;
    private String pay_amount;
    private String post_amount;
    /**
     * The goods count is text, not an int, so it reads null rather than 0 when unset.
     */
    private String goods_num;
    /**
     * Stays null until setMember_info is called, so check it before calling getCard_name.
     */
    private MemberInfoBean member_info;
    /**
     * The goods rows are kept as the same list the setter receives, so changes to that list show
     * through the getter.
     */
    private List<OrderGoodsBean> goods_general;
    /**
     * Both totals default to 0.0 until set. A float keeps only about 7 significant digits, so for
     * example 123456.78f is stored as 123456.78125. The accessors keep the m prefix, as in
     * getmGoodsTotalAmount.
     */
    private float mGoodsTotalAmount;
    private float mDiscountTotalAmount;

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

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_cate_type() {
        return pay_cate_type;
    }

    public void setPay_cate_type(String pay_cate_type) {
        this.pay_cate_type = pay_cate_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getConsumption_time() {
        return consumption_time;
    }

    public void setConsumption_time(String consumption_time) {
        this.consumption_time = consumption_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getAdditional_amount() {
        return additional_amount;
    }

    public void setAdditional_amount(String additional_amount) {
        this.additional_amount = additional_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getConsumption_amount() {
        return consumption_amount;
    }

    public void setConsumption_amount(String consumption_amount) {
        this.consumption_amount = consumption_amount;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPost_amount() {
        return post_amount;
    }

    public void setPost_amount(String post_amount) {
        this.post_amount = post_amount;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public List<OrderGoodsBean> getGoods_general() {
        return goods_general;
    }

    public void setGoods_general(List<OrderGoodsBean> goods_general) {
        this.goods_general = goods_general;
    }

    public float getmGoodsTotalAmount() {
        return mGoodsTotalAmount;
    }

    public void setmGoodsTotalAmount(float mGoodsTotalAmount) {
        this.mGoodsTotalAmount = mGoodsTotalAmount;
    }

    public float getmDiscountTotalAmount() {
        return mDiscountTotalAmount;
    }

    public void setmDiscountTotalAmount(float mDiscountTotalAmount) {
        this.mDiscountTotalAmount = mDiscountTotalAmount;
    }

    /**
     * The buyer's membership card.
     */
    public static class MemberInfoBean implements Serializable {

        /**
         * The card name is the only member field held, and it is null until set.
         */
        private String card_name;

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }
    }
}
