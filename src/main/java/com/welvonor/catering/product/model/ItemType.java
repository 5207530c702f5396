package com.welvonor.catering.product.model;

import java.io.Serializable;

/**
 * Item类型
 */
public interface ItemType extends Serializable {
	
}
