package com.galdeza.movie.model;

public class ChannelItem {
    private String cid;
    private String image;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

}
