package com.galdeza.movie.model;

public class HomeGuideItem {
    private String img;
    private String pageUUID;
    private String title;
    private String type;

    public String getImg() {
        return img;
    }

    public String getPageUUID() {
        return pageUUID;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
