/*
 * Holds one spec's id, value, two prices and stock, all as text, plus a modified flag that changes
 * only through setModified. setStock does not touch the flag, so code that edits the stock must
 * also call setModified(true) for the flag to reflect the edit.
 */
package com.welvonor.catering.product.model;

/**
 * One spec of a product with its price and stock; modified marks a stock edited on screen.
 */
public class Spec {

	private String id;
	private String attribute_value;
	private String original_price;
	private String present_price;
	/**
	 * The stock is text, so parse it before comparing or adding counts. Integer.parseInt throws on
	 * null, on empty input and on "1.5".
	 */
	private String stock;
	/**
	 * Defaults to false, so a newly created spec always counts as unedited.
	 */
	private boolean modified;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAttribute_value() {
		return attribute_value;
	}

	public void setAttribute_value(String attribute_value) {
		this.attribute_value = attribute_value;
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

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
