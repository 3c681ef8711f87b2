/*
 * Groups three lists, holding banner entries, recommended entries and page entries. Each list is
 * stored by reference through plain setters and returned unchanged by its getter.
 */
package com.galdeza.movie.model.recommend;

import java.util.ArrayList;

public class RecommendSummary {

    /**
     * Each list stays null until its setter is called, so callers need to check before iterating.
     */
    private ArrayList<BannerItem> bannerList;
    private ArrayList<RecommendItem> findList;
    private ArrayList<PageItem> pageList;

    public void setBannerList(ArrayList<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setFindList(ArrayList<RecommendItem> findList) {
        this.findList = findList;
    }

    public void setPageList(ArrayList<PageItem> pageList) {
        this.pageList = pageList;
    }

    public ArrayList<BannerItem> getBannerList() {
        return bannerList;
    }

    public ArrayList<RecommendItem> getFindList() {
        return findList;
    }

    public ArrayList<PageItem> getPageList() {
        return pageList;
    }

    @Override
    public String toString() {
        // Relies on each element's own toString, so banner and recommended entries print all their
        // fields.
        return "RecommendSummary{" +
                "bannerList=" + bannerList +
                ", findList=" + findList +
                ", pageList=" + pageList +
                '}';
    }
}
