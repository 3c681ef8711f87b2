/*
 * Hosts HomePageTopicMoreFragment in R.id.container for the "loadURL" extra and titles the screen
 * with the "catalogName" extra, finishing when there are no extras. The fragment is added only
 * when savedInstanceState is null and the URL is non-empty, which avoids duplicating a restored
 * fragment. Every visit is tracked under one fixed page label between onResume and onPause.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.HomePageTopicMoreFragment;
import com.tencent.stat.StatService;

public class HomePageTopicMoreActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_topic_more);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String catalogName = getIntent().getExtras().getString("catalogName");
            String loadURL = getIntent().getExtras().getString("loadURL");
            if (!TextUtils.isEmpty(catalogName)) {
                setCustomTitle(catalogName);
            }
            // An empty URL leaves the container empty rather than closing the screen.
            if (savedInstanceState == null && !isFinishing() && !TextUtils.isEmpty(loadURL)) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, HomePageTopicMoreFragment.newInstance(loadURL)).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fixed label is used whatever the catalog name is, and onPause ends the same label.
        StatService.trackBeginPage(this, "专题二级页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "专题二级页面");
    }
}
