/*
 * Shows a swipe-back page that loads an activity list from the API and renders it in a ListView.
 * onCreate binds the views, resolves the target url from the launching Intent, and starts
 * loadData. The result arrives through an Rx subscriber, which keeps the last emitted list and
 * builds the adapter only when the stream completes. The subscription is held in a field so that a
 * reload or onDestroy can cancel it.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ActivityList;
import com.galdeza.movie.ui.adapter.ActivitiesApapter;
import com.galdeza.movie.util.LogUtils;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

public class ActivitiesActivity extends SwipeBackActivity implements View.OnClickListener {
    @Bind(R.id.btn_go_back)
    RelativeLayout btnGoBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btn_share)
    ImageView btnShare;
    @Bind(R.id.listView)
    ListView listView;

    private String URL;
    private ActivitiesApapter activitiesApapter;
    private ActivityList activityList;
    private Subscription activityListSub;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_activities);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            // relative paths are resolved against the API host
            if (!url.startsWith("http")) {
                url = "http://api.videoapp.example" + url;
            }
        }
        btnGoBack.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        // Cancels any earlier request first, so two responses can't both update the list.
        ApiServiceUtil.unsubscribe(activityListSub);
        activityListSub = ApiServiceUtil.getActivityList(this, url).subscribe(new Subscriber<ActivityList>() {
            @Override
            public void onCompleted() {
                // Sets the title and the adapter only when a list was emitted and its code is the
                // string "200". Otherwise the page stays empty and shows no message.
                if (activityList != null && "200".equals(activityList.getCode())) {
                    toolbarTitle.setText("活动专区");
                    activitiesApapter = new ActivitiesApapter(ActivitiesActivity.this, activityList);
                    listView.setAdapter(activitiesApapter);
                    activitiesApapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the list and title are left untouched.
                LogUtils.LOGE("e: " + e.getMessage());
            }

            @Override
            public void onNext(ActivityList activityListBean) {
                activityList = activityListBean;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // trackBeginPage and trackEndPage use the same page name, so the two calls pair up to time
        // this page's visit.
        StatService.trackBeginPage(this, "活动专区页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "活动专区页");
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops later callbacks from touching this activity's
        // views after it is gone.
        ApiServiceUtil.unsubscribe(activityListSub);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so its id is the only one handled.
        switch (v.getId()) {
            case R.id.btn_go_back:
                ActivitiesActivity.this.finish();
                break;
        }
    }


}
