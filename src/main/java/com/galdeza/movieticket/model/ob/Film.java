package com.galdeza.movieticket.model.ob;

public class Film {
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
    private String[] still;
    private String thumbnail;
    private String[] video;

    public String getActors() {
        return actors;
    }

    public String getByCompany() {
        return byCompany;
    }

    public String getcName() {
        return cName;
    }

    public String getDirector() {
        return director;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilmNo() {
        return filmNo;
    }

    public String getFilmType() {
        return filmType;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public float getImdbScore() {
        return imdbScore;
    }

    public String getLang() {
        return lang;
    }

    public String getMemo() {
        return memo;
    }

    public int getNumOfCinemas() {
        return numOfCinemas;
    }

    public int getNumOfPerson() {
        return numOfPerson;
    }

    public int getNumOfShows() {
        return numOfShows;
    }

    public String getPoster() {
        return poster;
    }

    public float getScore() {
        return score;
    }

    public String[] getStill() {
        return still;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String[] getVideo() {
        return video;
    }
}
