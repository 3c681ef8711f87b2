/*
 * Adds an OrderStatus body to the inherited head; the body stays null until setBody is called.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.OrderStatus;

public class CheckOrderStatus extends BaseInfoPocket {
    private OrderStatus body;

    public OrderStatus getBody() {
        return body;
    }

    public void setBody(OrderStatus body) {
        this.body = body;
    }
}
