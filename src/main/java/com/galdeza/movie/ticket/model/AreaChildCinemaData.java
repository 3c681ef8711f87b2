/*
 * Mutable bean for one cinema's listing of a film: selling state, lowest price, remaining seat
 * count, identifiers and a location string.
 */
package com.galdeza.movie.ticket.model;

public class AreaChildCinemaData {
    /**
     * Empty rather than null until the constructor or setter assigns it.
     */
    private String filmNo = "";

    //状态
    private int sellFlag;
    //影院名
    private String cinemaName;
    //价格
    private double lowestPrice;
    //坐席数
    private int remainCount;

    private String cinemaNo;

    //地点
    private String latlng;

    /**
     * remainCount is accepted as a double and truncated toward zero when stored, so 12.9 becomes
     * 12.
     */
    public AreaChildCinemaData(int sellFlag, String cinemaName, double lowestPrice, double remainCount, String cinemaNo, String filmNo,String latlng) {
        this.sellFlag = sellFlag;
        this.cinemaName = cinemaName;
        this.lowestPrice = lowestPrice;
        this.remainCount = (int) remainCount;
        this.cinemaNo = cinemaNo;
        this.filmNo = filmNo;
        this.latlng=latlng;
    }

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public String getCinemaNo() {
        return cinemaNo;
    }

    public void setCinemaNo(String cinemaNo) {
        this.cinemaNo = cinemaNo;
    }

    public String getFilmNo() {
        return filmNo;
    }

    public void setFilmNo(String filmNo) {
        this.filmNo = filmNo;
    }

    public int getSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(int sellFlag) {
        this.sellFlag = sellFlag;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public int getRemainCount() {
        return remainCount;
    }

    /**
     * Truncates in the same way as the constructor, so the getter always returns a whole count.
     */
    public void setRemainCount(double remainCount) {
        this.remainCount = (int) remainCount;
    }


}
