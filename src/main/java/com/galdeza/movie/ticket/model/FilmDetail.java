/*
 * Carries one film's details, either copied from the Film model through init or rebuilt from an
 * Android Parcel, so it can cross Android component boundaries. writeToParcel and the Parcel
 * constructor share one fixed sequence of nineteen fields, and CREATOR is how the framework
 * reaches that constructor. The two sides must stay in step: any field added, removed or reordered
 * on one side has to change the same way on the other.
 */
package com.galdeza.movie.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdeza.movieticket.model.ob.Film;

public class FilmDetail implements Parcelable {
	private String actors;
	private String byCompany;
	private String cName;
	private String director;
	private int duration;
	private String filmNo;
	private String filmType;
	private String firstDate;
	private float imdbScore;
	private String lang;
	private String memo;
	private int numOfCinemas;
	private int numOfPerson;
	private int numOfShows;
	private String poster;
	private float score;
	/**
	 * The still and video arrays may be null; writeStringArray records that and createStringArray
	 * returns null again, so null survives the round trip.
	 */
	private String[] still;
	private String thumbnail;
	private String[] video;

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getByCompany() {
		return byCompany;
	}

	public void setByCompany(String byCompany) {
		this.byCompany = byCompany;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getFilmNo() {
		return filmNo;
	}

	public void setFilmNo(String filmNo) {
		this.filmNo = filmNo;
	}

	public String getFilmType() {
		return filmType;
	}

	public void setFilmType(String filmType) {
		this.filmType = filmType;
	}

	public String getFirstDate() {
		return firstDate;
	}

	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}

	public float getImdbScore() {
		return imdbScore;
	}

	public void setImdbScore(float imdbScore) {
		this.imdbScore = imdbScore;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getNumOfCinemas() {
		return numOfCinemas;
	}

	public void setNumOfCinemas(int numOfCinemas) {
		this.numOfCinemas = numOfCinemas;
	}

	public int getNumOfPerson() {
		return numOfPerson;
	}

	public void setNumOfPerson(int numOfPerson) {
		this.numOfPerson = numOfPerson;
	}

	public int getNumOfShows() {
		return numOfShows;
	}

	public void setNumOfShows(int numOfShows) {
		this.numOfShows = numOfShows;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String[] getStill() {
		return still;
	}

	public void setStill(String[] still) {
		this.still = still;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String[] getVideo() {
		return video;
	}

	public void setVideo(String[] video) {
		this.video = video;
	}

	/**
	 * Android finds this public static field by name when unparceling; createFromParcel hands the
	 * Parcel to the protected constructor, and newArray only allocates an empty typed array of the
	 * given size.
	 */
	public static final Creator<FilmDetail> CREATOR = new Creator<FilmDetail>() {
		@Override
		public FilmDetail createFromParcel(Parcel source) {
			return new FilmDetail(source);
		}

		@Override
		public FilmDetail[] newArray(int size) {
			return new FilmDetail[size];
		}
	};

	/**
	 * Zero means the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in declaration order; the Parcel constructor reads them back in exactly this
	 * order, since a Parcel carries no field names.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.actors);
		dest.writeString(this.byCompany);
		dest.writeString(this.cName);
		dest.writeString(this.director);
		// If duration were written after filmNo instead, the constructor would read filmNo's
		// string data as the duration int and every later field would be misread.
		dest.writeInt(this.duration);
		dest.writeString(this.filmNo);
		dest.writeString(this.filmType);
		dest.writeString(this.firstDate);
		dest.writeFloat(this.imdbScore);
		dest.writeString(this.lang);
		dest.writeString(this.memo);
		dest.writeInt(this.numOfCinemas);
		dest.writeInt(this.numOfPerson);
		dest.writeInt(this.numOfShows);
		dest.writeString(this.poster);
		dest.writeFloat(this.score);
		dest.writeStringArray(this.still);
		dest.writeString(this.thumbnail);
		dest.writeStringArray(this.video);
	}

	public FilmDetail() {
	}

	/**
	 * The Film item must be non-null; every field is copied through init.
	 */
	public FilmDetail(Film item) {
		init(item);
	}

	/**
	 * Copies all nineteen fields by their setters, so values come over exactly as the Film getters
	 * return them, with no trimming or defaults.
	 */
	private void init(Film item) {
		this.setActors(item.getActors());
		this.setByCompany(item.getByCompany());
		this.setcName(item.getcName());
		this.setDirector(item.getDirector());
		this.setDuration(item.getDuration());
		this.setFilmNo(item.getFilmNo());
		this.setFilmType(item.getFilmType());
		this.setFirstDate(item.getFirstDate());
		this.setImdbScore(item.getImdbScore());
		this.setLang(item.getLang());
		this.setMemo(item.getMemo());
		this.setNumOfCinemas(item.getNumOfCinemas());
		this.setNumOfPerson(item.getNumOfPerson());
		this.setNumOfShows(item.getNumOfShows());
		this.setPoster(item.getPoster());
		this.setScore(item.getScore());
		this.setStill(item.getStill());
		this.setThumbnail(item.getThumbnail());
		this.setVideo(item.getVideo());
	}

	/**
	 * Called by CREATOR; each read mirrors writeToParcel line for line, including
	 * createStringArray for the two arrays written with writeStringArray.
	 */
	protected FilmDetail(Parcel in) {
		this.actors = in.readString();
		this.byCompany = in.readString();
		this.cName = in.readString();
		this.director = in.readString();
		this.duration = in.readInt();
		this.filmNo = in.readString();
		this.filmType = in.readString();
		this.firstDate = in.readString();
		this.imdbScore = in.readFloat();
		this.lang = in.readString();
		this.memo = in.readString();
		this.numOfCinemas = in.readInt();
		this.numOfPerson = in.readInt();
		this.numOfShows = in.readInt();
		this.poster = in.readString();
		this.score = in.readFloat();
		this.still = in.createStringArray();
		this.thumbnail = in.readString();
		this.video = in.createStringArray();
	}
}
