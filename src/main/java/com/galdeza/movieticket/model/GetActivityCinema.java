/*
 * Pairs the head inherited from BaseInfoPocket with an ActivityCinemaList body, null until setBody
 * assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.ActivityCinemaList;
import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class GetActivityCinema extends BaseInfoPocket {
    private ActivityCinemaList body;

    public ActivityCinemaList getBody() {
        return body;
    }

    public void setBody(ActivityCinemaList body) {
        this.body = body;
    }
}
