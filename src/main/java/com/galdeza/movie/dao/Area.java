/*
 * Plain entity for one row of the AREA table, which AreaDao reads and writes. Every field is a
 * String or a nullable wrapper, so a NULL column stays null. The id is the primary key, and the
 * one-argument constructor builds an instance that holds only the key.
 */
package com.galdeza.movie.dao;

public class Area {
    private String id;
    private String areaNo;
    private String areaName;
    /**
     * Stored in column P_AREA_NO; the accessors spell it PAreaNo, and AreaDao calls them by that
     * name.
     */
    private String pAreaNo;
    private Integer areaLevel;
    /**
     * AreaDao stores this as INTEGER 1 or 0; null means the column was NULL.
     */
    private Boolean isSellTicket;

    public Area() {
    }

    public Area(String id) {
        this.id = id;
    }

    /**
     * The arguments follow the column order that AreaDao.readEntity passes, from id through
     * isSellTicket.
     */
    public Area(String id, String areaNo, String areaName, String pAreaNo, Integer areaLevel, Boolean isSellTicket) {
        this.id = id;
        this.areaNo = areaNo;
        this.areaName = areaName;
        this.pAreaNo = pAreaNo;
        this.areaLevel = areaLevel;
        this.isSellTicket = isSellTicket;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPAreaNo() {
        return pAreaNo;
    }

    public void setPAreaNo(String pAreaNo) {
        this.pAreaNo = pAreaNo;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public Boolean getIsSellTicket() {
        return isSellTicket;
    }

    public void setIsSellTicket(Boolean isSellTicket) {
        this.isSellTicket = isSellTicket;
    }

}
