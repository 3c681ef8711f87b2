package com.galdeza.movie.model;

import java.io.Serializable;
import java.util.List;

public class HomeChannelItem extends ErrorMessage implements Serializable {
    private String categoryId;
    private String changeProgram;
    private int cid;
    private String cname;
    private List<MainPageItem> item;
    private List<HomeProgramItem> programs;
    private String title;
    private int mCurrent;
    /** the block's template ("templateBanner", "template", ...) as the server names it */
    private String blockPicType;

    public String getCategoryId() {
        return categoryId;
    }

    public String getChangeProgram() {
        return changeProgram;
    }

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public List<MainPageItem> getItem() {
        return item;
    }

    public List<HomeProgramItem> getPrograms() {
        return programs;
    }

    public String getTitle() {
        return title;
    }

    public int getmCurrent() {
        return mCurrent;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlockPicType() {
        return blockPicType;
    }

    public HomeChannelItem() {
    }
    
    public HomeChannelItem(String title, List<HomeProgramItem> programs) {
        this.title = title;
        this.programs = programs;
        // the blocks that pages make themselves: the banner ("横幅") and today's picks
        this.blockPicType = "横幅".equals(title) ? "templateBanner" : "templateToday";
    }

}
