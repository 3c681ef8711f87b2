package com.galdeza.movie.dao;

public class User extends com.galdeza.movie.model.ErrorMessage {
    private String avatar;
    private String mobile;
    private String nickname;
    private String uid;
    private String uname;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
