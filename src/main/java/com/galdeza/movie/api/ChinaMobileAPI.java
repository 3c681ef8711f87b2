/*
 * Declares one asynchronous Retrofit endpoint that returns parsed KeyData through a callback.
 * Retrofit generates the implementation from the annotations.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.KeyData;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 移动取秘钥
 */

public interface ChinaMobileAPI {

    /**
     * The three strings go out as the appId, channelId and nodeType query parameters on GET /zxc.
     * The result or failure arrives through the callback, not a return value.
     */
    @GET("/zxc")
    void getKeyFromJson(@Query("appId") String partnerId,
                        @Query("channelId") String channelId,
                        @Query("nodeType") String nodeType,
                        Callback<KeyData> callback);
}
