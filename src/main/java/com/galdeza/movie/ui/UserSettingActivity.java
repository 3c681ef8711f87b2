/*
 * Shows the settings screen: two switches saved through SharedPreferencesHelper, a cache size
 * readout with a delayed clear action, a store link, an entry to the password change screen and a
 * logout button. onCreate stores the activity in the static instance field and wires the views and
 * listeners once. onStart reloads the switch states and measures the cache each time the screen
 * becomes visible. Clearing runs in stages: a click posts a 2-second delay, which starts a Timer,
 * whose tick messages the handler, which clears the cache on the main thread. Logout blanks the
 * user fields in AppUtils and in the user_info preferences, then closes the screen.
 */
package com.galdeza.movie.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DataCleanManager;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 用户设置界面
 */
public class UserSettingActivity extends SwipeBackActivity implements View.OnClickListener{
    private TextView tv_title;

    private TextView tv_cache_size;

    private TextView tv_clean_cache;

    private Button btn_cancellation;

    private ImageView iv_back;

    private RelativeLayout rl_clean_cache;

    private RelativeLayout rl_market;

    private RelativeLayout rl_change_pwd;

    private CheckBox cb_wifi_notification;

    private CheckBox cb_push;

    /**
     * Set true by clear_cache and reset to false by caculate_cache_size once the cleared state is
     * shown; the method parameter of the same name hides this field inside that method.
     */
    private boolean clean_flag = false;

    private SharedPreferencesHelper sph;

    private TextView svipmovie_version;

    /**
     * Preference key for the 2G/3G switch; onStart reads it with a default of false, while the
     * push key below defaults to true.
     */
    public static final String SETTINGS_2G_3G_KEY = "is2G3G";

    public static final String SETTINGS_PUSH = "isPUSH";

    private Timer timer;

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor editor;

