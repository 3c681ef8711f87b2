package com.galdeza.movieticket.model.ob;

import java.util.List;

public class CinemaList {
    private List<Cinema> cinemas;

    public List<Cinema> getCinemas() {
        return cinemas;
    }
}
