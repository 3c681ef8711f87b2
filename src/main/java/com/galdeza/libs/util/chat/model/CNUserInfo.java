package com.galdeza.libs.util.chat.model;

/**
 * A chat user: id, display name and head image address.
 */
public class CNUserInfo {
    private String userId;
    private String userName;
    private String headUrl;

    public CNUserInfo() {
    }

    public CNUserInfo(String userId, String userName, String headUrl) {
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
