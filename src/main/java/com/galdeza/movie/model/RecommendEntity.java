/*
 * Describes one recommended item listed in MovieDetailPage: duration, image, ids, publish date,
 * marks, title and type, all as strings. Each setter stores its value unchanged and each getter
 * returns it.
 */
package com.galdeza.movie.model;

public class RecommendEntity {

    /**
     * MovieDetailPage names its date field pubDate, while this class uses publishDate. Nothing
     * here maps one onto the other, and every value stays null until set.
     */
    private String duration,img,docId,publishDate,marks,mediaId,title,type;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public String getImg() {
        return img;
    }

    public String getDocId() {
        return docId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getMarks() {
        return marks;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
