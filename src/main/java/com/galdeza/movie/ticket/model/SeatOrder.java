/*
 * Wraps the list of saved seat orders so Gson reads and writes it as one JSON object.
 */
package com.galdeza.movie.ticket.model;

import java.util.List;

public class SeatOrder {
	private List<SeatTicketOrder> list;

	public List<SeatTicketOrder> getList() {
		return list;
	}

	public void setList(List<SeatTicketOrder> list) {
		this.list = list;
	}
}
