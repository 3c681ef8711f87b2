package com.galdeza.movie.dao;

public class History {
    private long currentPos;
    private String image;
    private String mediaId;
    private float rating;
    private String showTime;
    private String title;
    private long videoLength;

    public long getCurrentPos() {
        return currentPos;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public float getRating() {
        return rating;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoLength() {
        return videoLength;
    }

    /**
     * The film as a program item, so that it opens like the other programs.
     */
    public com.galdeza.movie.model.HomeProgramItem toHomeProgram() {
        com.galdeza.movie.model.HomeProgramItem item = new com.galdeza.movie.model.HomeProgramItem();
        item.setMediaId(mediaId);
        item.setTitle(title);
        item.setImg(image);
        return item;
    }
}
