/*
 * A screen where the user types a code into et_search, submits it with btn_ok, and sees a list
 * loaded from ApiServiceUtil for AppUtils.userId. onCreate runs initView, then initData, then
 * initLoad, in that order, so the views exist before listeners and the first list request touch
 * them. Each request keeps its Subscription, cancels the previous one before starting again, and
 * cancels both in onDestroy. Each subscriber saves its result into a field in onNext and updates
 * the views in onCompleted. A failed list load shows a restart icon that spins and reloads. A
 * failed submit re-enables btn_ok after a delay through GetDataTask.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.WHConversionCodeBean;
import com.galdeza.movie.model.WHConversionCodeListBean;
import com.galdeza.movie.ui.adapter.WHConversionCodeAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * * 功能描述：文惠券兑换码
 */
public class WHConversionCodeActivity extends SwipeBackActivity implements View.OnClickListener {
    private ListView lv_listview;
    private RelativeLayout rl_layout;
    private TextView tv_title;
    private ImageView iv_back;
    private EditText et_search;
    private Button btn_ok;
    private WHConversionCodeAdapter adapter;
    private LinearLayout ll_layout;
    private ImageView iv_loading;
    private RelativeLayout rl_loading;
    private String code;
    private WHConversionCodeListBean whConversionCodeListBean;
    private WHConversionCodeBean whConversionCodeBean;
    private View adapterView;
    /**
     * Guards addHeaderView so the header is added only on the first successful load, since
     * initLoad runs again after a retry or a submit.
     */
    private boolean isHead = true;
    /**
     * Holds one element after a successful load, the whole response bean, which the adapter is
     * built over.
     */
    private List<WHConversionCodeListBean> Data = new ArrayList<WHConversionCodeListBean>();
    private ImageView btn_restart,net_no;
    private Subscription wenhuiListSub, wenhuiSub;
    /**
     * Created with the activity, so it runs on the main thread and may touch views; message 0
     * stops the spin on the restart icon.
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
        setContentView(R.layout.activity_wh_conversion_code);
        initView();
    }

    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        btn_restart = (ImageView) findViewById(R.id.btn_restart);
        net_no = (ImageView) findViewById(R.id.net_no);
        // Loads the animated loading image into iv_loading and caches its source data on disk.
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        lv_listview = (ListView) findViewById(R.id.lv_listview);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        initData();
    }

    private void initData() {
        tv_title.setText("文惠券兑换专区");
        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        // Inflated once with no parent and reused as the list header on the first successful load.
        adapterView = LayoutInflater.from(this).inflate(R.layout.wh_conversion_code_head, null);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that surrounding spaces don't count toward the length; the same field
                // is read again on submit.
                code = et_search.getText().toString().trim();
                // For example, 15 characters after trimming leave the button disabled and gray,
                // and 16 or more enable it and make it blue.
                if (code.length() < 16) {
                    btn_ok.setEnabled(false);
                    btn_ok.setClickable(false);
                    btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                } else {
                    btn_ok.setEnabled(true);
                    btn_ok.setClickable(true);
                    btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue));
                }
            }
        });
        initLoad();
    }

    private void initLoad() {
        // Cancels any list request still in flight so that only the latest response drives the
        // views.
        ApiServiceUtil.unsubscribe(wenhuiListSub);
        wenhuiListSub = ApiServiceUtil.getWHConversionCodeListData(this, AppUtils.userId).subscribe(new Subscriber<WHConversionCodeListBean>() {
                    @Override
                    public void onCompleted() {
                        // Holds the last emitted response; it stays null only while no list load
                        // has emitted yet.
                        if (whConversionCodeListBean != null) {
                            if (whConversionCodeListBean.getCode().equals("200")) {
                                Data.clear();
                                Data.add(whConversionCodeListBean);
                                adapter = new WHConversionCodeAdapter(WHConversionCodeActivity.this, Data);
                                if (isHead) {
                                    lv_listview.addHeaderView(adapterView);
                                    isHead = false;
                                }
                                // An empty ret shows the rl_layout placeholder in place of the
                                // list; the adapter is still set in both cases.
                                if (whConversionCodeListBean.getRet().size() == 0) {
                                    rl_layout.setVisibility(View.VISIBLE);
                                    lv_listview.setVisibility(View.GONE);
                                    rl_loading.setVisibility(View.GONE);
                                } else {
                                    rl_layout.setVisibility(View.GONE);
                                    rl_loading.setVisibility(View.GONE);
                                    lv_listview.setVisibility(View.VISIBLE);
                                }
                                lv_listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // On success, hides the retry views, shows ll_layout and stops the
                                // spin animation.
                                goneRestart();
                            } else {
                                // A non-"200" response is handled like a network error.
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
                    public void onNext(WHConversionCodeListBean whConversionCodeList) {
                        whConversionCodeListBean = whConversionCodeList;
                    }
                }
        );
    }

    private void initCode() {
        // Cancels any submit still pending so a second tap can't apply an older response.
        ApiServiceUtil.unsubscribe(wenhuiSub);
        wenhuiSub = ApiServiceUtil.getWHConversionCodeData(this, AppUtils.userId, code, "Android").subscribe(
                new Subscriber<WHConversionCodeBean>() {
                    @Override
                    public void onCompleted() {
                        if (whConversionCodeBean != null) {
                            if (whConversionCodeBean.getCode().equals("200")) {
                                // Clearing the field also fires the watcher, which sets code to
                                // the empty string and greys the button; the next lines set the
                                // same state directly.
                                et_search.setText("");
                                // Reloads the list so the result of the accepted code is shown.
                                initLoad();
                                rl_layout.setVisibility(View.GONE);
                                lv_listview.setVisibility(View.VISIBLE);
                                btn_ok.setEnabled(false);
                                btn_ok.setClickable(false);
                                btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                                ToastUtil.getShortToastByString(WHConversionCodeActivity.this, whConversionCodeBean.getMsg());
                            } else {
                                // On a rejected code the list is still reloaded, and btn_ok comes
                                // back after the delay so the user can edit and retry; the server
                                // message is shown as a toast.
                                initLoad();
                                new GetDataTask().execute();
                                ToastUtil.getShortToastByString(WHConversionCodeActivity.this, whConversionCodeBean.getMsg());
                            }
                        } else {
                            // No response object reached onNext, so a generic error text from
                            // AppUtils is shown.
                            new GetDataTask().execute();
                            ToastUtil.getShortToastByString(WHConversionCodeActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error also restores the button after the delay and shows the
                        // exception's message.
                        new GetDataTask().execute();
                        ToastUtil.getShortToastByString(WHConversionCodeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(WHConversionCodeBean whConversionCode) {
                        whConversionCodeBean = whConversionCode;
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // Connectivity is checked first; when offline, only a toast is shown and the
                // button state is left unchanged.
                if (NetTools.isConnect(this)) {
                    // Re-read here because initCode sends this field.
                    code = et_search.getText().toString().trim();
                    DeviceUtils.hideSoftInput(this);
                    // Disabled while the request is in flight to block double submits; GetDataTask
                    // or a later text edit enables it again.
                    btn_ok.setEnabled(false);
                    btn_ok.setClickable(false);
                    btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
                    initCode();
                } else {
                    ToastUtil.getShortToastByString(this, "网络未连接");
                }
                break;
            case R.id.btn_restart:
                // The spin is stopped by goneRestart when the reload succeeds, or by the timer in
                // showRestart two seconds after it fails again.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
                animation.setInterpolator(new LinearInterpolator());
                btn_restart.startAnimation(animation);
                initLoad();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the keyboard when some view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus == null) {
            return super.onTouchEvent(event);
        }
        // With a focused view, the event is consumed and the result of the hide call is returned,
        // so super never sees it.
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with trackEndPage in onPause so each visible period of the page is tracked.
        StatService.trackBeginPage(this, "文惠券兑换码页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "文惠券兑换码页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests so no callback touches the views after the activity is destroyed.
        ApiServiceUtil.unsubscribe(wenhuiListSub, wenhuiSub);
    }

    /**
     * Shown after any failed list load: hides the loading view and the content, and shows the
     * restart icon and the no-network image.
     */
    private void showRestart() {
        rl_loading.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);
        btn_restart.setVisibility(View.VISIBLE);
        net_no.setVisibility(View.VISIBLE);
        // Timer runs its task on a background thread, so the spinning refresh icon is stopped by
        // posting message 0 to mHandler rather than by touching the view here. The task cancels
        // the timer, and so its thread, after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Undoes showRestart and stops any spin started by a restart tap.
     */
    private void goneRestart() {
        rl_loading.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
        net_no.setVisibility(View.GONE);
        ll_layout.setVisibility(View.VISIBLE);
        btn_restart.clearAnimation();
    }

    //延时后恢复确认按钮
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits 1.5 seconds on a background thread; an interrupt just ends the wait early.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the button can be changed here directly.
            btn_ok.setEnabled(true);
            btn_ok.setClickable(true);
            btn_ok.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue));
        }
    }

}
