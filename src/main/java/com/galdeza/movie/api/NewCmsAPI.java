/*
 * Declares the HTTP endpoints of the app's content backend as a Retrofit service interface, so all
 * behaviour lives in the annotations. Each method's path and its @Query, @Path, @Part or @Url
 * parameters become one request, and its return type decides how that request runs. Most methods
 * return an RxJava 1 Observable, which needs an RxJava call adapter on the Retrofit 2 instance and
 * sends nothing until subscribed; a few return a Call that the caller must execute or enqueue; the
 * last group returns void and reports through a Retrofit 1 Callback. Relative paths resolve
 * against the creating instance's base URL, the interface holds no state, and calls are
 * independent of one another. Even on @POST methods, @Query values travel in the URL query string
 * rather than the body, and Retrofit 2 drops any @Query whose value is null.
 */
package com.galdeza.movie.api;

import com.galdeza.movie.model.ActivityList;
import com.galdeza.movie.model.AliPayBean;
import com.galdeza.movie.model.AllFilmBean;
import com.galdeza.movie.model.AppShopChannel;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.model.BuyMovieTicketsBean;
import com.galdeza.movie.model.ChannelBean;
import com.galdeza.movie.model.ChannelList;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.CheckLicenseBean;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.CollectBean;
import com.galdeza.movie.model.CollectPatchBean;
import com.galdeza.movie.model.CollectionBean;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.model.CommonBean;
import com.galdeza.movie.model.ConversionCodeBean;
import com.galdeza.movie.model.DataMallStatus;
import com.galdeza.movie.model.DeleteCollectionBean;
import com.galdeza.movie.model.DeletePlayHistoryBean;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.FastLoginBean;
import com.galdeza.movie.model.FindInfoList;
import com.galdeza.movie.model.FindList;
import com.galdeza.movie.model.FindTop;
import com.galdeza.movie.model.FlowInfo;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeChannelNew;
import com.galdeza.movie.model.HomeGuide;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.model.InMobiNative;
import com.galdeza.movie.model.IndivdualityBean;
import com.galdeza.movie.model.Jinrituijian1;
import com.galdeza.movie.model.LiveChannel;
import com.galdeza.movie.model.InfoBean;
import com.galdeza.movie.model.InformationBean;
import com.galdeza.movie.model.LiveBean;
import com.galdeza.movie.model.LiveEPGDetail;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.model.MoviePicList;
import com.galdeza.movie.model.MovieTicketsBean;
import com.galdeza.movie.model.NewVersion;
import com.galdeza.movie.model.OpenVip;
import com.galdeza.movie.model.PagePopupBean;
import com.galdeza.movie.model.PlayHistoryBean;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.model.PurchaseBean;
import com.galdeza.movie.model.RecentScoreBean;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.model.ResetPasswordBean;
import com.galdeza.movie.model.RestResult;
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.model.SearchListBean;
import com.galdeza.movie.model.ThreeUpLoadBean;
import com.galdeza.movie.model.UnicomOrderStatus;
import com.galdeza.movie.model.UseMovieTicketsBean;
import com.galdeza.movie.model.UserChangeNameBean;
import com.galdeza.movie.model.UserPhoneBean;
import com.galdeza.movie.model.UserPicBean;
import com.galdeza.movie.model.UserSexBean;
import com.galdeza.movie.model.VideoBean;
import com.galdeza.movie.model.VipBean;
import com.galdeza.movie.model.WHConversionCodeBean;
import com.galdeza.movie.model.WHConversionCodeListBean;
import com.galdeza.movie.model.WechatPayBean;
import com.galdeza.movie.model.WenHuiInfo;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.model.recommend.RecommendSummary;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 新cms访问接口.
 *
 */
public interface NewCmsAPI {

    /**
     * 获取导航栏频道
     * @return
     */
    @GET("/front/nav/getNav.do")
    Observable<ChannelBean> getChanneData();
    /**
     * 获取首页频道
     * @return
     */
    @GET("/front/homePage/channelList.do")
    Observable<HomeChannelNew> getHomePageChannel(@Query("information")String information);

