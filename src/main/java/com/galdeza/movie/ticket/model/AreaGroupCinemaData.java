/*
 * Mutable holder for an area header: its name and two integer counts, stored exactly as passed to
 * the constructor, with no checks and no derived values.
 */
package com.galdeza.movie.ticket.model;

public class AreaGroupCinemaData {
    private String areaName;
    private int zuoNo;
    private int duiNo;

    public AreaGroupCinemaData(String areaName, int zuoNo, int duiNo) {
        this.areaName = areaName;
        this.zuoNo = zuoNo;
        this.duiNo = duiNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getZuoNo() {
        return zuoNo;
    }

    public void setZuoNo(int zuoNo) {
        this.zuoNo = zuoNo;
    }

    public int getDuiNo() {
        return duiNo;
    }

    public void setDuiNo(int duiNo) {
        this.duiNo = duiNo;
    }
}
