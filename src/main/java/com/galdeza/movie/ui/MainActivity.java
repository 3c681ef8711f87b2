/*
 * Hosts the home screen, where a bottom radio group switches between tab fragments in one shared
 * container. The activity also copies saved user data into AppUtils' static fields and refreshes
 * that data from the server. onCreate inflates the layout, runs initView and then asks for runtime
 * permissions. initView applies an alternate look inside a fixed time window, restores the user
 * fields, requests user info only when a user id is stored, and always requests the common poster
 * data. Both requests are RxJava subscriptions kept in fields so they can be cancelled when
 * re-requested and in onDestroy, and fromFragment, the tab currently shown, drives both tab
 * switching and back handling.
 */
package com.galdeza.movie.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.CommonBean;
import com.galdeza.movie.model.InfoBean;
import com.galdeza.movie.ui.base.PosterBaseActivity;
import com.galdeza.movie.ui.fragment.ChoiceFragment;
import com.galdeza.movie.ui.fragment.MeFragment;
import com.galdeza.movie.ui.fragment.RecommendFragment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.CommonUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MainActivity extends PosterBaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Points at the most recent live instance, assigned in initView and cleared in onDestroy.
     */
    public static MainActivity instance;
    /**
     * The generated binder fills these fields, and initView uses iv_guide and home_radio_group
     * directly, so binding must have happened before initView runs.
     */
    @Bind(R.id.btn_sign_in)
    Button send_button;
    @Bind(R.id.iv_guide)
    ImageView iv_guide;
    @Bind(R.id.iv_guide_tickets)
    ImageView iv_guide_tickets;
    @Bind(R.id.bg_main)
    RelativeLayout bg_main;
    @Bind(R.id.home_radio_group)
    RadioGroup home_radio_group;
    @Bind(R.id.iv_bottom_point)
    ImageView iv_bottom_point;
    @Bind(R.id.spotAdContainer)
    public RelativeLayout spotAdContainer;
    @Bind(R.id.adLayout)
    public RelativeLayout adLayout;


    // 上次按下返回键的时间
    private static long back_pressed;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private RadioGroup mRadioGroup;
    private RadioButton mHost;
    private RadioButton mLive;
    private RadioButton mWeipiao;
    private RadioButton mVip;
    /**
     * fromFragment is the tab fragment currently shown, null until the first tab is chosen, and it
     * is the one commitFragment hides on a switch.
     */
    public Fragment fromFragment;
    public Fragment mHomeFragment;
    public Fragment liveFragment;
    public Fragment choiceFragment;
    public Fragment meFragment;
    private SharedPreferencesHelper sp;
    /**
     * Read once in onCreate from the helper's stored values and sent along with the user-info
     * request.
     */
    private String ip;
    /**
     * infoSub and commonSub hold the in-flight requests so that a repeat call or onDestroy can
     * cancel them.
     */
    private Subscription infoSub;
    private InfoBean infoBean;
    private CommonBean commonBean;
    private String posterPic;
    private Subscription commonSub;
    private String channelPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MovieApplication.getInstance().addActivity(this);
        sp = new SharedPreferencesHelper(this);
        ip = sp.getValue("ip");
        initView();
        requestPermission(0);
    }

    /**
     * Collects only the ungranted permissions among storage write, phone state and fine location,
     * and requests them all in one call. For example, if only location is already granted, two
     * permissions are requested together. It returns true when nothing is missing or on releases
     * before M, which have no runtime grants, and false once a request has been issued; onCreate
     * ignores the value.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestPermission(int requestCode) {
        List<String> permits = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permits.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permits.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permits.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!permits.isEmpty()) {
                requestPermissions(permits.toArray(new String[]{}), requestCode);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps AppUtils in line with whatever was saved while paused; a
        // missing key becomes "".
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        // 获取帐号密码数据
        AppUtils.userId = mSharedPreferences.getString("userId", "");
        AppUtils.userPic = mSharedPreferences.getString("userPic", "");
        AppUtils.userBackPic = mSharedPreferences.getString("userBackPic", "");
        AppUtils.userName = mSharedPreferences.getString("userName", "");
        AppUtils.userNumber = mSharedPreferences.getString("userNumber", "");
        AppUtils.userSex = mSharedPreferences.getString("userSex", "");
        AppUtils.lastTime = mSharedPreferences.getString("lastTime", "");
        AppUtils.password = mSharedPreferences.getString("password", "");
        AppUtils.havePassword = mSharedPreferences.getString("havePassword", "");
        AppUtils.name = mSharedPreferences.getString("name", "");
        AppUtils.isThree = mSharedPreferences.getString("isThree", "");
        AppUtils.userIdEncode = mSharedPreferences.getString("userIdEncode", "");
        AppUtils.isMeFirst = mSharedPreferences.getString("isMeFirst", "");
        AppUtils.isWenHuiFirst = mSharedPreferences.getString("isWenHuiFirst", "");
        // The analytics page opened here is closed in onPause under the same page label, so the
        // two calls must stay paired.
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "enter_home");
        StatService.trackBeginPage(this, "main页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.trackEndPage(this, "main页面");
        // Releases every video player whenever the screen goes into the background.
        JCVideoPlayer.releaseAllVideos();
    }

    public void initView() {
        Logger.e("time = " + System.currentTimeMillis());
        // Inside this fixed inclusive window of AppUtils.systemTime, in milliseconds, the tab bar
        // gets an alternate background colour, and the same check further down swaps the tab
        // icons.
        if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            home_radio_group.setBackgroundColor(getResources().getColor(R.color.color_004c4a));
        }

        send_button = (Button) findViewById(R.id.btn_sign_in);
        // Tapping the guide overlay only hides it.
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_guide.setVisibility(View.GONE);
            }
        });
        mRadioGroup = (RadioGroup) findViewById(R.id.home_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The sign-in button opens the poster screen and logs the tap under its analytics label.
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PosterActivity.class);
                startActivity(intent);
                MTAUtils.countButtonOnClick(MainActivity.this, "首页底部-日签");

            }
        });
        // Checking the home tab raises onCheckedChanged through the listener registered just above
        // whenever the state changes, and that is what creates the first tab fragment, so the
        // listener has to be set first.
        mHost = (RadioButton) findViewById(R.id.host_fragment);
        mHost.setChecked(true);
        mVip = (RadioButton) findViewById(R.id.vip_fragment);
        // Set here and cleared in onDestroy only while it still refers to this instance.
        instance = this;

        if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            // Activity.getDrawable(int) needs API 21, so older devices keep the default icons even
            // inside the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = getDrawable(R.drawable.host_button_bg1);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without them the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mHost.setCompoundDrawables(null, drawable, null, null);
                mHost.setTextColor(getResources().getColorStateList(R.color.tab_menu_text_color1));

                Drawable itemDrawable = getDrawable(R.drawable.vip_button_bg1);
                itemDrawable.setBounds(0, 0, itemDrawable.getMinimumWidth(), itemDrawable.getMinimumHeight());
                mVip.setCompoundDrawables(null, itemDrawable, null, null);
                mVip.setTextColor(getResources().getColorStateList(R.color.tab_menu_text_color1));
            }

        }
        // This is the same restore as in onResume, done here so the userId check below sees the
        // stored value before the first resume.
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        // 获取帐号密码数据
        AppUtils.userId = mSharedPreferences.getString("userId", "");
        AppUtils.userPic = mSharedPreferences.getString("userPic", "");
        AppUtils.userBackPic = mSharedPreferences.getString("userBackPic", "");
        AppUtils.userName = mSharedPreferences.getString("userName", "");
        AppUtils.userNumber = mSharedPreferences.getString("userNumber", "");
        AppUtils.userSex = mSharedPreferences.getString("userSex", "");
        AppUtils.lastTime = mSharedPreferences.getString("lastTime", "");
        AppUtils.password = mSharedPreferences.getString("password", "");
        AppUtils.name = mSharedPreferences.getString("name", "");
        AppUtils.isThree = mSharedPreferences.getString("isThree", "");
        AppUtils.userIdEncode = mSharedPreferences.getString("userIdEncode", "");
        AppUtils.isMeFirst = mSharedPreferences.getString("isMeFirst", "");
        // The profile is refreshed from the server only when a non-empty user id is stored.
        if (!AppUtils.userId.equals("")) {
            initLoad();
        }
        initPosterPic();

    }


    /**
     * Adds a fragment to the tab container without hiding anything, and is used only when the home
     * fragment is first created.
     */
    private void commite(Fragment from) {
        getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, from)
                .commit();
    }

    /**
     * Switches the container from one tab to another in a single transaction and does nothing when
     * both are the same. Going from home to a choice fragment that was never added hides home and
     * adds choice. Returning later just hides choice and shows home, so each fragment keeps its
     * state. With no current fragment it only shows the target.
     */
    public void commitFragment(Fragment from, Fragment to) {
        if (from != to) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            //to已添加就隐藏from、显示to,未添加就隐藏from、添加to
            if (from == null) {
                fragmentTransaction.show(to).commit();
            } else if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.realtabcontent, to).commit();
            } else {
                fragmentTransaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * Each case creates its tab's fragment lazily on first selection, switches to it, records it
     * as fromFragment and logs the tap. The vip case also sets MovieApplication.mediaRef before
     * switching.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.host_fragment:
                if (mHomeFragment == null) {
                    mHomeFragment = new RecommendFragment();
                    commite(mHomeFragment);
                } else {
                    commitFragment(fromFragment, mHomeFragment);
                }
                fromFragment = mHomeFragment;
                MTAUtils.countButtonOnClick(this, "首页底部-首页");
                break;
            case R.id.movie_fragment:
                if (choiceFragment == null) {
                    choiceFragment = new ChoiceFragment();
                    commitFragment(fromFragment, choiceFragment);
                } else {
                    commitFragment(fromFragment, choiceFragment);
                }

                fromFragment = choiceFragment;
                MTAUtils.countButtonOnClick(this, "首页底部-电影");
                break;
            case R.id.vip_fragment:
                MovieApplication.mediaRef = "vip";
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                commitFragment(fromFragment, meFragment);

                fromFragment = meFragment;
                MTAUtils.countButtonOnClick(this, "首页底部-我的");
                break;
            default:
                break;
        }
    }

    /**
     * Returning false means no options menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Back first closes a visible ad layer. Otherwise, unless the home tab is showing and its
     * fragment consumes the press, a press within 2000 ms of the previous one exits the app. A
     * slower press shows the sign-in dialog if today is not yet signed, or else a hint toast. For
     * example, presses at t=0 and t=1500 ms exit, while at t=0 and t=2500 ms the second press only
     * prompts again.
     */
    @Override
    public void onBackPressed() {
        if (adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
        } else if (fromFragment != mHomeFragment || !((RecommendFragment) mHomeFragment).onBackPressed()) {
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                MovieApplication.getInstance().exit();
            } else if (!CommonUtils.getTodaySigned(this)) {
                PosterDialog posterDialog = new PosterDialog();
                posterDialog.show(getSupportFragmentManager(), "signTag");
            } else {
                Toast.makeText(MainActivity.this, "再次点击退出", Toast.LENGTH_SHORT).show();
            }
            // Recorded after the checks so that the next press is timed against this one.
            back_pressed = System.currentTimeMillis();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests so their callbacks no longer write through this activity after it
        // is gone.
        ApiServiceUtil.unsubscribe(commonSub, infoSub);
        MovieApplication.getInstance().removeActivity(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Requests the profile for the stored user. onNext keeps the latest bean, and on a "200" code
     * onCompleted copies it into AppUtils and writes the same fields to user_info so the next
     * resume restores them. onError does nothing, so a failed request leaves the stored values as
     * they were.
     */
    private void initLoad() {
        String pseudoKey = sp.getValue("pseudoKey");
        // Cancels any earlier request so that only one callback writes the shared fields.
        ApiServiceUtil.unsubscribe(infoSub);
        infoSub = ApiServiceUtil.getInfoData(this, AppUtils.userId, ip, AppUtils.getDeviceId(this), pseudoKey,
                DeviceUtils.getPhoneNumber(this), AppUtils.getDeviceId(this)).subscribe(new Subscriber<InfoBean>() {
            @Override
            public void onCompleted() {
                if (infoBean != null && infoBean.getCode().equals("200")) {
                    AppUtils.userId = infoBean.getRet().getDataId();
                    AppUtils.userIdEncode = infoBean.getRet().getUserIdEncode();
                    AppUtils.userPic = infoBean.getRet().getUserPic();
                    AppUtils.userBackPic = infoBean.getRet().getBackPic();
                    AppUtils.userName = infoBean.getRet().getName();
                    AppUtils.userNumber = String.valueOf(infoBean.getRet().getPhoneNumber());
                    AppUtils.userSex = infoBean.getRet().getSex();
                    AppUtils.lastTime = infoBean.getRet().getLastTime();
                    AppUtils.name = infoBean.getRet().getUsername();
                    mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                    editor = mSharedPreferences.edit();
                    editor.putString("userId", infoBean.getRet().getDataId());
                    editor.putString("userPic", infoBean.getRet().getUserPic());
                    editor.putString("userBackPic", infoBean.getRet().getBackPic());
                    editor.putString("userName", infoBean.getRet().getName());
                    editor.putString("userNumber", String.valueOf(infoBean.getRet().getPhoneNumber()));
                    editor.putString("userSex", infoBean.getRet().getSex());
                    editor.putString("lastTime", infoBean.getRet().getLastTime());
                    editor.putString("name", infoBean.getRet().getUsername());
                    editor.putString("userIdEncode", infoBean.getRet().getUserIdEncode());
                    // commit writes synchronously on the calling thread and returns a success
                    // flag, which is not checked here.
                    editor.commit();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(InfoBean info) {
                infoBean = info;
            }
        });
    }

    /**
     * Fetches common data for AppUtils.locationId. On a "200" code it stores the app-store flag
     * and starts a background download of the sign-in icon when its URL is non-empty. It copies
     * the channel background URL into AppUtils only when that URL is non-empty, so an empty value
     * keeps the earlier one.
     */
    private void initPosterPic() {
        ApiServiceUtil.unsubscribe(commonSub);
        commonSub = ApiServiceUtil.getAllFilmCommonData(this, AppUtils.locationId).subscribe(new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
                if (commonBean != null && commonBean.getCode().equals("200")) {
                    posterPic = commonBean.getRet().getPicList().getSignIconPic();
                    AppUtils.appStoreFlag = commonBean.getRet().getApplicationFlag();
                    if (!TextUtils.isEmpty(posterPic)) {
                        new DownloadImageTask().execute(posterPic);
                    }
                    channelPic = commonBean.getRet().getPicList().getChannelBackgroundPic();
                    if (!TextUtils.isEmpty(channelPic)) {
                        AppUtils.channelIcon = channelPic;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonBean common) {
                commonBean = common;
            }
        });
    }

    /**
     * Shows the ticket guide overlay at most once. The flag defaults to true and is set false
     * immediately, so later calls skip the overlay even if it was never tapped; tapping it hides
     * it.
     */
    public void loadGuide() {
        SharedPreferencesHelper sphGuide = SharedPreferencesHelper.getInstance(this);
        if (sphGuide.getBoolean("isFirstTickets", true)) {
            sphGuide.setValue("isFirstTickets", false);
            iv_guide_tickets.setVisibility(View.VISIBLE);
            iv_guide_tickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_guide_tickets.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Loads the image off the main thread and sets it as the sign-in button's background back on
     * the main thread. Only the first URL passed is used, and a null result leaves the button
     * unchanged.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... urls) {
            return SystemTools.loadImageFromNetwork(urls[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                send_button.setBackground(result);

            }
        }
    }

}
