/*
 * Empty serializable class with no fields or methods of its own.
 */
package com.welvonor.catering.product.model;

import java.io.Serializable;

public class ProductDetail implements Serializable{

}
