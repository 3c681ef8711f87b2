package com.galdeza.movie.model;

public class NewVersion {
    private String code;
    private String ret;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

}
