package com.galdeza.movieticket.model.ob;

import java.util.List;

public class FilmList {
    private List<Film> films;

    public List<Film> getFilms() {
        return films;
    }
}
