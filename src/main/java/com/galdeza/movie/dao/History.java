package com.galdeza.movie.dao;

public class History {
    private int currentPos;
    private String image;
    private String mediaId;
    private String rating;
    private String showTime;
    private String title;
    private String videoLength;

    public int getCurrentPos() {
        return currentPos;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getRating() {
        return rating;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLength() {
        return videoLength;
    }

}
