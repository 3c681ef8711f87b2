package com.galdeza.movie.api;

import com.galdeza.movie.model.MicroMoviePage;
import com.galdeza.movie.model.epg.BaseMovieInfo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 旧版节目数据接口.
 */
public interface CmsAPI {

    /**
     * 直播节目的页面数据
     */
    @GET("/live/{mediaId}.json")
    void getLiveJsonPageOld(@Path("mediaId") String mediaId, Callback<BaseMovieInfo> callback);

    /**
     * 微电影列表
     */
    @GET("/microfilm/list.json")
    void getMicroFilmList(@Query("page") int page, Callback<MicroMoviePage> callback);
}
