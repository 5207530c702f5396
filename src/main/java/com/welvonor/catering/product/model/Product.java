/*
 * Plain serializable data holder for one product record: every field is a String except the int
 * catNum, and each field has only a getter and a setter that read or replace it with no checks or
 * conversion. Prices, stock, counts, flags and times are all kept as text, so any parsing,
 * arithmetic or comparison is left to the code that reads them. As an ItemType it is also
 * Serializable, so all its fields travel with it when it is serialized.
 */
package com.welvonor.catering.product.model;

public class Product implements ItemType{

	/**
	 * Several id fields sit side by side (id, food_id, goods_id, seller_id, shop_id, category_id);
	 * nothing here links them or checks that they agree.
	 */
	private String id;
	private String name;
	private String pic_id;
	private String category_id;
	private String lable_id;
	private String practice_id;
	private String supply_time;
	private String time_type;
	/**
	 * The is_ fields hold flags as strings; no set of allowed values is enforced, so readers must
	 * match whatever text the producer used, and an unset flag is null.
	 */
	private String is_hide_sale;
	private String source_type;
	private String is_stock;
	private String is_toshop;
	private String is_takeout;
	private String food_sort;
	private String seller_id;
	private String shop_id;
	private String food_id;
	/**
	 * Stock is text like the other quantities; an unset value is null rather than zero, so parse
	 * it with a null check before doing arithmetic.
	 */
	private String stock;
	/**
	 * Prices are strings, so "10.5" and "10.50" differ under equals; compare them only after
	 * parsing to a number.
	 */
	private String original_price;
	private String present_price;
	private String initial_number;
	private String status;
	private String type;
	private String finish_status;
	private String original_number;
	private String is_vip;
	/**
	 * Times are kept as raw text; no format is parsed or checked here.
	 */
	private String create_time;
	private String min_pirce;
	private String is_attr;
	private String pic;
	private String introduction;
	private String service_time_value;
	private String sale;
	private String category_name;
	private String now_price;
	private String goods_id;
	/**
	 * The only primitive field: it starts at 0 instead of null, so a product whose catNum was
	 * never set still reports 0.
	 */
	private int catNum;

	public int getCatNum() {
		return catNum;
	}
	/**
	 * Accepts any int, negatives included; no range is kept here.
	 */
	public void setCatNum(int catNum) {
		this.catNum = catNum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPic_id() {
		return pic_id;
	}
	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getLable_id() {
		return lable_id;
	}
	public void setLable_id(String lable_id) {
		this.lable_id = lable_id;
	}
	public String getPractice_id() {
		return practice_id;
	}
	public void setPractice_id(String practice_id) {
		this.practice_id = practice_id;
	}
	public String getSupply_time() {
		return supply_time;
	}
	public void setSupply_time(String supply_time) {
		this.supply_time = supply_time;
	}
	public String getTime_type() {
		return time_type;
	}
	public void setTime_type(String time_type) {
		this.time_type = time_type;
	}
	public String getIs_hide_sale() {
		return is_hide_sale;
	}
	public void setIs_hide_sale(String is_hide_sale) {
		this.is_hide_sale = is_hide_sale;
	}
	public String getSource_type() {
		return source_type;
	}
	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}
	public String getIs_stock() {
		return is_stock;
	}
	public void setIs_stock(String is_stock) {
		this.is_stock = is_stock;
	}
	public String getIs_toshop() {
		return is_toshop;
	}
	public void setIs_toshop(String is_toshop) {
		this.is_toshop = is_toshop;
	}
	public String getIs_takeout() {
		return is_takeout;
	}
	public void setIs_takeout(String is_takeout) {
		this.is_takeout = is_takeout;
	}
	public String getFood_sort() {
		return food_sort;
	}
	public void setFood_sort(String food_sort) {
		this.food_sort = food_sort;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getFood_id() {
		return food_id;
	}
	public void setFood_id(String food_id) {
		this.food_id = food_id;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getOriginal_price() {
		return original_price;
	}
	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}
	public String getPresent_price() {
		return present_price;
	}
	public void setPresent_price(String present_price) {
		this.present_price = present_price;
	}
	public String getInitial_number() {
		return initial_number;
	}
	public void setInitial_number(String initial_number) {
		this.initial_number = initial_number;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFinish_status() {
		return finish_status;
	}
	public void setFinish_status(String finish_status) {
		this.finish_status = finish_status;
	}
	public String getOriginal_number() {
		return original_number;
	}
	public void setOriginal_number(String original_number) {
		this.original_number = original_number;
	}
	public String getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getMin_pirce() {
		return min_pirce;
	}
	public void setMin_pirce(String min_pirce) {
		this.min_pirce = min_pirce;
	}
	public String getIs_attr() {
		return is_attr;
	}
	public void setIs_attr(String is_attr) {
		this.is_attr = is_attr;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getService_time_value() {
		return service_time_value;
	}
	public void setService_time_value(String service_time_value) {
		this.service_time_value = service_time_value;
	}
	public String getSale() {
		return sale;
	}
	public void setSale(String sale) {
		this.sale = sale;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getNow_price() {
		return now_price;
	}
	public void setNow_price(String now_price) {
		this.now_price = now_price;
	}
	/**
	 * Like every other accessor here, this returns the stored reference and the setter replaces it
	 * without validation.
	 */
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	
	
}
