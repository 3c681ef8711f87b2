/*
 * Declares Retrofit calls that each send a GET to the same path with a zip flag and a param query
 * value, differing only in the response type parsed; results arrive through the Callback instead
 * of being returned.
 */
package com.galdeza.movie.api;

import com.galdeza.movieticket.model.GetAreaList;
import com.galdeza.movieticket.model.GetCinemas;
import com.galdeza.movieticket.model.GetHotFilms;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface TicketAPI {

    @GET("/CinemaPlatWsThri.ashx")
    void getHotFilms(@Query("zip") boolean zip, @Query("param") String params, Callback<GetHotFilms> callback);

    @GET("/CinemaPlatWsThri.ashx")
    void getComingFilms(@Query("zip") boolean zip, @Query("param") String params, Callback<GetHotFilms> callback);

    /**
     * Unlike the other calls, param here is a JSONObject, so the query value is the text Retrofit
     * makes from that object.
     */
    @GET("/CinemaPlatWsThri.ashx")
    void getCinemas(@Query("zip") boolean zip, @Query("param") JSONObject params, Callback<GetCinemas> callback);

    @GET("/CinemaPlatWsThri.ashx")
    void getAreaList(@Query("zip") boolean zip, @Query("param") String params, Callback<GetAreaList> callback);

}
