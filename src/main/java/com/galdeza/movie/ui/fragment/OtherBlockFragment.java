/*
 * Shows a page of content blocks and, under them, a paged list of programs filtered by what is
 * currently chosen in each block. onLoadData requests the page for uuid, and success passes a page
 * with error code "0" to setPageData. Given a page, onInitLoadData copies its blocks into list and
 * starts loadSearchRes, whose results are appended to the same adapter in rows of three. mPage
 * holds the next search cursor and isLoading marks a request in flight; onListEnded and a type-2
 * EventType event both run loadSearchRes again. Once the list is scrolled past its first rows, a
 * text bar shows the current choices and opens a popup of block selectors when tapped.
 */
package com.galdeza.movie.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.Event.EventType;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.adapter.AllTypeAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.ui.widget.HomeHorizontalView;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OtherBlockFragment extends BaseLoadFragment<ChoicePage> implements AllTypeAdapter.ListAdapterListener {

    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.selected)
    TextView textView;
    /**
     * Built once over list and then reused, so changes made to list show up after
     * notifyDataSetChanged.
     */
    AllTypeAdapter adapter;
    PopupWindow popupWindow;
    /**
     * Page identifier sent as pageUUID; newInstance sets it and onCreate restores it from the
     * saved state.
     */
    String uuid;
    AllTypeAdapter popupAdapter;
    RecyclerView popupRecycler;

    LinearLayoutManager mLayoutManager;
    /**
     * Search cursor: 1 for a fresh search, then whatever getNextCursor returned for the last
     * appended result.
     */
    private int mPage = 1;
    ChoicePage mChannelList;
    /**
     * Blocks of the current page; each block's getmCurrent index picks its selected program.
     */
    List<HomeChannelItem> list = new ArrayList<>();

    public static OtherBlockFragment newInstance(String uuid) {
        OtherBlockFragment fragment = new OtherBlockFragment();
        LogUtils.LOGD("OtherBlockFragment");
        fragment.uuid = uuid;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // An existing adapter is kept so its rows survive when the view is recreated; only the
            // first call builds one over list.
            mRecyclerView.setAdapter(adapter = adapter == null ? new AllTypeAdapter(getActivity(), list) : adapter);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // While the first visible position is 0, 1 or 2 the bar is hidden; beyond that
                    // it shows each block's selected title joined by a middle dot, so current
                    // titles A and B give "A·B".
                    if (mLayoutManager.findFirstVisibleItemPosition() < 3) {
                        textView.setVisibility(View.GONE);
                    } else {
                        String str = "";
                        for (int i = 0; i < ((ChoicePage) mPageData).getBlockList().size(); i++) {
                            if (i == ((ChoicePage) mPageData).getBlockList().size() - 1) {
                                str += list.get(i).getPrograms().get(list.get(i).getmCurrent()).getTitle();
                            } else {
                                str += list.get(i).getPrograms().get(list.get(i).getmCurrent()).getTitle() + "·";
                            }
                        }
                        textView.setText(str);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            });
            adapter.setListener(this);
        }
    }

    @Override
    protected void onLoadData() {
        showLoad();
        Map<String, String> map = new HashMap<>();
        map.put("pageUUID", uuid);
        if (getActivity() != null) {
            // A new API object is built on each load, and the request is skipped when the fragment
            // has no activity.
            NewCmsAPI mIndexAPI = RestAdapterUtils.getRestAPI("http://cms.movie.example/api", NewCmsAPI.class, getActivity());
            mIndexAPI.getChoiceData("pageData", JsonUtil.getChannelPageParams(map), this);
        }
    }

    @Override
    protected void onInitLoadData(ChoicePage pageData) {
        hideEmptyView();
        if (pageData != null) {
            mChannelList = pageData;
            // A new page replaces the old blocks and restarts the search from page 1 before
            // loadSearchRes runs.
            list.clear();
            mPage = 1;
            list.addAll(pageData.getBlockList());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadSearchRes();

        }
    }

    private void loadSearchRes() {
        if (mChannelList != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", Integer.toString(mPage));
            for (int i = 0; i < list.size(); i++) {
                // Each block adds its category id mapped to the docID of its selected program, so
                // the search reflects every block's choice; blocks that share a category id keep
                // only the last one's value.
                map.put(list.get(i).getCategoryId(), list.get(i).getPrograms().get(list.get(i).getmCurrent()).getDocID());
            }
            NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://so.movie.example/so", NewCmsAPI.class, getActivity());
            cmsAPI.getSearchResult("programlist", JsonUtil.getChannelMore(map), new Callback<ChannelSubListPage>() {
                @Override
                public void success(ChannelSubListPage channelSubListPage, Response response) {
                    isLoading = false;
                    hideEmptyView();
                    if (channelSubListPage != null && channelSubListPage.getItems() != null) {
                        // Items are grouped three per row: 7 items give nCount = 2 full rows
                        // holding indices 0 to 5, and remaind = 1 adds a third row holding index
                        // 6.
                        int mm = channelSubListPage.getItems().size();
                        int nCount = mm / 3;
                        List<HomeChannelItem> list = new ArrayList<HomeChannelItem>();
                        for (int i = 0; i < nCount; i++) {
                            ArrayList<HomeProgramItem> ch = new ArrayList<HomeProgramItem>(); //新建一个当前节目个数的列表
                            for (int j = 0; j < 3; j++) {
                                ch.add(channelSubListPage.getItems().get(i * 3 + j));
                            }
                            list.add(new HomeChannelItem("programs", ch));
                        }
                        int remaind = channelSubListPage.getItems().size() % 3;
                        if (remaind != 0) {
                            ArrayList<HomeProgramItem> ch = new ArrayList<HomeProgramItem>(); //新建一个当前节目个数的列表
                            for (int j = 0; j < remaind; j++) {
                                ch.add(channelSubListPage.getItems().get(nCount * 3 + j));
                            }
                            list.add(new HomeChannelItem("programs", ch));
                        }
                        // A result already held by the adapter is not appended, and the cursor
                        // then stays unchanged.
                        if (mPage >= 1 && !adapter.containsAll(list)) {
                            if (adapter != null) {
                                adapter.addItems(list);
                            }
                            // Moving mPage past 1 is what lets onListEnded fetch further pages.
                            mPage = channelSubListPage.getNextCursor();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    isLoading = false;
                }
            });
            // isLoading is set after the request is queued and is cleared by either callback.
            isLoading = true;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_allsearch;
    }

    @Override
    public void success(ChoicePage choicePage, Response response) {
        stopRefresh();
        // Only error code "0" counts as success; any other code shows the retry view, just like a
        // network failure.
        if (choicePage.getErrorCode().equals("0")) {
            setPageData(choicePage);
        } else {
            //错误
            showConnectionRetry();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        stopRefresh();
        showConnectionRetry();
    }

    @Override
    public void onListEnded() {
        // At 1 no search result has been appended yet, so reaching the end of the list does
        // nothing.
        if (mPage > 1) {
            loadSearchRes();
        }
    }

    /**
     * Type 2 resets the search: the popup closes, the adapter goes back to the page's blocks, and
     * results are fetched again from page 1.
     */
    public void onEvent(EventType t) {
        if (t.getType() == 2) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            mPage = 1;
            adapter.updateItems(((ChoicePage) mPageData).getBlockList());
            adapter.notifyDataSetChanged();
            loadSearchRes();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // uuid is kept in the saved state rather than in fragment arguments, so it is read back
        // here before the base onCreate runs.
        if (savedInstanceState != null) {
            uuid = savedInstanceState.getString("uuid");
        }
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime so onEvent can be delivered; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.selected)
    public void selected() {
        showPopupWindow();
    }

    private void showPopupWindow() {
        textView.setVisibility(View.GONE);
        // Each showing builds a new view tree with one HomeHorizontalView per block and replaces
        // the previous popupWindow.
        LinearLayout linear = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.linear_layout, null);
        for (HomeChannelItem item : ((ChoicePage) mPageData).getBlockList()) {
            HomeHorizontalView mFragment = new HomeHorizontalView(getActivity());
            mFragment.addItems(item);
            linear.addView(mFragment);
        }
        popupWindow = new PopupWindow(linear, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to the text bar, which was hidden above, and is shifted up 50 dp
        // (converted to pixels) from the bar's bottom edge.
        popupWindow.showAsDropDown(textView, 0, -UiUtils.dip2px(getActivity(), 50.0F));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uuid", uuid);
    }

}
