/*
 * Holds only the order id; with no setter, it is filled by parsing and only read afterwards.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Reply of Sm/chat/createOrder: the order a red (paid) picture or video message carries, which the
 * receiver checks and pays with Sm/chat/checkOrder and Sm/chat/getOrder.
 */
public class CreateOrderBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
