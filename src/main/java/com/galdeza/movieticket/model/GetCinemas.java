/*
 * Pairs the inherited BaseInfoPocket head with a CinemaList body, null until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.CinemaList;

public class GetCinemas extends BaseInfoPocket {
    private CinemaList body;

    public CinemaList getBody() {
        return body;
    }

    public void setBody(CinemaList body) {
        this.body = body;
    }
}
