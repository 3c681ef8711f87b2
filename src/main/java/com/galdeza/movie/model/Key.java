package com.galdeza.movie.model;

import java.util.List;

public class Key {
    private List<String> keys;
    private String type;

    public List<String> getKeys() {
        return keys;
    }

    public String getType() {
        return type;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setType(String type) {
        this.type = type;
    }

}