    /**
     * 获取首页
     * @return
     */
    @GET("/front/homePageApi/homePage.do")
    Observable<HomePageBean> getHomePageData(@Query("deviceId")String deviceId,@Query("appChannel")String appChannel,@Query("userId")String userId,@Query("appVersion")String appVersion,@Query("information")String information);

    /**
     * 获取轮播图视频详情
     * @return
     */
    @GET("/front/videoDetailApi/videoDetail.do")
    Observable<MovieDetailBean> getMovieDetail(@Query("mediaId") String mediaId,
                                               @Query("userId") String userId,
                                               @Query("deviceId") String deviceId);
    /**
     * 直播页数据
     * @return
     */
    @GET("/front/live/livePageData.do")
    Observable<LiveBean> getLiveData();
    /**
     * 注册
     * @return
     */
    @POST("/front/member/register.do")
    Observable<RegisterBean> getRegisterData(@Query("phoneNumber") String phoneNumber,
                                             @Query("password") String password,
                                             @Query("appChannel") String appChannel);
    /**
     * 登录
     * @return
     */
    @POST("/front/member/phoneLogin.do")
    Observable<RegisterBean> getLoginData(@Query("phoneNumber") String phoneNumber,
                                          @Query("password") String password,
                                          @Query("appChannel") String appChannel);
    /**
     * 快速登录
     * @return
     */
    @POST("/front/member/logByMessage.do")
    Observable<FastLoginBean> getFastLoginData(@Query("phoneNumber") String phoneNumber,
                                               @Query("appChannel") String appChannel);
    /**
     * 第三方登录
     * @return
     */
    @POST("/front/member/thirdLogin.do")
    Observable<ThreeUpLoadBean> getThreeLoginData(@Query("loginType") String loginType,
                                                  @Query("openid") String openid,
                                                  @Query("deviceId") String deviceId,
                                                  @Query("username") String username,
                                                  @Query("faceImg") String faceImg,
                                                  @Query("appChannel") String appChannel,
                                                  @Query("appVersion") String appVersion,
                                                  @Query("deviceSysType") String deviceSysType);
    /**
     * goodId获取
     * @return
     */
    @POST("/front/movieTicketGoods/getMovieTicketGoods.do")
    Observable<BuyMovieTicketsBean> getBuyMovieTicketsData(@Query("deviceSysType") String deviceSysType,
                                                           @Query("appChannel") String appChannel);

    /**
     * alipayPayInfo获取
     * @return
     */
    @POST("/front/aliPay/getPayInfo.do")
    Observable<AliPayBean> getAliPayData(@Query("userId") String userId,
                                         @Query("goodsId") String goodsId,
                                         @Query("goodsNum") String goodsNum,
                                         @Query("appChannel") String appChannel,
                                         @Query("deviceId") String deviceId);

    /**
     * wechatPayPayInfo获取
     * @return
     */
    @POST("/front/wechatPay/getPayInfo.do")
    Observable<WechatPayBean> getWechatPayData(@Query("userId") String userId,
                                               @Query("goodsId") String goodsId,
                                               @Query("goodsNum") String goodsNum,
                                               @Query("appChannel") String appChannel,
                                               @Query("deviceId") String deviceId);
    /**
     * 电影券获取
     * @return
     */
    @POST("/front/viewingCouponApi/viewingCoupon.do")
    Observable<MovieTicketsBean> getMovieTicketsData(@Query("userId") String userId);
    /**
     * 兑换券验证
     * @return
     */
    @POST("/front/redeemApi/redemptionCode.do")
    Observable<ConversionCodeBean> getConversionCodeData(@Query("userId") String userId,
                                                         @Query("deviceId") String deviceId,
                                                         @Query("appChannel") String appChannel,
                                                         @Query("code") String code,
                                                         @Query("deviceSysType") String deviceSysType);
    /**
     * 兑换券验证列表
     * @return
     */
    @POST("/front/redeemApi/redemptionCode.do")
    Observable<ConversionCodeBean> getConversionCodeListData(@Query("userId") String userId,
                                                         @Query("appChannel") String appChannel,
                                                         @Query("deviceId") String deviceId);
    /**
     * 文汇兑换券验证
     * @return
     */
    @POST("/front/wenHuiCodeApi/getEntity.do")
    Observable<WHConversionCodeBean> getWHConversionCodeData(@Query("userId") String userId,
                                                             @Query("code") String code,
                                                             @Query("deviceSysType") String deviceSysType);
    /**
     * 文汇兑换券验证列表
     * @return
     */
    @POST("/front/wenHuiCodeApi/getList.do")
    Observable<WHConversionCodeListBean> getWHConversionCodeListData(@Query("userId") String userId);

