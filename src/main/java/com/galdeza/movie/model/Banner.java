package com.galdeza.movie.model;

import java.io.Serializable;

public class Banner implements Serializable {
    private String image;
    private String link;
    private String type;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

}
