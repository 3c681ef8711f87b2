package com.galdeza.movie.model;

public class MoreInfo {
    private int icon;
    private String name;
    private boolean title;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isTitle() {
        return title;
    }

}
