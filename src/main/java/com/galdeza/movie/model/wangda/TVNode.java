package com.galdeza.movie.model.wangda;

public class TVNode {
    private String image;
    private String livingName;
    private String name;
    private String reqPlayUrl;

    public String getImage() {
        return image;
    }

    public String getLivingName() {
        return livingName;
    }

    public String getName() {
        return name;
    }

    public String getReqPlayUrl() {
        return reqPlayUrl;
    }

}
