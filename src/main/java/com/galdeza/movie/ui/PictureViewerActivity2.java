/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent and lets the
 * user save the image on screen. onCreate inflates the layout, initView looks up the views, and
 * initData then reads the extras, installs ImageAdapter on the ViewPager and keeps currentIdx and
 * the "n/total" indicator in step with the selected page. The download button hands the URL at
 * currentIdx to SetUrlTask, which fetches and decodes it off the main thread, writes it through
 * SystemTools.saveToSdcard and reports the outcome with a toast. The back key, the back icon and
 * the top bar all finish with the same slide animation.
 */
package com.galdeza.movie.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PictureViewerActivity2 extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<String> imageUrls;
    /**
     * Zero-based index of the page on screen; it follows page selection and picks which URL the
     * download button saves.
     */
    private int currentIdx;
    private RelativeLayout topLayout;
    private ImageView iv_download;
    private ImageView iv_back;
    private TextView tv_indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer2);
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        initData();
    }

    /**
     * Must run after initView, because it attaches listeners to the views found there and writes
     * to them.
     */
    private void initData() {
        if (getIntent().hasExtra("imgUrls")) {
            imageUrls = getIntent().getStringArrayListExtra("imgUrls");
            // A missing "position" extra yields -1, which is mapped to the first page below.
            currentIdx = getIntent().getIntExtra("position", -1);
        }
        topLayout.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        viewPager.setAdapter(new ImageAdapter(imageUrls, this));
        if (currentIdx == -1) {
            currentIdx = 0;
        }

        // Each page change copies the new position into currentIdx and rewrites the indicator;
        // landing on position 2 of 5 URLs shows "3/5".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIdx = position;
                tv_indicator.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(currentIdx);

        // Sets the indicator for the starting page, converted to one-based: currentIdx 0 with 4
        // URLs reads "1/4".
        tv_indicator.setText((currentIdx + 1) + "/" + imageUrls.size());

    }

    /**
     * Builds each page as a zoomable PhotoView filled by Glide; tapping any page finishes the
     * activity.
     */
    public class ImageAdapter extends PagerAdapter {

        private List<String> imageUrls;
        private AppCompatActivity activity;

        public ImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);

            PhotoView photoView = new PhotoView(activity);
            // Glide loads asynchronously, so the page is attached to the pager before its image
            // arrives.
            Glide.with(container.getContext()).load(url).into(photoView);

            container.addView(photoView);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            return photoView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing rather than failing
            // here.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison matches a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
                break;
            case R.id.rl_top_layout:
                this.finish();
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
                break;

            case R.id.iv_download:
                // An empty list shows the failure message without starting a download.
                if (imageUrls.size() != 0) {
                    SetUrlTask task = new SetUrlTask();
                    task.execute(imageUrls.get(currentIdx));
                } else {
                    ToastUtil.getShortToastByString(this, "保存失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 图片下载和图片保存
     */
    private class SetUrlTask extends AsyncTask<Object, Object, Object> {

        /**
         * Returns the decoded Bitmap, or null when the request throws before a bitmap is assigned
         * or the bytes cannot be decoded; onPostExecute only tests the result for null.
         */
        @Override
        protected Object doInBackground(Object... objs) {
            Bitmap bm = null;
            if (objs.length > 0 && objs[0] != null) {
                String url = objs[0].toString();
                try {
                    URL imageUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.connect();

                    InputStream in = null;
                    // The nested finally blocks close the stream and then disconnect, so the
                    // connection is released even if reading, decoding or closing throws.
                    try {
                        in = conn.getInputStream();
                        byte[] bt = SystemTools.getBytes(in);
                        bm = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } finally {
                            conn.disconnect();
                        }
                    }

                    // The current time in milliseconds is passed as the name argument, giving each
                    // save a distinct value.
                    SystemTools.saveToSdcard(PictureViewerActivity2.this, bm, System.currentTimeMillis() + "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return "";
            }

            return bm;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, so it can show the toast; any non-null result counts as
            // success.
            if (result != null) {
                ToastUtil.getShortToastByString(PictureViewerActivity2.this, "保存成功");
            } else {
                ToastUtil.getShortToastByString(PictureViewerActivity2.this, "保存失败");
            }

        }
    }

    /**
     * 返回键关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the custom slide-out animation replaces the default transition;
        // other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts on each resume and ends in onPause under the same page name, so the
        // two labels must stay identical.
        StatService.trackBeginPage(this, "图集查看页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "图集查看页面");
    }

}
