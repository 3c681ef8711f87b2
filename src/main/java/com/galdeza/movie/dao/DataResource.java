package com.galdeza.movie.dao;

public class DataResource {
    private long duration;
    private String imageURL;
    private String mediaId;
    private String publishTime;
    private String title;

    public long getDuration() {
        return duration;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

}
