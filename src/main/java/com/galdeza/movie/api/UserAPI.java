/*
 * Retrofit interface for the account service. It covers login, registration, third-party login,
 * password reset, SMS and verification-code sending, profile reads and updates, push id updates,
 * favourites and VIP package queries. Each call is asynchronous with a void return and sends all
 * its arguments as query parameters, even on POST routes. The parsed response reaches the callback
 * as an ErrorMessage, User, Data or VipResult. Every call ends with a sign parameter. All calls
 * except sendSms also share uuid, sp_id and plat, while sendSms uses its own appId, timestamp,
 * ver, taskId and signatureId set.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.dao.Data;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.dao.VipResult;
import com.galdeza.movie.model.ErrorMessage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Each method maps to one path relative to the endpoint Retrofit is configured with. Most values
 * are strings, except thirdPartyLoginIn's weibo flag, which is an int; getFavourite's page and
 * pageSize are strings too.
 */
public interface UserAPI {

    /**
     * 更新收藏
     */
    @POST("/my/updateMyCollection")
    void addFavouriteToService(@Query("uuid") String uuid ,
                          @Query("sp_id") String spId,
                          @Query("plat") String plat,
                          @Query("sid") String sid,
                          @Query("action")String action,
                          @Query("mediaID") String mediaID,
                          @Query("type")String type,
                          @Query("sign")String sign,
                          Callback<ErrorMessage> callback);

    /**
     * 重置密码
     */
    @POST("/json/resetPasswd")
    void getNewpassword(@Query("uuid") String uuid ,
                        @Query("sp_id") String spId,
                        @Query("plat") String plat,
                        @Query("mobile") String mobile,
                        @Query("token")String token,
                        @Query("passwd") String passwd,
                        @Query("sign")String sign,
                        Callback<ErrorMessage> callback);


    /**
     * 发送短信
     */
    @POST("/sendSms")
    void mobieNumberRegister(@Query("appId") String appId ,
                       @Query("timestamp") String timestamp,
                       @Query("ver") String ver,
                       @Query("taskId") String taskId,
                       @Query("mobile") String mobile,
                       @Query("signatureId")String signatureId,
                       @Query("content") String content,
                       @Query("sign")String sign,
                       Callback<ErrorMessage> callback);

    /**
     * Posts mobile, token and a type string to json/sendVerifyCode and reports the outcome as an
     * ErrorMessage. Unlike mobieNumberRegister, it carries the shared uuid, sp_id and plat
     * parameters.
     */
    @POST("/json/sendVerifyCode")
    void mobieRegister(@Query("uuid") String uuid ,
                             @Query("sp_id") String sp_id,
                             @Query("plat") String plat,
                             @Query("mobile") String mobile,
                             @Query("token")String token,
                             @Query("type") String type,
                             @Query("sign")String sign,
                             Callback<ErrorMessage> callback);

    /**
     * 获取用户资料
     */
    @POST("/json/readUserById")
    void readUserById(@Query("uuid") String uuid ,
                       @Query("sp_id") String sp_id,
                       @Query("plat") String plat,
                       @Query("uid") String uid,
                       @Query("sign")String sign,
                       Callback<User> callback);

    /**
     * One of three GET calls here, along with getFavourite and getVipPackageByUser. Its argument
     * order puts sp_id and plat before uuid, unlike the other methods, so callers must follow this
     * signature rather than the usual order.
     */
    @GET("/user/updatePushId")
            // pushId 修改
    void updatePushId(@Query("sp_id") String sp_id,
                      @Query("plat") String plat,
                      @Query("uuid") String uuid,
                      @Query("pushId") String pushId,
                      @Query("type")  String type,
                      @Query("sign") String sign,
                      Callback<ErrorMessage> callback);

    /**
     * 修改个人资料
     */
    @POST("/json/updateUserInfo")
    void updateUserInfo(@Query("uuid") String uuid ,
                       @Query("sp_id") String sp_id,
                       @Query("plat") String plat,
                       @Query("uid") String uid,
                       @Query("type") String type,
                       @Query("value") String value,
                       @Query("sign")String sign,
                       Callback<ErrorMessage> callback);

    /**
     * 手机号或用户名登录
     */
    @POST("/json/login")
    void loginUser(@Query("uuid") String uuid,
                   @Query("sp_id") String sp_id,
                   @Query("plat") String plat,
                   @Query("uname") String uname,
                   @Query("pwd") String pwd,
                   @Query("sign") String sign,
                   Callback<User> callback);

    /**
     * 注册
     */
    @POST("/json/registUser")
    void registUser(@Query("uuid") String uuid,
                    @Query("sp_id") String sp_id,
                    @Query("plat") String plat,
                    @Query("uname") String uname,
                    @Query("pwd") String pwd,
                    @Query("frmId") String frmId,
                    @Query("sign") String sign,
                    Callback<User> callback);

    /**
     * 第三方登录
     */
    @POST("/json/thirdPartyLoginIn")
    void thirdPartyLoginIn(@Query("uuid") String uuid,
                           @Query("sp_id") String sp_id,
                           @Query("plat") String plat,
                           @Query("weibo") int weibo,
                           @Query("uid") String uid,
                           @Query("nickname") String nickname,
                           @Query("gender") String gender,
                           @Query("location") String location,
                           @Query("frmId") String frmId,
                           @Query("sign") String sign,
                           Callback<User> callback);

    /**
     * 收藏列表
     */
    @GET("/my/readMyCollection")
    void getFavourite(@Query("uuid") String uuid,
                      @Query("sp_id") String sp_id,
                      @Query("plat") String plat,
                      @Query("sid") String sid,
                      @Query("page") String page,
                      @Query("pageSize") String pageSize,
                      @Query("sign") String sign,
                      Callback<Data> callback);

    /**
     * 用户的会员包
     */
    @GET("/vip/readVipPackageByUser")
    void getVipPackageByUser(@Query("uuid") String uuid,
                             @Query("sp_id") String sp_id,
                             @Query("plat") String plat,
                             @Query("sid") String sid,
                             @Query("prdId") String prdId,
                             @Query("sign") String sign,
                             Callback<VipResult> callback);
}
