/*
 * Adds a CommTicketOrder body to the head from BaseInfoPocket; getBody returns null until setBody
 * has run.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.CommTicketOrder;

public class CreateCommTicketOrder extends BaseInfoPocket {
    private CommTicketOrder body;

    public CommTicketOrder getBody() {
        return body;
    }

    public void setBody(CommTicketOrder body) {
        this.body = body;
    }
}
