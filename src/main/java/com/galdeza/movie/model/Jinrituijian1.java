package com.galdeza.movie.model;

public class Jinrituijian1 extends ErrorMessage {
    private String docID;
    private String img;
    private String mediaId;
    private String picType;
    private String subTitle;
    private String title;
    private String type;
    private String url;
    private String vipFlag;

    public String getDocID() {
        return docID;
    }

    public String getImg() {
        return img;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPicType() {
        return picType;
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

    public String getUrl() {
        return url;
    }

    public String getVipFlag() {
        return vipFlag;
    }

}
