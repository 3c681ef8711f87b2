package com.galdeza.movie.model;

import java.io.Serializable;

public class MainPageItem implements Serializable {
    private int cid;
    private String image;
    private String iphone_id;
    private String length;
    private String m3u8;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getImage() {
        return image;
    }

    public String getIphone_id() {
        return iphone_id;
    }

    public String getLength() {
        return length;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getTitle() {
        return title;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

}
