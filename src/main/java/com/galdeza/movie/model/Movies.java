package com.galdeza.movie.model;

import java.util.List;

public class Movies {
    private List<Recommend> movies;
    private int pageCount;

    public List<Recommend> getMovies() {
        return movies;
    }

    public int getPageCount() {
        return pageCount;
    }

}
