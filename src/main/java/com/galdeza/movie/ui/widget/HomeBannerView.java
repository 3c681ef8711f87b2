/*
 * Shows a looping image banner with a title and one indicator dot per item. setData builds the
 * adapter, dots and page listener. The adapter reports Integer.MAX_VALUE pages and maps each
 * position to an item by modulo, so swiping never reaches an end. showNextPage moves one page per
 * call unless a touch has paused it. dispatchTouchEvent treats a short press that barely moves as
 * a tap and opens a screen chosen by the current item's load type.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.base.SimplePagerAdapter;
import com.galdeza.movie.util.DensityUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.view.NoScrollmViewPager;

import java.util.List;

public class HomeBannerView extends RelativeLayout {
    private NoScrollmViewPager mViewPager;
    /**
     * Static, so one press time is shared by every banner instance.
     */
    private static long click_time = 0;//点击时间记录
    /**
     * A press counts as a tap only if released within this many milliseconds of ACTION_DOWN.
     */
    private final static long click_timeout = 110;//点击超过时间记录
    /**
     * X of the last ACTION_DOWN; a tap also needs the release to land less than 50 pixels away
     * horizontally.
     */
    private float click_x = 0;
    /**
     * True from ACTION_DOWN to ACTION_UP; while set, showNextPage keeps auto-advance paused.
     */
    private boolean onTouch = false;
    /**
     * Set back to true only by showNextPage, and only once onTouch is false.
     */
    private boolean  onShowNext = true;
    /**
     * Null until setData gets a non-empty list; showNextPage and the tap check test for that.
     */
    private BannerAdapter bannerAdapter;
    private LinearLayout group;
    private ImageView[] indicators;
    private TextView title;
    private List<HomePageBean.RetBean.ListBean.ChildListBean> view_data;

    public HomeBannerView(Context context) {
        this(context,null);
    }
    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public HomeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * After a touch, the first call made once the finger is up only lifts the pause, so paging
     * resumes on the following call. With one item or no adapter nothing moves.
     */
    public void showNextPage()
    {
        if (!onShowNext)
        {
            if (!onTouch)
                onShowNext = true;
        }
        else {
            if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
                // The page count is Integer.MAX_VALUE, so adding one keeps cycling through the
                // items by modulo.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the down time and x sets up the tap test on ACTION_UP. Clearing
                // onShowNext pauses auto-advance. Before setData supplies data, swiping stays
                // enabled.
                click_time = System.currentTimeMillis();
                click_x = ev.getX();
                onTouch = true;
                onShowNext = false;
                // A single item turns swiping off so the lone page cannot be dragged; any other
                // count turns it back on.
                if (view_data != null && view_data.size() == 1) {
                    mViewPager.setScroll(false);
                } else {
                    mViewPager.setScroll(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                // getCount is Integer.MAX_VALUE once data is set and 0 before, so this mostly
                // checks that the adapter holds items.
                if (bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem()) {
                    // Tap test: released within 110 ms and less than 50 px from the press; e.g.
                    // down at x=200 and up at x=230 after 80 ms counts, but up at x=260 does not.
                    if (click_time+ click_timeout >= System.currentTimeMillis() && Math.abs(ev.getX() - click_x)<50 ) {
                        // The pager index runs far past the item count, so modulo maps it back;
                        // e.g. 3 items and index 500 give item 2.
                        int position = mViewPager.getCurrentItem() % view_data.size();
                        // Each load type opens its own activity with its own extras. A type
                        // matching none of these opens nothing, though the click is still counted
                        // below.
                        if (view_data.get(position).getLoadType().equals("video")) {
                            //进入视频播放页面
                            getContext().startActivity(new Intent(getContext(), PlayDetailActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("mediaId", view_data.get(position).getDataId()));
                        } else if (view_data.get(position).getLoadType().equals("activityLive")) {
                            //进入视频直播页面
                            getContext().startActivity(new Intent(getContext(), PlayLiveActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("roomId", view_data.get(position).getRoomId())
                                    .putExtra("mediaId", view_data.get(position).getDataId())
                                    .putExtra("shareURL", view_data.get(position).getShareURL())
                                    .putExtra("description", view_data.get(position).getDescription())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL()));
                        } else if (view_data.get(position).getLoadType().equals("tvLive")) {
                            //进入电视直播页面
                            getContext().startActivity(new Intent(getContext(), PlayTVActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("mediaId", view_data.get(position).getDescription())
                                    .putExtra("mDataId", view_data.get(position).getDataId())
                                    .putExtra("shareURL", view_data.get(position).getShareURL())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL()));
                        } else if (view_data.get(position).getLoadType().equals("html")) {
                            // An html item with an empty load URL opens nothing.
                            if (!TextUtils.isEmpty(view_data.get(position).getLoadURL())) {
                                getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                                        .putExtra("title", view_data.get(position).getTitle())
                                        .putExtra("pic", view_data.get(position).getPic())
                                        .putExtra("description", view_data.get(position).getDescription())
                                        .putExtra("shareUrl", view_data.get(position).getShareURL())
                                        .putExtra("loadURL", view_data.get(position).getLoadURL()));
                            }
                        } else if (view_data.get(position).getLoadType().equals("special")) {
                            getContext().startActivity(new Intent(getContext(), TopicListActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL())
                            );
                        } else if (view_data.get(position).getLoadType().equals("info_pic")) {
                            getContext().startActivity(new Intent(getContext(), AtlasActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("infoId", view_data.get(position).getDataId())
                            );
                        } else if (view_data.get(position).getLoadType().equals("info_web")) {
                            getContext().startActivity(new Intent(getContext(), GraphicActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("infoId", view_data.get(position).getDataId())
                            );
                        }
                        // Counted for every tap that passed the test, whether or not an activity
                        // was started.
                        MTAUtils.countButtonOnClick(getContext(), "首页banner");
                    }
                }
                break;
        }
        // Every event still continues to the default dispatch, so the pager receives taps as well
        // as swipes.
        return super.dispatchTouchEvent(ev);
    }
    private void init() {
        // The shorter screen side keeps the size the same in portrait and landscape. The pager is
        // that wide and half as tall, e.g. a 1080x1920 screen gives 1080 by 540.
        int width = Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_home, this);
        mViewPager = (NoScrollmViewPager) findViewById(R.id.viewpager);
        mViewPager.getLayoutParams().width = width;
        mViewPager.getLayoutParams().height = width / 2;
        group = (LinearLayout) findViewById(R.id.viewGroup);
        title = (TextView) findViewById(R.id.title);
    }

    public void setData(List<HomePageBean.RetBean.ListBean.ChildListBean> list) {
        if (list != null && list.size() > 0) {
            view_data = list;
            // Restores the 2:1 height, which an earlier empty list may have cut to 1 pixel.
            mViewPager.getLayoutParams().height = mViewPager.getLayoutParams().width / 2;
            title.setText(view_data.get(0).getTitle());
            // A single item hides the dots but still builds one, so indicators exists for
            // onPageSelected.
            if (view_data.size() == 1) {
                group.setVisibility(GONE);
                addIndicator(view_data.size());
            } else {
                group.setVisibility(VISIBLE);
                addIndicator(view_data.size());
            }
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts at a multiple of the item count just below 500, so item 0 shows with pages to
            // swipe back to; e.g. 3 items give 500 - 2 = 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());//设置viewpager的初始位置
            return;
        }
        // A null or empty list shrinks the banner to 1 pixel high; earlier data and adapter stay
        // in place.
        mViewPager.getLayoutParams().height = 1;
    }

    /**
     * Reads view_data and indicators at call time, so it follows whichever list setData stored
     * last.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only the dot whose index equals position modulo the item count gets the selected
            // image.
            for (int i = 0; i < indicators.length; i++) {
                //设置小圆点是否选中
                indicators[i].setImageResource(position % view_data.size() != i ? R.drawable.ic_banner_normal : R.drawable.ic_banner_select);
            }
            HomePageBean.RetBean.ListBean.ChildListBean item = view_data.get(position%view_data.size());
            title.setText(item.getTitle());
        }
    };
    /**
     * 添加和重置指示器
     * @param count 个数
     */
    private void addIndicator(int count) {
        // A new array and a cleared group mean a second setData leaves no dots from the earlier
        // list.
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setScaleType(ImageView.ScaleType.FIT_XY);
            int dot_spacing =  DensityUtils.dp2px(getContext(),4);
            // Each dot is as wide as its image and 3 pixels tall with a 4 dp gap on its right; the
            // first starts selected to match item 0.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            lp.setMargins(0, 0, dot_spacing, 0);
            indicator.setLayoutParams(lp);
            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0 ? R.drawable.ic_banner_select : R.drawable.ic_banner_normal);
            group.addView(indicator);
        }
    }
    private class BannerAdapter extends SimplePagerAdapter<HomePageBean.RetBean.ListBean.ChildListBean> {

        public BannerAdapter(List<HomePageBean.RetBean.ListBean.ChildListBean> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the banner endless; with no items it reports 0, so the
            // pager shows nothing.
            return getList() != null && getList().size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // The position is wrapped by the adapter's list size, and the item is read from
            // view_data, the list setData handed to this adapter.
            int i = position % getList().size();
            HomePageBean.RetBean.ListBean.ChildListBean item = view_data.get(i);
            ImageView imageview = new ImageView(getContext());
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            // An item without a picture URL gets a blank image view; otherwise Glide shows the
            // default banner until the picture loads.
            if (item.getPic() != null) {
                Glide.with(getContext()).load(Uri.parse(item.getPic())).placeholder(R.drawable.default_banner).into(imageview);
            }

            return imageview;
        }
    }
}
