package com.galdeza.movie.model;

import java.util.List;

public class HomeItem {
    private int cid;
    private String cname;
    private List<MainPageItem> item;
    private HomeItemType type;

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public List<MainPageItem> getItem() {
        return item;
    }

    public HomeItemType getType() {
        return type;
    }

    public HomeItem(HomeItemType type, int cid, String cname) {
        this.type = type;
        this.cid = cid;
        this.cname = cname;
    }
    
    public HomeItem(HomeItemType type, int cid, List<MainPageItem> item) {
        this.type = type;
        this.cid = cid;
        this.item = item;
    }

}
