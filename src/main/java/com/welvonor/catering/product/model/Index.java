/*
 * Holds the two strings of one title row. Because it implements ItemType, it can share a List of
 * ItemType with the other kinds of rows.
 */
package com.welvonor.catering.product.model;

/**
 * A category title row of the product list: text with the count, subText the bare name.
 */
public class Index implements ItemType {

	private String text;
	private String subText;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSubText() {
		return subText;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}
}
