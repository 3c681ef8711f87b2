package com.galdeza.movie.model;

public class UseMovieTicketsBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
