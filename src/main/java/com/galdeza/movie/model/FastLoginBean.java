package com.galdeza.movie.model;

public class FastLoginBean {
    private String code;
    private String msg;
    private String ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

}
