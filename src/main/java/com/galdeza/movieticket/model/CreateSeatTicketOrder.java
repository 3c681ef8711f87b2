/*
 * Adds an OrderInfo body to the inherited BaseInfoPocket head; the body is null until setBody
 * runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.OrderInfo;

public class CreateSeatTicketOrder extends BaseInfoPocket {
    private OrderInfo body;

    public OrderInfo getBody() {
        return body;
    }

    public void setBody(OrderInfo body) {
        this.body = body;
    }
}