    /**
     * 用券观影
     * @return
     */
    @GET("/front/ticketApi/useTicket.do")
    Observable<UseMovieTicketsBean> getUseTickets(@Query("mediaId") String mediaId,
                                                  @Query("userId") String userId,
                                                  @Query("deviceId") String deviceId);
    /**
     * 关键字搜索页面
     * @return
     */
    @GET("/front/hotSearchApi/hotSearch.do")
    Observable<SearchListBean> getSearchData();
    /**
     * 关键字搜索
     * @return
     */
    @POST("/front/searchKeyWordApi/getVideoListByKeyWord.do")
    Observable<SearchKeyBean> getSearchKeyData(@Query("keyword") String keyword,
                                               @Query("type") String type);
    /**
     * 历史记录
     * @return
     */
    @POST("/front/playRecordApi/loadRecordList.do")
    Observable<PlayHistoryBean> getHistoryData(@Query("userId") String userId,
                                               @Query("deviceId") String deviceId,
                                               @Query("pnum") String pnum);
    /**
     * 历史记录删除单条数据
     * @return
     */
    @POST("/front/playRecordApi/delete.do")
    Observable<DeletePlayHistoryBean> getDeleteHistoryData(@Query("userId") String userId,
                                                           @Query("deviceId") String deviceId,
                                                           @Query("ids") String ids);

    /**
     * 历史记录删除全部
     * @return
     */
    @POST("/front/playRecordApi/deleteAll.do")
    Observable<DeletePlayHistoryBean> getDeleteAllHistoryData(@Query("userId") String userId,
                                                           @Query("deviceId") String deviceId);
    /**
     * 完善信息
     * @return
     */
    @POST("/front/member/infoEnrich.do")
    Observable<InfoBean> getInfoData(@Query("userId") String userId,
                                               @Query("userIp") String userIp,
                                               @Query("primaryKey") String primaryKey,
                                               @Query("pseudoKey") String pseudoKey,
                                               @Query("telephone") String telephone,
                                               @Query("deviceId") String deviceId);
    /**
     * 修改头像
     * @return
     */
    @Multipart
    @POST("/front/member/modifyUserPic.do")
    Observable<UserPicBean> getChangePicData(
            @Query("userId") String userId,
            @Part("file\"; filename=\"image.png\"") RequestBody keyData,
            @Query("isBackPic") String isBackPic
    );
    /**
     * 修改手机号
     * @return
     */
    @POST("/front/member/modifyPhone.do")
    Observable<UserPhoneBean> getChangePhoneData(@Query("userId") String userId,
                                                 @Query("newPhoneNumber") String newPhoneNumber);
    /**
     * 设置密码
     * @return
     */
    @POST("/front/member/setThirdPassword.do")
    Observable<UserPhoneBean> getChangePwdData(@Query("userId") String userId,
                                               @Query("phoneNumber") String phoneNumber,
                                               @Query("password") String password);

    /**
     * 修改用户姓名
     * @return
     */
    @POST("/front/member/modifyNickName.do")
    Observable<UserChangeNameBean> getChangeNameData(@Query("userId") String userId,
                                                     @Query("newName") String newName);

