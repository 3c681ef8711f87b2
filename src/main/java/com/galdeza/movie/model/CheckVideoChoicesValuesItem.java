package com.galdeza.movie.model;

public class CheckVideoChoicesValuesItem {
    private int value;

    public int getValue() {
        return value;
    }

}
