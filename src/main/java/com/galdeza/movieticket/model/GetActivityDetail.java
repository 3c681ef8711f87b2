/*
 * Adds an ActivityDetail body to the head inherited from BaseInfoPocket; getBody returns null
 * until setBody runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.ActivityDetail;
import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class GetActivityDetail extends BaseInfoPocket {
    private ActivityDetail body;

    public ActivityDetail getBody() {
        return body;
    }

    public void setBody(ActivityDetail body) {
        this.body = body;
    }
}