    /**
     * 修改用户性别
     * @return
     */
    @POST("/front/member/modifySex.do")
    Observable<UserSexBean> getChangeSexData(@Query("userId") String userId,
                                             @Query("sex") String sex);
    /**
     * 购买记录
     * @return
     */
    @POST("/front/buyRecordApi/getBuyRecord.do")
    Observable<PurchaseBean> getPurchaseListData(@Query("userId") String userId,
                                                 @Query("deviceId") String deviceId);
    /**
     * 收藏列表
     * @return
     */
    @POST("/front/collectManageApi/loadCollectList.do")
    Observable<CollectionBean> getCollectionData(@Query("userId") String userId,
                                                 @Query("deviceId") String deviceId,
                                                 @Query("pnum") String pnum);
    /**
     * 获取手机发送验证码
     * @return
     */
    @POST("/front/member/sendMessage.do")
    Observable<RegisterBean> getCodeData(@Query("phoneNumber") String phoneNumber,
                                         @Query("code") String code,
                                         @Query("appChannel") String appChannel);
    /**
     * 重置密码
     * @return
     */
    @POST("/front/member/resetPassword.do")
    Observable<ResetPasswordBean> getResetPwdData(@Query("phoneNumber") String phoneNumber,
                                                  @Query("newPassword") String newPassword);
    /**
     * 收藏记录删除单条数据
     * @return
     */
    @POST("/front/collectManageApi/delete.do")
    Observable<CollectionBean> getDeleteData(@Query("userId") String userId,
                                             @Query("deviceId") String deviceId,
                                             @Query("ids") String ids);
    /**
     * 收藏记录删除全部
     * @return
     */
    @POST("/front/collectManageApi/deleteAll.do")
    Observable<DeleteCollectionBean> getDeleteAllData(@Query("userId") String userId,
                                                                     @Query("deviceId") String deviceId);
    /**
     * 是否收藏
     * @return
     */
    @GET("/front/collectManageApi/saveOrCancel.do")
    Observable<CollectBean> getIsCollect(@Query("mediaId") String mediaId,
                                               @Query("userId") String userId,
                                               @Query("deviceId") String deviceId);

    /**
     * 视频详情中的相关视频
     * @return
     */
    @POST("/front/informationApi/getRelevantVideo.do")
    Observable<VideoBean> getVideoData(@Query("contentIds") String contentIds);

    /**
     * 会员信息
     * @return
     */
    @POST("/front/vipApi/vip.do")
    Observable<VipBean> getVipData(@Query("version") String version);

    /**
     * 分享时得到的图集
     * @return
     */
    @POST("/front/informationApi/getInfoDetails.do")
    Observable<AtlasBean> getAtlasData(@Query("infoId") String infoId);
    /**
     * 分享时得到的相关资讯
     * @return
     */
    @POST("/front/informationApi/getInfos.do")
    Observable<InformationBean> getAssociatedData(@Query("informationIds") String informationIds);
    /**
     * 最新版本信息
     *
     * @return
     */
    @GET("/front/common/getVersion.do")
    Observable<NewVersion> getNewVersion(@Query("deviceSysType") String deviceSysType, @Query("appVersion") String appVersion);
    /**
     * 所有电影 全部分类
     * @param videoType
     * @param toll
     * @param year
     * @param area
     * @param pnum
     * @return
     */
    @POST("/front/searchHomeApi/searchHome.do")
    Observable<AllFilmBean> getAllFilmData(@Query("videoType") String videoType,
                                           @Query("toll") String toll,
                                           @Query("year") String year,
                                           @Query("area") String area,
                                           @Query("pnum") String pnum);
    /**
     * 所有电影 全部分类 下公共数据
     * @param localtion
     * @return
     */
    @POST("/front/common/getCommon.do")
    Observable<CommonBean> getAllFilmCommonData(@Query("localtion") String localtion);

