/*
 * Holds the payload of a message: an order's details and a withdrawal record, both plain
 * properties with no checks, so either may be null.
 */
package com.welvonor.catering.message.bean;

import com.welvonor.catering.order.bean.OrderDetailBean;

import java.io.Serializable;

public class MessageContentBean implements Serializable {

    private OrderDetailBean order;

    private MessageWithDrawBean withdraw;

    public OrderDetailBean getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean order) {
        this.order = order;
    }

    public MessageWithDrawBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(MessageWithDrawBean withdraw) {
        this.withdraw = withdraw;
    }
}
