/*
 * Enumerates three product kinds: catering, goods and service.
 */
package com.welvonor.catering.product.manager;

public enum ProductType {
    CATERING,
    GOODS,
    SERVICE
}