    /**
     * 获取首页新版标识
     * @return
     */
    @GET("/front/indivdualityApi/indivduality.do")
    Observable<IndivdualityBean> getHomeSign();
    /**
     * New movie detail、movie booking api
     */
    @GET("/front/videoDetailApi/videoDetail.do")
    Observable<MovieDetailBean> getUincomMovieDetail(@Query("mediaId") String mediaId,
                                               @Query("userId") String userId,
                                               @Query("deviceId") String deviceId,
                                                     @Query("frm")String frm);
    /**
     * pop-up messaging contents data.
     */
    @GET("/front/popUpApi/popUpMsg.do")
    Observable<Popup> getPopup(@Query("mobile") String mobile,
                                                        @Query("type") String type,
                                                        @Query("isWifi") String isWifi,
                                                        @Query("appChannel") String appChannel,
                                                        @Query("appVersion") String appVersion,
                                                        @Query("deviceSysType") String deviceSysType);

    /**
     * 页面弹窗
     */
    @POST("/front/fragmentActivity/pagePopup.do")
    Call<PagePopupBean> getPopupPatch(@Query("pageId") String pageId);

    /***
     * 联通接口
     ***/
    @GET("/unicom/flow/package/getUniComUserMsg.do")
    Observable<UnicomOrderStatus>getOrderStatus(@Query("userIp")String userIp,
                                                @Query("primaryKey")String primaryKey,
                                                @Query("phoneNum")String phoneNum,
                                                @Query("pseudoKey")String pseudoKey,
                                                @Query("type")String type);

    /**
     * Takes no arguments, so the request has neither a query string nor a form body; for a POST
     * with nothing to send, Retrofit 2 supplies an empty body so the method still has one. It
     * shares the /unicom/flow/package prefix with getOrderStatus just above, but its reply is
     * mapped to DataMallStatus rather than UnicomOrderStatus, so the two results cannot be used in
     * place of each other.
     */
    @POST("/unicom/flow/package/ip/get.do")
   Observable<DataMallStatus> getIp();

    /**
     * Plain GET with no parameters under the same videoDetailApi path as the video detail lookups.
     * Nothing in the request identifies a user, device or media item, so every caller sends
     * exactly the same URL and gets the reply parsed into FlowInfo.
     */
    @GET("/front/videoDetailApi/getFlowMsg.do")
    Observable<FlowInfo> getFlowInfo();

    /**
     * Returns a Call instead of an Observable, so nothing is sent until the caller runs execute()
     * off the main thread or enqueue() with a callback, and a given Call can run only once, with
     * clone() needed for a retry. All nine values go into the query string despite the POST. Names
     * are sent exactly as spelled, including the mixed-case ADtype, and an argument passed as null
     * is left out of the URL rather than sent empty.
     */
    @POST("/inmobi/v1/getPubcontent.do")
    Call<InMobiNative> getInMobiNative(@Query("appId") String appId,
                         @Query("ADtype") String ADtype,
                         @Query("deviceType") String deviceType,
                         @Query("bundle") String bundle,
                         @Query("ua") String ua,
                         @Query("ip") String ip,
                         @Query("ads") String ads,
                         @Query("iem") String iem,
                         @Query("o1") String o1);


    /*****
     * 推荐移动豆荚接口
     * **/
    @GET("/front/find/newFindMoviePage.do")
    Observable<RestResult<RecommendSummary>> getRecommendData(@Query("pnum") int pnum);
    /**
     * 推荐Tab下的推荐列表
     * @param pnum
     * @return
     */
    @GET("/front/find/newFindMoviePage.do")
    Observable<RestResult<List<RecommendItem>>> getRecommendVideoData(@Query("pnum") int pnum, @Query("type") String type);
    /*****
     *
     * 发现电影接口
     * **/
    @GET("/front/find/newFindMoviePage.do")
    Observable<FindTop> getFindTop(@Query("pnum") int pnum);

    /**
     * The three page methods just above all hit newFindMoviePage.do and differ only in model type
     * and whether type is sent; this one calls findPageInfoMsg.do instead. pnum is a primitive
     * int, so it can never be null and is always sent, turned to text with String.valueOf: page 3
     * gives pnum=3. A null type is dropped, so getFindList(1, null) requests only pnum=1.
     */
    @GET("/front/find/findPageInfoMsg.do")
    Observable<FindList> getFindList(@Query("pnum") int pnum, @Query("type") String type);



