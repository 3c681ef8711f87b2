/*
 * Shows a paged, pull-to-refresh list of recommended video items. loadData shows the loading state
 * and asks the presenter for page 1. The presenter answers through onGetDataListSuccess or
 * onError, which either merge de-duplicated items into mNewsList (the list the adapter shows) or
 * roll back the page counter. Pull-to-refresh and a TabRefreshEvent both go through
 * onRefreshEvent, which restarts at page 1, while the adapter's load-more moves to the next page.
 * A scroll listener stops playback once the playing video's row leaves the screen.
 */
package com.galdeza.movie.ui.homePage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.galdeza.movie.R;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.homePage.base.BaseFragment;
import com.galdeza.movie.ui.homePage.event.TabRefreshEvent;
import com.galdeza.movie.ui.homePage.presenter.VideosListPresenter;
import com.galdeza.movie.ui.homePage.utils.ListUtils;
import com.galdeza.movie.ui.homePage.utils.NetWorkUtils;
import com.galdeza.movie.ui.homePage.utils.UIUtils;
import com.galdeza.movie.ui.homePage.view.PullRefreshViewHolder;
import com.galdeza.movie.ui.homePage.view.IListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment<VideosListPresenter> implements
        IListView<RecommendItem>, BGARefreshLayout.BGARefreshLayoutDelegate,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    /**
     * Created in initListener, so initListener must run before any data callback touches it.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * The adapter is built on this very list, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<RecommendItem> mNewsList = new ArrayList<>();


    @Override
    protected VideosListPresenter createPresenter() {
        return new VideosListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_find_mc;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout.setDelegate(this);

        // GridLayoutManager is a LinearLayoutManager subclass, so the cast in the scroll listener
        // below holds for this one-column grid.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));

        //设置下拉刷新可用
        PullRefreshViewHolder refreshViewHolder = new PullRefreshViewHolder(mActivity, true);

        //设置下拉可用
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initListener() {

        mNewsAdapter = new VideoListAdapter(mNewsList);

        mRvNews.setAdapter(mNewsAdapter);

        // Load-more starts switched off, but the listener is still registered so
        // onLoadMoreRequested can run if load-more is turned on.
        mNewsAdapter.setEnableLoadMore(false);

        mNewsAdapter.setOnLoadMoreListener(this,mRvNews);

        mRvNews.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //如果还有视频在播放,并且播放状态为正在播放
                if(JCVideoPlayerManager.getCurrentJcvd() != null){
                    JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) JCVideoPlayerManager.getCurrentJcvd();
                    if(videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING){ //判断可视范围
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvNews.getLayoutManager();
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // Playback is released when the playing row is outside the visible range.
                        // For example, with rows 3 to 7 visible and the player at row 9, 7 < 9, so
                        // all videos stop.
                        if (firstVisibleItemPosition > videoPlayer.getPosition()
                                || lastVisibleItemPosition < videoPlayer.getPosition()) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // showLoading returns the state view, and the animated logo is loaded only if iv_loading
        // is an ImageView.
        View loadingView = mStateView.showLoading().findViewById(R.id.iv_loading);
        if (loadingView instanceof ImageView){
            ImageView gifImageView = (ImageView) loadingView;
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifImageView);
        }
        // The first load always asks for page 1, whatever pageNum holds.
        mPresenter.getNewsList(mActivity,1);
    }


    @Override
    public void onGetDataListSuccess(List<RecommendItem> list,int pageNum) {
        //停止加载/刷新数据
        mRefreshLayout.endRefreshing();
        mNewsAdapter.loadMoreComplete();
        // An empty reply counts as the empty state only when nothing is shown yet. With items
        // already listed, it only raises the toast below.
        if (ListUtils.isEmpty(mNewsList)){
            if (ListUtils.isEmpty(list)){
                mStateView.showEmpty();
                return;
            } else {
                mStateView.showContent();
            }
        }

        if (ListUtils.isEmpty(list)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
        } else {
            // Example: the list holds A,B and the reply holds B,C, so newList is [C]. Page 1 puts
            // it in front, giving [C,A,B]. Later pages append it, giving [A,B,C].
            List<RecommendItem> newList = dealRepeat(list);
            if(pageNum > 1){
                mNewsList.addAll(newList);
            }else{
                mNewsList.addAll(0, newList);
            }
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Filters by getDataId against the items already listed. Duplicates inside the incoming list
     * itself are kept, and when nothing is listed yet the incoming list is returned as is rather
     * than copied.
     */
    private List<RecommendItem> dealRepeat(List<RecommendItem> list) {//单页列表去除重复的数据
        HashSet<String> sets = new HashSet<>();
        List<RecommendItem> newList = new ArrayList<>();
        if (!ListUtils.isEmpty(mNewsList)) {
            for (RecommendItem bean : mNewsList) {
                sets.add(bean.getDataId());
            }
            for (RecommendItem bean : list) {
                if (!sets.contains(bean.getDataId())) {
                    newList.add(bean);
                }
            }
        } else {
            newList = list;
        }
        return newList;
    }


    @Override
    public void onError() {
        // The retry view replaces only an empty list. A failure with items on screen leaves them
        // visible.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        //停止刷新
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        } else if (pageNum > 1) {
            pageNum--;
        }
        // A failed load-more gives back its page and may be requested again.
        mNewsAdapter.loadMoreFail();
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Resetting to page 1 sends the reply through the prepend branch of onGetDataListSuccess,
        // and the next load-more then asks for page 2.
        pageNum = 1;
        mRvNews.scrollToPosition(0);
        mRefreshLayout.beginRefreshing();

        // The request waits one second. The runnable reads pageNum when it runs, so a change
        // during that second changes the page requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getNewsList(mActivity,pageNum);
            }
        },1000);
    }


    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is incremented before the request and lowered again on error.
        mPresenter.getNewsList(mActivity,++pageNum);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network, the spinner is stopped at once and no request is made.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        }else{
            // onRefreshEvent never reads its argument, so null is passed.
            onRefreshEvent(null);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the refresh layout out of its own loading-more state, and paging
        // runs through the adapter instead.
        return false;
    }
}
