package com.galdeza.movie.model;

public class InteractionGiftItem {
    private String button;
    private String credits;
    private String image;
    private String title;

    public String getButton() {
        return button;
    }

    public String getCredits() {
        return credits;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

}
