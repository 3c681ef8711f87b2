package com.galdeza.movieticket.model.ob;

/**
 * latlng is "lat,lng"; sellFlag 1 and 3 sell seats, 2 sells exchange tickets.
 */
public class Cinema {
    private String cinemaNo;
    private String cinemaName;
    private String areaName;
    private int sellFlag;
    private double lowestPrice;
    private int remainCount;
    private String latlng;
    private float score;

    public String getCinemaNo() {
        return cinemaNo;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getSellFlag() {
        return sellFlag;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getLatlng() {
        return latlng;
    }

    public float getScore() {
        return score;
    }
}
