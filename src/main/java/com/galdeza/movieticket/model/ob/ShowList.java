package com.galdeza.movieticket.model.ob;

import java.util.List;

public class ShowList {
    private List<Show> shows;

    public List<Show> getShows() {
        return shows;
    }
}
