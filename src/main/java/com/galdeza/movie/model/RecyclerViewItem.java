package com.galdeza.movie.model;

public class RecyclerViewItem {
    private int type;
    
    public RecyclerViewItem() {
    }
    
    public RecyclerViewItem(int type) {
        this.type = type;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }

}
