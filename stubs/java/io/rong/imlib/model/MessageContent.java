/*
 * Replacement of RongCloud IMLib's MessageContent (IM cloud, not served): what a message carries,
 * with the sender's user info.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
