package com.galdeza.movie.model;

import java.util.List;

public class SearchResultList extends ErrorMessage {
    private Integer next_cursor;
    private List<SearchResultItem> programs;

    public Integer getNext_cursor() {
        return next_cursor;
    }

    public List<SearchResultItem> getPrograms() {
        return programs;
    }

}
