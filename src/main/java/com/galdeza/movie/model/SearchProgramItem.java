package com.galdeza.movie.model;

public class SearchProgramItem {
    private String desc;
    private String img;
    private String movieForm;
    private String subTitle;
    private String title;
    private String vipFlag;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getMovieForm() {
        return movieForm;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getVipFlag() {
        return vipFlag;
    }

}
