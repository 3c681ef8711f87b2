package com.galdeza.movieticket.model.ob;

/**
 * A province (level 1) or a city (level 2); pAreaNo names a city's province.
 */
public class Area {
    private String areaNo;
    private String areaName;
    private String pAreaNo;
    private int areaLevel;
    private boolean isSellTicket;

    public String getAreaNo() {
        return areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getpAreaNo() {
        return pAreaNo;
    }

    public void setpAreaNo(String pAreaNo) {
        this.pAreaNo = pAreaNo;
    }

    public int getAreaLevel() {
        return areaLevel;
    }

    public boolean isSellTicket() {
        return isSellTicket;
    }
}
