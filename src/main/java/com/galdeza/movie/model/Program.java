package com.galdeza.movie.model;

public class Program {
    private String length;
    private String title;
    private String m3u8;

    public String getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
