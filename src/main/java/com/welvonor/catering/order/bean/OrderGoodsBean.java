/*
 * Carries one goods entry as text fields, a list of attribute values and a nested GoodsPrices.
 * OrderGoodsAdapter reads it to draw a row. The adapter takes name, goods_num, goods_attr_value
 * and goods_prices.getCost_price, and the quantity and price must parse as int and float there or
 * that row's bind fails and is logged. GoodsPrices.getCost_price is the only accessor with logic:
 * it turns null or empty into "0". Both classes implement Serializable.
 */
package com.welvonor.catering.order.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsBean implements Serializable{

    private String category_id;
    private String commission;
    private String create_time;
    private String end_time;
    private String finish_status;
    private String from_type;
    private String goods_code;
    /**
     * The adapter reads this with Integer.parseInt, so "2" works while "2.0", "" or null make that
     * row's bind fail.
     */
    private String goods_num;
    private String group_id;
    private String id;
    private String initial_number;
    private String introduction;
    private String is_diamond;
    private String is_hide_sale;
    private String is_hotsale;
    private String is_recommend;
    private String is_virtua;
    private String labelid;
    private String modify_time;
    private String name;
    private String org;
    private String original_price;
    private String pic_id;
    private String preferential_amount;
    private String present_price;
    private String qrcode;
    /**
     * Separate from GoodsPrices.cost_price. The adapter's line total uses the nested string, not
     * this int.
     */
    private int cost_price;
    private String price;
    /**
     * A null or empty list makes the adapter hide the spec line. Otherwise each value is shown in
     * quotes.
     */
    private List<String> goods_attr_value;
    /**
     * A stored float with plain accessors. Nothing in this class derives it from goods_num or a
     * price.
     */
    private float mGoodsAmount;
    /**
     * If this is null, the adapter throws while reading the cost price, before any view is set,
     * and only logs it.
     */
    private GoodsPrices goods_prices;


    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFinish_status() {
        return finish_status;
    }

    public void setFinish_status(String finish_status) {
        this.finish_status = finish_status;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitial_number() {
        return initial_number;
    }

    public void setInitial_number(String initial_number) {
        this.initial_number = initial_number;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIs_diamond() {
        return is_diamond;
    }

    public void setIs_diamond(String is_diamond) {
        this.is_diamond = is_diamond;
    }

    public String getIs_hide_sale() {
        return is_hide_sale;
    }

    public void setIs_hide_sale(String is_hide_sale) {
        this.is_hide_sale = is_hide_sale;
    }

    public String getIs_hotsale() {
        return is_hotsale;
    }

    public void setIs_hotsale(String is_hotsale) {
        this.is_hotsale = is_hotsale;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_virtua() {
        return is_virtua;
    }

    public void setIs_virtua(String is_virtua) {
        this.is_virtua = is_virtua;
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public String getPreferential_amount() {
        return preferential_amount;
    }

    public void setPreferential_amount(String preferential_amount) {
        this.preferential_amount = preferential_amount;
    }

    public String getPresent_price() {
        return present_price;
    }

    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Returns the stored list reference, so edits made through it change this bean.
     */
    public List<String> getGoods_attr_value() {
        return goods_attr_value;
    }

    public void setGoods_attr_value(List<String> goods_attr_value) {
        this.goods_attr_value = goods_attr_value;
    }

    public float getmGoodsAmount() {
        return mGoodsAmount;
    }

    public void setmGoodsAmount(float mGoodsAmount) {
        this.mGoodsAmount = mGoodsAmount;
    }

    public GoodsPrices getGoods_prices() {
        return goods_prices;
    }

    public void setGoods_prices(GoodsPrices goods_prices) {
        this.goods_prices = goods_prices;
    }

    /**
     * Groups the two price strings. Only getCost_price substitutes a value when its field is
     * missing.
     */
    public static class GoodsPrices implements Serializable{
        /*
        商品价格信息
         */
        private String cost_price;
        private String price;

        /**
         * TextUtils.isEmpty is true for null or length 0, so both cases give "0" and parse to 0.0.
         * A string of spaces is returned unchanged.
         */
        public String getCost_price() {
            return TextUtils.isEmpty(cost_price) ? "0":cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        /**
         * No fallback here: a missing price returns null.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
