/*
 * Shows a swipeable deck of daily poster cards under a collapsing header, with detail panels of
 * extra content for the selected card. onCreate binds the views and, when online, starts one
 * request whose result lands in data. When the stream completes, the card list is reversed and
 * handed to the page adapter, and the pager jumps to the last card. Each page selection rebuilds
 * the article, picture, info and video panels from that card and switches the header's scroll
 * behaviour. The media player follows resume, pause and destroy, and destroy also cancels the
 * request.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.IndivdualityBean;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.fragment.PosterLastFragment;
import com.galdeza.movie.ui.fragment.PosterListFragment;
import com.galdeza.movie.ui.widget.HorizontalListView;
import com.galdeza.movie.ui.widget.NoScrollListView;
import com.galdeza.movie.util.CommonUtils;
import com.galdeza.movie.util.NetTools;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 今日签 页面
 */
public class PosterActivity extends AppCompatActivity {


    /**
     * Each Bind field is filled by the generated binder during ButterKnife.bind and is left
     * package-visible so that binder can assign it.
     */
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.bottom_sheet)
    View mBottomSheet;
    @Bind(R.id.article_panel)
    View mPanelArticle;
    @Bind(R.id.tv_article)
    TextView mTvArticle;
    @Bind(R.id.article_title)
    TextView mArticleTitle;
    @Bind(R.id.info_panel)
    View mPanelInfo;
    @Bind(R.id.info_list)
    NoScrollListView mInfoList;
    @Bind(R.id.video_panel)
    View mPanelVideo;
    @Bind(R.id.video_list)
    HorizontalListView mVideoList;
    @Bind(R.id.video_title)
    TextView mVideoTitle;
    @Bind(R.id.pic_panel)
    View mPanelPic;
    @Bind(R.id.pic_title)
    TextView mPicTitle;
    @Bind(R.id.pic_list)
    HorizontalListView mPicList;
    @Bind(R.id.info_title)
    TextView mInfoTitle;
    @Bind(R.id.main_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapse_layout)
    CollapsingToolbarLayout mLayout;
    /**
     * Started in onResume, paused in onPause and released in onDestroy whenever it is non-null.
     */
    public MediaPlayer mp;
    /**
     * Response of the last request, written by onNext. Its card list is reversed in place in
     * onCompleted and then read by both the page adapter and refreshDetailPanel, so every page
     * index refers to the reversed order.
     */
    private IndivdualityBean data;

    /**
     * Same object as this; used as the Context inside anonymous listeners, where this would mean
     * the listener itself.
     */
    public PosterActivity instance;

    ViewPagerAdapter mAdapter;


    /**
     * Current request; cancelled before a new one starts and in onDestroy so a late result does
     * not touch a finished activity.
     */
    private Subscription signSub;

    /**
     * Attached to the pager only after data is loaded, so refreshDetailPanel can rely on data
     * being non-null here.
     */
    private ViewPager.OnPageChangeListener mOnPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            refreshDetailPanel(position);
            // Re-expands the header so a newly selected card starts fully shown.
            mAppBarLayout.setExpanded(true, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Order matters: the layout must be set before binding, and binding must come before the
     * header and data calls that use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.activity_poster);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this, this);

        mAppBarLayout.setExpanded(true);

        // Without a connection no request is made and nothing in this class retries, so the pager
        // stays empty.
        if (NetTools.isConnect(this))
            initData();
    }

    /**
     * With SCROLL and EXIT_UNTIL_COLLAPSED the collapsing header scrolls up with the content until
     * it reaches its collapsed height; flags 0 pin it so the content cannot push it away.
     * Reassigning the params makes the view lay out again with the new flags.
     */
    private void enableBottomSheet(boolean enable) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mLayout.getLayoutParams();
        if (enable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(0);
        }
        mLayout.setLayoutParams(params);
    }

    /**
     * currentIdx is a pager position into the reversed list and must be in range. A card without
     * extra info only has its header scrolling turned off, and the panels keep whatever the
     * previous card put there. Otherwise each panel is shown only when its content is non-empty,
     * and its adapter and click listener are rebuilt from currentBean on every call.
     */
    private void refreshDetailPanel(int currentIdx) {
        List<IndivdualityBean.RetBean.ListBean> list = data.getRet().getList();
        final IndivdualityBean.RetBean.ListBean currentBean = list.get(currentIdx);
        enableBottomSheet(currentBean.hasExtInfo());
        if (currentBean.hasExtInfo()) {
            // 设置文章
            if (currentBean.getArticle() != null && !currentBean.getArticle().isEmpty()) {
                mPanelArticle.setVisibility(View.VISIBLE);
                mArticleTitle.setText(currentBean.getArticle().getTitle());
                mTvArticle.setText(currentBean.getArticle().getArticle());
            } else {
                mPanelArticle.setVisibility(View.GONE);
            }
            // getVideos, getInfos and getPics are dereferenced without null checks, so a card with
            // extra info must carry all three objects even when their lists are empty.
            mPanelVideo.setVisibility(CommonUtils.isEmptyList(currentBean.getVideos().getVideoList()) ?
                    View.GONE : View.VISIBLE);
            mPanelInfo.setVisibility(CommonUtils.isEmptyList(currentBean.getInfos().getInfoList()) ?
                    View.GONE : View.VISIBLE);
            mPanelPic.setVisibility(CommonUtils.isEmptyList(currentBean.getPics().getPicArray()) ?
                    View.GONE : View.VISIBLE);
            // 设置图片列表
            if (!CommonUtils.isEmptyList(currentBean.getPics().getPicArray())) {
                mPicTitle.setText(currentBean.getPics().getTitle());
                // The layout resource 0 is never used, because getView is overridden and inflates
                // its own item layout.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, currentBean.getPics().getPicArray()) {
                    @Override
                    @NonNull
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        ViewHolder viewHolder;
                        // Inflates only when the list offers no recycled row; the holder cached in
                        // the tag saves repeated findViewById calls.
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.activity_poster_bottom_sheet_pic_item, null);
                            viewHolder = new ViewHolder();
                            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }

                        // Each entry is an image address that Glide loads into the cell.
                        Glide.with(getContext()).load(getItem(position)).into(viewHolder.imageView);

                        return convertView;
                    }

                    class ViewHolder {
                        ImageView imageView;
                    }
                };

                mPicList.setAdapter(adapter);
                // currentBean is final and captured, so taps act on the card that was current when
                // this listener was made.
                mPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(instance, PictureViewerActivity2.class);
                        // Copied into a new ArrayList because putStringArrayListExtra accepts only
                        // that type; the tapped index travels with it as position.
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(currentBean.getPics().getPicArray());
                        intent.putStringArrayListExtra("imgUrls", list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }

            // 设置推荐资讯
            if (!CommonUtils.isEmptyList(currentBean.getInfos().getInfoList())) {
                mInfoTitle.setText(currentBean.getInfos().getTitle());
                // Info rows show each item's picture, description and title.
                ArrayAdapter<RecommendItem> adapter = new ArrayAdapter<RecommendItem>(this, 0, currentBean.getInfos().getInfoList()) {
                    @Override
                    @NonNull
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        ViewHolder viewHolder;
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.activity_poster_bottom_sheet_info_item, null);
                            viewHolder = new ViewHolder();
                            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                            viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
                            viewHolder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }

                        Glide.with(getContext()).load(getItem(position).getPic()).into(viewHolder.imageView);
                        viewHolder.desc.setText(getItem(position).getDes());
                        viewHolder.subTitle.setText(getItem(position).getTitle());

                        return convertView;
                    }

                    class ViewHolder {
                        ImageView imageView;
                        TextView desc;
                        TextView subTitle;
                    }
                };
                mInfoList.setAdapter(adapter);
                mInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read from the same list the adapter was built on, so
                        // position matches the row that was tapped.
                        RecommendItem objItem = currentBean.getInfos().getInfoList().get(position);
                        startActivity(new Intent(instance, PlayDetailActivity.class)
                                .putExtra("title", objItem.getTitle())
                                .putExtra("pic", objItem.getPic())
                                .putExtra("mediaId", objItem.getDataId()));
                    }
                });
            }
            // 设置电影推荐
            if (!CommonUtils.isEmptyList(currentBean.getVideos().getVideoList())) {
                mVideoTitle.setText(currentBean.getVideos().getTitle());
                ArrayAdapter<BannerItem> adapter = new ArrayAdapter<BannerItem>(this, 0, currentBean.getVideos().getVideoList()) {
                    @Override
                    @NonNull
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        ViewHolder viewHolder;
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.activity_poster_bottom_sheet_video_item, null);
                            viewHolder = new ViewHolder();
                            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }

                        Glide.with(getContext()).load(getItem(position).getPic()).into(viewHolder.imageView);
                        viewHolder.textView.setText(getItem(position).getTitle());

                        return convertView;
                    }

                    class ViewHolder {
                        ImageView imageView;
                        TextView textView;
                    }
                };
                mVideoList.setAdapter(adapter);
                mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the same detail screen as info items, with the same three extras
                        // taken from the video item.
                        BannerItem objItem = currentBean.getVideos().getVideoList().get(position);
                        startActivity(new Intent(instance, PlayDetailActivity.class)
                                .putExtra("title", objItem.getTitle())
                                .putExtra("pic", objItem.getPic())
                                .putExtra("mediaId", objItem.getDataId()));
                    }
                });
            }

        }
    }


    /**
     * Cancels any earlier request first so only one can write data. onNext keeps the latest
     * emitted bean, and all view work waits for onCompleted; onError does nothing, which leaves
     * the pager empty.
     */
    private void initData() {
        ApiServiceUtil.unsubscribe(signSub);


        signSub = ApiServiceUtil.getHomeSign(this)
                .subscribe(new Subscriber<IndivdualityBean>() {
                    @Override
                    public void onCompleted() {

                        // Setup runs only for a response whose code is the string 200 and only
                        // while the pager is still bound.
                        if (data != null && "200".equals(data.getCode()) && viewPager != null) {

                            // Example: cards [A, B, C] become [C, B, A], and the pager then opens
                            // on index 2, which is card A, the first card of the response.
                            Collections.reverse(data.getRet().getList());

                            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), data);
                            viewPager.setAdapter(mAdapter);

                            // The listener is added before setCurrentItem so that the jump to the
                            // last page fires onPageSelected and fills the panels.
                            viewPager.addOnPageChangeListener(mOnPageListener);

                            viewPager.setCurrentItem(data.getRet().getList().size() - 1);
                            // With a single card the pager is already on page 0, so onPageSelected
                            // does not fire and the panel is filled here.
                            if (data.getRet().getList().size() == 1) {
                                refreshDetailPanel(0);
                            }
                            // Keeps up to three pages on each side of the current one alive.
                            viewPager.setOffscreenPageLimit(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IndivdualityBean indivdualityBean) {
                        data = indivdualityBean;
                    }
                });
    }


    /**
     * Resumes the player and records the page entry with two analytics services; the page label
     * must match the one in onPause for the timing to pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mp != null) {
            mp.start();
        }

        MobclickAgent.onEvent(this, "enter_sign_on");
        StatService.trackBeginPage(this, "日签页面");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mp != null) {
            mp.pause();
        }

        StatService.trackEndPage(this, "日签页面");
    }

    /**
     * Cancels the request so onCompleted cannot touch released views, frees the player and
     * detaches the page listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiServiceUtil.unsubscribe(signSub);
        if (mp != null) {
            mp.release();
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(mOnPageListener);
        }
    }


    /**
     * Reached through the debounced listener the binder attaches; it re-expands the header with
     * animation.
     */
    @OnClick({R.id.btn_to_top})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_top:
                mAppBarLayout.setExpanded(true, true);
                break;
        }
    }

    /**
     * Builds one fragment per card from the same bean the activity holds, passing the activity
     * itself to each fragment.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private IndivdualityBean mChas;
        int pos;

        public ViewPagerAdapter(FragmentManager fm, IndivdualityBean channelItem) {
            super(fm);
            mChas = channelItem;
        }

        @Override
        public Fragment getItem(int position) {
            // pos is recomputed on each call as the last index. With five cards, position 4 gets
            // PosterLastFragment and positions 0 to 3 get PosterListFragment.
            pos = mChas.getRet().getList().size() - 1;
            return position == pos ?
                    PosterLastFragment
                            .newInstance(mChas.getRet().getList().get(position), PosterActivity.this)
                    : PosterListFragment
                    .newInstance(mChas.getRet().getList().get(position), PosterActivity.this);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the card at the same reversed index.
            return mChas.getRet().getList().get(position).getTitle();
        }

        /**
         * Does not call super, so FragmentPagerAdapter never detaches a page's fragment once it
         * leaves the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * POSITION_NONE reports every existing page as gone, so a data-set change makes the pager
         * ask for its items again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Zero when no bean is set; otherwise one page per card.
            return mChas != null ? mChas.getRet().getList().size() : 0;
        }
    }

}
