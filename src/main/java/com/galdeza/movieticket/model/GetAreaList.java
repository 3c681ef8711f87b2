/*
 * Pairs the inherited head with an AreaList body, which is null until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.AreaList;
import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class GetAreaList extends BaseInfoPocket{
    private AreaList body;

    public AreaList getBody() {
        return body;
    }

    public void setBody(AreaList body) {
        this.body = body;
    }
}
