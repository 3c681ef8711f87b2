/*
 * Shows a swipeable home-page banner carousel with indicator dots and a title for the current
 * item, and opens a screen for an item when it is tapped. init inflates the layout and sizes the
 * pager. setData installs an adapter that reports a near-endless page count, so every page index
 * is mapped back to the list by modulo. showNextPage advances one page when called from outside.
 * dispatchTouchEvent pauses that advancing while a finger is down and turns short taps into an
 * activity launch chosen by the item's load type. The page listener keeps the dots and title in
 * step with the selected page.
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
import com.galdeza.movie.model.recommend.BannerItem;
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

public class HomeBannerViewV2 extends RelativeLayout {
    private NoScrollmViewPager mViewPager;
    private LinearLayout group;
    private TextView title;
    private List<BannerItem> view_data;
    private ImageView[] indicators;
    private BannerAdapter bannerAdapter;
    /**
     * A tap must end within this many milliseconds of its ACTION_DOWN.
     */
    private static final long click_timeout = 110;
    /**
     * Static, so the down time is shared by every instance of this view; a down on one banner
     * resets the timing for another.
     */
    private static long click_time = 0;
    /**
     * X of the last ACTION_DOWN; an ACTION_UP 50 px or more away from it is treated as a swipe,
     * not a tap.
     */
    private float click_x = 0;

    /**
     * True between ACTION_DOWN and ACTION_UP.
     */
    private boolean onTouch = false;
    /**
     * Cleared by each ACTION_DOWN to pause auto-advance; set again by showNextPage only once the
     * finger has lifted.
     */
    private boolean onShowNext = true;

    public HomeBannerViewV2(Context context) {
        this(context, null);
    }

    public HomeBannerViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * After a touch, the first call with the finger up only re-enables advancing and does not
     * move. Later calls advance when there is more than one item. Example with 3 items: page 498
     * goes to 499, which shows item 499 % 3 = 1.
     */
    public void showNextPage(){
        if(!onShowNext){
            if(!onTouch){
                onShowNext = true;
            }
        }else if(mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1){
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }
    }

    /**
     * A touch before setData has run with a non-empty list is passed on without tap handling.
     * The event always reaches super, so swiping works alongside tap
     * detection.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            // Records when and where the press began and pauses auto-advance until a later
            // showNextPage call.
            case MotionEvent.ACTION_DOWN:{
                click_time = System.currentTimeMillis();
                click_x = ev.getX();
                onTouch = true;
                onShowNext = false;
                // With a single item, every page is a copy of it, so swiping is turned off to keep
                // that one banner still.
                if(view_data != null && view_data.size() == 1){
                    mViewPager.setScroll(false);
                }else{
                    mViewPager.setScroll(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                // Clearing this lets the next showNextPage call resume advancing.
                onTouch = false;
                // For a non-empty list, getCount is Integer.MAX_VALUE, so this mainly checks that
                // setData has installed an adapter.
                if(bannerAdapter != null && mViewPager != null && bannerAdapter.getCount() > mViewPager.getCurrentItem()) {
                    // Example: down at t=1000 ms, x=200 and up at t=1090, x=230 is a tap (90 ≤
                    // 110, 30 < 50). Up at t=1120 is not a tap.
                    if (click_time + click_timeout >= System.currentTimeMillis() &&
                            Math.abs(ev.getX() - click_x) < 50) {
                        // Maps the virtual page index onto the real list, e.g. page 499 with 3
                        // items gives index 1.
                        int position = mViewPager.getCurrentItem() % view_data.size();
                        if (view_data.get(position).getLoadType().equals("video")) {
                            getContext().startActivity(new Intent(getContext(), PlayDetailActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("mediaId", view_data.get(position).getDataId()));
                        }else if(view_data.get(position).getLoadType().equals("activityLive")){
                            getContext().startActivity(new Intent(getContext(), PlayLiveActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("roomId", view_data.get(position).getRoomId())
                                    .putExtra("mediaId", view_data.get(position).getDataId())
                                    .putExtra("shareURL", view_data.get(position).getShareURL())
                                    .putExtra("description", view_data.get(position).getDescription())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL()));
                        }else if(view_data.get(position).getLoadType().equals("tvLive")){
                            // This branch sends the description as "mediaId" and the data id as
                            // "mDataId", unlike the video branch.
                            getContext().startActivity(new Intent(getContext(), PlayTVActivity.class)
                                    .putExtra("title", view_data.get(position).getTitle())
                                    .putExtra("pic", view_data.get(position).getPic())
                                    .putExtra("mediaId", view_data.get(position).getDescription())
                                    .putExtra("mDataId", view_data.get(position).getDataId())
                                    .putExtra("shareURL", view_data.get(position).getShareURL())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL()));
                        }else if(view_data.get(position).getLoadType().equals("html")){
                            // An html item with an empty load URL opens nothing, although the tap
                            // is still counted below.
                            if(!TextUtils.isEmpty(view_data.get(position).getLoadURL())){
                                getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                                        .putExtra("title", view_data.get(position).getTitle())
                                        .putExtra("pic", view_data.get(position).getPic())
                                        .putExtra("description", view_data.get(position).getDescription())
                                        .putExtra("shareUrl", view_data.get(position).getShareURL())
                                        .putExtra("loadURL", view_data.get(position).getLoadURL()));
                            }
                        }else if(view_data.get(position).getLoadType().equals("special")){
                            getContext().startActivity(new Intent(getContext(), TopicListActivity.class)
                                    .putExtra("title",view_data.get(position).getTitle())
                                    .putExtra("loadURL", view_data.get(position).getLoadURL())
                            );
                        }else if(view_data.get(position).getLoadType().equals("info_pic")){
                            getContext().startActivity(new Intent(getContext(), AtlasActivity.class)
                                    .putExtra("title",view_data.get(position).getTitle())
                                    .putExtra("infoId",view_data.get(position).getDataId())
                            );
                        }else if (view_data.get(position).getLoadType().equals("info_web")){
                            getContext().startActivity(new Intent(getContext(), GraphicActivity.class)
                                    .putExtra("title",view_data.get(position).getTitle())
                                    .putExtra("infoId",view_data.get(position).getDataId())
                            );
                        }
                        // Runs for every detected tap, including load types that matched no
                        // branch.
                        MTAUtils.countButtonOnClick(getContext(),"首页banner");
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        // The smaller screen dimension gives the portrait width in either orientation. On a
        // 1080×1920 screen the pager is 1080 wide and 540 tall.
        int window_width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_home, this);
        mViewPager = (NoScrollmViewPager) findViewById(R.id.viewpager);
        mViewPager.getLayoutParams().width = window_width;
        mViewPager.getLayoutParams().height = window_width / 2;

        group = (LinearLayout) findViewById(R.id.viewGroup);
        title = (TextView) findViewById(R.id.title);
    }

    /**
     * A null or empty list collapses the pager to 1 px and keeps any earlier list and adapter.
     */
    public void setData(List<BannerItem> list) {
        if (list != null && list.size()>0) {
            view_data = list;
            // Restores the 2:1 height in case an earlier empty call collapsed the pager to 1 px.
            mViewPager.getLayoutParams().height = mViewPager.getLayoutParams().width / 2;
            title.setText(view_data.get(0).getTitle());
            // Both branches rebuild the dots; with a single item the dot row is only hidden.
            if (view_data.size()==1) {
                group.setVisibility(GONE);
                addIndicator(view_data.size());
            } else {
                group.setVisibility(VISIBLE);
                addIndicator(view_data.size());
            }
            // The assignment stores the adapter that showNextPage and the tap handling check.
            mViewPager.setAdapter(bannerAdapter = new BannerAdapter(view_data));
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts near page 500 on a multiple of the list size, so item 0 shows first and there
            // is room to swipe backwards. With 3 items: 500 - 500 % 3 = 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem(500 - 500% view_data.size());
        } else {
            mViewPager.getLayoutParams().height=1;
        }
    }

    /**
     * Replaces the dot row with one dot per item, with the first dot selected. Each dot is 3 px
     * tall with a 4 dp right margin.
     */
    private void addIndicator(int count) {
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView im = new ImageView(getContext());
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            int dot_spacing = DensityUtils.dp2px(getContext(),4);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            lp.setMargins(0, 0,dot_spacing, 0);
            im.setLayoutParams(lp);
            indicators[i] = im;
            indicators[i].setImageResource(i == 0 ? R.drawable.ic_banner_select
                    : R.drawable.ic_banner_normal);
            group.addView(indicators[i]);
        }
    }

    /**
     * 广告轮播
     **/
    private class BannerAdapter extends SimplePagerAdapter<BannerItem> {

        public BannerAdapter(List<BannerItem> list) {
            super(list);
        }

        /**
         * An Integer.MAX_VALUE count makes the pager effectively endless in both directions from
         * the start page. An empty list gives no pages.
         */
        @Override
        public int getCount() {
            if (getList() != null && getList().size() > 0) {
                return Integer.MAX_VALUE;
            } else {
                return 0;
            }
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // Reads from view_data; setData passes that same list to this adapter, so the index is
            // valid for both.
            int i = position % getList().size();
            BannerItem item = view_data.get(i);
            ImageView imageview = new ImageView(getContext());
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            // An item with no picture gets a blank image, because Glide and its placeholder are
            // never invoked.
            if(item.getPic()!=null){
                Glide.with(getContext()).load(Uri.parse(item.getPic())).placeholder(R.drawable.default_banner).into(imageview);
            }
            return imageview;

        }
    }

    /**
     * Uses the same modulo mapping as the tap handling to pick the dot to highlight and the title
     * to show.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            /**改变指示点**/
            for (int i = 0; i < indicators.length; i++) {
                indicators[i]
                        .setImageResource(position % view_data.size() != i ? R.drawable.ic_banner_normal
                                : R.drawable.ic_banner_select);
            }
            BannerItem item = view_data.get(position % view_data.size());
            title.setText(item.getTitle());
        }
    };
}
