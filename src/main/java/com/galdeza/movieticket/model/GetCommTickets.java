/*
 * Adds a CommTicketList body to the inherited head; the body stays null until setBody is called.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.CommTicketList;

public class GetCommTickets extends BaseInfoPocket {
    private CommTicketList body;

    public CommTicketList getBody() {
        return body;
    }

    public void setBody(CommTicketList body) {
        this.body = body;
    }
}
