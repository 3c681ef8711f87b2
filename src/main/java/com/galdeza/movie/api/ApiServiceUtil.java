/*
 * Wraps the app's remote endpoints as static calls. Nearly every public method gets a service from
 * RestAdapterUtils and passes its arguments through unchanged and in the same order. It then
 * returns the Observable with subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()), so subscription work runs on RxJava's IO pool and
 * results reach subscribers on the Android main thread. getMovieDetailAsync instead enqueues a
 * Retrofit Call with a Callback the caller supplies. getMLinkContent reuses an access token cached
 * in SharedPreferences under two keys, and first fetches and stores a new one when the cached
 * token is missing or expired. Callers keep the returned Subscriptions and release them through
 * unsubscribe().
 */
package com.galdeza.movie.api;

import android.content.Context;
import android.os.Build;

import com.galdeza.movie.model.ActivityList;
import com.galdeza.movie.model.AliPayBean;
import com.galdeza.movie.model.AllFilmBean;
import com.galdeza.movie.model.AppShopChannel;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.model.BuyMovieTicketsBean;
import com.galdeza.movie.model.ChannelBean;
import com.galdeza.movie.model.CheckLicenseBean;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.CollectBean;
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
import com.galdeza.movie.model.HomeChannelNew;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.model.IndivdualityBean;
import com.galdeza.movie.model.InfoBean;
import com.galdeza.movie.model.InformationBean;
import com.galdeza.movie.model.LiveBean;
import com.galdeza.movie.model.LiveEPGDetail;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.MLinkAKBean;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.model.MoviePicList;
import com.galdeza.movie.model.MovieTicketsBean;
import com.galdeza.movie.model.NewVersion;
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
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.StringUtils;
import com.ta.utdid2.android.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so the methods are stateless static pass-throughs. The only shared state is the
 * MLink token and its expiry in SharedPreferences: getMLinkContent writes them and
 * getAccessTokenFromSp reads them.
 */
public class ApiServiceUtil {