    @POST
     Observable<ActivityList> getActivityList(@Url String url);

    /**
     * Like getPopupPatch above, this sits under fragmentActivity and returns a raw Call, so the
     * caller controls threading and must not execute the same Call twice. Both userId and
     * fragmentId are query values; if userId is null, the request goes out carrying only
     * fragmentId.
     */
    @POST("/front/fragmentActivity/collectFragment.do")
    Call<CollectPatchBean> getCollectPatch(@Query("userId") String userId, @Query("fragmentId") String fragmentId);

    /**
     * Same dynamic-URL pattern as getActivityList: the caller passes the whole address, and only
     * the response type, FindInfoList, differs. Either method can therefore target a host other
     * than the base URL without a second Retrofit instance.
     */
    @POST
    Observable<FindInfoList> getFindInfoList(@Url String url);

    /**
     * 文惠码使用查询-定时刷新调用接口
     * @return
     */
    @GET("/front/wenHuiCodeApi/getUseList.do")
    Observable<WenHuiInfo> getWenHuiList(@Query("userId") String userId, @Query("isUse")String isUse, @Query("type")String type);

    /*****
     * love movie china.
     * ***/
    // 影片信息
    @GET("/front/filmRelevantApi/getFilmDetails.do")
    Observable<MovieDetail> movieDetail(@Query("filmId") String filmId);
    // 相关人员
    @GET("/front/filmRelevantApi/getFilmMember.do")
    Observable<MoviePeople> moviePeople(@Query("filmId") String filmId);
    // 相关剧照
    @GET("/front/filmRelevantApi/getFilmAtlas.do")
    Observable<MoviePicList> moviePicList(@Query("type") String mediaId);

    /**
     * 手机号码注册验证
     * @return
     */
    @POST("open/api2/SMS2/sendSms")
    Observable<ErrorMessage> mobieNumberRegister(@Query("appId") String appId,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("ver") String ver,
                                                 @Query("taskId") String taskId,
                                                 @Query("mobile") String mobile,
                                                 @Query("signatureId") String signatureId,
                                                 @Query("content") String content,
                                                 @Query("sign") String sign);

    /**
     * 发送播放观影loging信息
     * @return
     */
    @GET("/front/statistics/countData.do")
    Observable<ErrorMessage> countData(@Query("dataId") String mediaId,
                                       @Query("type") String type);

    /***epg json接口**/
    @GET("/epg/{startStr}/{endStr}/{mediaId}.json?appid=movie")
    Observable<AppShopChannel> getAppShopJsonPage(@Path("startStr") String start, @Path("endStr") String end, @Path("mediaId") String mediaId);

    @GET("/epg/live/{mediaId}/{date}.json")
    Observable<LiveEPGDetail> getLiveEPGJson(@Path("mediaId") String mediaId, @Path("date") String date);

    /**
     * A GET that carries the score as a query value. All three parameters are Strings, so a
     * numeric score must be formatted by the caller before the call. A null score only omits that
     * parameter, and the request then carries just mediaId and userId.
     */
    @GET("/front/recentScoreApi/getRecentScore.do")
    Observable<RecentScoreBean> getRecentScore(@Query("mediaId") String mediaId,
                                               @Query("userId") String userId,
                                               @Query("score") String score);
    /**
     * Pages through comments with pnum, which here is a String, unlike the int pnum of the find
     * methods above. A page can therefore be null, and it is then dropped from the URL, so the
     * request names only mediaId.
     */
    @GET("/front/Commentary/getCommentList.do")
    Observable<CommentListBean> getCommentList(@Query("mediaId") String mediaId,
                                               @Query("pnum") String pnum);

    /**
     * Retrofit 2 form of the functionId/params lookup at /api, returning an Observable of
     * ChoicePage. It shares its name with the callback-based getChoiceData further down. Java
     * accepts both because the parameter lists differ, the later one taking a third Callback
     * argument, so callers pick the style by the arguments they pass.
     */
    @GET("/api")
    Observable<ChoicePage> getChoiceData(@Query("functionId") String functionId, @Query("params") String params);

