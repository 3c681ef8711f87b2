/*
 * Shows the pictures of an atlas in a swipeable pager, using the AtlasBean passed in the
 * "atlasBean" extra and a 1-based "position" string as the starting page. Each page is an
 * AtlasFragment created from its index alone. Page changes update the "n/total" indicator, the
 * caption and pageCount. The download icon fetches the current picture's URL in SetUrlTask,
 * decodes it, saves it with its caption and shows a toast. The back key, the back icon and a tap
 * on the top bar all close the screen with a slide-out animation.
 */
package com.galdeza.movie.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.ui.fragment.AtlasFragment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureViewerActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private RelativeLayout topLayout;
    private ImageView iv_back, iv_download;
    private TextView tv_msg, tv_indicator;
    /**
     * 1-based page number from the intent, kept as a string.
     */
    private String position;
    /**
     * Holds the number parsed from position until the first scroll callback, then the 0-based
     * index of the page being scrolled. Download and SetUrlTask read it.
     */
    private int pageCount;
    /**
     * Shared by the adapter count, the indicator, the captions, the download and getImageList.
     */
    private AtlasBean atlasBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("atlasBean")) {
            atlasBean = (AtlasBean) getIntent().getSerializableExtra("atlasBean");
            position = getIntent().getStringExtra("position");
        }
        topLayout.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The adapter is set before setCurrentItem, so the requested page already exists when it
        // is selected.
        viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager()));
        if (!position.equals("")) {
            pageCount = Integer.parseInt(position);
            // position is read as 1-based here, so "3" selects page index 2 and shows "3/N".
            viewPager.setCurrentItem(pageCount - 1);
            tv_indicator.setText(String.valueOf(pageCount) + "/" + atlasBean.getRet().getPicList().size());
            tv_msg.setText(AppUtils.ToDBC(atlasBean.getRet().getPicList().get(pageCount - 1).getMsg()));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a drag with the leftmost visible page. Position 0 of
                // five pictures shows "1/5".
                pageCount = position;
                tv_indicator.setText(String.valueOf(position + 1) + "/" + atlasBean.getRet().getPicList().size());
                tv_msg.setText(AppUtils.ToDBC(atlasBean.getRet().getPicList().get(position).getMsg()));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the bean read from the intent, or null when the "atlasBean" extra was absent.
     */
    public  AtlasBean getImageList() {
        return atlasBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://退出
                finish();
                // Called right after finish so the exit uses the slide-down and slide-up
                // animations.
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
                break;
            case R.id.rl_top_layout://退出
                finish();
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
                break;
            case R.id.iv_download://保存
                // An empty picture list shows the failure toast without starting a download.
                if (atlasBean.getRet().getPicList().size() != 0) {
                    new SetUrlTask().execute(atlasBean.getRet().getPicList().get(pageCount).getPic());
                }
                else{
                    ToastUtil.getShortToastByString(this,"保存失败");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it plays the same exit animation as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        public PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the index is passed, so the fragment has no picture data of its own.
            return AtlasFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return atlasBean.getRet().getPicList().size();
        }
    }
    /**
     * A raw AsyncTask: the parameter is the picture URL and the result is the decoded bitmap; null
     * signals failure to onPostExecute.
     */
    private class SetUrlTask extends AsyncTask {
        private int index;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download, fixing which caption is used even if the
            // user swipes while the task runs.
            index = pageCount;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Without a usable URL the empty string is returned, which onPostExecute treats as
            // non-null.
            Object object = "";
            if ((params.length > 0) && (params[0] != null)) {
                String mURL = params[0].toString();
                // Stays null unless decoding produces an object; an IOException leaves it null,
                // which leads to the failure toast.
                object = null;
                Bitmap bitmap = null;
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL imageurl = new URL(mURL);
                    conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setRequestMethod("GET");
                    // A five-second connect timeout.
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    is = conn.getInputStream();
                    byte[] bt = SystemTools.getBytes(is);
                    // decodeByteArray returns null for bytes that are not a decodable image, and
                    // that null becomes the task result.
                    bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                    object = bitmap;
                    // Saves using the message of the picture that was shown when the task started.
                    SystemTools.saveToSdcard(PictureViewerActivity.this, bitmap,
                            atlasBean.getRet().getPicList().get(index).getMsg());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the UI thread, so the toast can be shown directly.
            if (o == null) {
                ToastUtil.getShortToastByString(PictureViewerActivity.this, "保存失败");
            } else {
                ToastUtil.getShortToastByString(PictureViewerActivity.this, "保存成功");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with trackEndPage in onPause to time each visible stretch of this page.
        StatService.trackBeginPage(this, "图集查看页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "图集查看页面");
    }
}