    /**
     * 获取主页面数据
     *
     * @param context
     * @param deviceId
     * @param appChannel
     * @param userId
     * @param appVersion 版本号
     * @param information
     * @return
     */
    public static Observable<HomePageBean> getHomePageData(Context context, String deviceId, String appChannel, String userId, String appVersion, String information) {
        // subscribeOn(Schedulers.io()) makes the subscription, and so the endpoint's work, start
        // on the IO pool, which keeps the network off the main thread. observeOn(mainThread) then
        // hands onNext, onError and onCompleted to the UI thread, so subscribers may update views
        // directly. Most methods below end with the same pair in this order. Without observeOn,
        // results would arrive on an IO thread.
        return RestAdapterUtils.getAPI(context).getHomePageData(deviceId, appChannel, userId, appVersion, information)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取最新版本的版本信息
     * @param context
     * @param deviceSysType
     * @param appVersion
     * @return
     */
    public static Observable<NewVersion> getNewVersion(Context context, String deviceSysType,String appVersion) {
        // No comparison with the installed version happens here. The subscriber gets NewVersion as
        // delivered and decides what to do with it.
        return RestAdapterUtils.getAPI(context).getNewVersion(deviceSysType, appVersion)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取联通定购产品信息
     * @param context
     * @param userIp
     * @param primaryKey
     * @param phoneNum
     * @param pseudoKey
     * @param type
     * @return
     */
    public static Observable<UnicomOrderStatus> getOrderStatus(Context context, String userIp, String primaryKey, String phoneNum, String pseudoKey,String type) {
        // All five strings, type included, are forwarded untouched. Nothing here checks for null
        // or empty values, so any validation must happen before the call.
        return RestAdapterUtils.getAPI(context).getOrderStatus(userIp, primaryKey, phoneNum, pseudoKey, type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取弹窗信息
     * @param context
     * @param mobile
     * @param type
     * @param isWifi
     * @param appChannel
     * @param appVersion
     * @param deviceSysType
     * @return
     */
    public static Observable<Popup> getPopup(Context context, String mobile, String type, String isWifi,String appChannel,String appVersion,String deviceSysType) {
        // isWifi travels as a String rather than a boolean, so the caller must format it the way
        // the endpoint expects before calling.
        return RestAdapterUtils.getAPI(context).getPopup(mobile, type, isWifi, appChannel, appVersion, deviceSysType)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取移动WAP Flow地址
     * @param context
     * @return
     */

    public static Observable<DataMallStatus> getIp(Context context) {
        // The Context is used only to obtain the service. No other input is sent.
        return RestAdapterUtils.getAPI(context).getIp()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取主页个性化签名
     *
     * @param context
     * @return
     */

    public static Observable<IndivdualityBean> getHomeSign(Context context) {
        return RestAdapterUtils.getAPI(context).getHomeSign()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }


    /*
     * 获取主页频道列表
     *
	 * */
    public static Observable<HomeChannelNew> getHomePageChannel(Context context, String information) {
        // information is the only argument. getHomePageData also takes it, and both forward it as
        // is.
        return RestAdapterUtils.getAPI(context).getHomePageChannel(information)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片详情
     *
     * @param context
     * @param filmId
     * @return
     */
    public static Observable<MovieDetail> movieDetail(Context context, String filmId) {
        // movieDetail and getMovieDetail below are separate endpoints with different result types.
        // This one returns MovieDetail keyed by filmId; getMovieDetail returns MovieDetailBean
        // keyed by media, user and device. Pick the one whose model the screen binds to.
        return RestAdapterUtils.getAPI(context).movieDetail(filmId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片详情相关人物
     *
     * @param context
     * @param filmId
     * @return
     */
    public static Observable<MoviePeople> moviePeople(Context context, String filmId) {
        // Takes the same filmId as movieDetail(), so both can be requested for one screen and the
        // caller can combine the results.
        return RestAdapterUtils.getAPI(context).moviePeople(filmId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片详情图片列表
     *
     * @param context
     * @param type
     * @return
     */
    public static Observable<MoviePicList> moviePicList(Context context, String type) {
        // Only a type string is sent, not a film id, so the caller must encode whatever selects
        // the picture list in that value.
        return RestAdapterUtils.getAPI(context).moviePicList(type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片播放权限
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<CheckLicenseBean> getCheckLicense(Context context, String mediaId, String userId, String deviceId) {
        // The result is delivered on the main thread, so a subscriber can gate playback UI on
        // CheckLicenseBean without switching threads.
        return RestAdapterUtils.getAPI(context).getCheckLicense(mediaId, userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片详情信息
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<MovieDetailBean> getMovieDetail(Context context, String mediaId, String userId, String deviceId) {
        // Observable form of the MovieDetailBean request. getMovieDetailAsync below asks for the
        // same bean type through a Call instead.
        return RestAdapterUtils.getAPI(context).getMovieDetail(mediaId, userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取影片详情信息
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @param cb
     */
    public static void getMovieDetailAsync(Context context, String mediaId, String userId, String deviceId, Callback<MovieDetailBean> cb) {
        // getMovieDetailSync returns a Retrofit Call rather than an Observable, so no RxJava
        // schedulers apply to this path.
        Call<MovieDetailBean> call = RestAdapterUtils.getAPI(context).getMovieDetailSync(mediaId, userId, deviceId);
        // enqueue runs the request on OkHttp's background dispatcher, and on Android Retrofit
        // posts cb's onResponse or onFailure to the main thread by default. The Call is not
        // returned, so it cannot be cancelled through unsubscribe() or by the caller.
        call.enqueue(cb);
    }

    /**
     * 获取ak数据
     */
    private static Observable<MLinkAKBean> getAccessToken(Context context) {
        // Builds the form for the MLink token request: the fixed account key and secret code, plus
        // the device id from AppUtils as identify_id.
        HashMap<String, String> param = new HashMap<>();
        param.put("account_key", "YOUR_MLINK_ACCOUNT_KEY");
        param.put("secret_code", "YOUR_MLINK_SECRET_CODE");
        param.put("identify_id", AppUtils.getDeviceId(context));
        // Unlike the public wrappers, this adds no schedulers. The token request runs on whatever
        // thread the outer chain is subscribed on, and getMLinkContent leaves that choice to its
        // caller.
        return RestAdapterUtils.getMLinksAPI(context).getAKBean(param);
    }

    /**
     * 从缓存读取未过期的ak，无效时返回null
     */
    private static String getAccessTokenFromSp(Context context) {
        // Reads the token together with its expiry, which getMLinkContent writes as an absolute
        // time in milliseconds.
        SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(context);
        String ak = sph.getValue("sp_key_mlink_ak");
        long expired = sph.getLongValue("sp_key_mlink_ak_expired");
        // An empty token or a past expiry both yield null, which getMLinkContent treats as a
        // signal to fetch a new token. Example: with an expiry of 1,000,000 ms and a current time
        // of 1,000,001 ms, 1,000,000 < 1,000,001, so the cached token is dropped; if the two were
        // equal it would be kept.
        if (StringUtils.isEmpty(ak) || expired < System.currentTimeMillis()) {
            ak = null;
        }
        return ak;
    }

    /**
     * 获取mlinks数据
     */
    private static Observable<MCResult> actionMLinkContent(Context context, String ak, int pi, int ps, String spm) {
        // Builds the request body of device and paging fields. The values mix Integer and String
        // objects, hence the Object-typed map. All AppUtils lookups run on the thread that calls
        // this method, not on a scheduler.
        HashMap<String, Object> param = new HashMap<>();
        param.put("rt", 0);
        param.put("d", AppUtils.getDeviceId(context));
        param.put("ip", AppUtils.getLocalIpAddress());
        param.put("mf", AppUtils.getDeviceManufacturer());
        param.put("os", 0);//0 ： Andriod
        param.put("osv", AppUtils.getDeviceSysVersion());
        // The IMEI is read only on API 23 (M) and above. Older versions send an empty string, so
        // the im key is present in every request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            param.put("im", AppUtils.getIMEI(context));
        } else {
            param.put("im", "");
        }
        param.put("m", Build.DEVICE);
        // When NetworkUtils reports no internet connection, nw is set to 5 instead of asking
        // AppUtils for the network state. The content call is still built and returned either way.
        if (!NetworkUtils.isConnectInternet(context)) {
            param.put("nw", 5);//5：表示offline
        } else {
            param.put("nw", AppUtils.getNetworkState(context));
        }
        param.put("c", AppUtils.getNetworkOpType(context));
        param.put("sr", AppUtils.getDeviceScreenSize(context));
        // dt encodes the tablet check as 1 for a tablet and 0 otherwise.
        param.put("dt", AppUtils.isTabletDevice(context) ? 1 : 0);
        // pi and ps are the page and size passed to getMLinkContent, and spm is forwarded
        // untouched.
        param.put("pi", pi);
        param.put("ps", ps);
        param.put("spm", spm);
        // The token is passed as its own argument next to the "application/json" value, apart from
        // the body map.
        return RestAdapterUtils.getMLinksAPI(context).getContentList(ak, "application/json", param);
    }

    /**
     * 获取mlinks数据，缓存中无有效ak时先获取ak
     */
    public static Observable<MCResult> getMLinkContent(final Context context, final int page, final int size, final String spm) {
        // Checks the cache first, so a token that is still valid saves a round trip. Only a
        // missing token takes the fetch branch.
        String ak = getAccessTokenFromSp(context);
        if (StringUtils.isEmpty(ak)) {
            return getAccessToken(context)
                   .flatMap(new Func1<MLinkAKBean, Observable<MCResult>>() {
                       @Override
                       public Observable<MCResult> call(MLinkAKBean mLinkAKBean) {
                           // Saves the new token and its expiry before the content call, so later
                           // calls reuse it until it expires instead of fetching again.
                           SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(context);
                           sph.setValue("sp_key_mlink_ak", mLinkAKBean.getAccess_token());
                           // expires_in is multiplied by 1000 to get milliseconds and added to the
                           // current time. Example: expires_in 7200 at a current time of 5,000 ms
                           // stores 5,000 + 7,200,000 = 7,205,000.
                           sph.setValue("sp_key_mlink_ak_expired", System.currentTimeMillis() + mLinkAKBean.getExpires_in() * 1000);
                           // Uses the token from the response directly rather than rereading
                           // SharedPreferences.
                           return actionMLinkContent(context, mLinkAKBean.getAccess_token(), page, size, spm);
                       }
                   });
        } else {
            // On the cached-token path only the content call is returned, and its parameters are
            // gathered right now on the caller's thread. Neither branch adds subscribeOn or
            // observeOn, so the caller must pick threads before subscribing.
            return actionMLinkContent(context, ak, page, size, spm);
        }
    }

    /**
     * 获取流量池信息
     * @param context
     * @return
     */
    public static Observable<FlowInfo> getFlowInfo(Context context) {
        // Like getIp(), this needs only the Context to reach the service.
        return RestAdapterUtils.getAPI(context).getFlowInfo()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }


    /*
     * 获取影片详情信息(联通蛋版定购)
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @param frm
     * @return
     */
    public static Observable<MovieDetailBean> getUincomMovieDetail(Context context, String mediaId, String userId, String deviceId,String frm) {
        // Takes the same media, user and device triple as getMovieDetail plus frm, and returns the
        // same MovieDetailBean type, so one subscriber can handle both variants.
        return RestAdapterUtils.getAPI(context).getUincomMovieDetail(mediaId, userId, deviceId, frm)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 抵扣电影票
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<UseMovieTicketsBean> getUseTickets(Context context, String mediaId, String userId, String deviceId) {
        // Takes the same triple as getMovieDetail. With Retrofit's RxJava adapter each
        // subscription issues a fresh request, so resubscribing or retrying sends this deduction
        // request again.
        return RestAdapterUtils.getAPI(context).getUseTickets(mediaId, userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 影片详情收藏
     * @param context
     * @param mediaId
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<CollectBean> getIsCollect(Context context, String mediaId, String userId, String deviceId) {
        return RestAdapterUtils.getAPI(context).getIsCollect(mediaId, userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取抵扣人文券列表
     * @param context
     * @param userId
     * @param isUse
     * @param type
     * @return
     */
    public static Observable<WenHuiInfo> getWenHuiList(Context context, String userId, String isUse, String type) {
        // isUse and type are forwarded as strings, so the caller formats them.
        return RestAdapterUtils.getAPI(context).getWenHuiList(userId, isUse, type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 评论列表
     * @param context
     * @param mediaId
     * @param pnum
     * @return
     */
    public static Observable<CommentListBean> getCommentList(Context context, String mediaId, String pnum) {
        // pnum is a String page number here, while getFindTop and getFindList take an int, so
        // callers convert as each method requires.
        return RestAdapterUtils.getAPI(context).getCommentList(mediaId, pnum)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 评论校验
     * @param context
     * @param mediaId
     * @param userId
     * @param score
     * @return
     */
    public static Observable<RecentScoreBean> getRecentScore(Context context, String mediaId, String userId, String score) {
        // score is sent as a String, and the subscriber reads the outcome from RecentScoreBean.
        return RestAdapterUtils.getAPI(context).getRecentScore(mediaId, userId, score)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * appshop记录页面位置-精选
     * @param context
     * @param functionId
     * @param params
     * @return
     */
    public static Observable<ChoicePage> getChoiceData(Context context, String functionId, String params) {
        // Goes through getAppShopAPI rather than getAPI, so the request is made through the
        // separate app-shop service from RestAdapterUtils.
        return RestAdapterUtils.getAppShopAPI(context).getChoiceData(functionId, params)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 获取回看json
     * @param context
     * @param startStr
     * @param endStr
     * @param mediaId
     * @return
     */
    public static Observable<AppShopChannel> getAppShopJsonPage(Context context, String startStr, String endStr, String mediaId) {
        // Although it returns AppShopChannel, this uses getLiveEPGAPI, the same service as
        // getLiveEPGJson. startStr and endStr are passed as preformatted strings.
        return RestAdapterUtils.getLiveEPGAPI(context).getAppShopJsonPage(startStr, endStr, mediaId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取栏目列表
     * @param context
     * @param videoType
     * @param toll
     * @param year
     * @param area
     * @param pnum
     * @return
     */
    public static Observable<AllFilmBean> getAllFilmData(Context context, String videoType, String toll, String year, String area, String pnum) {
        // All filter values, year and pnum included, are strings passed as is. Handling of null or
        // empty filters is up to the caller.
        return RestAdapterUtils.getAPI(context).getAllFilmData(videoType, toll, year, area, pnum)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取栏目信息
     * @param context
     * @param localtion
     * @return
     */

    public static Observable<CommonBean> getAllFilmCommonData(Context context, String localtion) {
        return RestAdapterUtils.getAPI(context).getAllFilmCommonData(localtion)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改密码
     * @param context
     * @param userId
     * @param phoneNumber
     * @param password
     * @return
     */
    public static Observable<UserPhoneBean> getChangePwdData(Context context, String userId, String phoneNumber, String password) {
        // The password is passed exactly as given. Any hashing or encoding must happen before this
        // call, because none is applied here.
        return RestAdapterUtils.getAPI(context).getChangePwdData(userId, phoneNumber, password)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 个人中心图集
     * @param context
     * @param userId
     * @return
     */
    public static Observable<AtlasBean> getAtlasData(Context context, String userId) {
        return RestAdapterUtils.getAPI(context).getAtlasData(userId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频详情页
     * @param context
     * @param contentIds
     * @return
     */
    public static Observable<VideoBean> getVideoData(Context context, String contentIds) {
        // getVideoData and getAssociatedData take the same contentIds string, so a detail screen
        // can issue both for one item.
        return RestAdapterUtils.getAPI(context).getVideoData(contentIds)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频关联资讯
     * @param context
     * @param contentIds
     * @return
     */
    public static Observable<InformationBean> getAssociatedData(Context context, String contentIds) {
        return RestAdapterUtils.getAPI(context).getAssociatedData(contentIds)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取频道列表
     * @param context
     * @return
     */
    public static Observable<ChannelBean> getChanneData(Context context) {
        return RestAdapterUtils.getAPI(context).getChanneData()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 购买或赠送电影票集和金额
     * @param context
     * @param deviceSysType
     * @param appChannel
     * @return
     */
    public static Observable<BuyMovieTicketsBean> getBuyMovieTicketsData(Context context, String deviceSysType, String appChannel) {
        // The ticket bundle request depends only on device system type and channel, not on any
        // user id.
        return RestAdapterUtils.getAPI(context).getBuyMovieTicketsData(deviceSysType, appChannel)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获微信取预付订单支付
     * @param context
     * @param userId
     * @param goodsId
     * @param goodsNum
     * @param appChannel
     * @param deviceId
     * @return
     */
    public static Observable<WechatPayBean> getWechatPayData(Context context, String userId, String goodsId, String goodsNum, String appChannel, String deviceId) {
        // Returns the prepaid order as WechatPayBean on the main thread. Starting the payment with
        // it is left to the subscriber.
        return RestAdapterUtils.getAPI(context).getWechatPayData(userId, goodsId, goodsNum, appChannel, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取支付宝预付订单支付
     *
     * @param context
     * @param userId
     * @param goodsId
     * @param goodsNum
     * @param appChannel
     * @param deviceId
     * @return
     */
    public static Observable<AliPayBean> getAliPayData(Context context, String userId, String goodsId, String goodsNum, String appChannel, String deviceId) {
        // Matches getWechatPayData argument for argument and differs only in endpoint and result
        // type, so a pay screen can choose between the two by payment method.
        return RestAdapterUtils.getAPI(context).getAliPayData(userId, goodsId, goodsNum, appChannel, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取收藏列表
     * @param context
     * @param userId
     * @param deviceId
     * @param pnum
     * @return
     */
    public static Observable<CollectionBean> getCollectionData(Context context, String userId, String deviceId, String pnum) {
        return RestAdapterUtils.getAPI(context).getCollectionData(userId, deviceId, pnum)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除全部收藏
     * @param context
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<DeleteCollectionBean> getDeleteAllData(Context context, String userId, String deviceId) {
        // Clears every favorite for the user and device pair in one call. getDeleteData below is
        // the variant that removes by id.
        return RestAdapterUtils.getAPI(context).getDeleteAllData(userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除收藏
     * @param context
     * @param userId
     * @param deviceId
     * @param ids
     * @return
     */
    public static Observable<CollectionBean> getDeleteData(Context context, String userId, String deviceId, String ids) {
        // Removal by ids returns CollectionBean, the list type of getCollectionData, not the
        // DeleteCollectionBean that getDeleteAllData returns. Subscribers must bind the matching
        // type.
        return RestAdapterUtils.getAPI(context).getDeleteData(userId, deviceId, ids)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取兑换券列表
     * @param context
     * @param userId
     * @param appChannle
     * @param deviceId
     * @return
     */
    public static Observable<ConversionCodeBean> getConversionCodeListData(Context context, String userId, String appChannle, String deviceId) {
        // appChannle sits between userId and deviceId here, while getConversionCodeData below
        // takes userId, deviceId, appChannle. All are Strings, so a swap would compile and still
        // send the wrong fields.
        return RestAdapterUtils.getAPI(context).getConversionCodeListData(userId, appChannle, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 增值业务激活影票
     * @param context
     * @param userId
     * @param deviceId
     * @param appChannle
     * @param code
     * @param deviceSysType
     * @return
     */
    public static Observable<ConversionCodeBean> getConversionCodeData(Context context, String userId, String deviceId, String appChannle, String code, String deviceSysType) {
        return RestAdapterUtils.getAPI(context).getConversionCodeData(userId, deviceId, appChannle, code, deviceSysType)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录
     * @param context
     * @param phoneNumber
     * @param password
     * @param appChannel
     * @return
     */
    public static Observable<RegisterBean> getLoginData(Context context, String phoneNumber, String password, String appChannel) {
        // getLoginData, getCodeData and getRegisterData all return RegisterBean, so one handler
        // can process the result of any of them.
        return RestAdapterUtils.getAPI(context).getLoginData(phoneNumber, password, appChannel)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 完善信息
     * @param context
     * @param phoneNumber
     * @param code
     * @param appChannel
     * @return
     */
    public static Observable<RegisterBean> getCodeData(Context context, String phoneNumber, String code, String appChannel) {
        return RestAdapterUtils.getAPI(context).getCodeData(phoneNumber, code, appChannel)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 一键登入
     * @param context
     * @param phoneNumber
     * @param appChannel
     * @return
     */

    public static Observable<FastLoginBean> getFastLoginData(Context context, String phoneNumber, String appChannel) {
        // Needs only the phone number and channel, with no password or code.
        return RestAdapterUtils.getAPI(context).getFastLoginData(phoneNumber, appChannel)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方一键登入
     * @param context
     * @param loginType
     * @param openid
     * @param deviceId
     * @param username
     * @param faceImg
     * @param appChannel
     * @param appVersion
     * @param deviceSysType
     * @return
     */
    public static Observable<ThreeUpLoadBean> getThreeLoginData(Context context, String loginType, String openid, String deviceId, String username, String faceImg, String appChannel, String appVersion, String deviceSysType) {
        // Eight strings are forwarded in the exact order of the service method. Swapping, for
        // example, openid and deviceId would compile yet send the wrong values, since all are
        // String.
        return RestAdapterUtils.getAPI(context).getThreeLoginData(loginType, openid, deviceId, username, faceImg, appChannel, appVersion, deviceSysType)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 购买成功更新信息
     * @param context
     * @param userId
     * @param userIp
     * @param primaryKey
     * @param pseudoKey
     * @param telephone
     * @param deviceId
     * @return
     */
    public static Observable<InfoBean> getInfoData(Context context, String userId, String userIp, String primaryKey, String pseudoKey, String telephone, String deviceId) {
        // Shares userIp, primaryKey and pseudoKey with getOrderStatus, so values gathered for that
        // call can be passed here as well.
        return RestAdapterUtils.getAPI(context).getInfoData(userId, userIp, primaryKey, pseudoKey, telephone, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户详情
     * @param context
     * @param userId
     * @return
     */
    public static Observable<MovieTicketsBean> getMovieTicketsData(Context context, String userId) {
        return RestAdapterUtils.getAPI(context).getMovieTicketsData(userId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取播放历史列表
     * @param context
     * @param userId
     * @param deviceId
     * @param pnum
     * @return
     */
    public static Observable<PlayHistoryBean> getHistoryData(Context context, String userId, String deviceId, String pnum) {
        // Has the same userId, deviceId and pnum shape as getCollectionData.
        return RestAdapterUtils.getAPI(context).getHistoryData(userId, deviceId, pnum)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除播放历史列表
     * @param context
     * @param userId
     * @param deviceId
     * @param ids
     * @return
     */
    public static Observable<DeletePlayHistoryBean> getDeleteHistoryData(Context context, String userId, String deviceId, String ids) {
        // The by-id and delete-all history calls both return DeletePlayHistoryBean, unlike the two
        // favorites deletions, which return different types.
        return RestAdapterUtils.getAPI(context).getDeleteHistoryData(userId, deviceId, ids)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除所有播放历史列表
     * @param context
     * @param userId
     * @param deviceId
     * @return
     */
    public static Observable<DeletePlayHistoryBean> getDeleteAllHistoryData(Context context, String userId, String deviceId) {
        return RestAdapterUtils.getAPI(context).getDeleteAllHistoryData(userId, deviceId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 购买票集
     * @param context
     * @param phoneNumber
     * @param password
     * @return
     */
    public static Observable<PurchaseBean> getPurchaseListData(Context context, String phoneNumber, String password) {
        return RestAdapterUtils.getAPI(context).getPurchaseListData(phoneNumber, password)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注册用户
     * @param context
     * @param userId
     * @param deviceId
     * @param appChannel
     * @return
     */
    public static Observable<RegisterBean> getRegisterData(Context context, String userId, String deviceId, String appChannel) {
        return RestAdapterUtils.getAPI(context).getRegisterData(userId, deviceId, appChannel)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码
     * @param context
     * @param appId
     * @param timestamp
     * @param ver
     * @param taskId
     * @param mobile
     * @param signatureId
     * @param content
     * @param sign
     * @return
     */
    public static Observable<ErrorMessage> mobieNumberRegister(Context context, String appId, String timestamp, String ver, String taskId, String mobile, String signatureId, String content, String sign) {
        // Goes through getSendSmsAPI, a separate service. timestamp and sign come from the caller,
        // so the signature must be computed over the same values passed here.
        return RestAdapterUtils.getSendSmsAPI(context).mobieNumberRegister(appId, timestamp, ver, taskId, mobile, signatureId, content, sign)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重置密码
     * @param context
     * @param userId
     * @param newPassword
     * @return
     */
    public static Observable<ResetPasswordBean> getResetPwdData(Context context, String userId, String newPassword) {
        return RestAdapterUtils.getAPI(context).getResetPwdData(userId, newPassword)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改手机
     * @param context
     * @param phoneNumber
     * @param newPhoneNumber
     * @return
     */
    public static Observable<UserPhoneBean> getChangePhoneData(Context context, String phoneNumber, String newPhoneNumber) {
        // Identifies the account by its current phone number rather than by userId.
        return RestAdapterUtils.getAPI(context).getChangePhoneData(phoneNumber, newPhoneNumber)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播回看信息
     * @param context
     * @param mediaId
     * @param date
     * @return
     */
    public static Observable<LiveEPGDetail> getLiveEPGJson(Context context, String mediaId, String date) {
        // Uses the live EPG service, and date is a preformatted String.
        return RestAdapterUtils.getLiveEPGAPI(context).getLiveEPGJson(mediaId, date)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取搜索分类
     * @param context
     * @return
     */
    public static Observable<SearchListBean> getSearchData(Context context) {
        return RestAdapterUtils.getAPI(context).getSearchData()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取搜索结果
     * @param context
     * @param keyword
     * @param type
     * @return
     */
    public static Observable<SearchKeyBean> getSearchKeyData(Context context, String keyword, String type) {
        // keyword is sent as given. Any trimming or empty-keyword check has to happen before this
        // call.
        return RestAdapterUtils.getAPI(context).getSearchKeyData(keyword, type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改名字
     * @param context
     * @param userId
     * @param newName
     * @return
     */
    public static Observable<UserChangeNameBean> getChangeNameData(Context context, String userId, String newName) {
        return RestAdapterUtils.getAPI(context).getChangeNameData(userId, newName)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改头像和背景
     * @param context
     * @param userId
     * @param imgs
     * @param isBackPic
     * @return
     */
    public static Observable<UserPicBean> getChangePicData(Context context, String userId, RequestBody imgs, String isBackPic) {
        // imgs is an OkHttp RequestBody, so the caller builds the upload body, including its
        // content type and bytes. isBackPic is passed as a String flag.
        return RestAdapterUtils.getAPI(context).getChangePicData(userId, imgs, isBackPic)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改性别
     * @param context
     * @param userId
     * @param sex
     * @return
     */
    public static Observable<UserSexBean> getChangeSexData(Context context, String userId, String sex) {
        return RestAdapterUtils.getAPI(context).getChangeSexData(userId, sex)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取人文券列表
     * @param context
     * @param userId
     * @return
     */
    public static Observable<WHConversionCodeListBean> getWHConversionCodeListData(Context context, String userId) {
        return RestAdapterUtils.getAPI(context).getWHConversionCodeListData(userId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 激活兑换人文券
     * @param context
     * @param userId
     * @param code
     * @param deviceSysType
     * @return
     */
    public static Observable<WHConversionCodeBean> getWHConversionCodeData(Context context, String userId, String code, String deviceSysType) {
        // Takes the same userId, code and deviceSysType as getConversionCodeData, but without
        // device id or channel.
        return RestAdapterUtils.getAPI(context).getWHConversionCodeData(userId, code, deviceSysType)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播
     * @param context
     * @return
     */

    public static Observable<LiveBean> getLiveData(Context context) {
        return RestAdapterUtils.getAPI(context).getLiveData()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取留白广告位轮播图
     * @param context
     * @param pnum
     * @return
     */
    public static Observable<FindTop> getFindTop(Context context, int pnum) {
        // The page number is an int here, unlike the String pnum of the earlier list calls.
        return RestAdapterUtils.getAPI(context).getFindTop(pnum)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取留白广告位内容
     * @param context
     * @param pnum
     * @param type
     * @return
     */
    public static Observable<FindList> getFindList(Context context, int pnum,String type) {
        // Takes the same int pnum as getFindTop, plus a type string.
        return RestAdapterUtils.getAPI(context).getFindList(pnum,type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取明星资讯列表
     * @param context
     * @param url
     * @return
     */
    public static Observable<FindInfoList> getFindInfoList(Context context, String url) {
        // Forwards the url the caller supplies, unchanged. getActivityList below has the same
        // shape.
        return RestAdapterUtils.getAPI(context).getFindInfoList(url)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取留白广告位线下活动列表
     * @param context
     * @param url
     * @return
     */
    public static Observable<ActivityList> getActivityList(Context context, String url) {
        return RestAdapterUtils.getAPI(context).getActivityList(url)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 向服务器统计点击
     * @param context
     * @param dataId
     * @param type
     * @return
     */
    public static Observable<ErrorMessage> countData(Context context, String dataId, String type) {
        // Returns ErrorMessage, like the SMS call. Subscribers still need an error handler,
        // because in RxJava 1 a failure with no onError action is rethrown as
        // OnErrorNotImplementedException.
        return RestAdapterUtils.getAPI(context).countData(dataId, type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取Vip资讯列表
     * @param context
     * @param version
     * @return
     */
    public static Observable<VipBean> getVipData(Context context, String version) {
        return RestAdapterUtils.getAPI(context).getVipData(version)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Varargs helper for cleanup. Pass every Subscription a screen holds, for example when it is
     * destroyed, so pending results stop reaching it.
     */
    public static void unsubscribe(Subscription... subscriptions) {
        // An empty argument list does nothing.
        for (Subscription item : subscriptions) {
            // Null entries are skipped, so fields whose request never started can be passed
            // without checks. In RxJava, unsubscribing a subscription that has already finished is
            // allowed.
            if (item != null) {
                item.unsubscribe();
            }
        }
    }


    /**
     * 获取推荐页面数据
     * @param context
     * @param page
     * @return
     */
    public static Observable<RestResult<RecommendSummary>> getRecommendSummary(Context context, int page) {
        // Calls the service's getRecommendData, and the RecommendSummary arrives wrapped in
        // RestResult.
        return RestAdapterUtils.getAPI(context).getRecommendData(page)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推荐视频列表
     * @param context
     * @param page
     * @param type
     * @return
     */
    public static Observable<RestResult<List<RecommendItem>>> getRecommendData(Context context, int page, String type) {
        // Calls getRecommendVideoData on the service despite this method's name. The result is a
        // RestResult around a List of RecommendItem, paged by an int.
        return RestAdapterUtils.getAPI(context).getRecommendVideoData(page, type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

}
