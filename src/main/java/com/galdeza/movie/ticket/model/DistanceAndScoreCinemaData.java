package com.galdeza.movie.ticket.model;

/**
 * A cinema row of the distance and score lists: its distance from the user (metres) and score.
 */
public class DistanceAndScoreCinemaData {
	private int sellFlag;
	private String cinemaNo;
	private String latlng;
	private double distance;
	private float score;

	public DistanceAndScoreCinemaData(int sellFlag, String cinemaNo, String latlng, double distance, float score) {
		this.sellFlag = sellFlag;
		this.cinemaNo = cinemaNo;
		this.latlng = latlng;
		this.distance = distance;
		this.score = score;
	}

	public int getSellFlag() {
		return sellFlag;
	}

	public String getCinemaNo() {
		return cinemaNo;
	}

	public String getLatlng() {
		return latlng;
	}

	public double getDistance() {
		return distance;
	}

	public float getScore() {
		return score;
	}
}
