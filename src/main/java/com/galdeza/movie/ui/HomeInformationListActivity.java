/*
 * Hosts HomeInformationListFragment in R.id.container for the URL passed as "loadURL", titling the
 * screen with "catalogName" when it is non-empty. With no intent extras the activity finishes at
 * once. The fragment is added only on first creation and only for a non-empty URL, and page time
 * is tracked between onResume and onPause.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.HomeInformationListFragment;
import com.tencent.stat.StatService;

public class HomeInformationListActivity extends BackBaseActivity {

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
            // After recreation savedInstanceState is non-null and the fragment manager restores
            // the earlier fragment, so adding again would duplicate it.
            if (savedInstanceState == null && !isFinishing() && !TextUtils.isEmpty(loadURL)) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, HomeInformationListFragment.newInstance(loadURL)).commitAllowingStateLoss();
            }
        } else {
            // Without extras there is no URL to load, so the screen closes.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, "首页资讯列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "首页资讯列表页面");
    }
}
