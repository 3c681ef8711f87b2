/*
 * Bundles a created seat ticket order with the film, hall, date and seat text shown for it, plus
 * its creation time; lists of these are stored as JSON through SeatOrder, and checkOrder compares
 * create_time with the current time to expire them.
 */
package com.galdeza.movie.ticket.model;

import com.galdeza.movieticket.model.CreateSeatTicketOrder;

public class SeatTicketOrder {
	CreateSeatTicketOrder order;
	/**
	 * Milliseconds since the epoch, the same unit as Date.getTime() used in the fifteen-minute
	 * expiry check.
	 */
	long create_time;
	String film_name;
	String hall_name;
	String film_date;
	String seat;

	public SeatTicketOrder() {
	}

	/**
	 * create_time is the last parameter, unlike the field order.
	 */
	public SeatTicketOrder(CreateSeatTicketOrder order, String film_name,
			String hall_name, String film_date, String seat, long create_time) {
		this.order = order;
		this.film_date = film_date;
		this.film_name = film_name;
		this.hall_name = hall_name;
		this.seat = seat;
		this.create_time = create_time;
	}

	public CreateSeatTicketOrder getOrder() {
		return order;
	}

	public void setOrder(CreateSeatTicketOrder order) {
		this.order = order;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getFilm_name() {
		return film_name;
	}

	public void setFilm_name(String film_name) {
		this.film_name = film_name;
	}

	public String getHall_name() {
		return hall_name;
	}

	public void setHall_name(String hall_name) {
		this.hall_name = hall_name;
	}

	public String getFilm_date() {
		return film_date;
	}

	public void setFilm_date(String film_date) {
		this.film_date = film_date;
	}

	public String getSeat() {
		return seat;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}
}
