package com.galdeza.movie.model;

import java.io.Serializable;

public class NewTrends implements Serializable {
    private String imgurl;
    private String name;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

}
