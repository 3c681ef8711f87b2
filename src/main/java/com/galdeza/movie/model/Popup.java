package com.galdeza.movie.model;

public class Popup {
    private String code;
    private String ret;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

}