    /**
     * Set in onCreate so UserSettingChangePwdActivity can finish this screen after a password
     * reset; it is not cleared here, so it holds the last created instance.
     */
    public static UserSettingActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);

        instance = this;

        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
        tv_clean_cache = (TextView) findViewById(R.id.tv_clean_cache);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_clean_cache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        rl_market = (RelativeLayout) findViewById(R.id.rl_market);
        rl_change_pwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
        cb_wifi_notification = (CheckBox) findViewById(R.id.cb_wifi_notification);
        cb_push = (CheckBox) findViewById(R.id.cb_push);
        btn_cancellation = (Button) findViewById(R.id.btn_cancellation);
        svipmovie_version = (TextView) findViewById(R.id.svipmovie_version);
        initData();
    }

    private void initData() {
        tv_title.setText("设置");
        svipmovie_version.setText("SVIPMOVIE 6.4.0 版本");
        // Must exist before onStart reads the switch values; initData runs from onCreate, so it is
        // set by the time onStart runs.
        sph =new SharedPreferencesHelper(this);

        iv_back.setOnClickListener(this);
        rl_clean_cache.setOnClickListener(this);
        rl_market.setOnClickListener(this);
        rl_change_pwd.setOnClickListener(this);
        btn_cancellation.setOnClickListener(this);

        // Writes on every change, including the setChecked calls in onStart when the stored value
        // differs from the current box state.
        cb_wifi_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sph.setValue(SETTINGS_2G_3G_KEY,Boolean.valueOf(isChecked));
            }
        });

        cb_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sph.setValue(SETTINGS_PUSH, Boolean.valueOf(isChecked));
            }
        });

        // The logout button appears only when a user id is held in memory.
        if (AppUtils.userId.equals("")) {
            btn_cancellation.setVisibility(View.GONE);
        } else {
            btn_cancellation.setVisibility(View.VISIBLE);
        }

        // Password change needs a login, a phone number other than "0" and a set password; the
        // change screen builds its masked number from userNumber.
        if (AppUtils.userId.equals("") || AppUtils.userNumber.equals("0") || AppUtils.havePassword.equals("false")) {
            rl_change_pwd.setVisibility(View.GONE);
        } else {
            rl_change_pwd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        cb_wifi_notification.setChecked(sph.getBoolean(SETTINGS_2G_3G_KEY,false));

        cb_push.setChecked(sph.getBoolean(SETTINGS_PUSH, true));

        //获取App缓存大小，并显示
        caculate_cache_size(false,tv_cache_size);

        // Matches the exact text caculate_cache_size writes: anything under 1024 bytes becomes
        // "0KB" by integer division, e.g. 900 / 1024 = 0.
        if (tv_cache_size.getText().toString().trim().equals("0KB")){
            rl_clean_cache.setEnabled(false);
        }
    }

    private void clear_cache() {
        // Drops the stored home data only when a value is present.
        if (!TextUtils.isEmpty(sph.getValue("homeData"))){
            sph.remove("homeData");
        }

        //清除应用缓存
        DataCleanManager.deleteFile(getCacheDir());
        // After both cache folders are deleted, the readout is set to a fixed 0KB rather than
        // measured again.
        DataCleanManager.deleteFile(getExternalCacheDir());

        clean_flag = true;

        //再次获取App缓存大小，并显示
        caculate_cache_size(true,tv_cache_size);
    }

    /**
     * Either shows the cleared state (0KB, restored label, success toast) or measures both cache
     * folders. At least 1 MiB shows in MB with two decimals, e.g. 3,670,016 / 1,048,576 = 3.50MB;
     * anything smaller shows whole KB, e.g. 5,000 / 1024 = 4KB.
     */
    private void caculate_cache_size(boolean clean_flag,TextView mCacheSize){
        if (clean_flag){
            mCacheSize.setText("0KB");
            tv_clean_cache.setText("清除应用缓存");
            ToastUtil.getShortToastByString(this, "清除成功");
            this.clean_flag = false;
        }else {
            try {
                //长度为字节数
                long cacheSize = DataCleanManager.getFolderSize(getCacheDir())+DataCleanManager.getFolderSize(getExternalCacheDir());
                if (cacheSize >= (1024*1024)){
                    float num = (float)cacheSize/(1024*1024);
                    mCacheSize.setText((new DecimalFormat("0.00").format(num)) + "MB");
                }else {
                    mCacheSize.setText((cacheSize/1024) + "KB");
                }
            } catch (Exception e) {
                // On failure the readout keeps its previous text.
                Logger.e("clean cache",e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            //清除缓存
            case R.id.rl_clean_cache:
                // A readout of 0KB means there is nothing to clear, so the click does nothing.
                if (!tv_cache_size.getText().toString().trim().equals("0KB")){
                    rl_clean_cache.setEnabled(true);
                    // The progress label stays through the 2-second wait and is restored by
                    // caculate_cache_size after clearing.
                    tv_clean_cache.setText("正在清除......");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each delayed run cancels the timer of an earlier one, so repeated
                            // clicks do not leave several timers ticking.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            // The first tick fires at once and later ones every second; the task
                            // runs on the timer's own thread, so it only sends a message and
                            // leaves the view work to the handler.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(1);
                                }
                            }, 0, 1000);
                        }
                    }, 2000);
                }

                break;

            case R.id.rl_change_pwd:
                startActivity(new Intent(this,UserSettingChangePwdActivity.class));
                break;

            case R.id.rl_market:
                // Opens this app's page in a store app; if nothing handles the URI, the exception
                // is logged and the screen stays open.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.e("market", e.getMessage());
                }
                break;

            //注销
            case R.id.btn_cancellation:
                // userNumber becomes "0" in memory, the value initData tests for, while the stored
                // copy below is written as an empty string.
                AppUtils.isUserFirst = 0;
                btn_cancellation.setVisibility(View.VISIBLE);
                AppUtils.userId = "";
                AppUtils.userName="";
                AppUtils.userPic="";
                AppUtils.userNumber = "0";
                AppUtils.userSex = "";
                AppUtils.lastTime = "";
                mSharedPreferences=getSharedPreferences("user_info", Context.MODE_PRIVATE);
                editor = mSharedPreferences.edit();
                editor.putString("userId","");
                editor.putString("userPic","");
                editor.putString("userName","");
                editor.putString("userNumber","");
                editor.putString("userSex","");
                editor.putString("lastTime", "");
                // commit writes synchronously, so the cleared values are saved before the screen
                // closes.
                editor.commit();
                finish();
                break;
        }
    }

    /**
     * Message 1 comes from the timer task; handling it here runs clear_cache on the main thread,
     * and cancelling the timer stops further ticks.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                clear_cache();
                rl_clean_cache.setEnabled(false);
                timer.cancel();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Begins and ends a page-tracking record under the same name in onResume and onPause.
        StatService.trackBeginPage(this, "设置页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "设置页面");
    }
}
