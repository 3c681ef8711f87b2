/*
 * Adds a SeatGridInfo body to the head from BaseInfoPocket; getBody returns null until setBody
 * runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.SeatGridInfo;

public class GetSeat extends BaseInfoPocket {
    private SeatGridInfo body;

    public SeatGridInfo getBody() {
        return body;
    }

    public void setBody(SeatGridInfo body) {
        this.body = body;
    }
}
