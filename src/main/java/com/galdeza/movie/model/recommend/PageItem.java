package com.galdeza.movie.model.recommend;

public class PageItem {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
