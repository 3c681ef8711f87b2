/*
 * Lets the pager push a new cinema list into any page that implements it.
 */
package com.galdeza.movie.ticket.fragment;

import com.galdeza.movieticket.model.ob.Cinema;

import java.util.List;

public interface GetCinemaData {
    void refreshCinemaData(List<Cinema> cinemaList);
}
