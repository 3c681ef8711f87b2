/*
 * Wraps a list of ActivityFilm; getFilms returns the stored reference, which is null until
 * setFilms.
 */
package com.galdeza.movieticket.model.ob;

import java.util.List;

public class ActivityFilmList {
    private List<ActivityFilm> films;

    public List<ActivityFilm> getFilms() {
        return films;
    }

    public void setFilms(List<ActivityFilm> films) {
        this.films = films;
    }
}