    //文汇CRM刷选票接口调用
    @GET("/front/member/auth.do")
    Observable<CheckLicenseBean> getCheckLicense(@Query("mediaId") String mediaId, @Query("userId") String userId, @Query("deviceId") String deviceId);

    /***
     * 同步版同步影片时使用
     * @param mediaId
     * @param userId
     * @param deviceId
     * @return
     */
    @GET("/front/videoDetailApi/videoDetail.do")
    Call<MovieDetailBean> getMovieDetailSync(@Query("mediaId") String mediaId,
                                             @Query("userId") String userId,
                                             @Query("deviceId") String deviceId);

    /*****
     * 旧版cms接口，由 RestAdapterUtils.getRestAPI 以 Retrofit 1 创建：functionId 选择数据，params 为 JsonUtil 的参数
     * **/
    @retrofit.http.GET("/")
    void getChoiceData(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                       retrofit.Callback<ChoicePage> callback);

    /**
     * From here to the end, each method has the same shape: a GET to the base root with functionId
     * and params as query values, a void return, and a Retrofit 1 Callback as the last parameter.
     * That shape makes the call asynchronous, with the outcome delivered to success or to failure
     * with a RetrofitError. These methods use the retrofit.http annotations, which Retrofit 2 does
     * not read, so they take effect only through a Retrofit 1 proxy. Here the result arrives as
     * ChannelList.
     */
    @retrofit.http.GET("/")
    void getChannelData(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                        retrofit.Callback<ChannelList> callback);

    /**
     * Parsed into ChannelSubListPage, the same model getSearchResult uses, so both results share
     * one type. Which data actually comes back depends only on the functionId and params the
     * caller sends.
     */
    @retrofit.http.GET("/")
    void getChannelMore(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                        retrofit.Callback<ChannelSubListPage> callback);

    /**
     * Same request shape and model as getChannelMore; the two differ only in name. What the server
     * returns is decided by functionId and params at the call site, not by which of the two
     * methods is chosen.
     */
    @retrofit.http.GET("/")
    void getSearchResult(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                         retrofit.Callback<ChannelSubListPage> callback);

    /**
     * On success the callback receives a Jinrituijian1; on a network or conversion error, failure
     * is called with a RetrofitError instead. Either way, the method itself returns at once.
     */
    @retrofit.http.GET("/")
    void getJinrituijian(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                         retrofit.Callback<Jinrituijian1> callback);

    /**
     * Delivers LiveChannel. Together with getLiveChannelProgram below, it reuses the root path, so
     * the two live lookups are told apart only by the functionId passed in.
     */
    @retrofit.http.GET("/")
    void getLiveChannelList(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                            retrofit.Callback<LiveChannel> callback);

    /**
     * Program data arrives as HomeGuide, a different model from the LiveChannel list above, even
     * though the two requests have an identical shape. Passing a functionId meant for the other
     * method would give a reply that does not fit this model.
     */
    @retrofit.http.GET("/")
    void getLiveChannelProgram(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                               retrofit.Callback<HomeGuide> callback);

    /**
     * Maps to HomeChannelItem, the same model getPoster returns, so both callbacks handle one type
     * and can share parsing of the result.
     */
    @retrofit.http.GET("/")
    void getMovieDetailSpread(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                              retrofit.Callback<HomeChannelItem> callback);

    /**
     * Reply parsed into OpenVip. Like the rest of this group, the method returns before the reply
     * arrives, so any use of the data has to happen inside the callback, not after the call.
     */
    @retrofit.http.GET("/")
    void getMyOpenVip(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                      retrofit.Callback<OpenVip> callback);

    /**
     * Last of the callback group. It shares HomeChannelItem with getMovieDetailSpread, and its
     * request differs from that method's only by the functionId and params the caller passes.
     */
    @retrofit.http.GET("/")
    void getPoster(@retrofit.http.Query("functionId") String functionId, @retrofit.http.Query("params") String params,
                   retrofit.Callback<HomeChannelItem> callback);

}
