package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes and loads more: a tap on its top line (which shows the last refresh
 * time) asks the listener to refresh, a tap on its bottom line to load the next page while
 * loading more is enabled.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView header;
	private final TextView footer;
	private boolean pullLoading;
	private boolean loadingMore;
	private boolean refreshing;
	private String refreshTime = "";

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setPadding(padding, padding, padding, padding);
		header.setText("点击刷新");
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null && !refreshing) {
					refreshing = true;
					header.setText("正在刷新...");
					listener.onRefresh();
				}
			}
		});
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setPadding(padding, padding, padding, padding);
		footer.setText("查看更多");
		footer.setVisibility(GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null && pullLoading && !loadingMore) {
					loadingMore = true;
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoading = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Shows or hides the refresh line at the top. */
	public void setPullRefreshEnable(boolean enable) {
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText(refreshTime.length() > 0 ? "点击刷新　最后更新：" + refreshTime : "点击刷新");
	}

	public void stopLoadMore() {
		loadingMore = false;
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		if (!refreshing) {
			stopRefresh();
		}
	}
}
