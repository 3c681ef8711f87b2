/*
 * Pairs the inherited head with a ShowList body, which stays null until setBody assigns it.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.ShowList;

public class GetShowTime extends BaseInfoPocket {
    private ShowList body;

    public ShowList getBody() {
        return body;
    }

    public void setBody(ShowList body) {
        this.body = body;
    }
}
