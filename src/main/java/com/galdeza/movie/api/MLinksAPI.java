/*
 * Retrofit declaration of two POST calls, each returning an RxJava Observable and sending a
 * HashMap as the request body.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.MLinkAKBean;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface MLinksAPI {
    /**
     * The leading slash resolves the path against the host root, dropping any path in the base
     * URL; the header accepts a cached response up to 86400 seconds, one day, old.
     */
    @Headers("Cache-Control: public, max-age=86400")
    @POST("/token/v2")
    Observable<MLinkAKBean> getAKBean(@Body HashMap jsonObject);

    /**
     * The caller supplies both the mw-token value and the Content-Type on every call.
     */
    @POST("/v2/contents/list2")
    Observable<MCResult> getContentList(@Header("mw-token") String token, @Header("Content-Type") String contentType,
                                        @Body HashMap jsonObject);

}
