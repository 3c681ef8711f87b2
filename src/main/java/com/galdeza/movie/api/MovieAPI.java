/*
 * Declares Retrofit 1 endpoints for comments on on-demand content: reading paged comment lists,
 * posting comments and liking a comment. Every method returns void and hands its parsed response
 * to the Callback, so calls are asynchronous and the caller learns the outcome only there. All
 * arguments go into the URL query string, even for POST, which carries no body. There are two
 * groups of paths: commentForHd takes sp_id and sign, while comment takes sid, and also uid and
 * timestamp when posting.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.CommentPage;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.PageComment;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 点播相关Web接口
 *
 */
public interface MovieAPI {

    /**
     * Likes one comment. The reply is parsed only into the ErrorMessage status fields.
     */
    @POST("/commentForHd/praiseComment")
    void praiseComment(@Query("sp_id") String sp_id,
                       @Query("plat") String plat,
                       @Query("sid") String sid,
                       @Query("id") String id,
                       @Query("commentId") String commentId,
                       @Query("sign") String sign,
                       Callback<ErrorMessage> callback);

    /**
     * The comment text travels in the URL query, where Retrofit URL-encodes it, rather than in a
     * request body.
     */
    @POST("/commentForHd/insertComment")
    void insertComment( @Query("sp_id") String sp_id,
                        @Query("plat") String plat,
                        @Query("sid") String sid,
                        @Query("id") String id,
                        @Query("comment") String comment,
                        @Query("sign") String sign,
                        Callback<ErrorMessage> callback);

    /**
     * Posting variant on the comment path. It identifies the user by uid and sends a timestamp
     * instead of sp_id and sign.
     */
    @POST("/comment/insertComment")
    void insertDetailContentCommend( @Query("sid") String sid,
                              @Query("plat") String plat,
                              @Query("id") String id,
                              @Query("uid") String uid,
                              @Query("comment") String comment,
                              @Query("timestamp") String timestamp,
                              Callback<ErrorMessage> callback);

    /**
     * Page and pageSize are strings here, while readAllComment takes ints. The reply is parsed as
     * a CommentPage.
     */
    @POST("/commentForHd/readAllComment")
    void getComments( @Query("sp_id") String sp_id,
                      @Query("plat") String plat,
                      @Query("page") String page,
                      @Query("id") String id,
                      @Query("pageSize") String pageSize,
                      @Query("sign") String sign,
                      Callback<CommentPage> callback);

    /**
     * The only GET here. The int page and pageSize become query strings, and the reply is a
     * PageComment, not a CommentPage.
     */
    @GET("/comment/readAllComment")
    void readAllComment( @Query("sid") String sid ,
                         @Query("id")String id,
                         @Query("page")int  page,
                         @Query("pageSize")int pageSize,
                         @Query("plat")String plat,
                         Callback<PageComment> callback);
}
