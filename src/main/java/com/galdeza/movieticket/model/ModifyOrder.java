/*
 * Pairs the head inherited from BaseInfoPocket with a ModifyOrderInfo body, which is null until
 * setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.ModifyOrderInfo;

public class ModifyOrder extends BaseInfoPocket {
    private ModifyOrderInfo body;

    public ModifyOrderInfo getBody() {
        return body;
    }

    public void setBody(ModifyOrderInfo body) {
        this.body = body;
    }
}
