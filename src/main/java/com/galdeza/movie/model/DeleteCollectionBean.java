package com.galdeza.movie.model;

public class DeleteCollectionBean {
    private String code;

    public String getCode() {
        return code;
    }

}
