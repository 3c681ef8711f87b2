package com.galdeza.movie.model;

public class Interaction<T> extends ErrorMessage {
    private T data;

    public T getData() {
        return data;
    }

}
