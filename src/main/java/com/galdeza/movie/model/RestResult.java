package com.galdeza.movie.model;

public class RestResult<T> {
    private String code;
    private T ret;

    public String getCode() {
        return code;
    }

    public T getRet() {
        return ret;
    }

}
