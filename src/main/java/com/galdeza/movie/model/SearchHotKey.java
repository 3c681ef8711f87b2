package com.galdeza.movie.model;

public class SearchHotKey extends ErrorMessage {
    private String keyword;
    private String keyword_description;

    public String getKeyword() {
        return keyword;
    }

    public String getKeyword_description() {
        return keyword_description;
    }

}
