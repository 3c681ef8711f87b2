/*
 * Groups one page of content: two lists of HomeProgramItem, one list of HomeChannelItem and three
 * single HomeChannelItem slots, on top of what ErrorMessage supplies.
 */
package com.galdeza.movie.model;

import java.util.List;

public class ChoicePage extends ErrorMessage{

    /**
     * These fields have package access, so classes in com.galdeza.movie.model can read and assign
     * them without going through the accessors.
     */
    List<HomeProgramItem> marquee;

    List<HomeProgramItem> banner;

    List<HomeChannelItem> blockList;

    HomeChannelItem jinrituijian;

    HomeChannelItem gexinghua;

    HomeChannelItem zuixindongtai;

    /**
     * Getters return the stored list itself, so a caller that changes it changes this page; each
     * returns null if never set.
     */
    public List<HomeProgramItem> getMarquee() {
        return marquee;
    }

    public void setMarquee(List<HomeProgramItem> marquee) {
        this.marquee = marquee;
    }

    public List<HomeProgramItem> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeProgramItem> banner) {
        this.banner = banner;
    }

    public List<HomeChannelItem> getBlockList() {
        return blockList;
    }

    public void setBlockList(List<HomeChannelItem> blockList) {
        this.blockList = blockList;
    }

    public HomeChannelItem getJinrituijian() {
        return jinrituijian;
    }

    public void setJinrituijian(HomeChannelItem jinrituijian) {
        this.jinrituijian = jinrituijian;
    }

    public HomeChannelItem getGexinghua() {
        return gexinghua;
    }

    public void setGexinghua(HomeChannelItem gexinghua) {
        this.gexinghua = gexinghua;
    }

    public HomeChannelItem getZuixindongtai() {
        return zuixindongtai;
    }
}
