/*
 * Shows a paged news list with pull-to-refresh. NewsListPresenter fetches each page and reports
 * back through onGetDataListSuccess or onError, which merge results into mNewsList, the same list
 * the adapter displays. Page 1 comes from the first load, a pull-down or a TabRefreshEvent, and
 * later pages come from the adapter's load-more. A state view over mFlContent switches between
 * loading, empty, retry and content, and tab refresh events are received only between onStart and
 * onStop.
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
import com.galdeza.movie.model.MCResult.MCBean;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.homePage.base.BaseFragment;
import com.galdeza.movie.ui.homePage.event.TabRefreshEvent;
import com.galdeza.movie.ui.homePage.presenter.NewsListPresenter;
import com.galdeza.movie.ui.homePage.utils.ListUtils;
import com.galdeza.movie.ui.homePage.utils.NetWorkUtils;
import com.galdeza.movie.ui.homePage.utils.UIUtils;
import com.galdeza.movie.ui.homePage.view.PullRefreshViewHolder;
import com.galdeza.movie.ui.homePage.view.IListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment<NewsListPresenter> implements IListView<MCBean>, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

	@Bind(R.id.fl_content)
	FrameLayout mFlContent;

	@Bind(R.id.rv_news)
	PowerfulRecyclerView mRvNews;

	@Bind(R.id.refresh_layout)
	BGARefreshLayout mRefreshLayout;

	/**
	 * Shared with NewsListAdapter, so item clicks index into it by adapter position, and any
	 * change to it needs notifyDataSetChanged.
	 */
	private List<MCBean> mNewsList = new ArrayList<>();

	protected BaseQuickAdapter mNewsAdapter;

	@Override
	protected NewsListPresenter createPresenter() {
		// Passes the fragment as the view that receives the results, along with a fixed string
		// argument.
		return new NewsListPresenter(this, "UD4IL4J4.Z7J2TOOR.PI-B382977C.T101.KRcbMonl");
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
		// A one-column grid gives a plain vertical list.
		mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
		PullRefreshViewHolder refreshViewHolder = new PullRefreshViewHolder(mActivity, true);
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
	}

	@Override
	public void initListener() {
		mNewsAdapter = new NewsListAdapter(mNewsList);
		mRvNews.setAdapter(mNewsAdapter);

		mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position is valid here because the adapter was built on mNewsList, so its
				// positions match this list.
				MCBean news = mNewsList.get(position);
				NewsListFragment.this.startActivity(new Intent(NewsListFragment.this.getActivity(), WebViewActivity.class)
						.putExtra("title", news.getTitle())
						.putExtra("loadURL", news.getContent_url()));
			}
		});
		// Load-more is driven by the adapter as the list scrolls, not by the refresh layout.
		mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
	}

	@Override
	protected void loadData() {
		//显示加载中状态
		View view = mStateView.showLoading().findViewById(R.id.iv_loading);
		if(view instanceof ImageView){
			ImageView iv_loading = (ImageView) view;
			Glide.with(NewsListFragment.this.getActivity()).load(R.drawable.logo_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
		}
		mPresenter.getNewsList(mActivity, 1);
	}

	@Override
	public void onGetDataListSuccess(List<MCBean> newList, int pageNum) {
		// Both the refresh spinner and the load-more footer are stopped first, whatever the
		// result.
		mRefreshLayout.endRefreshing();
		mNewsAdapter.loadMoreComplete();
		if (pageNum > 1) {
			this.pageNum = pageNum;
		}

		// With nothing shown yet, an empty page shows the empty state and stops; a non-empty page
		// reveals the content before merging.
		if(ListUtils.isEmpty(mNewsList)) {
			if(ListUtils.isEmpty(newList)) {
				mStateView.showEmpty();
				return;
			} else {
				mStateView.showContent();
			}
		}

		// When the list already has items, an empty page only shows a toast and the list stays as
		// it is.
		if (ListUtils.isEmpty(newList)) {
			UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
		} else {
			/**
			 * 排除重复数据
			 */
			List<MCBean> list = dealRepeat(newList);
			// Later pages go to the end, and page 1 goes to the front, so a refresh puts new items
			// on top. Example: the list holds A,B and page 1 returns C,A; dealRepeat keeps only C,
			// and the list becomes C,A,B.
			if(pageNum > 1) {
				mNewsList.addAll(list);
			} else {
				mNewsList.addAll(0, list);
			}
			mNewsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 排除重复数据
	 */
	private List<MCBean> dealRepeat(List<MCBean> newList) {
		// Filters by content id against the items already listed, so duplicates within newList
		// itself are kept. When mNewsList is empty, the incoming list is returned as it is.
		HashSet<String> sets = new HashSet<>();
		List<MCBean> newList2 = new ArrayList<>();
		if(!ListUtils.isEmpty(mNewsList)) {
			for (MCBean bean : mNewsList) {
				sets.add(bean.getContent_id());
			}
			for (MCBean bean : newList) {
				if(!sets.contains(bean.getContent_id())) {
					newList2.add(bean);
				}
			}
		} else {
			newList2 = newList;
		}
		return newList2;
	}

	@Override
	public void onError() {
		if(ListUtils.isEmpty(mNewsList)) {
			// The retry view replaces only an empty list, so items already shown stay visible
			// after an error.
			mStateView.showRetry();
		}
		if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
			mRefreshLayout.endRefreshing();
		}
		// Load-more may be requested again after any error, including a failed refresh.
		mNewsAdapter.loadMoreFail();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(TabRefreshEvent event) {
		System.out.println("onRefreshEvent");
		// A tab refresh resets paging to page 1 before requesting it.
		pageNum = 1;
		mPresenter.getNewsList(mActivity, pageNum);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister call in onStop, so TabRefreshEvent is handled only while the
		// fragment is started.
		registerEventBus(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterEventBus(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false keeps the refresh layout's own load-more from running, leaving paging to
		// the adapter.
		return false;
	}

	@Override
	public void onLoadMoreRequested() {
		// The next page is requested; pageNum advances only when that page arrives.
		mPresenter.getNewsList(mActivity, pageNum + 1);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// When offline, the pull-down is ended without a request so the spinner doesn't stay up.
		// When online, page 1 is requested, and the spinner ends in onGetDataListSuccess or
		// onError.
		if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
			if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
				mRefreshLayout.endRefreshing();
			}
		} else {
			mPresenter.getNewsList(mActivity, 1);
		}
	}

}
