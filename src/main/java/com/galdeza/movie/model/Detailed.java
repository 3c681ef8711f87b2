package com.galdeza.movie.model;

import java.util.List;

public class Detailed {
    private String actor;
    private List<Banner> banner;
    private List<String> category;
    private List<Channel> channel;
    private String contentId;
    private String desc;
    private String director;
    private String id;
    private String image;
    private String imgUrl;
    private String length;
    private String m3u8;
    private String name;
    private String price;
    private String pubDate;
    private String rate;
    private String region;
    private String summary;
    private String title;

    public String getActor() {
        return actor;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<String> getCategory() {
        return category;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLength() {
        return length;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getRate() {
        return rate;
    }

    public String getRegion() {
        return region;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * This detail as a row of the local favourites or history; type is "FAVORITES" or "HISTORY".
     */
    public Recommend init_database(String type) {
        StringBuilder categorys = new StringBuilder();
        if (category != null) {
            for (String key : category) {
                categorys.append(key).append(" ");
            }
        }
        return new Recommend(type, id, name, title, categorys.toString().trim(), rate, desc, imgUrl, image, length,
                pubDate, m3u8);
    }

}
