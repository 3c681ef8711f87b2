package com.galdeza.movie.model;

public class LiveEPGItem {
    private int current;
    private String name;
    private String time;

    public int getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

}
