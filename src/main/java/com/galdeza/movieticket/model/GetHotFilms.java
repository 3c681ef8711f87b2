/*
 * Pairs the inherited head with a FilmList body, which is null until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.FilmList;

public class GetHotFilms extends BaseInfoPocket{
    private FilmList body;

    public FilmList getBody() {
        return body;
    }

    public void setBody(FilmList body) {
        this.body = body;
    }
}
