/*
 * Pairs the inherited BaseInfoPocket head with a ConfirmOrderList body, which is null until
 * setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.ConfirmOrderList;

public class ConfirmOrder extends BaseInfoPocket {
    private ConfirmOrderList body;

    public ConfirmOrderList getBody() {
        return body;
    }

    public void setBody(ConfirmOrderList body) {
        this.body = body;
    }
}
