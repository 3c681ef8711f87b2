package com.galdeza.movie.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A film in a list; also the row of the local favourites and history (column type is "FAVORITES"
 * or "HISTORY"), stored through DatabaseHelper.getMovieData().
 */
@DatabaseTable(tableName = "recommend")
public class Recommend {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String title;
    @DatabaseField
    private String categorys;
    @DatabaseField
    private String score;
    @DatabaseField
    private String rate;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String imgUrl;
    @DatabaseField
    private String image;
    @DatabaseField
    private String iphone_id;
    @DatabaseField
    private String length;
    @DatabaseField
    private String pubDate;
    @DatabaseField
    private String m3u8;
    private List<String> category;
    private List<Channel> channel;

    public Recommend() {
    }

    public Recommend(String type, String id, String name, String title, String categorys, String rate, String desc,
                     String imgUrl, String image, String length, String pubDate, String m3u8) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.title = title;
        this.categorys = categorys;
        this.rate = rate;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.image = image;
        this.length = length;
        this.pubDate = pubDate;
        this.m3u8 = m3u8;
    }

    public int get_id() {
        return _id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCategorys() {
        return categorys;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getScore() {
        return score;
    }

    public String getRate() {
        return rate;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImage() {
        return image;
    }

    public String getIphone_id() {
        return iphone_id;
    }

    public String getLength() {
        return length;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getM3u8() {
        return m3u8;
    }

    public List<Channel> getChannel() {
        return channel;
    }
}
