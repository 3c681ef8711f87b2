package com.galdeza.movie.model;

import java.util.Date;

public class XMPPHostItem {
    private Date date;
    private String description;
    private String id;
    private String title;
    private String type;
    private String from;

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
