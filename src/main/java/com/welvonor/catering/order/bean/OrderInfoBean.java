/*
 * Holds one order as a list row: identity, type and status texts, times, consignee contact, table,
 * member card, money fields and a list of goods rows. All money and time values are text, while
 * num is an int that reads 0 when never set. The goods list and each GoodsInfo are plain holders
 * kept by reference, so whoever fills them also owns any later changes.
 */
package com.welvonor.catering.order.bean;

import java.util.List;

/**
 * One order of the order list, with its goods rows.
 */
public class OrderInfoBean {

    /**
     * The order id is text, so compare ids with equals, not with ==.
     */
    private String order_id;
    private String tag;
    /**
     * order_type, order_type_value and order_status_value are separate fields, and this class does
     * not tie any of them together.
     */
    private String order_type;
    private String order_type_value;
    private String order_status_value;
    private String order_method;
    private String create_time;
    /**
     * The appointment time is separate from create_time and stays null unless its setter is
     * called, so check it before showing it.
     */
    private String appointment_time;
    private String consignee_name;
    private String consignee_phone;
    private String consignee_address;
    /**
     * The table is text and may be null for orders where it was never set.
     */
    private String table;
    private String card_name;
    /**
     * Totals, cost, additional and post amounts are text. Parse them before doing arithmetic:
     * "12.50" becomes 12.5, while a null or empty value throws.
     */
    private String total_amount;
    private String total_cost_price;
    private String additional_amount;
    private String post_amount;
    /**
     * num is an int, unlike the surrounding text fields, so it reads 0 rather than null when
     * unset.
     */
    private int num;
    /**
     * The list is null until setList is called. Callers that loop over the rows must check for
     * null, since nothing here supplies an empty list.
     */
    private List<GoodsInfo> list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type_value() {
        return order_type_value;
    }

    public void setOrder_type_value(String order_type_value) {
        this.order_type_value = order_type_value;
    }

    public String getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(String order_status_value) {
        this.order_status_value = order_status_value;
    }

    public String getOrder_method() {
        return order_method;
    }

    public void setOrder_method(String order_method) {
        this.order_method = order_method;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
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

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_cost_price() {
        return total_cost_price;
    }

    public void setTotal_cost_price(String total_cost_price) {
        this.total_cost_price = total_cost_price;
    }

    public String getAdditional_amount() {
        return additional_amount;
    }

    public void setAdditional_amount(String additional_amount) {
        this.additional_amount = additional_amount;
    }

    public String getPost_amount() {
        return post_amount;
    }

    public void setPost_amount(String post_amount) {
        this.post_amount = post_amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public void setList(List<GoodsInfo> list) {
        this.list = list;
    }

    /**
     * One goods row of an order; goods_attr_value holds the specs joined with ";".
     */
    public static class GoodsInfo {

        private String name;
        /**
         * The price and item count are text. Parse both before multiplying: "8.00" and "3" give
         * 8.0 × 3 = 24.0.
         */
        private String goods_prices;
        private String item_num;
        /**
         * The per-row rate is text, held separately from any order-level rate.
         */
        private String discount_rate;
        private String worker;
        /**
         * To get each spec, split on ";": "large;spicy".split(";") gives ["large", "spicy"]. A
         * null value must be checked before splitting.
         */
        private String goods_attr_value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_prices() {
            return goods_prices;
        }

        public void setGoods_prices(String goods_prices) {
            this.goods_prices = goods_prices;
        }

        public String getItem_num() {
            return item_num;
        }

        public void setItem_num(String item_num) {
            this.item_num = item_num;
        }

        public String getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(String discount_rate) {
            this.discount_rate = discount_rate;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }

        public String getGoods_attr_value() {
            return goods_attr_value;
        }

        public void setGoods_attr_value(String goods_attr_value) {
            this.goods_attr_value = goods_attr_value;
        }
    }
}
