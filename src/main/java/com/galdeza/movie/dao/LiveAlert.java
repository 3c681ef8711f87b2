package com.galdeza.movie.dao;

/**
 * Row of table LIVE_ALERT, mapped by LiveAlertDao: a reminder for one programme of a live channel.
 */
public class LiveAlert {
    private Long id;
    private String dataId;
    private String mediaId;
    private String time;
    private String title;
    private String name;
    private Long alert_time;

    public LiveAlert() {
    }

    public LiveAlert(Long id) {
        this.id = id;
    }

    public LiveAlert(Long id, String dataId, String mediaId, String time, String title, String name, Long alert_time) {
        this.id = id;
        this.dataId = dataId;
        this.mediaId = mediaId;
        this.time = time;
        this.title = title;
        this.name = name;
        this.alert_time = alert_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAlert_time() {
        return alert_time;
    }

    public void setAlert_time(Long alert_time) {
        this.alert_time = alert_time;
    }

}
