package com.galdeza.movieticket.model.ob;

public class Show {
    private String showNo;
    private String date;
    private String time;
    private String filmNo;
    private String filmName;
    private String hallNo;
    private String hallName;
    private String showType;
    private String lang;
    private double price;

    public String getShowNo() {
        return showNo;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getFilmNo() {
        return filmNo;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getHallNo() {
        return hallNo;
    }

    public String getHallName() {
        return hallName;
    }

    public String getShowType() {
        return showType;
    }

    public String getLang() {
        return lang;
    }

    public double getPrice() {
        return price;
    }
}
