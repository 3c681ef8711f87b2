/*
 * Shows a redemption-code screen: it loads the user's past redemption records into a ListView,
 * lets the user submit a new code, and shows a banner ad in bannerContainer. onCreate runs
 * initView, which binds the views and calls initData; initData wires the listeners, starts the
 * history request and then the ad. Both requests are RxJava subscriptions: onNext only stores the
 * bean in a field, and onCompleted reads that field to choose between the list, the empty layout
 * and the retry view. The submit button is enabled only while the trimmed input has at least 12
 * characters. A failed submit re-enables it after a delay through GetDataTask.
 */
package com.galdeza.movie.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ConversionCodeBean;
import com.galdeza.movie.ui.adapter.ConversionCodeAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 兑换码
 */

public class ConversionCodeActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_loading;
    private LinearLayout ll_layout;
    private ImageView btn_restart;
    private ImageView net_no;

    private EditText et_search;
    private Button btn_ok;
    /**
     * True until the list header is added. Both initLoad and initCode check it so the header view
     * is attached to lv_listview at most once.
     */
    private boolean isHead = true;
    private ListView lv_listview;
    /**
     * Holds whole response beans, not single codes. The adapter is built from this list each time.
     */
    private List<ConversionCodeBean> codeList;
    private String code;
    private ConversionCodeAdapter adapter;
    private ConversionCodeBean mConversionCodeBean;
    /**
     * Header view inflated once in initData and reused each time the header is attached.
     */
    private View adapterView;
    private RelativeLayout rl_layout;
    private Subscription conversionCodeSub;
    private Subscription conversionSub;
    /**
     * Last history response stored by initLoad's onNext. It is kept apart from
     * mConversionCodeBean, which holds the last submit response.
     */
    private ConversionCodeBean conversionCodeBean;
    private RelativeLayout rl_loading;
    private BannerView mBannerView;
    private ViewGroup bannerContainer;
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;


    /**
     * Created on the main thread, so it binds to that thread's looper. The Timer thread in
     * showRestart posts message 0 here so that the animation is cleared on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_restart.clearAnimation();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion_code);

        initView();
    }

    /**
     * Every view must be bound before initData runs, because the listeners, initLoad and showAd
     * all use these fields.
     */
    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_restart = (ImageView) findViewById(R.id.btn_restart);
        net_no = (ImageView) findViewById(R.id.net_no);
        Glide.with(getApplicationContext())
                .load(R.drawable.logo_gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        initData();
    }

    private void initData() {
        tv_title.setText("兑换码");
        codeList = new ArrayList<>();

        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // Inflated with a null parent and attached later as a ListView header, not added to the
        // layout here.
        adapterView = LayoutInflater.from(this).inflate(R.layout.conversion_code_head, null);

        //设置EditText监听事件
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length test uses the trimmed text, so padding spaces don't count. With 11
                // characters the button stays grey and disabled; with 12 or more it turns orange
                // and clickable.
                code = et_search.getText().toString().trim();
                if (code.length() < 12) {
                    btn_ok.setEnabled(false);
                    btn_ok.setClickable(false);
                    btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                } else {
                    btn_ok.setEnabled(true);
                    btn_ok.setClickable(true);
                    btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_orange));
                }

            }
        });
        // The history request starts before the ad, so the list does not wait for the ad to load.
        initLoad();
        showAd();
    }

    /**
     * 加载广告
     */
    private void showAd() {
        // The "RS" ad type picks the BannerManager banner; any other value builds a BannerView and
        // starts its load right away.
        if (AppUtils.advType.equals("RS")) {
            showVLionAd();
        } else {
            initBanner();
            mBannerView.loadAD();
        }
    }

    /**
     * banner广告
     */
    private void initBanner() {
        mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int arg0) {
            }

            @Override
            public void onADReceiv() {
            }
        });
        // The banner is placed inside the container from the layout, so it shows wherever
        // bannerContainer sits.
        bannerContainer.addView(mBannerView);
    }

    /**
     * 加载VLion广告
     */
    private void showVLionAd() {
        //广告缩放配置
        BannerManager.getInstance().setAdScalingModel(4097);
        // The returned view is kept in a field so the lifecycle methods can pass onResume, onPause
        // and onDestroy on to it.
        vLionBannerView = BannerManager.getInstance().getBannerView(this, "YOUR_VLION_AD_ID", new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                if (bannerContainer != null) {
                    bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Scales the ad's aspect ratio to the screen width using integer division. For
                    // example, a 1080 px screen and a 640x100 ad give 1080*100/640 = 168 px of
                    // height.
                    bannerContainer.getLayoutParams().height = DeviceUtils.getScreenWidth(ConversionCodeActivity.this) * viewHeight / viewWidth;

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
     * 加载兑换码记录
     */
    private void initLoad() {
        // Cancels any history request still running, so a retry from btn_restart does not run two
        // subscribers at once.
        ApiServiceUtil.unsubscribe(conversionCodeSub);
        conversionCodeSub = ApiServiceUtil.getConversionCodeListData(this, AppUtils.userId, AppUtils.getChannelFromApk(this), AppUtils.getDeviceId(this)).subscribe(new Subscriber<ConversionCodeBean>() {
            @Override
            public void onCompleted() {
                // The result is read here and not in onNext. Only a bean whose code is "200" fills
                // the list; a null bean or any other code shows the retry view.
                if (conversionCodeBean != null) {
                    if (conversionCodeBean.getCode().equals("200")) {
                        // The response is appended, not substituted, and a new adapter is built
                        // over the list each time.
                        codeList.add(conversionCodeBean);
                        adapter = new ConversionCodeAdapter(ConversionCodeActivity.this, codeList);
                        // An empty ret list shows the empty layout rl_layout and hides the list.
                        // The adapter is still set below in both branches.
                        if (conversionCodeBean.getRet().size() == 0) {
                            //无兑换码记录时显示空布局
                            rl_layout.setVisibility(View.VISIBLE);
                            lv_listview.setVisibility(View.GONE);
                            rl_loading.setVisibility(View.GONE);


                        } else {
                            // A header can be added here only when records exist. An empty history
                            // leaves isHead true, so a later successful submit can still add it.
                            if (isHead) {
                                lv_listview.addHeaderView(adapterView);
                                isHead = false;
                            }
                            rl_layout.setVisibility(View.GONE);
                            rl_loading.setVisibility(View.GONE);
                            lv_listview.setVisibility(View.VISIBLE);
                        }
                        lv_listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        goneRestart();
                    }else{
                        showRestart();
                    }
                } else {
                    showRestart();
                }

            }

            @Override
            public void onError(Throwable e) {
                showRestart();


            }

            @Override
            public void onNext(ConversionCodeBean conversionCode) {
                // Only stores the value. The decision waits for onCompleted.
                conversionCodeBean = conversionCode;
            }
        });
    }

    /**
     * 兑换码请求
     */
    private void initCode() {
        // Drops any earlier submit subscription before sending the current value of code.
        ApiServiceUtil.unsubscribe(conversionSub);
        conversionSub = ApiServiceUtil.getConversionCodeData(this, AppUtils.userId, AppUtils.getDeviceId(this), AppUtils.getChannelFromApk(this), code, "Android").subscribe(new Subscriber<ConversionCodeBean>() {
            @Override
            public void onCompleted() {
                if (mConversionCodeBean != null) {
                    // On success, the input is cleared, the list is rebuilt to hold only this
                    // response, and the server's msg is shown.
                    if ((mConversionCodeBean.getCode()).equals("200")) {
                        // Clearing the text also fires afterTextChanged, which disables the button
                        // as well.
                        et_search.setText("");
                        codeList.clear();
                        codeList.add(mConversionCodeBean);
                        adapter = new ConversionCodeAdapter(ConversionCodeActivity.this, codeList);
                        if (isHead) {
                            // The adapter is removed before addHeaderView because older Android
                            // versions throw if a header is added after an adapter is set.
                            lv_listview.setAdapter(null);
                            lv_listview.addHeaderView(adapterView);
                            isHead = false;
                        }
                        lv_listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        rl_layout.setVisibility(View.GONE);
                        lv_listview.setVisibility(View.VISIBLE);
                        // The button stays disabled after a successful redeem until the user types
                        // a new code of at least 12 characters.
                        btn_ok.setEnabled(false);
                        btn_ok.setClickable(false);
                        btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                        ToastUtil.getShortToastByString(ConversionCodeActivity.this,
                                mConversionCodeBean.getMsg());
                    } else {
                        // On a non-200 reply, a null bean or an error, GetDataTask re-enables the
                        // button after a pause, and the message is shown as a long toast.
                        new GetDataTask().execute();
                        ToastUtil.getLongToastByString(ConversionCodeActivity.this,
                                mConversionCodeBean.getMsg());
                    }
                } else {
                    new GetDataTask().execute();
                    ToastUtil.getLongToastByString(ConversionCodeActivity.this,
                            AppUtils.ERROR_MSG);
                }
            }

            @Override
            public void onError(Throwable e) {
                new GetDataTask().execute();
                ToastUtil.getLongToastByString(ConversionCodeActivity.this,
                        e.getMessage());
            }

            @Override
            public void onNext(ConversionCodeBean conversionCode) {
                mConversionCodeBean = conversionCode;

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (NetTools.isConnect(this)) {
                    // An input of only whitespace counts as empty. The submit is then stopped
                    // before any request is made.
                    if (et_search.getText().toString().trim().equals("")) {
                        ToastUtil.getShortToastByString(
                                ConversionCodeActivity.this, "请填写兑换码");
                        return;
                    } else {
                        code = et_search.getText().toString().trim();
                        DeviceUtils.hideSoftInput(ConversionCodeActivity.this);
                        // The button is disabled before the request so repeated taps can't send
                        // the same code twice while it is in flight.
                        btn_ok.setEnabled(false);
                        btn_ok.setClickable(false);
                        btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                        initCode();
                    }
                } else {
                    ToastUtil.getShortToastByString(ConversionCodeActivity.this, "网络未连接");
                }
                break;
            case R.id.btn_restart:
                // The refresh animation spins while initLoad retries. showRestart or goneRestart
                // stops it later.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                btn_restart.startAnimation(animation);
                initLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Touches that no child view consumes hide the soft keyboard. When nothing has focus it
     * returns false and does nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Begin and end tracking use the same page name, so each onResume pairs with the next
        // onPause.
        StatService.trackBeginPage(this, "兑换码页面");
        if (vLionBannerView != null) {
            vLionBannerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "兑换码页面");
        if (vLionBannerView != null) {
            vLionBannerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // Both subscriptions are dropped so their callbacks don't touch views after the activity
        // is gone.
        ApiServiceUtil.unsubscribe(conversionCodeSub,conversionSub);
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
    }


    /**
     * Waits 1500 ms off the UI thread and then re-enables the submit button on the UI thread. An
     * interrupted sleep just ends the wait early.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs the same 12-character check as the watcher, so the button is re-enabled only if
            // the field still holds a code that could be valid.
            if (et_search.getText().toString().trim().length() < 12) {
                return;
            }
            btn_ok.setEnabled(true);
            btn_ok.setClickable(true);
            btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_orange));
        }
    }

    /**
     * Hides the loading and content views and shows the retry button and the no-network image. The
     * spin started by btn_restart is stopped 2000 ms later.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        //定时取消动画
        final Timer timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts to mHandler and then cancels
        // the Timer so the thread can end.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                mHandler.sendEmptyMessage(0);
                timer.cancel();

            }
        }, 2000);
    }

    /**
     * Shows the content, hides the retry and loading views, and stops any retry spin at once
     * instead of waiting for the Timer.
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        ll_layout.setVisibility(View.VISIBLE);
        btn_restart.clearAnimation();
    }
}
