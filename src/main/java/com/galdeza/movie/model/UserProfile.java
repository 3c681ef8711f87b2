package com.galdeza.movie.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user's profile, as the user service reads it and keeps it in the local database
 * (one row per uid, looked up by uname).
 */
@DatabaseTable(tableName = "user_profile")
public class UserProfile {
    @DatabaseField(id = true)
    private int uid;
    @DatabaseField
    private String uname;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private String email;
    @DatabaseField
    private boolean emailVerify;
    @DatabaseField
    private String mobile;
    @DatabaseField
    private String gender;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String location;
    @DatabaseField
    private String gift_sent;
    @DatabaseField
    private String gift_rec;
    @DatabaseField
    private String china_coin;

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailVerify() {
        return emailVerify;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLocation() {
        return location;
    }

    public String getGift_sent() {
        return gift_sent;
    }

    public String getGift_rec() {
        return gift_rec;
    }

    public String getChina_coin() {
        return china_coin;
    }
}
