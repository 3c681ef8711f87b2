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

    /**
     * The film as a program item, so that it opens like the other programs.
     */
    public com.galdeza.movie.model.HomeProgramItem toHomeProgram() {
        com.galdeza.movie.model.HomeProgramItem item = new com.galdeza.movie.model.HomeProgramItem();
        item.setMediaId(mediaId);
        item.setTitle(title);
        item.setImg(imageURL);
        return item;
    }
}
