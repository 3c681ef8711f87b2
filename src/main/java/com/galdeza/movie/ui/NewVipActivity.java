/*
 * Runs the VIP purchase screen: a header with the signed-in user and their expiry, four plan cards
 * priced from a server goods list, an optional wenhui discount, and checkout through Alipay or
 * WeChat. Startup goes through location. The location callback stores the city and posts message 0
 * to mHandler, which requests the yearly wenhui offer only when the city is "北京市" and then loads
 * the goods list. Plan clicks in onClick set goodsId, the shown total and the payment flags.
 * btn_ok reads those flags to choose one of three payment requests, each of which posts to the
 * server and hands the reply to the matching app. Alipay results come back through mHandler with
 * SDK_PAY_FLAG, and onResume reloads the user header.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AliPayBean;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.model.VipMonthPriceBean;
import com.galdeza.movie.model.WechatPayBean;
import com.galdeza.movie.model.WeiXinXFBean;
import com.galdeza.movie.model.WenHuiInfo;
import com.galdeza.movie.ui.base.PosterBaseActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.Result;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RoundImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.tencent.mm.sdk.modelbiz.OpenWebview;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import rx.Subscriber;
import rx.Subscription;

/**
 * Prices, goodsId, wenHuiId and the payment flags are shared between the network callbacks and
 * onClick, so the screen's state is whatever the most recent of them wrote.
 */
public class NewVipActivity extends PosterBaseActivity implements View.OnClickListener {
    //新开通VIP界面

