/*
 * Wraps a list of CommTicket; getTickets returns the stored reference, which is null until
 * setTickets.
 */
package com.galdeza.movieticket.model.ob;

import java.util.List;

public class CommTicketList {
    private List<CommTicket> tickets;

    public List<CommTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<CommTicket> tickets) {
        this.tickets = tickets;
    }
}
