/*
 * Adds an ActivityList body to the inherited head; the body stays null until setBody is called.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.ActivityList;
import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class GetActivityList extends BaseInfoPocket {
    private ActivityList body;

    public ActivityList getBody() {
        return body;
    }

    public void setBody(ActivityList body) {
        this.body = body;
    }
}
