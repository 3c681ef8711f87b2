/*
 * Holds the recommended on-demand content for the home page: channel sections, a zuixin list and
 * banner items, plus ErrorMessage status.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 首页点播推荐数据
 *
 */
public class HomePage extends ErrorMessage {
    /**
     * Exposed as sections through getSections and setSections, although the field is named
     * channel.
     */
    private List<HomeChannelItem> channel;
    private List<HomeProgramItem> zuixin;
    private List<HomeProgramItem> banner;

    public List<HomeChannelItem> getSections() {
        return channel;
    }

    public void setSections(List<HomeChannelItem> sections) {
        this.channel = sections;
    }

    public List<HomeProgramItem> getZuixin() {
        return zuixin;
    }

    public void setZuixin(List<HomeProgramItem> zuixin) {
        this.zuixin = zuixin;
    }

    public List<HomeProgramItem> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeProgramItem> banner) {
        this.banner = banner;
    }
}
