/*
 * Hosts HomePageMoreFragment in R.id.container for the "loadURL" extra and titles the screen with
 * the "catalogName" extra, finishing when the intent has no extras. The fragment is added only on
 * first creation and only for a non-empty URL, since the fragment manager restores it after
 * recreation. The catalog name is kept in a field so that onResume and onPause can choose the
 * statistics page label. Only a fixed set of names is tracked.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.HomePageMoreFragment;
import com.tencent.stat.StatService;

public class HomePageMoreActivity extends BackBaseActivity {

    /**
     * Read again in onResume and onPause to choose the tracking label; null when extras are
     * missing or lack the key.
     */
    private String catalogName;
    private String loadURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        if (getIntent() != null && getIntent().getExtras() != null) {
            catalogName = getIntent().getExtras().getString("catalogName");
            loadURL = getIntent().getExtras().getString("loadURL");
            if (!TextUtils.isEmpty(catalogName)) {
                setCustomTitle(catalogName);
            }
            // commitAllowingStateLoss lets the add go through even if the state was already saved.
            if (savedInstanceState == null && !isFinishing() && !TextUtils.isEmpty(loadURL)) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, HomePageMoreFragment.newInstance(loadURL)).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No catalog name means no label, so nothing is tracked.
        if (catalogName == null) {
            return;
        }
        // Each of the nine known names is tracked under that same name, and any other name goes
        // untracked; e.g. "微电影" begins a page called "微电影".
        if (catalogName.equals("热点资讯")) {
            StatService.trackBeginPage(this, "热点资讯");
        } else if (catalogName.equals("专题")) {
            StatService.trackBeginPage(this, "专题");
        } else if (catalogName.equals("直播专区")) {
            StatService.trackBeginPage(this, "直播专区");
        } else if (catalogName.equals("微电影")) {
            StatService.trackBeginPage(this, "微电影");
        } else if (catalogName.equals("精彩推荐")) {
            StatService.trackBeginPage(this, "精彩推荐");
        } else if (catalogName.equals("大咖剧场")) {
            StatService.trackBeginPage(this, "大咖剧场");
        } else if (catalogName.equals("大片抢先看")) {
            StatService.trackBeginPage(this, "大片抢先看");
        } else if (catalogName.equals("香港映象")) {
            StatService.trackBeginPage(this, "香港映象");
        } else if (catalogName.equals("好莱坞")) {
            StatService.trackBeginPage(this, "好莱坞");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns early on a null name, matching onResume, so begin and end calls stay paired.
        if (catalogName == null) {
            return;
        }
        // The same nine names as in onResume, so every page begun there is ended here under the
        // same label.
        if (catalogName.equals("热点资讯")) {
            StatService.trackEndPage(this, "热点资讯");
        } else if (catalogName.equals("专题")) {
            StatService.trackEndPage(this, "专题");
        } else if (catalogName.equals("直播专区")) {
            StatService.trackEndPage(this, "直播专区");
        } else if (catalogName.equals("微电影")) {
            StatService.trackEndPage(this, "微电影");
        } else if (catalogName.equals("精彩推荐")) {
            StatService.trackEndPage(this, "精彩推荐");
        } else if (catalogName.equals("大咖剧场")) {
            StatService.trackEndPage(this, "大咖剧场");
        } else if (catalogName.equals("大片抢先看")) {
            StatService.trackEndPage(this, "大片抢先看");
        } else if (catalogName.equals("香港映象")) {
            StatService.trackEndPage(this, "香港映象");
        } else if (catalogName.equals("好莱坞")) {
            StatService.trackEndPage(this, "好莱坞");
        }
    }
}
