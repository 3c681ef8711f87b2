/*
 * Pairs the inherited BaseInfoPocket head with a QueryOrderList body, which stays null until
 * setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.QueryOrderList;

public class QueryOrders extends BaseInfoPocket {
    private QueryOrderList body;

    public QueryOrderList getBody() {
        return body;
    }

    public void setBody(QueryOrderList body) {
        this.body = body;
    }
}
