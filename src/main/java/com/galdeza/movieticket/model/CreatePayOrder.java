/*
 * Pairs the inherited head with a PayOrder body, which stays null until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.PayOrder;

public class CreatePayOrder extends BaseInfoPocket {
    private PayOrder body;

    public PayOrder getBody() {
        return body;
    }

    public void setBody(PayOrder body) {
        this.body = body;
    }
}
