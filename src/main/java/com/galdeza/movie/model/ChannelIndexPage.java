/*
 * Holds the program items for the home page's top navigation, on top of the ErrorMessage status
 * fields.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 首页顶部导航数据
 *
 */
public class ChannelIndexPage extends ErrorMessage {
    /**
     * Read through getBlockist and written through setChannellist.
     */
    private List<HomeProgramItem> blockist;

    public List<HomeProgramItem> getBlockist() {
        return blockist;
    }

    public void setChannellist(List<HomeProgramItem> blockist) {
        this.blockist = blockist;
    }
}
