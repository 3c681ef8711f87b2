/*
 * Holds one area record as a serializable value, set either through its setters or by copying each
 * field from the source area model in the converting constructor, which trims the parent area
 * number and keeps the rest as given.
 */
package com.galdeza.movie.ticket.model;

import java.io.Serializable;

public class Area implements Serializable{

	/**
	 * Fixed so that serialized instances still read back after compatible changes to the class.
	 */
	private static final long serialVersionUID = 2969098030237639581L;

	int _id;
	private String areaNo;
	private String areaName;
	private String pAreaNo;
	private int areaLevel;
	private boolean isSellTicket;

	public Area() {
	}

	/**
	 * The source's parent area number must be non-null, since it is trimmed.
	 */
	public Area(com.galdeza.movieticket.model.ob.Area area) {
	    this.areaNo = area.getAreaNo();
        this.areaName = area.getAreaName();
        this.pAreaNo = area.getpAreaNo().trim();
        this.areaLevel = area.getAreaLevel();
        this.isSellTicket = area.isSellTicket();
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

	public String getpAreaNo() {
		return pAreaNo;
	}

	public void setpAreaNo(String pAreaNo) {
		this.pAreaNo = pAreaNo;
	}

	public int getAreaLevel() {
		return areaLevel;
	}

	public void setAreaLevel(int areaLevel) {
		this.areaLevel = areaLevel;
	}

	public boolean isSellTicket() {
		return isSellTicket;
	}

	public void setSellTicket(boolean isSellTicket) {
		this.isSellTicket = isSellTicket;
	}

}
