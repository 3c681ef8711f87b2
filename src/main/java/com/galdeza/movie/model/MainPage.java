package com.galdeza.movie.model;

import java.io.Serializable;
import java.util.List;

public class MainPage implements Serializable {
    private List<Banner> banner;
    private List<HomeChannelItem> channels;
    private int cibn;
    private List<String> keyword;
    private List<NewTrends> newTrends;
    private int ticket;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<HomeChannelItem> getChannels() {
        return channels;
    }

    public int getCibn() {
        return cibn;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public List<NewTrends> getNewTrends() {
        return newTrends;
    }

    public int getTicket() {
        return ticket;
    }

}
