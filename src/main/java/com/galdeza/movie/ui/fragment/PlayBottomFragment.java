/*
 * Fills the area under a playing title with its details, search matches, recommendations and then
 * paged comments. onLoadData searches by the title's keyword with this fragment as the callback. A
 * non-null result triggers getRecommend, and only when that request returns error code "0" does
 * onInitLoadData build the adapter's rows. Comments are fetched on each onListEnded and appended
 * through loadComment, with mPage as the comment cursor. The fragment listens on EventBus from
 * onActivityCreated until onDestroy, so an EventToListTop can scroll the list to the top.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.MovieAPI;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.api.SearchAPI;
import com.galdeza.movie.model.ChannelSubListPage;
import com.galdeza.movie.model.Comment;
import com.galdeza.movie.model.CommentPage;
import com.galdeza.movie.model.Event.EventToListTop;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.SearchResultList;
import com.galdeza.movie.model.epg.MVodDetail;
import com.galdeza.movie.ui.adapter.PlayBottomAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.UserCreateParamsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 播放底部页
 */
public class PlayBottomFragment extends BaseLoadFragment<SearchResultList> implements PlayBottomAdapter.ListAdapterListener
{

    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * Comment page cursor; loadComment replaces it with the server's next_cursor, and getPageNum
     * and setPageNum expose it.
     */
    private int mPage = 1;
    private PlayBottomAdapter adapter;
    /**
     * Set only by newInstance; its keyword, docID and mediaId drive every request.
     */
    MVodDetail vodDetail;
    List<Object> data;
    /**
     * Recommendation page that getRecommend stores before onInitLoadData reads its items.
     */
    ChannelSubListPage channelSubListPage;

    public static PlayBottomFragment newInstance(MVodDetail vodDetail)
    {
        PlayBottomFragment fragment = new PlayBottomFragment();
        fragment.vodDetail = vodDetail;
        return fragment;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.fragment_play_bottom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated onActivityCreated calls from failing.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null)
        {
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(adapter = adapter == null?new PlayBottomAdapter(getActivity()):adapter);
            mRecyclerView.setItemViewCacheSize(5);
        }
    }

    @Override
    protected void onLoadData()
    {
        showLoad();
        Map<String, String> map = new HashMap<>();
        // The keyword search always asks for the first page only.
        map.put("page", "1");
        map.put("keyword", vodDetail.getKeyword());
        SearchAPI searchAPI = RestAdapterUtils.getRestAPI("http://so.movie.example/so", SearchAPI.class);
        searchAPI.getSearchResult("programlist", JsonUtil.getChannelMore(map), this);
    }

    @Override
    protected void onInitLoadData(SearchResultList searchResultList)
    {
        hideEmptyView();
        stopRefresh();

        // Row order the adapter receives: the detail, the search result, a recommendation row
        // built from channelSubListPage, and a plain Object as the fourth entry.
        List<Object> datas = new ArrayList<Object>();
        datas.add(vodDetail);
        datas.add(searchResultList);
        datas.add(new HomeChannelItem("猜你喜欢", channelSubListPage.getItems()));
        datas.add(new Object());

        if (adapter != null)
        {
        }
        // updateItems replaces the rows, then the listener and media id are set for the adapter's
        // later use.
        adapter.updateItems(datas);
        adapter.setListener(this);
        adapter.setMediaId(vodDetail.getMediaId());
    }

    @Override
    public void success(SearchResultList searchResultList, Response response)
    {
        if (searchResultList != null)
        {
            // The search result is held until recommendations arrive, so nothing is shown when
            // getRecommend fails.
            getRecommend(searchResultList);
        } else
        {
            showConnectionRetry();
        }
    }

    void getRecommend(final SearchResultList searchResultList)
    {
        Map<String, String> map = new HashMap<>();
        map.put("id", vodDetail.getDocID());
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://so.movie.example/so", NewCmsAPI.class, getActivity());
        cmsAPI.getSearchResult("programrelative", JsonUtil.getChannelRecommend(map), new Callback<ChannelSubListPage>()
        {
            @Override
            public void success(ChannelSubListPage channelSubListPage, Response response)
            {
                if (channelSubListPage.getErrorCode().equals("0"))
                {
                    PlayBottomFragment.this.channelSubListPage = channelSubListPage;
                    onInitLoadData(searchResultList);
                } else
                {
                    showConnectionRetry();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                showConnectionRetry();
            }
        });
    }

    void getComment()
    {
        MovieAPI movieAPI = RestAdapterUtils.getRestAPI("http://api.movie.example/open/api/commentServices", MovieAPI.class, getActivity());
        // The signature is computed from the same service code, page, media id and page size of 15
        // that the request sends.
        String sign = UserCreateParamsUtil.getComments("003_002", String.valueOf(mPage), vodDetail.getMediaId(), "15");
        movieAPI.getComments("003_002", "a", String.valueOf(mPage), vodDetail.getMediaId(), "15", sign, new Callback<CommentPage>()
        {
            @Override
            public void success(CommentPage commentPage, Response response)
            {
                if (commentPage.getErrorCode().equals("0")&&commentPage.getComments() != null && commentPage.getComments().size() > 0)
                {
                    loadComment(commentPage);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                isLoading = false;
            }
        });
        isLoading = true;
    }

    void loadComment(CommentPage pageData)
    {
        if (pageData != null)
        {
            // A page whose comments are all already in the adapter is skipped and mPage stays as
            // it is, so a repeated page adds no duplicate rows.
            if (mPage >= 1 && !adapter.containsAll(comments2obj(pageData.getComments())))
            {
                if (adapter != null)
                {
                    adapter.addItems(comments2obj(pageData.getComments()));
                }
                // next_cursor arrives as text and is parsed to an int; a non-numeric value would
                // throw NumberFormatException here.
                mPage = Integer.parseInt(pageData.getNext_cursor());
            }
        }
    }


    /**
     * Copies each Comment into a new List<Object> for the adapter's mixed rows; an empty input
     * gives an empty list.
     */
    List<Object> comments2obj(List<Comment> args)
    {
        List<Object> objs = new ArrayList<>();
        for (Comment comment : args)
        {
            objs.add(comment);
        } //comment -> obj 类型转换
        return objs;
    }

    @Override
    public void failure(RetrofitError error)
    {
        stopRefresh();
        showConnectionRetry();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onListEnded()
    {
        Log.e("onListEnded", "tag");
        // Each time the list reaches its end, the next comment page is requested with the current
        // mPage.
        getComment();
    }

    @Override
    public int getPageNum(){
        return mPage;
    }

    @Override
    public void setPageNum(int pageNum){
        this.mPage = pageNum;
    }

    /* 跳转定位到列表顶部 */
    public void onEvent(EventToListTop t) {
        mRecyclerView.scrollToPosition(0);
    }
}
