package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.TVLiveMoreFragment;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class TVLiveMoreActivity extends BackBaseActivity {

    private String catalogName,moreURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        // Without extras there is nothing to show, so the activity closes before any view setup.
        if(getIntent()!=null && getIntent().getExtras()!=null){
            catalogName = getIntent().getExtras().getString("catalogName");
            moreURL = getIntent().getExtras().getString("moreURL");
        }else{
            finish();
            return;
        }
        if(!TextUtils.isEmpty(catalogName)){
            setCustomTitle(catalogName);
        }
        // The fragment is added only when the activity is not closing, not restored (the restored
        // fragment is kept) and the URL is non-empty.
        // commitAllowingStateLoss avoids a crash if state is already saved.
        if(!isFinishing() && savedInstanceState == null && !TextUtils.isEmpty(moreURL)) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, TVLiveMoreFragment.newInstance(moreURL)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "live_area");
        // The page name must match the trackEndPage call in onPause.
        StatService.trackBeginPage(this, "电视更多页面");
}

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "电视更多页面");
    }
}
