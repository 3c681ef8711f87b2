package com.galdeza.movie.model;

public class XMPPMessageItem {
    private String click_url;
    private String descript;
    private String from;
    private String fromUid;
    private String gift_id;
    private String mbody;

    public String getClick_url() {
        return click_url;
    }

    public String getDescript() {
        return descript;
    }

    public String getFrom() {
        return from;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getMbody() {
        return mbody;
    }

}
