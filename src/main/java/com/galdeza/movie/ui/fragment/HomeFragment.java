/*
 * Shows a home page as a vertical RecyclerView list of channel sections, for the page whose uuid
 * was given to newInstance. onLoadData fetches the page. When the page carries a daily
 * recommendation, success makes a second request and merges its result into that section before
 * setPageData. onInitLoadData flattens the sections into the adapter's item list. The uuid
 * survives recreation through the saved instance state, and the handler gets a delayed message
 * while the fragment is resumed, which pause removes.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.model.JinriToProgram1;
import com.galdeza.movie.model.Jinrituijian1;
import com.galdeza.movie.ui.adapter.HomeAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.ui.handler.HomeFragmentHandler;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public  class HomeFragment extends BaseLoadFragment<ChoicePage> {


    private HomeAdapter adapter;
    /**
     * Created in onActivityCreated; onResume and onPause expect it to exist.
     */
    private HomeFragmentHandler handler;

    public static HomeFragment newInstance(String uuid){
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.uuid = uuid;
        return homeFragment;
    }

    /**
     * Page identifier sent as pageUUID; set by newInstance and restored in onCreate.
     */
    String uuid;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new HomeFragmentHandler(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // An adapter kept from an earlier view is reused, so its items stay when the view is
            // rebuilt.
            mRecyclerView.setAdapter(adapter == null ? (adapter = new HomeAdapter(getActivity())) : adapter);
            mRecyclerView.setItemViewCacheSize(5);
            DividerLine dividerLine = new DividerLine(1);
            dividerLine.setSize(UiUtils.dip2px(getActivity(), 5));
            dividerLine.setColor(getResources().getColor(R.color.home_backgroundcolor));
            mRecyclerView.addItemDecoration(dividerLine);
        }

    }

    @Override
    protected void onLoadData() {
        showLoad();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageUUID", uuid);
        NewCmsAPI cmsApi = RestAdapterUtils.getRestAPI("http://cms.videoportal.example/api", NewCmsAPI.class, getActivity());
        cmsApi.getChoiceData("pageData", JsonUtil.getChannelPageParams(params), this);
    }

    @Override
    protected void onInitLoadData(ChoicePage data) {
        hideEmptyView();
        if (data != null) {
            // Sections are ordered as banner, daily recommendation, latest updates, then each
            // block of getBlockList, which must not be null.
            List<HomeChannelItem> items = new ArrayList<HomeChannelItem>();
            // 首页"广告"中的数据
            if (data.getBanner() != null) {
                HomeChannelItem item = new HomeChannelItem("横幅", data
                        .getBanner());
                items.add(item);
            }
            // 今日推荐
            if (data.getJinrituijian() != null
                    && data.getJinrituijian().getPrograms() != null) {
                data.getJinrituijian().setTitle("今日推荐");
                items.add(data.getJinrituijian());
            }
            // 最新动态
            if (data.getZuixindongtai() != null) {
                items.add(data.getZuixindongtai());
            }
            items.addAll(data.getBlockList());
            // The trailing item has no title and no content; it is added only when there is at
            // least one real section.
            if (items != null && !items.isEmpty()) {
                // 在列表最后填入一条空数据。
                items.add(new HomeChannelItem(null, null));
            }
            // Until onActivityCreated creates the adapter, the items are built but not shown.
            if (items != null && adapter != null)
                adapter.updateItems(items);
        }
    }


    @Override
    public void success(final ChoicePage home, Response response) {
        stopRefresh();
        if (home.getErrorCode().equals("0")) {
            // Without a recommendation the page is shown at once; with one, display waits for the
            // second request.
            if (home.getJinrituijian() != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageUUID", uuid);
                NewCmsAPI cmsApi = RestAdapterUtils.getRestAPI("http://cms.videoportal.example/api", NewCmsAPI.class, getActivity());
                cmsApi.getJinrituijian("free", JsonUtil.toJson(JsonUtil.buildBaseMap()), new Callback<Jinrituijian1>() {
                    @Override
                    public void success(Jinrituijian1 jinrituijian, Response response) {
                        // The page's original programs are read here, before home's recommendation
                        // section is replaced below.
                        List<HomeProgramItem> programs = home.getJinrituijian().getPrograms();
                        if (jinrituijian.getErrorCode().equals("0") && programs != null && !programs.isEmpty()) {
                            // The merged section holds two items: the item transformed from the
                            // second response, then the first program of the page's own list. Any
                            // further programs in the original list are dropped.
                            List<HomeProgramItem> list = new ArrayList<>();
                            JinriToProgram1 home1 = new JinriToProgram1(jinrituijian);
                            HomeProgramItem homeProgramItem1 = home1.transform();
                            list.add(homeProgramItem1);
                            list.add(home.getJinrituijian().getPrograms().get(0));
                            HomeChannelItem items = new HomeChannelItem("今日推荐", list);
                            home.setJinrituijian(items);
                            setPageData(home);
                        } else {
                            // A code other than "0", or an empty original list, keeps the page's
                            // own recommendation.
                            setPageData(home);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The outer success already stopped the refresh, so only the retry view is
                        // shown, and the first response is discarded.
                        showConnectionRetry();
                    }
                });
            } else {
                setPageData(home);
            }

        } else {
            showConnectionRetry();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        stopRefresh();
        showConnectionRetry();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 0 is posted 5 seconds after each resume and withdrawn on pause, so it only
        // arrives while the fragment stays resumed.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void onPagerChange() {
        adapter.onPagerChange();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // uuid is restored before super.onCreate, so it is set again on recreation, when the value
        // from newInstance is lost.
        if (savedInstanceState != null)
            uuid = savedInstanceState.getString("uuid");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uuid", uuid);
    }
}
