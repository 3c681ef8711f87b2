/*
 * Hosts the app store screen. onCreate sets a fixed title, makes the back arrow close the
 * activity, and places an AppShopFragment built from the UUID constant into the container view. It
 * also reports a screen view with a name parameter to the tracking SDK. Each visible period is
 * bracketed by Tencent StatService page begin and end calls in onResume and onPause.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.fragment.AppShopFragment;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class AppShopActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;
    private AppShopFragment fragment;
    //应用商店
    private String UUID = "3b82b1fb-9f02-11e5-9eb6-c7d8a7a18cc4";

    /**
     * Casts the Application to TrackApplication, so the app must run with that Application class
     * or this throws ClassCastException.
     */
    private Trackable getTracker() {
        return ((TrackApplication) getApplication()).getTracker();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelsearch);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(this);
        tv_title.setText("应用商城");

        // replace removes whatever fragment already sits in the container, so a recreated activity
        // does not end up with two fragments stacked there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment = AppShopFragment.newInstance(UUID))
                .commit();

        Map<String, String> parms = new HashMap<>();
        parms.put("name", "应用商城"); //活动名称
        // Both leading arguments are empty strings, so the screen is identified only by the name
        // entry in the map.
        getTracker().trackScreen("", "", parms);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppShopActivity.this.finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so each begin call is paired with a matching end
        // call.
        StatService.trackBeginPage(this, "应用商店页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "应用商店页面");
    }
}
