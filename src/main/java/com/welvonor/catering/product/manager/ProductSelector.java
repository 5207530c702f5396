/*
 * Wraps an int selection value in a NumberBean; DEFAULT_TYPE is 0.
 */
package com.welvonor.catering.product.manager;

import app.bean.NumberBean;

public class ProductSelector extends NumberBean {

    public static final int DEFAULT_TYPE = 0;

    public ProductSelector(int number) {
        setValue(number);
    }
}
