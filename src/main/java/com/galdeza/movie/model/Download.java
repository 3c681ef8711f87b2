package com.galdeza.movie.model;

import java.io.Serializable;

/**
 * A film queued for download by the download service; length and size are in bytes, timeLength in
 * minutes.
 */
public class Download implements Serializable {
    public enum FileState {
        UNKNOWN, STARTED, WAITING, STOPED, DONE, FAILED
    }

    private int id;
    private String title;
    private String pubDate;
    private int timeLength;
    private String rate;
    private int length;
    private int size;
    private String image;
    private String filePath;
    private FileState state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public String getRate() {
        return rate;
    }

    public int getLength() {
        return length;
    }

    public int getSize() {
        return size;
    }

    public String getImage() {
        return image;
    }

    public String getFilePath() {
        return filePath;
    }

    public FileState getState() {
        return state;
    }

    public void setState(FileState state) {
        this.state = state;
    }
}
