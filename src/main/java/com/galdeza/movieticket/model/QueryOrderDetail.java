/*
 * Adds a QueryOrderInfo body to the head inherited from BaseInfoPocket; getBody returns null until
 * setBody runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.QueryOrderInfo;

public class QueryOrderDetail extends BaseInfoPocket {
    private QueryOrderInfo body;

    public QueryOrderInfo getBody() {
        return body;
    }

    public void setBody(QueryOrderInfo body) {
        this.body = body;
    }
}
