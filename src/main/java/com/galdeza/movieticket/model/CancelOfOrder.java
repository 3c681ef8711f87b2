/*
 * Pairs the head inherited from BaseInfoPocket with a CancelOfOrderResult body, which is null
 * until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.CancelOfOrderResult;

public class CancelOfOrder extends BaseInfoPocket {
    private CancelOfOrderResult body;

    public CancelOfOrderResult getBody() {
        return body;
    }

    public void setBody(CancelOfOrderResult body) {
        this.body = body;
    }
}
