package com.galdeza.movie.model;

public class Programs {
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

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
