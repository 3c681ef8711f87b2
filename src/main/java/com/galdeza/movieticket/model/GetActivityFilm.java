/*
 * Pairs the inherited BaseInfoPocket head with an ActivityFilmList body, which is null until
 * setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.ActivityFilmList;
import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class GetActivityFilm extends BaseInfoPocket {
    private ActivityFilmList body;

    public ActivityFilmList getBody() {
        return body;
    }

    public void setBody(ActivityFilmList body) {
        this.body = body;
    }
}
