/*
 * Retrofit interface that requests gift details for a service provider. It parses the response
 * into an Interaction wrapper holding a list of InteractionGiftItem.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.Interaction;
import com.galdeza.movie.model.InteractionGiftItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface InteractionService {

    /**
     * Sends spId and token as query parameters to getGiftDetail.action. The method returns void
     * and hands the parsed body or the error to the callback.
     */
    @GET("/getGiftDetail.action")
    void getGiftDetail(@Query("spId") String spId,
                       @Query("token") String token,
                       Callback<Interaction<List<InteractionGiftItem>>> callback);

}
