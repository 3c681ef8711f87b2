package com.galdeza.libs.user.model;

/**
 * A user as the user centre returns it, with the session token on login.
 */
public class UserData extends ErrorMessage {
    private String uid;
    private String userName;
    private String nickName;
    private String mobile;
    private String gender;
    private String location;
    private String faceUrl;
    private String extInfo;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getToken() {
        return token;
    }
}
