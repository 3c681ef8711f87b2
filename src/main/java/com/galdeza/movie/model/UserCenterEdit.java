package com.galdeza.movie.model;

public class UserCenterEdit {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

}