    @Bind(R.id.iv_back)
    ImageView iv_back;//返回
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.sdv_user_pic)
    RoundImageView sdv_user_pic;//用户头像
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;//用户名
    @Bind(R.id.iv_vip_pic)
    ImageView iv_vip_pic;//vip标志
    @Bind(R.id.btn_open_vip)
    TextView btn_open_vip;//开通VIP按钮
    @Bind(R.id.tv_vip_time)
    TextView tv_vip_time;//会员到期时间
    @Bind(R.id.ll_wenhui)
    LinearLayout ll_wenhui;//文惠抵用布局
    @Bind(R.id.tv_wenhui_price)
    TextView tv_wenhui_price;//文惠抵用的费用
    @Bind(R.id.rb_wenhui)
    RadioButton rb_wenhui;//文惠抵用按钮
    /**
     * rl_vip_pic1 to rl_vip_pic4 are the selected-state overlays of the four cards; each card
     * click leaves only its own overlay visible.
     */
    @Bind(R.id.rl_vip_pic1)
    RelativeLayout rl_vip_pic1;
    @Bind(R.id.rl_vip_pic2)
    RelativeLayout rl_vip_pic2;
    @Bind(R.id.rl_vip_pic3)
    RelativeLayout rl_vip_pic3;
    @Bind(R.id.rl_vip_pic4)
    RelativeLayout rl_vip_pic4;
    /**
     * rl_vip_picture1 to rl_vip_picture4 are the clickable cards. Card 1 uses goods list entry 3,
     * card 2 entry 1, card 3 entry 2 and card 4 entry 0.
     */
    @Bind(R.id.rl_vip_picture1)
    RelativeLayout rl_vip_picture1;
    @Bind(R.id.rl_vip_picture2)
    RelativeLayout rl_vip_picture2;
    @Bind(R.id.rl_vip_picture3)
    RelativeLayout rl_vip_picture3;
    @Bind(R.id.rl_vip_picture4)
    RelativeLayout rl_vip_picture4;
    @Bind(R.id.rl_vip_login)
    RelativeLayout rl_vip_login;//登录注册按钮
    @Bind(R.id.tv_vip_price_name1)
    TextView tv_vip_price_name1;//套餐名称
    @Bind(R.id.tv_vip_price_name2)
    TextView tv_vip_price_name2;
    @Bind(R.id.tv_vip_price_name3)
    TextView tv_vip_price_name3;
    @Bind(R.id.tv_vip_price_name4)
    TextView tv_vip_price_name4;
    @Bind(R.id.tv_vip_price1)
    TextView tv_vip_price1;//套餐副标题
    @Bind(R.id.tv_vip_price2)
    TextView tv_vip_price2;
    @Bind(R.id.tv_vip_price3)
    TextView tv_vip_price3;
    @Bind(R.id.tv_vip_price4)
    TextView tv_vip_price4;
    @Bind(R.id.rb_alipay)
    RadioButton rb_alipay;//支付宝支付
    @Bind(R.id.rb_wxpay)
    RadioButton rb_wxpay;//微信支付
    @Bind(R.id.rl_alipay)
    RelativeLayout rl_alipay;//支付宝支付布局
    @Bind(R.id.rl_wxpay)
    RelativeLayout rl_wxpay;//微信支付布局
    @Bind(R.id.tv_vip_total)
    TextView tv_vip_total;//总计
    @Bind(R.id.tv_vip_total_tag)
    TextView tv_vip_total_tag;//优惠标签
    @Bind(R.id.tv_vip_total_pre)
    TextView tv_vip_total_pre;//优惠价格
    @Bind(R.id.btn_ok)
    Button btn_ok;//开户按钮（微信或支付宝）
    /**
     * Created on first use by showDialog and reused for all three payment requests.
     */
    private ProgressDialog dialog = null;
    /**
     * Created for each successful plain WeChat payment reply and used to send the PayReq.
     */
    private IWXAPI msgApi;
    @Bind(R.id.bannerContainer)
    ViewGroup bannerContainer;
    /**
     * mBannerView is created only when advType is not "RS", and vLionBannerView only when it is.
     * The lifecycle methods null-check both, so the unused one can stay null.
     */
    private BannerView mBannerView;
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;

    private LocationClient locationClient;
    /**
     * Starts empty, so the "北京市" checks fail until a location has been received.
     */
    private String city = ""; // 用于定位
    /**
     * The last goods list reply that had code "200" or failed to parse. Card clicks read goods ids
     * from it, and it stays null until initLoad gets a reply.
     */
    private VipMonthPriceBean data;
    private AliPayBean ret;
    private String name;
    /**
     * price1 to price3, like price4 below, are server strings: price1 comes from entry 3, price2
     * from entry 1 and price3 from entry 2. Totals parse them with Double.parseDouble, so they
     * must be numeric when a total is computed.
     */
    private String price1;
    private String price2;
    private String price3;
    /**
     * Starts as "0" so the subtraction in initLoad works before any wenhui reply arrives. It is
     * reset to "0" whenever the offer is unavailable.
     */
    private String price_wenhui = "0";
    /**
     * Sent with every payment request. initLoad sets it from entry 3, and each card click replaces
     * it with its own entry's id.
     */
    private String goodsId;
    /**
     * Each month value holds the getValiditys count of the matching entry, in the same order as
     * price1 to price3. It is multiplied by price4 to compute the savings line.
     */
    private int month1; // 包月、包年
    private int month2;
    private int month3;
    /**
     * btn_ok checks these flags in order: Alipay first, then renewal, then plain WeChat. With all
     * of them false, a tap pays through plain WeChat.
     */
    private boolean isAlipayChecked = false;// 是否选中支付宝支付
    private boolean isWeixinChecked = false;// 是否选中微信支付
    private boolean isWeixinXFChecked = false;// 是否选中微信续费支付
    /**
     * Kept after the request ends so that onResume can restore wenHuiId from it.
     */
    private WenHuiInfo wenHuiInfo;// 文惠info
    /**
     * An empty value sends no discount. It is cleared when no offer exists, on cards 2 and 4, and
     * at payment time when the checkbox is unchecked.
     */
    private String wenHuiId;// 文惠ID

    /**
     * The last user-info reply; it is read only inside the initUser callback.
     */
    private RegisterBean infoData;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private String title;
    /**
     * mData and xfData hold the last plain WeChat reply and the last renewal reply; api is the
     * WeChat instance used for the renewal web view.
     */
    private WechatPayBean mData;
    private WeiXinXFBean xfData;
    private IWXAPI api;

    /**
     * Location starts even without a network connection, so the goods list can still be requested
     * from the location callback. The view setup in initData, including every click listener and
     * the banner, runs only when the device is connected at creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        // 百度地图
        locationClient = new LocationClient(this.getApplicationContext());
        //声明LocationClient类实例并配置定位参数
        locationClient.registerLocationListener(bdLocationListener);
        // The listener is registered before this call because setLocationOption also starts the
        // client, so the listener is already in place when locations begin to arrive.
        setLocationOption();
        if (NetTools.isConnect(this)) {

            initData();
        } else {
            ToastUtil.getShortToastByString(this, "网络未连接");
        }
    }


    /**
     * 设置定位参数
     */
    private void setLocationOption() {
        // GPS is on, address data is requested so that getCity has a value, and cached fixes are
        // disabled so the city comes from a fresh location.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setIsNeedAddress(true);//需要地址信息
        option.disableCache(true);//禁止启用缓存定位
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个Service，并放到了独立进程。
        // 设置在stop的时候杀死这个进程
        locationClient.setLocOption(option);
        // Starting the client is what eventually triggers onReceiveLocation, and through it the
        // goods list load.
        locationClient.start();
    }

    private void initData() {
        // 登录用户信息
        initUser();
        tv_title.setText("开通VIP会员");
        iv_back.setOnClickListener(this);
        sdv_user_pic.setOnClickListener(this);
        btn_open_vip.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        rl_vip_picture1.setOnClickListener(this);
        rl_vip_picture2.setOnClickListener(this);
        rl_vip_picture3.setOnClickListener(this);
        rl_vip_picture4.setOnClickListener(this);
        rl_vip_login.setOnClickListener(this);
        ll_wenhui.setOnClickListener(this);
        rb_wenhui.setOnClickListener(this);
        rl_wxpay.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // The radio buttons are disabled, so tapping them directly does nothing. Their checked
        // state changes only through setChecked calls in onClick, triggered by the row clicks.
        rb_wxpay.setEnabled(false);
        rb_alipay.setEnabled(false);
        // Each step is checked because getExtras returns null when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null) {
            id = getIntent().getExtras().getString("id");
        }
        showAd();
    }


    /**
     * 展示广告
     */
    private void showAd() {
        // The value "RS" selects the BannerManager banner; any other value uses the BannerView
        // path in initBanner.
        if (AppUtils.advType.equals("RS")) {
            showVLionAD();
        } else {
            initBanner();
            this.mBannerView.loadAD();
        }
    }

    private void initBanner() {
        this.mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        // The listener below ignores both outcomes, so when no ad is received the container simply
        // stays empty.
        this.mBannerView.setRefresh(30);
        this.mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int arg0) {
            }

            @Override
            public void onADReceiv() {
            }
        });
        // The view is attached before showAd calls loadAD on it.
        bannerContainer.addView(this.mBannerView);
    }

    private void showVLionAD() {
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(this,
                "YOUR_VLION_BANNER_POS_ID", new BannerViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                        // Only the container's size is changed. Example: a 640x100 ad on a screen
                        // 1080 pixels wide gives an integer height of 1080*100/640 = 168 (168.75
                        // truncated), which keeps the ad's proportions at full width.
                        if (bannerContainer != null) {
                            bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.getLayoutParams().height = (DeviceUtils.getScreenWidth(NewVipActivity.this) * viewHeight) / viewWidth;
                        }
                    }

                    @Override
                    public void onRequestFailed(String adId, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onShowSuccess(String adId) {
                    }

                    @Override
                    public void onShowFailed(String adId, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onBannerClicked(String adId) {
                    }

                    @Override
                    public void onSwitchBanner(String adId) {

                    }
                });
        // The banner view is added whatever the outcome of its request; only the height depends on
        // onRequestSuccess.
        bannerContainer.addView(vLionBannerView);
    }

    /**
     * The one wenhui request in flight, shared by the year and month loads. Each load cancels the
     * previous one so a late reply cannot overwrite a newer selection, and onDestroy cancels it
     * too.
     */
    private Subscription wenHuiSub;

    /**
     * 获取文惠年
     */
    private void loadWenHuiYear() {
        // Cancels any earlier year or month request before this one starts.
        ApiServiceUtil.unsubscribe(wenHuiSub);
        wenHuiSub = ApiServiceUtil.getWenHuiList(this, AppUtils.userId, "true", "year")
                .subscribe(new Subscriber<WenHuiInfo>() {
                    @Override
                    public void onCompleted() {
                        // onNext only stores the reply; the screen changes in onCompleted, once
                        // the stream ends. Only the first entry of getRet is used, so it must be
                        // non-empty when the code is "200".
                        if (wenHuiInfo != null && "200".equals(wenHuiInfo.getCode())) {
                            ll_wenhui.setVisibility(View.VISIBLE);
                            price_wenhui = wenHuiInfo.getRet().get(0).getPrice();
                            tv_wenhui_price.setText("（可为您抵" + price_wenhui + "元）");
                            wenHuiId = wenHuiInfo.getRet().get(0).getId();
                            // Example: with price1 "148" and price_wenhui "20", a checked box
                            // shows "总计￥128.0元" and an unchecked one "总计￥148.0元". Concatenating a
                            // double adds the ".0".
                            if (rb_wenhui.isChecked()) {
                                if (price1 != null) {

                                    tv_vip_total.setText("总计￥" + (Double.parseDouble(price1) - Double.parseDouble(price_wenhui)) + "元");
                                }
                            } else {
                                if (price1 != null) {

                                    tv_vip_total.setText("总计￥" + Double.parseDouble(price1) + "元");
                                }
                            }
                        } else {
                            // Clearing price_wenhui and wenHuiId here keeps later totals and
                            // payment requests from applying a discount that is no longer offered.
                            ll_wenhui.setVisibility(View.GONE);
                            price_wenhui = "0";
                            wenHuiId = "";
                            if (price1 != null) {

                                tv_vip_total.setText("总计￥" + Double.parseDouble(price1) + "元");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled like a reply with no offer: the row is
                        // hidden and the discount is cleared.
                        LogUtils.LOGE("year failure");
                        ll_wenhui.setVisibility(View.GONE);
                        price_wenhui = "0";
                        wenHuiId = "";
                        if (price1 != null) {

                            tv_vip_total.setText("总计￥" + Double.parseDouble(price1) + "元");
                        }
                    }

                    @Override
                    public void onNext(WenHuiInfo info) {
                        wenHuiInfo = info;
                    }
                });
    }

    /**
     * 获取文惠月
     */
    private void loadWenHuiMonth() {
        // Same flow as loadWenHuiYear, but with the "month" query and price3, which belongs to
        // card 3.
        ApiServiceUtil.unsubscribe(wenHuiSub);
        wenHuiSub = ApiServiceUtil.getWenHuiList(this, AppUtils.userId, "true", "month")
                .subscribe(new Subscriber<WenHuiInfo>() {
                    @Override
                    public void onCompleted() {
                        if (wenHuiInfo != null && "200".equals(wenHuiInfo.getCode())) {
                            ll_wenhui.setVisibility(View.VISIBLE);
                            price_wenhui = wenHuiInfo.getRet().get(0).getPrice();
                            tv_wenhui_price.setText("（可为您抵" + price_wenhui + "元）");
                            wenHuiId = wenHuiInfo.getRet().get(0).getId();
                            // The price3 check covers the case where the goods list has not
                            // arrived yet; the total is then left unchanged.
                            if (price3 != null) {
                                if (rb_wenhui.isChecked()) {

                                    tv_vip_total.setText("总计￥" + (Double.parseDouble(price3) - Double.parseDouble(price_wenhui)) + "元");
                                } else {
                                    tv_vip_total.setText("总计￥" + Double.parseDouble(price3) + "元");
                                }
                            }
                        } else {
                            ll_wenhui.setVisibility(View.GONE);
                            price_wenhui = "0";
                            wenHuiId = "";
                            if (price3 != null) {

                                tv_vip_total.setText("总计￥" + Double.parseDouble(price3) + "元");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("month failure");
                        ll_wenhui.setVisibility(View.GONE);
                        price_wenhui = "0";
                        wenHuiId = "";
                        if (price3 != null) {

                            tv_vip_total.setText("总计￥" + Double.parseDouble(price3) + "元");
                        }
                    }

                    @Override
                    public void onNext(WenHuiInfo info) {
                        wenHuiInfo = info;
                    }
                });
    }

    /**
     * Each endpoint gets AppUtils.getCommonParameters appended before the request is sent.
     */
    private String vipMonthPriceUrl = "http://api.vod-shop.example/front/goodsListController/getGoodsList.do";//获取商品列表
    private String wechatPayUrl = "http://api.vod-shop.example/front/wechatPay/getPayInfo.do";//微信支付接口
    private String aliPayUrl = "http://api.vod-shop.example/front/aliPay/getPayInfo.do";//支付宝接口
    private String wechatXFUrl = "http://api.vod-shop.example/front/wechatPay/sign.do";//微信续费接口

    /**
     * 初始化网络请求
     */
    private void initLoad() {
        // Runs from the handler after a location arrives, or directly when the location is null.
        // Each call replaces every price, month and card text.
        try {
            URL url = new URL(vipMonthPriceUrl + AppUtils.getCommonParameters(this));
            // Rebuilding the address through the five-argument URI constructor percent-encodes
            // characters, such as spaces in the appended parameters, that are not legal in a URI
            // string. A failure lands in the catch blocks below, which only print the trace, so
            // the cards keep the text from the layout.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("deviceSysType", "ANDROID");
            http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    // A reply that does not parse gives null and leaves the screen unchanged.
                    data = AppUtils.jsonToBean(responseInfo.result, VipMonthPriceBean.class);

                    if (data != null && "200".equals(data.getCode())) {
                        // Entry 3 fills the first card and becomes the default goodsId, so the
                        // first card is the preselected plan.
                        name = data.getRet().getList().get(3).getName();
                        goodsId = data.getRet().getList().get(3).getId();
                        title = data.getRet().getList().get(3).getSubTitle();
                        if (tv_vip_price_name1 != null) {
                            tv_vip_price_name1.setText(name);
                        }
                        if (tv_vip_price1 != null) {
                            tv_vip_price1.setText(title);
                        }
                        price1 = data.getRet().getList().get(3).getPrice();
                        price2 = data.getRet().getList().get(1).getPrice();
                        price3 = data.getRet().getList().get(2).getPrice();
                        price4 = data.getRet().getList().get(0).getPrice();
                        month1 = data.getRet().getList().get(3).getValiditys();
                        month2 = data.getRet().getList().get(1).getValiditys();
                        month3 = data.getRet().getList().get(2).getValiditys();
                        month4 = data.getRet().getList().get(0).getValiditys();
                        if (tv_vip_total != null) {
                            // If the yearly wenhui reply arrived first, its discount is already
                            // subtracted here.
                            tv_vip_total.setText("总计￥" + (Double.parseDouble(price1) - Double.parseDouble(price_wenhui)) + "元");
                        }
                        if (tv_vip_total_pre != null) {
                            // Example: month1 12, price4 "15" and price1 "148" give 12*15 - 148 =
                            // 32, shown as "已优惠32.0元". The savings are measured against buying the
                            // entry-0 plan month1 times.
                            tv_vip_total_pre.setText("已优惠" + (month1 * Double.parseDouble(price4) - Double.parseDouble(price1)) + "元");
                        }
                        // name and title are reused as scratch values for each card, so after this
                        // block they hold the text of the last card filled.
                        if (data != null && data.getRet().getList().size() > 1) {
                            name = data.getRet().getList().get(1).getName();
                            title = data.getRet().getList().get(1).getSubTitle();
                            if (tv_vip_price_name2 != null) {
                                tv_vip_price_name2.setText(name);
                            }
                            if (tv_vip_price2 != null) {
                                tv_vip_price2.setText(title);
                            }
                        }
                        if (data != null && data.getRet().getList().size() > 2) {
                            name = data.getRet().getList().get(2).getName();
                            title = data.getRet().getList().get(2).getSubTitle();
                            if (tv_vip_price_name3 != null) {
                                tv_vip_price_name3.setText(name);
                            }
                            if (tv_vip_price3 != null) {
                                tv_vip_price3.setText(title);
                            }
                        }
                        // Card 4 shows entry 0, and only when the list has more than three
                        // entries.
                        if (data != null && data.getRet().getList().size() > 3) {
                            name = data.getRet().getList().get(0).getName();
                            title = data.getRet().getList().get(0).getSubTitle();
                            if (tv_vip_price_name4 != null) {
                                tv_vip_price_name4.setText(name);
                            }
                            if (tv_vip_price4 != null) {
                                tv_vip_price4.setText(title);
                            }
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                // A failed request is ignored; the price fields keep their earlier values.
                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Card clicks change goodsId, the total and savings lines, the wenhui row, the Alipay row and
     * the overlays. The payment rows change only the Alipay and WeChat flags, and btn_ok starts
     * whichever payment those flags select.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The three header views share one route: an empty userId means nobody is signed in,
            // so they open login, and otherwise the profile editor.
            case R.id.sdv_user_pic:
            case R.id.tv_user_name:
            case R.id.rl_vip_login:
                if (AppUtils.userId.equals("")) { //跳转登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                } else {//跳转个人信息界面
                    startActivity(new Intent(this, UserEditActivity.class));
                }
                break;
            case R.id.rl_vip_picture1:
                // isWenHuiYear tells the wenhui toggle which price to subtract from: true means
                // price1, false means price3.
                isWenHuiYear = true;
                tv_vip_total_tag.setVisibility(View.VISIBLE);
                tv_vip_total_pre.setVisibility(View.VISIBLE);
                tv_vip_total_pre.setText("已优惠" + (month1 * Double.parseDouble(price4) - Double.parseDouble(price1)) + "元");
                isWeixinXFChecked = false;
                // Outside that city, the total shows the raw server string, so it reads "148"
                // rather than "148.0".
                if ("北京市".equals(city)) {
                    loadWenHuiYear();
                } else {

                    tv_vip_total.setText("总计￥" + price1 + "元");
                }
                // Entry 3 is read whenever the list is non-empty.
                if (data != null && data.getRet().getList().size() > 0) {
                    goodsId = data.getRet().getList().get(3).getId();
                }
                LogUtils.LOGE("picture1 = " + goodsId);
                if (rl_alipay != null) {
                    rl_alipay.setVisibility(View.VISIBLE);
                }
                rl_vip_pic1.setVisibility(View.VISIBLE);
                rl_vip_pic2.setVisibility(View.GONE);
                rl_vip_pic3.setVisibility(View.GONE);
                rl_vip_pic4.setVisibility(View.GONE);
                break;
            // Card 2 pays only through the WeChat renewal request. It hides the Alipay row, checks
            // WeChat, sets isWeixinXFChecked and drops any wenhui discount.
            case R.id.rl_vip_picture2:
                tv_vip_total_tag.setVisibility(View.VISIBLE);
                tv_vip_total_pre.setVisibility(View.VISIBLE);
                ll_wenhui.setVisibility(View.GONE);
                wenHuiId = "";
                if (!TextUtils.isEmpty(price4) && !TextUtils.isEmpty(price2)) {

                    tv_vip_total_pre.setText("已优惠" + (month2 * Double.parseDouble(price4) - Double.parseDouble(price2)) + "元");
                } else {

                    // Used when either price string is still empty, for example before the goods
                    // list has loaded.
                    tv_vip_total_pre.setText("已优惠5.0元");
                }
                isWeixinXFChecked = true;
                isAlipayChecked = false;
                isWeixinChecked = true;
                if (data != null && data.getRet().getList().size() > 1) {
                    goodsId = data.getRet().getList().get(1).getId();

                    // The total is updated only once the list has arrived, together with goodsId.
                    tv_vip_total.setText("总计￥" + price2 + "元");
                }
                LogUtils.LOGE("picture2 = " + goodsId);
                if (rb_wxpay != null) {
                    rb_wxpay.setChecked(true);
                }
                if (rb_alipay != null) {
                    rb_alipay.setChecked(false);
                }
                if (rl_alipay != null) {
                    rl_alipay.setVisibility(View.GONE);
                }
                rl_vip_pic2.setVisibility(View.VISIBLE);
                rl_vip_pic1.setVisibility(View.GONE);
                rl_vip_pic3.setVisibility(View.GONE);
                rl_vip_pic4.setVisibility(View.GONE);
                break;
            case R.id.rl_vip_picture3:
                // Card 3 is the month plan: it shows no savings line and checks the month wenhui
                // offer for the same city.
                isWenHuiYear = false;
                tv_vip_total_tag.setVisibility(View.GONE);
                tv_vip_total_pre.setVisibility(View.GONE);
                isWeixinXFChecked = false;
                if ("北京市".equals(city)) {
                    loadWenHuiMonth();
                } else {

                    tv_vip_total.setText("总计￥" + price3 + "元");
                }
                if (data != null && data.getRet().getList().size() > 2) {
                    goodsId = data.getRet().getList().get(2).getId();
                }
                if (rl_alipay != null) {
                    rl_alipay.setVisibility(View.VISIBLE);
                }
                LogUtils.LOGE("picture3 = " + goodsId);
                rl_vip_pic3.setVisibility(View.VISIBLE);
                rl_vip_pic1.setVisibility(View.GONE);
                rl_vip_pic2.setVisibility(View.GONE);
                rl_vip_pic4.setVisibility(View.GONE);
                break;
            case R.id.rl_vip_picture4:
                // Card 4 shows no savings line, uses no wenhui discount and takes entry 0. It
                // leaves the Alipay and WeChat flags as they were.
                tv_vip_total_tag.setVisibility(View.GONE);
                tv_vip_total_pre.setVisibility(View.GONE);
                ll_wenhui.setVisibility(View.GONE);
                wenHuiId = "";
                isWeixinXFChecked = false;
                if (data != null && data.getRet().getList().size() > 3) {
                    goodsId = data.getRet().getList().get(0).getId();

                    tv_vip_total.setText("总计￥" + price4 + "元");
                }
                if (rl_alipay != null) {
                    rl_alipay.setVisibility(View.VISIBLE);
                }
                LogUtils.LOGE("picture4 = " + goodsId);
                rl_vip_pic4.setVisibility(View.VISIBLE);
                rl_vip_pic1.setVisibility(View.GONE);
                rl_vip_pic3.setVisibility(View.GONE);
                rl_vip_pic2.setVisibility(View.GONE);
                break;
            // Only the row is registered as a click source, because the radio button is disabled.
            // This case does not clear isWeixinXFChecked, but btn_ok checks Alipay first.
            case R.id.rb_alipay: //支付宝支付
            case R.id.rl_alipay: //支付宝支付
                isAlipayChecked = true;
                isWeixinChecked = false;
                if (rb_alipay != null) {
                    rb_alipay.setChecked(true);
                }
                if (rb_wxpay != null) {
                    rb_wxpay.setChecked(false);
                }
                break;
            case R.id.rb_wxpay: //微信支付
            case R.id.rl_wxpay: //微信支付
                isAlipayChecked = false;
                isWeixinChecked = true;
                if (rb_alipay != null) {
                    rb_alipay.setChecked(false);
                }
                if (rb_wxpay != null) {
                    rb_wxpay.setChecked(true);
                }
                break;
            // isWenHuiClick mirrors the checkbox and starts true, so the first click unchecks it.
            // Example: with price1 "148" and price_wenhui "20", the next click shows "总计￥128.0元".
            case R.id.ll_wenhui: //文惠抵用
            case R.id.rb_wenhui: //文惠抵用
                if (isWenHuiClick) {
                    isWenHuiClick = false;
                    rb_wenhui.setChecked(false);
                    if (isWenHuiYear) {

                        tv_vip_total.setText("总计￥" + Double.parseDouble(price1) + "元");
                    } else {
                        tv_vip_total.setText("总计￥" + Double.parseDouble(price3) + "元");
                    }
                } else {
                    isWenHuiClick = true;
                    rb_wenhui.setChecked(true);
                    if (isWenHuiYear) {

                        tv_vip_total.setText("总计￥" + (Double.parseDouble(price1) - Double.parseDouble(price_wenhui)) + "元");
                    } else {

                        tv_vip_total.setText("总计￥" + (Double.parseDouble(price3) - Double.parseDouble(price_wenhui)) + "元");
                    }
                }
                break;
            // An empty userId means not signed in. Signed-in users pay through Alipay if it is
            // selected, else through renewal if card 2 set that flag, else through plain WeChat.
            case R.id.btn_ok: //开通按钮
                if (!AppUtils.userId.equals("")) { //表示已经登录
                    if (isAlipayChecked) {//支付宝支付
                        startPayByAlipay();
                    } else if (isWeixinXFChecked) {
                        startPayByWXXFpay();
                    } else {//微信支付
                        startPayByWXpay();
                    }
                } else {//表示未登录
                    // The extra id "1" is passed to LoginActivity.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("id", "1"));
                }
                break;
            // Clicks on btn_open_vip are received but do nothing.
            case R.id.btn_open_vip:
                break;


        }
    }

    /**
     * Sends the plan, quantity, discount id and device id to the server. A reply with code 200
     * carries the signed payment fields, which are handed to WeChat as a PayReq.
     */
    private void startPayByWXpay() { //微信支付接口
        // Dropping wenHuiId when the box is unchecked stops the server from applying a discount
        // the user turned off.
        if (!rb_wenhui.isChecked()) {
            wenHuiId = "";
        }
        if (AppUtils.isWeixinAvilible(this)) {
            showDialog();
            try {
                Logger.e("微信GOODID = " + goodsId + "userId = " + AppUtils.userId + "deveiceId = " + AppUtils.getDeviceId(this));
                URL url = new URL(wechatPayUrl + AppUtils.getCommonParameters(this));
                URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
                Logger.e("url = " + url + "uri = " + uri);
                HttpUtils http = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("userId", AppUtils.userId);
                params.addBodyParameter("goodsId", goodsId);
                // The quantity is fixed at one.
                params.addBodyParameter("goodsNum", "1");
                params.addBodyParameter("wenHuiId", wenHuiId);
                params.addBodyParameter("deviceId", AppUtils.getDeviceId(this));
                http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        mData = AppUtils.jsonToBean(responseInfo.result, WechatPayBean.class);

                        if (mData != null) {
                            if (mData.getCode() == 200) {
                                // The request fields are copied one-to-one from the server's
                                // signed reply; packageValue is filled from its extension field.
                                msgApi = WXAPIFactory.createWXAPI(NewVipActivity.this, "YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = mData.getRet().getAppid();
                                request.partnerId = mData.getRet().getPartnerid();
                                request.prepayId = mData.getRet().getPrepayid();
                                request.packageValue = mData.getRet().getExtension();
                                request.nonceStr = mData.getRet().getNoncestr();
                                request.timeStamp = mData.getRet().getTimestamp();
                                request.sign = mData.getRet().getSign();
                                // The app is registered with WeChat before sendReq so the request
                                // goes out under this app id.
                                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                msgApi.sendReq(request);
                                closeDialog();
                                StatService.trackCustomEvent(NewVipActivity.this, "微信支付", "");
                            }
                        } else {
                            closeDialog();
                        }

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        closeDialog();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.getLongToastByString(this, "请安装微信客户端");
        }
    }

    /**
     * Renewal sends only userId and goodsId, with no wenhui or device id. A reply with code "200"
     * carries a sign URL, which is opened inside WeChat through an OpenWebview request.
     */
    private void startPayByWXXFpay() {//微信续费
        if (AppUtils.isWeixinAvilible(this)) {
            showDialog();
            try {
                LogUtils.LOGE("goodId = " + goodsId + "userId = " + AppUtils.userId);
                URL url = new URL(wechatXFUrl + AppUtils.getCommonParameters(this));
                URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
                HttpUtils http = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("userId", AppUtils.userId);
                params.addBodyParameter("goodsId", goodsId);
                http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        xfData = AppUtils.jsonToBean(responseInfo.result, WeiXinXFBean.class);

                        if (xfData != null) {
                            if (xfData.getCode().equals("200")) {
                                api = WXAPIFactory.createWXAPI(NewVipActivity.this, "YOUR_WECHAT_APP_ID");
                                OpenWebview.Req req = new OpenWebview.Req();
                                req.url = xfData.getRet().getSignURL();
                                LogUtils.LOGE("signUrl: " + xfData.getRet().getSignURL());
                                api.sendReq(req);
                                closeDialog();
                                StatService.trackCustomEvent(NewVipActivity.this, "微信支付", "");
                            }
                        } else {
                            closeDialog();
                        }

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        closeDialog();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.getLongToastByString(this, "请安装微信客户端");
        }
    }

    /**
     * Same request as plain WeChat, sent to the Alipay endpoint. A reply with code "200" carries
     * the payInfo string that the Alipay PayTask consumes.
     */
    private void startPayByAlipay() {//支付宝接口
        if (!rb_wenhui.isChecked()) {
            wenHuiId = "";
        }
        if (AppUtils.isAliPayAvilible(this)) {
            showDialog();
            try {
                LogUtils.LOGE("支付宝GOODID = " + goodsId);
                URL url = new URL(aliPayUrl + AppUtils.getCommonParameters(this));
                URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
                HttpUtils http = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("userId", AppUtils.userId);
                params.addBodyParameter("goodsId", goodsId);
                params.addBodyParameter("goodsNum", "1");
                params.addBodyParameter("wenHuiId", wenHuiId);
                params.addBodyParameter("deviceId", AppUtils.getDeviceId(this));
                http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ret = AppUtils.jsonToBean(responseInfo.result, AliPayBean.class);

                        if (ret != null) {
                            if (ret.getCode().equals("200")) {
                                final String payInfo = ret.getRet().getPayInfo();
                                // PayTask.pay blocks until the Alipay flow ends and returns its
                                // result string. It therefore runs on its own thread, and the
                                // result returns through mHandler because the toasts and initUser
                                // that follow touch views.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(NewVipActivity.this);
                                        String result = alipay.pay(payInfo);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                                // The dialog closes as soon as the thread starts, not when the
                                // payment finishes.
                                closeDialog();
                                StatService.trackCustomEvent(NewVipActivity.this, "支付宝支付", "");
                            }
                        } else {
                            closeDialog();
                        }

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        closeDialog();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.getLongToastByString(this, "请安装支付宝客户端");
        }
    }

    /**
     * Tells Alipay results apart from message 0, which the location callback posts.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is built during construction with the no-argument constructor, so it uses the
     * Looper of the thread that created the activity, and handleMessage runs there. Both the
     * location callback and the Alipay thread reach the views through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted after each location fix that is not null.
                case 0:
                    if ("北京市".equals(city)) {
                        loadWenHuiYear();
                    }
                    initLoad();
                    break;
                case SDK_PAY_FLAG: {
                    // Result parses the status code out of the raw string returned by PayTask.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (resultStatus.equals("9000")) {
                        ToastUtil.show(NewVipActivity.this, "支付成功");
                        // Reloads the user so the header shows the new expiry.
                        initUser();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (resultStatus.equals("8000")) {
                            ToastUtil.show(NewVipActivity.this, "支付结果确认中");

                        } else {
                            // 其他值就可以判定为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.show(NewVipActivity.this, "支付失败");

                        }
                    }
                    break;
                }

            }
        }
    };
    private String id = "";
    /**
     * Each location that is not null updates city and posts message 0, so the goods list reloads
     * on every fix.
     */
    private BDLocationListener bdLocationListener = new BDLocationListener() {

        @Override

        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                city = bdLocation.getCity();
                mHandler.sendEmptyMessage(0);
            } else {
                // A null location still loads the goods list, but city keeps its old value and no
                // wenhui request is made.
                initLoad();

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    /**
     * price4 starts empty and month4 at 1 until the goods list arrives. The TextUtils.isEmpty
     * check on card 2 depends on this empty default.
     */
    private String price4 = "";
    private int month4 = 1;

    /**
     * Creates the dialog only once. The isShowing check stops repeated taps from calling show
     * again while it is already up.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在支付，请稍等！");
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; it then does nothing.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    private String infoUrl="http://api.vod-shop.example/front/member/info.do";//获取用户信息接口

    /**
     * 加载用户信息
     */
    private void initUser() {
        // Fetches the user record for AppUtils.userId. A reply with code 200 stores the expiry and
        // then fills the name, the avatar and the expiry line from the AppUtils globals.
        try {
            URL url = new URL(infoUrl + AppUtils.getCommonParameters(this));
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("userId", AppUtils.userId);
            http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    infoData = AppUtils.jsonToBean(responseInfo.result,
                            RegisterBean.class);

                    if (infoData != null && infoData.getCode() == 200) {
                        // lastTime is stored both in AppUtils and in the "user_info" preferences,
                        // so other screens can read it.
                        AppUtils.lastTime = infoData.getRet().getLastTime();
                        mSharedPreferences = getSharedPreferences(
                                "user_info", MODE_PRIVATE);
                        editor = mSharedPreferences.edit();
                        editor.putString("lastTime", infoData.getRet().getLastTime());
                        editor.commit();
                        // An empty userId shows the sign-in prompt in place of a name.
                        if (AppUtils.userId.equals("")) {

                            tv_user_name.setText("登录/注册");
                        } else {
                            // The name comes from userName, then name, then userNumber. A value
                            // AppUtils.isNumber accepts is cut to 16 characters, and any other
                            // value to 8. For example, "abcdefghij" shows as "abcdefgh".
                            if (AppUtils.userName.equals("")) {
                                if (AppUtils.name.equals("")) {
                                    if (AppUtils.isNumber(AppUtils.userNumber)) {
                                        if (AppUtils.userNumber.length() <= 16) {
                                            tv_user_name.setText(AppUtils.userNumber);
                                        } else {

                                            tv_user_name.setText(AppUtils.userNumber.substring(0, 16));
                                        }
                                    } else {
                                        if (AppUtils.userNumber.length() <= 8) {
                                            tv_user_name.setText(AppUtils.userNumber);
                                        } else {

                                            tv_user_name.setText(AppUtils.userNumber.substring(0, 8));
                                        }
                                    }
                                } else {
                                    if (AppUtils.isNumber(AppUtils.name)) {
                                        if (AppUtils.name.length() <= 16) {
                                            tv_user_name.setText(AppUtils.name);
                                        } else {

                                            tv_user_name.setText(AppUtils.name.substring(0, 16));
                                        }
                                    } else {
                                        if (AppUtils.name.length() <= 8) {
                                            tv_user_name.setText(AppUtils.name);
                                        } else {

                                            tv_user_name.setText(AppUtils.name.substring(0, 8));
                                        }
                                    }
                                }
                            } else {
                                if (AppUtils.isNumber(AppUtils.userName)) {
                                    if (AppUtils.userName.length() <= 16) {
                                        tv_user_name.setText(AppUtils.userName);
                                    } else {
                                        tv_user_name.setText(AppUtils.userName.substring(0, 16));
                                    }
                                } else {
                                    if (AppUtils.userName.length() <= 8) {
                                        tv_user_name.setText(AppUtils.userName);
                                    } else {

                                        tv_user_name.setText(AppUtils.userName.substring(0, 8));
                                    }
                                }
                            }
                        }
                        // An empty userPic shows the default avatar drawable.
                        if (!AppUtils.userPic.equals("")) {

                            ImageLoader.getInstance().displayImage(AppUtils.userPic, sdv_user_pic);
                        } else {
                            sdv_user_pic.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
                        }
                        // A non-empty lastTime marks a VIP. The button shows its first 10
                        // characters followed by "   到期", so lastTime must hold at least 10
                        // characters.
                        if (!AppUtils.lastTime.equals("")) {
                            tv_vip_time.setVisibility(View.GONE);
                            iv_vip_pic.setVisibility(View.VISIBLE);
                            btn_open_vip.setText(AppUtils.lastTime.substring(0, 10) + "   到期");
                        } else {
                            iv_vip_pic.setVisibility(View.GONE);
                            // tv_vip_time is hidden in both branches; the expiry appears only in
                            // the btn_open_vip text.
                            tv_vip_time.setVisibility(View.GONE);
                            btn_open_vip.setText("开通VIP会员，享受VIP特权");
                        }
                    }
                }

                @Override
                public void onStart() {
                }

                // A failed request is ignored, and the header keeps its previous text.
                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * These are boxed Booleans that onClick unboxes. Both start true, matching the preselected
     * yearly first card and a checkbox assumed to be checked.
     */
    Boolean isWenHuiClick = true;
    Boolean isWenHuiYear = true;


    /**
     * Reloads the user each time the screen returns, for example after login or a WeChat payment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetTools.isConnect(this)) {
            initUser();
            // Restores wenHuiId from the last offer reply, replacing whatever value a card click
            // left. The payment methods still clear it when the checkbox is unchecked.
            if (wenHuiInfo != null && "200".equals(wenHuiInfo.getCode())) {

                wenHuiId = wenHuiInfo.getRet().get(0).getId();
            }
            MobclickAgent.onEvent(this, "enter_user");
        } else {
            ToastUtil.getShortToastByString(this, "网络未连接");
        }
        // The page timing started here is ended in onPause.
        StatService.trackBeginPage(this, "VIP页面");
        if (vLionBannerView != null){
            vLionBannerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "VIP页面");
        if (vLionBannerView != null){
            vLionBannerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // Unregistering and stopping the client stops further fixes from posting to mHandler once
        // the activity is gone.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(bdLocationListener);
            locationClient.stop();
        }
        // Cancels any wenhui request still in flight so its callbacks do not touch released views.
        ApiServiceUtil.unsubscribe(wenHuiSub);
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here, and the event is then passed on to super as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
