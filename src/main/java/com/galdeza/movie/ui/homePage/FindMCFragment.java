/*
 * Shows a paged list of news entries with a rotating banner row on top, driven by a presenter.
 * initListener builds the adapter from mNewsList and the banner items passed in the arguments, and
 * the presenter answers through onGetDataListSuccess or onError. Pull-down refresh, the tab
 * refresh event and load-more each ask the presenter for a page; new entries are deduplicated by
 * content id, then put on top for page 1 or appended for later pages. The banner handler is
 * scheduled 5000 ms after the fragment shows or resumes, and stopped when it hides, pauses or is
 * destroyed.
 */
package com.galdeza.movie.ui.homePage;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.homePage.base.BaseFragment;
import com.galdeza.movie.ui.homePage.event.TabRefreshEvent;
import com.galdeza.movie.ui.homePage.presenter.NewsListPresenter;
import com.galdeza.movie.ui.homePage.utils.ListUtils;
import com.galdeza.movie.ui.homePage.utils.NetWorkUtils;
import com.galdeza.movie.ui.homePage.utils.UIUtils;
import com.galdeza.movie.ui.homePage.view.PullRefreshViewHolder;
import com.galdeza.movie.ui.homePage.view.IListView;
import com.galdeza.movie.ui.widget.ScrollableViewPagerHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindMCFragment extends BaseFragment<NewsListPresenter> implements
        IListView<MCResult.MCBean>,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    private ScrollableViewPagerHandler handler; //轮播图的handler

    protected FindMCAdapter mNewsAdapter; //影视列表适配器

    private List<MCResult.MCBean> mNewsList = new ArrayList<MCResult.MCBean>(); //影视列表数据

    /**
     * 创建presenter
     */
    @Override
    protected NewsListPresenter createPresenter() {
        // The presenter gets this fragment as its callback target together with a fixed string
        // argument.
        return new NewsListPresenter(this, "UD4IL4J4.LEK0KLG5.PI-B382977C.T101.cvruWIYT");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_find_mc;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }


    /**
     * 初始化控件
     */
    @Override
    public void initView(View rootView) {
        mRefreshLayout.setDelegate(this);

        // A grid with one column, so each row spans the full width.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));

        // 下拉刷新样式HolderView (自定义)
        PullRefreshViewHolder refreshViewHolder = new PullRefreshViewHolder(mActivity, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);

    }

    /**
     * 初始化监听事件
     */
    @Override
    public void initListener() {

        //获取轮播图图片的List<BannerItem>集合
        List<BannerItem> bannerList = this.getArguments().getParcelableArrayList("extra_key_banner_list");

        // The adapter wraps mNewsList itself, so later additions to that list appear after
        // notifyDataSetChanged.
        mNewsAdapter = new FindMCAdapter(mNewsList,bannerList);

        // The handler is given the adapter as its scrollable pager target.
        handler = new ScrollableViewPagerHandler(mNewsAdapter);

        mRvNews.setAdapter(mNewsAdapter);

        //新闻子条目点击事件
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the banner and opens nothing; other rows map to mNewsList index
                // position minus one. Example: position 3 opens entry 2.
                if (position != 0) {
                    MCResult.MCBean news = mNewsList.get(position - 1);
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("title", news.getTitle())
                            .putExtra("loadURL",news.getContent_url()));
                }
            }
        });

        //设置加载更多的监听事件
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Shows the loading state and, if it holds an ImageView with that id, plays the animated
        // logo in it.
        View loadingView = mStateView.showLoading().findViewById(R.id.iv_loading);
        if (loadingView instanceof ImageView) {
            ImageView mIvLoading = (ImageView) loadingView;
            Glide.with(getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvLoading);
        }
        // The first load always asks for page 1.
        mPresenter.getNewsList(mActivity, 1);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // handler stays null until initListener runs, so visibility changes before that do
        // nothing.
        if (handler != null) {
            if (!isVisible) {
                // Removes pending messages with what 0 while hidden; becoming visible schedules
                // one after 5000 ms.
                handler.removeMessages(0);
            } else {
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    /**
     * 获取影视列表数据成功的回调方法
     */
    @Override
    public void onGetDataListSuccess(List<MCResult.MCBean> newList, int pageNum) {
        //停止刷新动画
        mRefreshLayout.endRefreshing();
        // Both the pull-down and the load-more indicators are ended, whichever one made the
        // request.
        mNewsAdapter.loadMoreComplete();

        if (ListUtils.isEmpty(mNewsList))//缓存也为空
        {
            if (ListUtils.isEmpty(newList)) {
                // Nothing shown and nothing returned: the empty state appears and the list is left
                // unchanged.
                mStateView.showEmpty();
                return;
            } else {
                // The first data after an empty list swaps the state view for the content.
                mStateView.showContent();
            }
        }

        //正常显示数据
        if (ListUtils.isEmpty(newList)) {
            // Reached only with entries already shown, so an empty page just shows a toast.
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
        } else {
            //返回的下一页的第一条可能和前一页最后一条一样，对返回结果除重
            List<MCResult.MCBean> list = dealRepeat(newList);

            //上拉加载更多
            if (pageNum > 1) {
                mNewsList.addAll(list);
            } else {
                //下拉刷新
                mNewsList.addAll(0, list);
            }
            // Redraws everything; the banner row stays at 0 and, on page 1, existing entries shift
            // down by the number added.
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 除重
     */
    private List<MCResult.MCBean> dealRepeat(List<MCResult.MCBean> newList) {
        // Keeps only entries whose content id is not already in mNewsList. Example: shown ids {x,
        // y} and page [y, z] give [z].
        HashSet<String> sets = new HashSet<>();
        List<MCResult.MCBean> newList_2 = new ArrayList<MCResult.MCBean>();
        if (!ListUtils.isEmpty(mNewsList)) {
            for (MCResult.MCBean bean1 : mNewsList) {
                sets.add(bean1.getContent_id());
            }
            for (MCResult.MCBean bean : newList) {
                if (!sets.contains(bean.getContent_id())) {
                    newList_2.add(bean);
                }
            }
        } else {
            // The first page is returned as is, without a copy.
            newList_2 = newList;
        }

        return newList_2;
    }

    @Override
    public void onError() {
        // Retry is offered only when nothing is shown; with entries on screen the list stays as it
        // is.
        if (ListUtils.isEmpty(mNewsList))  //缓存也为空
        {
            mStateView.showRetry();
        }
        // The refresh animation is ended only if it is running; otherwise a failed load-more gives
        // back its page, and loadMoreFail lets load-more be requested again.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        } else if (pageNum > 1) {
            pageNum--;
        }
        // Called on every error, whichever request failed.
        mNewsAdapter.loadMoreFail();
    }

    /**
     * 监听首页刷新的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may touch the views.
        System.out.println("onRefreshEvent");
        //pageNum置为1  刷新加载第一页的数据
        pageNum = 1;
        mPresenter.getNewsList(mActivity, pageNum);
        //列表滑动到顶部
        mRvNews.scrollToPosition(0);
        // Shows the pull-down spinner, which onGetDataListSuccess or onError later ends.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * 注册eventbus
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not received.
        registerEventBus(this);
    }

    /**
     * 反注册eventbus
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request and onError gives it back. Example: pageNum 1
        // requests page 2.
        mPresenter.getNewsList(mActivity, ++pageNum);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network the spinner is closed at once and no request is made.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Asks for page 1; a successful reply puts its new entries on top.
        mPresenter.getNewsList(mActivity, 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means the refresh layout runs no load-more of its own;
        // onLoadMoreRequested handles paging.
        return false;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops every pending message so none runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Pausing stops the pending banner messages, as hiding does in
            // onFragmentVisibleChange.
            handler.removeMessages(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // Resuming schedules the next message after 5000 ms, matching the delay used when the
            // fragment becomes visible.
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }
}
