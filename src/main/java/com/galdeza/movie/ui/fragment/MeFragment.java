/*
 * Drives the user-centre screen: onCreate requests a popup definition, and onCreateView inflates
 * the layout and runs initView. initView binds every view, hides the shop block when
 * AppUtils.appStoreFlag is "false", then calls initData. initData wires click handling, reads the
 * "user_info" preferences and sizes the grid cards from the screen width. It then starts the info
 * request (initLoad) and rebuilds the banner (showAD). When the info request completes, the
 * response fills the header, VIP state and two card grids through HadUserId or NoUserId. onResume
 * runs initView again, so the whole chain repeats on every resume, and login state, names, red-dot
 * flags and VIP data come from static fields on AppUtils.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.InfoBean;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.ui.AboutUsActivity;
import com.galdeza.movie.ui.AppShopActivity;
import com.galdeza.movie.ui.CollectionActivity;
import com.galdeza.movie.ui.ContactCustomerActivity;
import com.galdeza.movie.ui.ConversionCodeActivity;
import com.galdeza.movie.ui.DownloadActivity;
import com.galdeza.movie.ui.HelpActivity;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.ui.MyMovieTicketsActivity;
import com.galdeza.movie.ui.NewVipActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayHistoryActivity;
import com.galdeza.movie.ui.PurchaseHistoryActivity;
import com.galdeza.movie.ui.TouPingActivity;
import com.galdeza.movie.ui.UserChangeNumberActivity;
import com.galdeza.movie.ui.UserEditActivity;
import com.galdeza.movie.ui.UserSettingActivity;
import com.galdeza.movie.ui.UserSharingActivity;
import com.galdeza.movie.ui.WHConversionCodeActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.CircleImageView;
import com.galdeza.movie.view.DampView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * A single onClick handles taps on this fragment's own menu views by switching on the view id;
 * grid cards get their own listeners instead.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * Editor on the "user_info" preferences. It is replaced whenever initData or the
     * background-picture branch of initLoad calls edit(), and the red-dot and userId writes go
     * through whichever editor is current at that moment.
     */
    private SharedPreferences.Editor editor;
    private DampView dampView;// 延伸效果View
    private ImageView iv_bg;// 顶部个人背景图

    private CircleImageView sdv_user_pic;
    private ImageView iv_edit;
    private TextView tv_user_name, tv_vip_time, tv_buy_num;
    private ImageView iv_setting, iv_vip_pic;
    private RelativeLayout rl_conversion_code;
    private ImageView iv_tickets;
    private ImageView iv_xufei_or_open_vip;
    private GridLayout layout_grid, layout_collection_grid;
    private ImageView iv_point, iv_wenhui_point;
    private RelativeLayout rl_collection, rl_buy_history, rl_liuliang,rl_wenhui_code;
    private RelativeLayout rl_feedback, rl_customservice, rl_about_us, rl_help, rl_share, rl_play_history, rl_download;
    private RelativeLayout rl_touping, rl_play_shop,rl_mall_data;
    private LinearLayout layout_shop;

    /**
     * Handle to the "user_info" preference file, which holds the edit-icon flags, the background
     * picture and the red-dot flags.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Subscription of the latest info request, kept so that initLoad and onDestroy can pass it to
     * ApiServiceUtil.unsubscribe.
     */
    private Subscription infoSub;
    private Subscription popupSub;
    /**
     * Last InfoBean delivered by onNext. It stays null until the first delivery, and the
     * rl_liuliang branch of onClick checks for that before using it.
     */
    private InfoBean infoBean;
    /**
     * Last Popup delivered by onNext; onCompleted inspects it to decide whether the dialog
     * appears.
     */
    private Popup popup;

    private Context mContext;
    private SharedPreferencesHelper sph;
    /**
     * Address sent with the info request: the "3gIp" preference, or the "ip" preference when that
     * is empty.
     */
    private String ip;

    /**
     * Card geometry for both grids. initData computes it before calling initLoad, so it is ready
     * when the response builds the cards.
     */
    protected int margin, item_width, item_height;

    private JSONObject myJsonObject = null;//阿里需要传递的JSON内容
    /**
     * Sent to the popup request as text. showPopup sets it to "true" when NetTools reports wifi,
     * and nothing in this class sets it back to "false".
     */
    private String isWifi = "false";
    /**
     * Phone number for the popup request; it falls back to "+86" followed by AppUtils.userNumber
     * when the device gives none.
     */
    private String phoneNumber = "";

    /**
     * Root view inflated in onCreateView; initView looks up every child through it.
     */
    private View view;
    //腾讯广告
    private BannerView mBannerView;
    /**
     * Holds whichever banner showAD creates. The BannerManager success callback also resizes this
     * container.
     */
    private ViewGroup bannerContainer;
    //动态广告加载类BannerView,注意与静态广告类的区别
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;

    /**
     * Creates the fragment with no arguments; all of its data comes from AppUtils, preferences and
     * network requests.
     */
    public static MeFragment newInstance() {
        MeFragment info = new MeFragment();
        return info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is requested once per fragment instance here, unlike the info request, which
        // repeats on every resume.
        showPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not resolved against
        // container.
        view = inflater.inflate(R.layout.activity_user_center, null);
        mContext = getActivity();
        // Binds views and starts the loading chain. onResume calls initView again, so this first
        // pass is followed by a second one as soon as the fragment resumes.
        initView();
        return view;
    }

    private void initView() {
        dampView = (DampView) view.findViewById(R.id.dampView);
        iv_bg = (ImageView) view.findViewById(R.id.iv_bg);

        sdv_user_pic = (CircleImageView) view.findViewById(R.id.sdv_user_pic);
        iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_vip_time = (TextView) view.findViewById(R.id.tv_vip_time);
        iv_vip_pic = (ImageView) view.findViewById(R.id.iv_vip_pic);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
        iv_tickets = (ImageView) view.findViewById(R.id.iv_tickets);
        iv_xufei_or_open_vip = (ImageView) view.findViewById(R.id.iv_xufei_or_open_vip);
        layout_grid = (GridLayout) view.findViewById(R.id.layout_grid);
        layout_collection_grid = (GridLayout) view.findViewById(R.id.layout_collection_grid);
        iv_point = (ImageView) view.findViewById(R.id.iv_point);
        iv_wenhui_point = (ImageView) view.findViewById(R.id.iv_wenhui_point);
        rl_collection = (RelativeLayout) view.findViewById(R.id.rl_collection);
        rl_buy_history = (RelativeLayout) view.findViewById(R.id.rl_buy_history);
        tv_buy_num = (TextView) view.findViewById(R.id.tv_buy_num);
        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rl_customservice = (RelativeLayout) view.findViewById(R.id.rl_customservice);
        rl_about_us = (RelativeLayout) view.findViewById(R.id.rl_about_us);
        rl_help = (RelativeLayout) view.findViewById(R.id.rl_help);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
        rl_play_history = (RelativeLayout) view.findViewById(R.id.rl_play_history);
        layout_shop = (LinearLayout) view.findViewById(R.id.layout_shop);
        rl_play_shop = (RelativeLayout) view.findViewById(R.id.rl_play_shop);
        rl_touping = (RelativeLayout) view.findViewById(R.id.rl_touping);
        rl_download = (RelativeLayout) view.findViewById(R.id.rl_download);
        rl_mall_data = (RelativeLayout) view.findViewById(R.id.rl_mall_data);

        rl_conversion_code = (RelativeLayout) view.findViewById(R.id.rl_conversion_code);

        rl_liuliang = (RelativeLayout) view.findViewById(R.id.rl_liuliang);
        rl_wenhui_code = (RelativeLayout) view.findViewById(R.id.rl_wenhui_code);

        bannerContainer = (ViewGroup) view.findViewById(R.id.bannerContainer);

        rl_mall_data.setOnClickListener(this);
        if ("false".equals(AppUtils.appStoreFlag)) {//值为false时隐藏商城入口
            layout_shop.setVisibility(View.GONE);
        }

        // initData has to run after every findViewById above, because it attaches listeners to
        // these fields and the response later fills them.
        initData();
    }

    /**
     * Asks the server whether to show a popup and shows PopupDialogFragment if the reply allows
     * it. The wifi flag and phone number are gathered first because they are request parameters.
     */
    private void showPopup() {

        if (NetTools.wifiState(getActivity())) {
            isWifi = "true";
        }
        if (getActivity() != null) {
            phoneNumber = DeviceUtils.getPhoneNumber(getActivity());
        }
        // Both an empty and a null number take the fallback; for example, with AppUtils.userNumber
        // "0" the request carries "+860".
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }

        // Hands any earlier popup subscription to ApiServiceUtil.unsubscribe before popupSub is
        // overwritten.
        ApiServiceUtil.unsubscribe(popupSub);

        popupSub = ApiServiceUtil.getPopup(getActivity(), phoneNumber, "3", isWifi,
                AppUtils.getChannelFromApk(getActivity()), AppUtils.getAppVersion(getActivity()), "ANDROID")
                .subscribe(new Subscriber<Popup>() {
                    @Override
                    public void onCompleted() {
                        // The dialog appears only after the stream completes. The stored reply
                        // needs code "200", a ret object, isShow "true" and a non-empty type; a
                        // missing reply or any other value shows nothing.
                        if (popup != null && "200".equals(popup.getCode()) && popup.getRet() != null && "true".equals(popup.getRet().getIsShow())
                                && !"".equals(popup.getRet().getType())) {
                            PopupDialogFragment.getInstance("4", popup).show(getActivity().getSupportFragmentManager(), "popup");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Popup popupBean) {
                        // Only the latest emission is kept, for onCompleted to read.
                        popup = popupBean;
                    }
                });
    }

    /**
     * Runs after initView has bound all views, both at creation and on each resume. In order, it
     * sets up listeners and the header background, restores the edit-icon choice from preferences,
     * computes card sizes, and then starts the info request and the banner.
     */
    private void initData() {
        // A logged-in user whose AppUtils.userNumber is "0" is sent once to
        // UserChangeNumberActivity. isUserFirst is set to 1 before starting it, so the repeated
        // initData on resume does not launch it again.
        if (AppUtils.isUserFirst == 0) {
            if (!AppUtils.userId.equals("") && AppUtils.userNumber.equals("0")) {//如果没有绑定手机号
                AppUtils.isUserFirst = 1;
                startActivity(new Intent(getActivity(), UserChangeNumberActivity.class).putExtra("tag", "edit"));
            }
        }


        sdv_user_pic.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_tickets.setOnClickListener(this);
        iv_xufei_or_open_vip.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        rl_collection.setOnClickListener(this);
        rl_buy_history.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_customservice.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_help.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_play_history.setOnClickListener(this);
        rl_play_shop.setOnClickListener(this);
        rl_touping.setOnClickListener(this);
        rl_download.setOnClickListener(this);
        rl_conversion_code.setOnClickListener(this);
        rl_liuliang.setOnClickListener(this);
        rl_wenhui_code.setOnClickListener(this);

        // The default background shows until the info response supplies a picture.
        iv_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_top_bg_nor));
        // 实现高度拉伸效果
        if (dampView != null && iv_bg != null) {
            dampView.setImageView(iv_bg);
        }



        // A fresh editor is taken on every pass, so puts made on an earlier editor stay with that
        // editor only.
        mSharedPreferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();

        // Copies the four edit flags into AppUtils, using "" when a key is missing.
        AppUtils.editPhone = mSharedPreferences.getString("editPhone", "");
        AppUtils.editQQ = mSharedPreferences.getString("editQQ", "");
        AppUtils.editWX = mSharedPreferences.getString("editWX", "");
        AppUtils.editSina = mSharedPreferences.getString("editSina", "");

        // The first flag equal to "true" picks the icon, checked in the order phone, QQ, WX, Sina.
        // With none set, the generic edit icon is used.
        if (AppUtils.editPhone.equals("true")) {
            iv_edit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.edit_phone));
        } else if (AppUtils.editQQ.equals("true")) {
            iv_edit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.edit_qq));
        } else if (AppUtils.editWX.equals("true")) {
            iv_edit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.edit_wexin));
        } else if (AppUtils.editSina.equals("true")) {
            iv_edit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.edit_sina));
        } else {
            iv_edit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.user_edit_icon));
        }

        // Five cards span the screen width. On a 1080-pixel screen, item_width is 216 and
        // item_height is (int) (216 * 1.75) = 378; margin is 12dp converted by SystemTools.dip2px.
        float screen_width = DeviceUtils.getScreenWidth(getActivity());
        margin = SystemTools.dip2px(getActivity(), 12f);
        item_width = (int) (screen_width / 5f);
        item_height = (int) (item_width * 1.75f);

        // initLoad is called before showAD, but its result arrives asynchronously, so the banner
        // may be rebuilt before the header is filled.
        initLoad();

        showAD();
    }

    /**
     * 添加banner
     */
    public void showAD() {
        // A banner from an earlier pass is removed from bannerContainer and destroyed first.
        // showAD runs on every initData, so without this each resume would stack another banner in
        // the container.
        if (mBannerView != null) {
            bannerContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
        if (vLionBannerView != null) {
            bannerContainer.removeView(vLionBannerView);
            vLionBannerView.onDestroy();
            vLionBannerView = null;
        }
        // AppUtils.advType "RS" selects the BannerManager banner; any other value, including an
        // empty one, selects the com.qq.e BannerView.
        if (AppUtils.advType.equals("RS")) {
            showVLionAd();
        } else {//腾讯

            // initBanner creates mBannerView and attaches it, so loadAD runs on a non-null view
            // that is already in the container.
            initBanner();
            mBannerView.loadAD();
        }
    }

    /**
     * Builds the com.qq.e BannerView with a refresh value of 30 and a listener that ignores both
     * the no-ad and received callbacks, then adds it to bannerContainer.
     */
    private  void initBanner(){
        mBannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {
            }
        });
        bannerContainer.addView(mBannerView);
    }

    /**
     * Requests a banner from BannerManager and adds the returned view to bannerContainer. A
     * successful request is the only callback that changes the container's size; every other
     * callback is ignored.
     */
    private  void showVLionAd(){
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(getActivity(), "YOUR_VLION_AD_ID", new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {//请求成功后，调整自身大小
                if (bannerContainer != null) {
                    bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height keeps the ad's aspect ratio at full screen width, using integer
                    // division: a 640x100 ad on a 1080-pixel screen gives 1080 * 100 / 640 = 168.
                    bannerContainer.getLayoutParams().height = (DeviceUtils.getScreenWidth(getActivity()) * viewHeight) / viewWidth;
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
            }

            @Override
            public void onShowSuccess(String adId) {
            }

            @Override
            public void onSwitchBanner(String adId) {
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {
            }

            @Override
            public void onBannerClicked(String adId) {
            }
        });
        bannerContainer.addView(vLionBannerView);
    }

    /**
     * Fetches the user's info; on completion it fills the header, VIP state and both card grids
     * from the response.
     */
    private void initLoad() {
        sph = new SharedPreferencesHelper(getActivity());
        ip = sph.getValue("3gIp");
        String pseudoKey = sph.getValue("pseudoKey");
        // An empty "3gIp" value falls back to the stored "ip".
        if ("".equals(ip)) {
            ip = sph.getValue("ip");
        }
        LogUtils.LOGE("MeFragment: 3gIp = " + ip);

        // Hands the earlier info subscription to ApiServiceUtil.unsubscribe before replacing it,
        // because initLoad runs again on every resume.
        ApiServiceUtil.unsubscribe(infoSub);
        // AppUtils.getDeviceId is passed in two of the argument positions.
        infoSub = ApiServiceUtil.getInfoData(getActivity(),
                AppUtils.userId, ip, AppUtils.getDeviceId(getActivity()), pseudoKey,
                DeviceUtils.getPhoneNumber(getActivity()), AppUtils.getDeviceId(getActivity()))
                .subscribe(new Subscriber<InfoBean>() {
                    @Override
                    public void onCompleted() {
                        // With no response, or below with a code other than "200", only the
                        // default background is restored. The name, VIP state, ticket count and
                        // grids keep whatever they showed before.
                        if (infoBean == null) {
                            iv_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_top_bg_nor));
                            if (dampView != null) {
                                dampView.setImageView(iv_bg);
                            }
                            return;
                        }

                        if (!infoBean.getCode().equals("200")) {
                            iv_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_top_bg_nor));
                            if (dampView != null) {
                                dampView.setImageView(iv_bg);
                            }
                            return;
                        }

                        // isActiveShow "false" hides the rl_liuliang entry; any other value shows
                        // it.
                        if (infoBean.getRet().getIsActiveShow().equals("false")) {
                            rl_liuliang.setVisibility(View.GONE);
                        } else {
                            rl_liuliang.setVisibility(View.VISIBLE);
                        }


                        // A non-empty backPic is loaded with Glide, copied into
                        // AppUtils.userBackPic and saved as "userBackPic" with a synchronous
                        // commit. The load and the save are skipped while the fragment has no
                        // activity.
                        if (!infoBean.getRet().getBackPic().equals("")) {
                            if (getActivity() != null) {
                                Glide.with(getActivity()).load(infoBean.getRet().getBackPic()).into(iv_bg);
                                AppUtils.userBackPic = infoBean.getRet().getBackPic();

                                mSharedPreferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                editor = mSharedPreferences.edit();

                                editor.putString("userBackPic", infoBean.getRet().getBackPic());
                                editor.commit();
                                dampView.setImageView(iv_bg);
                            }
                        } else {
                            iv_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_top_bg_nor));
                            if (dampView != null) {
                                dampView.setImageView(iv_bg);
                            }
                        }

                        // An empty AppUtils.userId is the logged-out state. The name area becomes
                        // a login prompt at 16sp, and the edit icon, VIP badge, expiry text and
                        // purchase count are hidden.
                        if (AppUtils.userId.equals("")) {
                            tv_user_name.setText("登录/注册");
                            tv_user_name.setTextSize(16f);
                            tv_vip_time.setVisibility(View.GONE);
                            iv_edit.setVisibility(View.GONE);
                            iv_vip_pic.setVisibility(View.GONE);
                            sdv_user_pic.setBorderWidth(0);
                            tv_buy_num.setVisibility(View.GONE);
                            iv_xufei_or_open_vip.setBackground(getActivity().getResources().getDrawable(R.drawable.open_vip_selector));
                        } else {
                            // Logged in: the edit icon returns, the avatar gets a white border of
                            // width 5, and the VIP views start hidden until the lastTime check
                            // below.
                            iv_edit.setVisibility(View.VISIBLE);
                            iv_vip_pic.setVisibility(View.GONE);
                            tv_vip_time.setVisibility(View.GONE);
                            sdv_user_pic.setBorderColor(getActivity().getResources().getColor(R.color.color_white));
                            sdv_user_pic.setBorderWidth(5);
                            // When AppUtils.userName is empty, AppUtils.name is shown instead.
                            // Names that AppUtils.isNumber accepts are cut to 16 characters and
                            // others to 8; a 20-digit number keeps its first 16 digits, and
                            // "abcdefghij" shows as "abcdefgh".
                            if (AppUtils.userName.equals("")) {
                                LogUtils.LOGE("userName is null...");
                                if (AppUtils.isNumber(AppUtils.name)) {
                                    if (AppUtils.name.length() <= 16) {
                                        tv_user_name.setText(AppUtils.name);
                                    } else {
                                        tv_user_name.setText(AppUtils.name.substring(0, 16));
                                    }
                                } else if (AppUtils.name.length() <= 8) {
                                    tv_user_name.setText(AppUtils.name);
                                } else {
                                    tv_user_name.setText(AppUtils.name.substring(0, 8));
                                }
                            } else {
                                LogUtils.LOGE("userName is not null...");
                                if (AppUtils.isNumber(AppUtils.userName)) {
                                    if (AppUtils.userName.length() <= 16) {
                                        tv_user_name.setText(AppUtils.userName);
                                    } else {
                                        tv_user_name.setText(AppUtils.userName.substring(0, 16));
                                    }
                                } else if (AppUtils.userName.length() <= 8) {
                                    tv_user_name.setText(AppUtils.userName);
                                } else {
                                    tv_user_name.setText(AppUtils.userName.substring(0, 8));
                                }
                            }

                        }
                        // The avatar comes from AppUtils.userPic through ImageLoader, or from the
                        // bundled avatar drawable when that field is empty.
                        if (!AppUtils.userPic.equals("")) {
                            ImageLoader.getInstance().displayImage(AppUtils.userPic, sdv_user_pic);
                        } else {
                            sdv_user_pic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.avatar));
                        }
                        // AppUtils.lastTime chooses the VIP branch, but the expiry text is built
                        // from the response's lastTime. The text is its first ten characters plus
                        // the expiry suffix, and the button gets the renew selector.
                        if (!AppUtils.lastTime.equals("")) {
                            tv_vip_time.setVisibility(View.VISIBLE);
                            iv_vip_pic.setVisibility(View.VISIBLE);
                            tv_vip_time.setText(infoBean.getRet().getLastTime().substring(0, 10) + "到期");
                            iv_xufei_or_open_vip.setBackground(getActivity().getResources().getDrawable(R.drawable.xufei_vip_selector));
                        } else {
                            // With no lastTime, the badge and expiry text are hidden and the
                            // button shows the open-VIP selector.
                            tv_vip_time.setVisibility(View.GONE);
                            iv_vip_pic.setVisibility(View.GONE);
                            iv_xufei_or_open_vip.setBackground(getActivity().getResources().getDrawable(R.drawable.open_vip_selector));
                        }

                        // The ticket count goes into AppUtils before the grids are rebuilt.
                        AppUtils.ticketsNum = infoBean.getRet().getTicketNum();
                        // The same logged-out test picks the grid builder. HadUserId also records
                        // the encoded user id and stages the userId preference.
                        if (AppUtils.userId.equals("")) {
                            NoUserId(infoBean);
                            LogUtils.LOGE("NoUserId!!!!!!!!!!!!!!");
                        } else {
                            HadUserId(infoBean);
                            LogUtils.LOGE("HadUserId!!!!!!!!!!!!!!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the background is reset; infoBean keeps the last
                        // successful response, so the rl_liuliang entry can still use it.
                        iv_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_top_bg_nor));
                        if (dampView != null) {
                            dampView.setImageView(iv_bg);
                        }
                    }

                    @Override
                    public void onNext(InfoBean info) {
                        // Only stored here; the screen is drawn from it in onCompleted.
                        infoBean = info;
                    }
                });
    }


    /**
     * Fills the two grids for a logged-in user and sets the red dots. The infoBean parameter
     * shadows the field, and the card listeners capture this parameter.
     */
    private void HadUserId(final InfoBean infoBean) {
        AppUtils.userIdEncode = infoBean.getRet().getUserIdEncode();
        // The userId value is put on the current editor without a commit. It reaches the file only
        // when a later commit on that same editor runs, such as the ones in onClick.
        editor.putString("userId", infoBean.getRet().getDataId());

        // Each red dot shows while its AppUtils flag is empty. onClick writes "false" to the
        // matching preference and hides the dot.
        if (AppUtils.isMeFirst.equals("")) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
        if (AppUtils.isWenHuiFirst.equals("")) {
            iv_wenhui_point.setVisibility(View.VISIBLE);
        } else {
            iv_wenhui_point.setVisibility(View.GONE);
        }

        // Both grids are emptied first, because this runs on every completed load and would
        // otherwise add a second set of cards.
        layout_grid.removeAllViews();
        layout_collection_grid.removeAllViews();
        for (int i = 0; i < infoBean.getRet().getList().size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_movie, layout_grid, false);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // The row gets an outer gap of margin and 10-pixel gaps between cards. With three
            // items the margins are (margin,0,0,0), (10,0,0,0) and (10,0,margin,0). With a single
            // item the first branch wins, so that card has no right margin.
            if (i == 0) {
                lp.setMargins(margin, 0, 0, 0);
            } else if (i == infoBean.getRet().getList().size() - 1) {
                lp.setMargins(10, 0, margin, 0);
            } else {
                lp.setMargins(10, 0, 0, 0);
            }

            lp.width = item_width;
            lp.height = item_height;
            view.setLayoutParams(lp);

            // The index is copied into a final local, so the listener opens the card at this
            // position with title, pic and mediaId read from the same response list.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PlayDetailActivity.class)
                            .putExtra("title", infoBean.getRet().getList().get(finalI).getTitle())
                            .putExtra("pic", infoBean.getRet().getList().get(finalI).getPic())
                            .putExtra("mediaId", infoBean.getRet().getList().get(finalI).getMediaId()));
                }
            });

            TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
            tv_movie_name.setText(infoBean.getRet().getList().get(i).getTitle());
            RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);

            // An empty pic loads the bundled placeholder instead of a URL.
            if (!infoBean.getRet().getList().get(i).getPic().equals("")) {
                Glide.with(getActivity()).load(infoBean.getRet().getList().get(i).getPic()).into(iv_movie_pic);
            } else {
                Glide.with(getActivity()).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
            }

            ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);

            layout_grid.addView(view);
        }
        // The collection grid is built the same way from getCollectionList, with its own first and
        // last positions.
        for (int i = 0; i < infoBean.getRet().getCollectionList().size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_movie, layout_collection_grid, false);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            if (i == 0) {
                lp.setMargins(margin, 0, 0, 0);
            } else if (i == infoBean.getRet().getCollectionList().size() - 1) {
                lp.setMargins(10, 0, margin, 0);
            } else {
                lp.setMargins(10, 0, 0, 0);
            }

            lp.width = item_width;
            lp.height = item_height;
            view.setLayoutParams(lp);

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PlayDetailActivity.class)
                            .putExtra("title", infoBean.getRet().getCollectionList().get(finalI).getTitle())
                            .putExtra("pic", infoBean.getRet().getCollectionList().get(finalI).getPic())
                            .putExtra("mediaId", infoBean.getRet().getCollectionList().get(finalI).getMediaId()));
                }
            });

            TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
            tv_movie_name.setText(infoBean.getRet().getCollectionList().get(i).getTitle());
            final RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);

            if (!infoBean.getRet().getCollectionList().get(i).getPic().equals("")) {
                Glide.with(getActivity()).load(infoBean.getRet().getCollectionList().get(i).getPic()).into(iv_movie_pic);
            } else {
                Glide.with(getActivity()).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
            }

            ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);


            layout_collection_grid.addView(view);
        }

    }


    /**
     * Does the same grid and red-dot work as HadUserId, for the logged-out case, and leaves
     * AppUtils.userIdEncode and the userId preference untouched.
     */
    private void NoUserId(final InfoBean infoBean) {
        if (AppUtils.isMeFirst.equals("")) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
        if (AppUtils.isWenHuiFirst.equals("")) {
            iv_wenhui_point.setVisibility(View.VISIBLE);
        } else {
            iv_wenhui_point.setVisibility(View.GONE);
        }

        layout_grid.removeAllViews();
        layout_collection_grid.removeAllViews();
        for (int i = 0; i < infoBean.getRet().getList().size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_movie, layout_grid, false);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            if (i == 0) {
                lp.setMargins(margin, 0, 0, 0);
            } else if (i == infoBean.getRet().getList().size() - 1) {
                lp.setMargins(10, 0, margin, 0);
            } else {
                lp.setMargins(10, 0, 0, 0);
            }

            lp.width = item_width;
            lp.height = item_height;
            view.setLayoutParams(lp);

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PlayDetailActivity.class)
                            .putExtra("title", infoBean.getRet().getList().get(finalI).getTitle())
                            .putExtra("pic", infoBean.getRet().getList().get(finalI).getPic())
                            .putExtra("mediaId", infoBean.getRet().getList().get(finalI).getMediaId()));
                }
            });

            TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
            tv_movie_name.setText(infoBean.getRet().getList().get(i).getTitle());
            final ImageView iv_movie_pic = (ImageView) view.findViewById(R.id.iv_movie_pic);

            if (!infoBean.getRet().getList().get(i).getPic().equals("")) {
                Glide.with(getActivity()).load(infoBean.getRet().getList().get(i).getPic()).into(iv_movie_pic);
            } else {
                Glide.with(getActivity()).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
            }

            ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);


            layout_grid.addView(view);
        }
        // Collection cards follow the same margin, placeholder and click rules as the cards in the
        // first grid.
        for (int i = 0; i < infoBean.getRet().getCollectionList().size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_movie, layout_collection_grid, false);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            if (i == 0) {
                lp.setMargins(margin, 0, 0, 0);
            } else if (i == infoBean.getRet().getCollectionList().size() - 1) {
                lp.setMargins(10, 0, margin, 0);
            } else {
                lp.setMargins(10, 0, 0, 0);
            }

            lp.width = item_width;
            lp.height = item_height;
            view.setLayoutParams(lp);

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PlayDetailActivity.class)
                            .putExtra("title", infoBean.getRet().getCollectionList().get(finalI).getTitle())
                            .putExtra("pic", infoBean.getRet().getCollectionList().get(finalI).getPic())
                            .putExtra("mediaId", infoBean.getRet().getCollectionList().get(finalI).getMediaId()));
                }
            });

            TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
            tv_movie_name.setText(infoBean.getRet().getCollectionList().get(i).getTitle());
            final RoundCornerImageView iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);

            if (!infoBean.getRet().getCollectionList().get(i).getPic().equals("")) {
                Glide.with(getActivity()).load(infoBean.getRet().getCollectionList().get(i).getPic()).into(iv_movie_pic);
            } else {
                Glide.with(getActivity()).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
            }


            ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);


            layout_collection_grid.addView(view);
        }

    }

    /**
     * Rebuilds the whole screen on every resume through initView, so the info request, red dots,
     * edit icon and banner refresh after the user returns from another screen. It also logs the
     * "enter_user" event and resumes the BannerManager banner if one exists.
     */
    @Override
    public void onResume() {
        initView();
        LogUtils.LOGE("here~~~~~~~~~~~~~~~~~~~~~~");
        MobclickAgent.onEvent(getActivity(), "enter_user");
        super.onResume();
        if (vLionBannerView != null) {
            vLionBannerView.onResume();
        }
    }


    /**
     * The avatar, the name and the two code entries send a logged-out user to LoginActivity
     * instead of their own screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tickets:
                startActivity(new Intent(getActivity(), MyMovieTicketsActivity.class));
                break;
            case R.id.sdv_user_pic:
                if (AppUtils.userId.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserEditActivity.class));
                }
                break;
            case R.id.tv_user_name:
                if (AppUtils.userId.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserEditActivity.class));
                }

                break;
            case R.id.rl_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.rl_play_history:
                startActivity(new Intent(getActivity(), PlayHistoryActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            // The button leads to NewVipActivity whether it shows the open or the renew
            // background; only the drawable differs.
            case R.id.iv_xufei_or_open_vip:
                startActivity(new Intent(getActivity(), NewVipActivity.class));
                break;
            case R.id.rl_buy_history:
                startActivity(new Intent(getActivity(), PurchaseHistoryActivity.class));
                break;
            case R.id.rl_conversion_code:
                if (AppUtils.userId.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ConversionCodeActivity.class));
                }

                break;

            case R.id.rl_wenhui_code:
                if (AppUtils.userId.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WHConversionCodeActivity.class));
                    // Opening the code screen saves isWenHuiFirst as "false" and hides the dot at
                    // once. This commit also writes anything else staged on the current editor.
                    editor.putString("isWenHuiFirst", "false");
                    editor.commit();
                    iv_wenhui_point.setVisibility(View.GONE);

                }
                break;
            case R.id.rl_play_shop://APP商城
                startActivity(new Intent(getActivity(), AppShopActivity.class));
                break;
            case R.id.rl_download:
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case R.id.rl_liuliang:

                // Taps are ignored until an info response has arrived, because the target URL
                // comes from it.
                if (infoBean == null || infoBean.getRet() == null) {
                    break;
                }
                if (NetTools.isConnect(getActivity())) {
                    // userId and phoneNumber are appended with "&", so activeUrl is expected to
                    // carry a query string already.
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("title", "流量商城")
                            .putExtra("loadURL", infoBean.getRet().getActiveUrl() + "&userId=" + AppUtils.userId + "&phoneNumber=" + AppUtils.userNumber));


                    // The red dot is cleared only when the page actually opens; with no network a
                    // toast is shown and the dot stays.
                    editor.putString("isMeFirst", "false");
                    editor.commit();
                    iv_point.setVisibility(View.GONE);

                } else {
                    ToastUtil.getShortToastByString(getActivity(), "网络未连接");
                }


                break;
            case R.id.rl_touping:
                startActivity(new Intent(getActivity(), TouPingActivity.class));

                break;

            case R.id.rl_feedback:
                // The channel is wrapped in a one-key JSON object. If parsing fails, the exception
                // is swallowed and myJsonObject keeps its previous value, which is null before the
                // first success.
                String jsonMessage = "{\"channelID\":\"" + AppUtils.getChannelFromApk(getActivity()) + "\"}";
                try {
                    myJsonObject = new JSONObject(jsonMessage);
                } catch (JSONException e) {
                }
                // The feedback screen opens first and the extra info is attached right after; with
                // no network, only a toast appears.
                if (NetTools.isConnect(getActivity())) {
                    FeedbackAPI.openFeedbackActivity();
                    FeedbackAPI.setAppExtInfo(myJsonObject);
                } else {
                    ToastUtil.getShortToastByString(getActivity(), "网络未连接");
                }


                break;
            case R.id.rl_customservice:
                startActivity(new Intent(getActivity(), ContactCustomerActivity.class));

                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));

                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));

                break;
            case R.id.rl_share:
                startActivity(new Intent(getActivity(), UserSharingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands both request subscriptions to ApiServiceUtil.unsubscribe, then destroys whichever
        // banners exist.
        ApiServiceUtil.unsubscribe(infoSub, popupSub);
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        // Only the BannerManager banner has a pause call; the com.qq.e banner is left as it is.
        super.onPause();
        if (vLionBannerView != null) {
            vLionBannerView.onPause();
        }
    }

}
