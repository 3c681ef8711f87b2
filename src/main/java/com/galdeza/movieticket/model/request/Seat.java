package com.galdeza.movieticket.model.request;

/**
 * One chosen seat of a seat order, sent as "sectionNo|rowNo|colNo".
 */
public class Seat {
	private String sectionNo;
	private String rowNo;
	private String colNo;

	public String getSectionNo() {
		return sectionNo;
	}

	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	public String getRowNo() {
		return rowNo;
	}

	public void setRowNo(String rowNo) {
		this.rowNo = rowNo;
	}

	public String getColNo() {
		return colNo;
	}

	public void setColNo(String colNo) {
		this.colNo = colNo;
	}
}
