/*
 * Shows a two-tab detail screen, with video and pictures as pages of a ViewPager. onCreate reads
 * an optional "loadURL" extra, turns relative paths into absolute ones, and then initView gives
 * that url to an InformationsAdapter. Clicking a tab label moves the pager. The page-change
 * listener restyles the labels and underlines so they follow the visible page. ButterKnife.bind
 * has to run after setContentView and before initView, since initView uses the bound fields.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.adapter.InformationsAdapter;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 发现热门资讯 详情页
 */
public class InformationsActivity extends SwipeBackActivity implements View.OnClickListener {
    @Bind(R.id.btn_go_back)
    RelativeLayout btnGoBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btn_share)
    ImageView btnShare;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.line_video_sel)
    View lineVideoSel;
    @Bind(R.id.line_video_nor)
    View lineVideoNor;
    @Bind(R.id.tv_pic)
    TextView tvPic;
    @Bind(R.id.line_pic_sel)
    View linePicSel;
    @Bind(R.id.line_pic_nor)
    View linePicNor;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private InformationsAdapter adapter;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_information);
        ButterKnife.bind(this);
        // Without the extra, url stays null and the adapter receives null.
        if (getIntent().hasExtra("loadURL")) {
            url = getIntent().getStringExtra("loadURL");
            // relative paths are resolved against the API host
            if (!url.startsWith("http")) {
                url = "http://api.movie.example" + url;
            }
        }
        initView();
    }


    private void initView() {
        toolbarTitle.setText("热门资讯");
        btnGoBack.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvPic.setOnClickListener(this);
        // The adapter gets the support fragment manager and the url that onCreate resolved.
        adapter = new InformationsAdapter(getSupportFragmentManager(), url);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The listener is registered after setCurrentItem(0), so it is not called for that first
        // page, and the tabs start with whatever styling the layout declares.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * This field initializer runs at construction, before onCreate, so the listener already exists
     * when initView registers it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the video tab, and every other position is treated as the picture tab.
            // The selected label turns blue at 14sp and the other turns black at 12sp. The
            // selected underline replaces the plain one.
            if (position == 0) {
                tvVideo.setTextColor(getResources().getColor(R.color.blue_40b8fd));
                tvVideo.setTextSize(14);
                tvPic.setTextColor(getResources().getColor(R.color.TextColorBlack));
                tvPic.setTextSize(12);
                lineVideoNor.setVisibility(View.GONE);
                lineVideoSel.setVisibility(View.VISIBLE);
                linePicSel.setVisibility(View.GONE);
                linePicNor.setVisibility(View.VISIBLE);
            } else {
                tvVideo.setTextColor(getResources().getColor(R.color.TextColorBlack));
                tvVideo.setTextSize(12);
                tvPic.setTextColor(getResources().getColor(R.color.blue_40b8fd));
                tvPic.setTextSize(14);
                lineVideoNor.setVisibility(View.VISIBLE);
                lineVideoSel.setVisibility(View.GONE);
                linePicSel.setVisibility(View.VISIBLE);
                linePicNor.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View view) {
        // Any id not listed here is ignored.
        switch (view.getId()) {
            case R.id.tv_video:
                // Changing the page fires onPageSelected, which restyles the tabs, so the click
                // itself needs no styling code.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_go_back:
                // Closes this screen and returns to the previous one.
                finish();
                break;
        }
    }
}
