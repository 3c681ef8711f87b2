/*
 * Holds one page of program items in a second-level catalog; the paging fields come from
 * PageMessage.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 二级目录中的分页数据模型
 *
 */

public class ChannelSubListPage extends PageMessage {
    private List<HomeProgramItem> programs;

    /**
     * getItems and setItems both work on the programs field.
     */
    public List<HomeProgramItem> getItems() {
        return programs;
    }

    public void setItems(List<HomeProgramItem> items) {
        this.programs = items;
    }
}
