package com.welvonor.catering.product.model;

import java.util.List;

/**
 * Pairs a display label with a list of Spec entries; unlike Product, it does not implement
 * Serializable.
 */
public class SpecGroup {

	private String label; //分组显示名称
	private List<Spec> specs; //规格/属性列表
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public List<Spec> getSpecs() {
		return specs;
	}
	/**
	 * Stores the given list reference as is, so later changes to that list show through getSpecs.
	 */
	public void setSpecs(List<Spec> specs) {
		this.specs = specs;
	}
	
	
}
