package com.galdeza.movieticket.model.ob;

/**
 * Body of the getCinemaInfo reply: the cinema's name and address.
 */
public class CinemaInfo {
    private String cinemaName;
    private String address;

    public String getCinemaName() {
        return cinemaName;
    }

    public String getAddress() {
        return address;
    }
}
