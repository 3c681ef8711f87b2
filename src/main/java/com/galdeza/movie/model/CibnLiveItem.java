package com.galdeza.movie.model;

public class CibnLiveItem {
    private String end_time;
    private String start_time;
    private String title;

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

}
