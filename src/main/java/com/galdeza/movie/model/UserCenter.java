package com.galdeza.movie.model;

public class UserCenter {
    private int itemIcon;
    private int itemType;
    private String title;

    public int getItemIcon() {
        return itemIcon;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public UserCenter() {
    }
    
    public UserCenter(int itemType, int itemIcon, String title) {
        this.itemType = itemType;
        this.itemIcon = itemIcon;
        this.title = title;
    }

}
