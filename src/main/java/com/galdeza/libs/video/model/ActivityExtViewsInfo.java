/*
 * Bean holding a video id, a channel id and a rates string, each with a getter and setter.
 */
package com.galdeza.libs.video.model;

import com.galdeza.libs.util.model.BaseData;

/**
 * 活动页需要的视频信息
 */
public class ActivityExtViewsInfo extends BaseData {

    private String vId;
    private String channelId;
    protected String rates;

    public ActivityExtViewsInfo() {
    }

    public ActivityExtViewsInfo(String vId, String rates) {
        // The two-argument constructor uses the video id as the channel id as well; setChannelID
        // can change it afterwards.
        this.channelId = this.vId = vId;
        this.rates = rates;
    }

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public String getChannelID() {
        return channelId;
    }

    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    public String getRates() {
        return rates;
    }

    public void setRates(String rates) {
        this.rates = rates;
    }
}
