package com.galdeza.movie.dao;

/**
 * Row of table RATING, mapped by RatingDao: the id of a film the user has rated.
 */
public class Rating {
    private String id;

    public Rating() {
    }

    public Rating(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
