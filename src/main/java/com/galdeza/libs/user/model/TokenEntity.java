package com.galdeza.libs.user.model;

/**
 * The app's access token (getToken), or the new face address (updateUserFace).
 */
public class TokenEntity extends ErrorMessage {
    private String accessToken;
    private String faceUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
