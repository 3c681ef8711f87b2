package com.galdeza.movie.model;

import java.io.Serializable;

public class HomeProgramItem implements Serializable {
    private String desc;
    private String docDescription;
    private String docID;
    private String img;
    private String mamPosterUrl;
    private String mamSmallPosterUrl;
    private String mediaId;
    private String subTitle;
    private String title;
    private String type;
    private String vipFlag;
    private String picType;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public String getDocID() {
        return docID;
    }

    public String getImg() {
        return img;
    }

    public String getMamPosterUrl() {
        return mamPosterUrl;
    }

    public String getMamSmallPosterUrl() {
        return mamSmallPosterUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

}
