/*
 * Holds one order's details as plain properties, all text except the list of OrderGoods line
 * items, with no logic beyond get and set. Both the outer class and the nested OrderGoods
 * implement Serializable, so a whole instance, list included, can be written with Java
 * serialization as long as the list's own class is serializable. Callers parse or display the
 * strings themselves. No field has a default, so anything never set reads as null.
 */
package com.welvonor.catering.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    /**
     * Default Java serialization writes each field by name, so renaming, retyping or removing a
     * field changes the serialized form of the class.
     */
    private String order_no;
    private String create_time;
    private String pay_type;
    private String pay_type_value;
    private String order_type;
    private String order_type_value;
    /**
     * Amounts such as total_amount, pay_amount and discount_amount are kept as text. Any
     * arithmetic needs a parse first, and parsing fails on a null or empty value.
     */
    private String total_amount;
    private String balance_amount;
    private String cash;
    private String discount_amount;
    private String pay_amount;
    private String consignee_phone;
    private String consignee_name;
    private String message;
    private String card_name;
    private String order_status_value;
    private String detail_status_value;
    private String operator_time;
    /**
     * Each status or type code and its matching _value field are set separately. Nothing in this
     * class keeps a pair consistent.
     */
    private String order_status;
    private String return_status;
    private String detail_status;
    private String detail_title;
    private String consignee_address;
    private String cancel_reason;
    private String total_cost_price;
    private String shop_price;
    private String total_discount_price;
    private String post_amount;
    /**
     * A single string for the whole order, separate from each OrderGoods' own num. Nothing here
     * sums one into the other.
     */
    private String num;
    private String final_payment;
    private String deposit_payment;
    private String table;
    private String appointment_time;
    private String refund_desc;
    private String order_method;
    private String post_company;
    private String post_no;
    private String head_amount;
    private String discount_type;
    private String cancel_role;
    private String invoice_organization;
    private String logistics_type;
    private String get_dada;
    /**
     * Line items of type OrderGoods, declared below. It is Serializable, which serializing the
     * list contents requires. The field is null until setList is called.
     */
    private List<OrderGoods> list;

    /**
     * Plain getters return the field exactly as stored, without trimming or defaults. This differs
     * from GoodsPrices.getCost_price in OrderGoodsBean, which turns null or empty into "0".
     */
    public String getOrder_no() {
        return order_no;
    }

    /**
     * Setters store the argument unchecked, so null and empty strings are kept as given.
     */
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(String order_status_value) {
        this.order_status_value = order_status_value;
    }

    public String getDetail_status_value() {
        return detail_status_value;
    }

    public void setDetail_status_value(String detail_status_value) {
        this.detail_status_value = detail_status_value;
    }

    public String getOperator_time() {
        return operator_time;
    }

    public void setOperator_time(String operator_time) {
        this.operator_time = operator_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getDetail_status() {
        return detail_status;
    }

    public void setDetail_status(String detail_status) {
        this.detail_status = detail_status;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getTotal_cost_price() {
        return total_cost_price;
    }

    public void setTotal_cost_price(String total_cost_price) {
        this.total_cost_price = total_cost_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public String getPost_amount() {
        return post_amount;
    }

    public void setPost_amount(String post_amount) {
        this.post_amount = post_amount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFinal_payment() {
        return final_payment;
    }

    public void setFinal_payment(String final_payment) {
        this.final_payment = final_payment;
    }

    public String getDeposit_payment() {
        return deposit_payment;
    }

    public void setDeposit_payment(String deposit_payment) {
        this.deposit_payment = deposit_payment;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public String getOrder_method() {
        return order_method;
    }

    public void setOrder_method(String order_method) {
        this.order_method = order_method;
    }

    public String getPost_company() {
        return post_company;
    }

    public void setPost_company(String post_company) {
        this.post_company = post_company;
    }

    public String getPost_no() {
        return post_no;
    }

    public void setPost_no(String post_no) {
        this.post_no = post_no;
    }

    public String getHead_amount() {
        return head_amount;
    }

    public void setHead_amount(String head_amount) {
        this.head_amount = head_amount;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getCancel_role() {
        return cancel_role;
    }

    public void setCancel_role(String cancel_role) {
        this.cancel_role = cancel_role;
    }

    public String getInvoice_organization() {
        return invoice_organization;
    }

    public void setInvoice_organization(String invoice_organization) {
        this.invoice_organization = invoice_organization;
    }

    public String getLogistics_type() {
        return logistics_type;
    }

    public void setLogistics_type(String logistics_type) {
        this.logistics_type = logistics_type;
    }

    public String getGet_dada() {
        return get_dada;
    }

    public void setGet_dada(String get_dada) {
        this.get_dada = get_dada;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this order.
     */
    public List<OrderGoods> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference. Later edits to that list show through getList.
     */
    public void setList(List<OrderGoods> list) {
        this.list = list;
    }



    /**
     * Static nested class, so an item can be created and serialized without an enclosing
     * OrderDetail.
     */
    public static class OrderGoods implements Serializable{

        private String name;
        private String price;
        private String num;
        private String attr;
        private String worker;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returned as stored with no fallback, so a caller that parses it must handle null or
         * empty.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * A single string per item, unlike the List<String> goods_attr_value that OrderGoodsBean
         * carries.
         */
        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getWorker() {
            return worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }
    }
}
