/*
 * Declares four Retrofit GET calls that report analytics to a probe server: app events, media
 * playback, playback steps and playback errors. Every call passes its data only as query
 * parameters. Each call hands the raw Retrofit Response to its callback, so callers get no parsed
 * body. The identity fields sver, uid, appid, sid and plat appear in all four calls. In every call
 * that has them, sid and ptype are sent as ints.
 */
package com.galdeza.movie.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ProbeApi {

    /**
     * App event sent to app.js. eventid names the event, uri gives its target, and tm is a boxed
     * Long timestamp.
     */
    @GET("/app.js")
    void appProbe(@Query("sver") String sver,
                  @Query("uid") String uid,
                  @Query("tm") Long tm,
                  @Query("from") String from,
                  @Query("spid") String spid,
                  @Query("appid") String appid,
                  @Query("version") String version,
                  @Query("eventid") String eventid,
                  @Query("uri") String uri,
                  @Query("sid") int sid,
                  @Query("plat") String plat,
                  Callback<Response> callback);

    /**
     * Playback report sent to play.js. It carries the video id and name, the category, column,
     * content provider, producer and editor ids, the int ptype, and the status field with the
     * player id.
     */
    @GET("/play.js")
    void mediaProbe( @Query("sver") String sver,
                     @Query("uid") String uid,
                     @Query("tm") Long tm,
                     @Query("from") String from,
                     @Query("spid") String spid,
                     @Query("appid") String appid,
                     @Query("version") String version,
                     @Query("ref") String ref,
                     @Query("playerid") String playerid,
                     @Query("status") String status,
                     @Query("vid") String vid,
                     @Query("vname") String vname,
                     @Query("sid") int sid,
                     @Query("catid") String catid,
                     @Query("catname") String catname,
                     @Query("ptype") int ptype,
                     @Query("cpid") String cpid,
                     @Query("colid") String colid,
                     @Query("colname") String colname,
                     @Query("producerid") String producerid,
                     @Query("veditorid") String veditorid,
                     @Query("plat") String plat,
                     @Query("cmschannel") String cmschannel,
                     Callback<Response> callback);

    /**
     * Step report sent to step.js. eventval and status describe the step and objid identifies the
     * media. Unlike play.js, it sends no tm, from, spid or version.
     */
    @GET("/step.js")
    void mediaDurProbe(@Query("sver") String sver ,
                       @Query("uid") String uid,
                       @Query("appid")String appid,
                       @Query("playerid")String playerid,
                       @Query("eventval")String eventval,
                       @Query("status")String status,
                       @Query("objid")String objid,
                       @Query("sid")int sid,
                       @Query("ptype")int ptype,
                       @Query("plat")String plat,
                       Callback<Response> callback);

    /**
     * Error report sent to exception.js. It has the same parameter layout as mediaDurProbe, except
     * that msg takes the place of status.
     */
    @GET("/exception.js")
    void mediaErrorProbe(@Query("sver") String sver ,
                       @Query("uid") String uid,
                       @Query("appid")String appid,
                       @Query("playerid")String playerid,
                       @Query("eventval")String eventval,
                       @Query("msg")String msg,
                       @Query("objid")String objid,
                       @Query("sid")int sid,
                       @Query("ptype")int ptype,
                       @Query("plat")String plat,
                       Callback<Response> callback);
}
