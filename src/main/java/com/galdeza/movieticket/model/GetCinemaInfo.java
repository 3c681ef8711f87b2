/*
 * Adds a CinemaInfo body to the head from BaseInfoPocket; getBody returns null until setBody runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.CinemaInfo;

public class GetCinemaInfo extends BaseInfoPocket {
    private CinemaInfo body;

    public CinemaInfo getBody() {
        return body;
    }

    public void setBody(CinemaInfo body) {
        this.body = body;
    }
}
