package com.galdeza.movie.model;

public class Campaign {
    private String image;
    private String link;
    private String title;
    private String type;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
