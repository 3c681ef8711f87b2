/*
 * Shows a fixed help page titled 投屏小助手 with four bundled images, closing when the back icon is
 * tapped. onCreate sets the layout and calls initView, which looks up the views and then calls
 * initData to fill them, so the lookups finish before any view is used. onResume and onPause open
 * and close page-time tracking under the same page name.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class TouPingActivity extends SwipeBackActivity implements View.OnClickListener{
    private TextView tv_title;
    private ImageView iv_back,iv_image_one,iv_image_two,iv_image_three,iv_image_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touping);
        initView();
    }
    /**
     * Must run after setContentView, since each findViewById searches the layout that call set.
     */
    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_image_one = (ImageView) findViewById(R.id.iv_image_one);
        iv_image_two = (ImageView) findViewById(R.id.iv_image_two);
        iv_image_three = (ImageView) findViewById(R.id.iv_image_three);
        iv_image_four = (ImageView) findViewById(R.id.iv_image_four);
        tv_title = (TextView) findViewById(R.id.tv_title);
        initData();
    }
    private void initData(){
        tv_title.setText("投屏小助手");
        iv_back.setOnClickListener(this);
        // Each help image is loaded from resources by Glide, which decodes it off the main thread
        // and ties the request to this activity's lifecycle.
        Glide.with(this).load(R.drawable.touping_help_one).into(iv_image_one);
        Glide.with(this).load(R.drawable.touping_help_two).into(iv_image_two);
        Glide.with(this).load(R.drawable.touping_help_three).into(iv_image_three);
        Glide.with(this).load(R.drawable.touping_help_four).into(iv_image_four);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so the switch has a single case.
        switch (v.getId()){
            case R.id.iv_back:
                TouPingActivity.this.finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name must be passed to trackEndPage in onPause for the begin and end calls
        // to pair.
        StatService.trackBeginPage(this, "投屏小助手页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "投屏小助手页面");
    }
}
