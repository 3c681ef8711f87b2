/*
 * Declares Retrofit 1 search endpoints: hot keywords, a generic search keyed by a function id with
 * a params string, and a paged keyword program list. Each call is asynchronous and delivers its
 * parsed result to the Callback.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.SearchHotKey;
import com.galdeza.movie.model.SearchResultList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 搜索Web接口
 *
 */
public interface SearchAPI {

    @GET("/hotwords.do")
    void searchHot(@Query("plat") String plat,
                   @Query("version") String version,
                   @Query("appid") String appid,
                   Callback<SearchHotKey> callback);

    /**
     * getSearchResult and getSearchResultData both parse their reply into SearchResultList.
     */
    @GET("/search")
    void getSearchResult(@Query("functionId") String functionId,
                         @Query("params") String params,
                         Callback<SearchResultList> callback);

    /**
     * This is a POST, yet keyword, page and pagesize all travel in the query string. The page size
     * parameter name is lowercase pagesize.
     */
    @POST("/programlist")
    void getSearchResultData(@Query("plat") String plat,
                       @Query("version") String version,
                       @Query("appid") String appid,
                       @Query("keyword") String keyWord,
                       @Query("page") String page,
                       @Query("pagesize") String pagesize,
                       Callback<SearchResultList> callback);
}
