/*
 * Holds the details of one on-demand movie: image, description, ids, director, area, marks, title,
 * type, publish date, duration, actors and two stream addresses, mp4 and m3u8, plus a list of
 * related RecommendEntity items, with ErrorMessage supplying status. Each setter stores its
 * argument as given and each getter returns it, so nothing is computed, parsed or validated here.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 点播详情（电影）数据
 *
 *
 */
public class MovieDetailPage extends ErrorMessage{

    /**
     * direcotr keeps this spelling in its field and in both accessors. Renaming only one of them
     * would break the getDirecotr/setDirecotr pairing.
     */
    private String img,descrip,docId,direcotr,cname;
    /**
     * The list reference is stored exactly as passed, so it stays null until setRecommend is
     * called.
     */
    private List<RecommendEntity> recommend;
    /**
     * Every value here, durations and dates included, is held as a string, so callers must parse
     * it if they need a number or a time. mp4 and m3u8 are separate fields, and nothing in this
     * class picks between them.
     */
    private String area,marks,mediaId,title,type,pubDate,mp4,duration,actors,m3u8,cid,contentId;
    /**
     * contentId and nodeId have their accessors listed first but otherwise behave like the other
     * string fields.
     */
    private String nodeId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDirecotr(String direcotr) {
        this.direcotr = direcotr;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setRecommend(List<RecommendEntity> recommend) {
        this.recommend = recommend;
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

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getArea() {
        return area;
    }

    public String getImg() {
        return img;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getDocId() {
        return docId;
    }

    public String getDirecotr() {
        return direcotr;
    }

    public String getCname() {
        return cname;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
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

    public String getPubDate() {
        return pubDate;
    }

    public String getMp4() {
        return mp4;
    }

    public String getDuration() {
        return duration;
    }

    public String getActors() {
        return actors;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getCid() {
        return cid;
    }
}
