package com.galdeza.movie.model;

public class PageMessage extends ErrorMessage {
    private int nextCursor;

    public int getNextCursor() {
        return nextCursor;
    }

}
