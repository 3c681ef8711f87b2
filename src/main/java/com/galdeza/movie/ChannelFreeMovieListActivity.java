/*
 * Shows one channel's movies as pages in a ViewPager with a tab indicator, starting from the "cid"
 * and "cname" intent extras. onCreate sets the title and content through the base activity's
 * helpers. It then runs init to wire the pager adapter and indicator, and addCustomViewFree to set
 * up the header label and the channel grid. Only after that does it create the Volley queue and
 * request the channel list. The response fills chas and the grid adapter. Picking a grid item
 * reads chas by the same position and tells the pager adapter to load that channel instead.
 */
package com.galdeza.movie;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.ChannelFreeListAdapter;
import com.galdeza.movie.adapter.ChannelFreeListViewPagerAdapter;
import com.galdeza.movie.model.ChannelItem;
import com.galdeza.movie.viewpager.indicator.TabPageIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 频道列表页面
 *
 */
public class ChannelFreeMovieListActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {
    /**
     * Both stay null when the launching intent has no "cid" extra, and init passes them on to the
     * pager adapter unchanged.
     */
    private String cid;
    private String cname;
    private TextView list_menu;
    private GridView lvPopupList;
    private PopupWindow pwMyPopWindow;
    private TabPageIndicator channel_indicator;
    private ViewPager mViewPager;
    private ActionBar bar;
    private RequestQueue mQueue;
    private ChannelFreeListViewPagerAdapter mChannelListViewPagerAdapter;
    private ChannelFreeListAdapter mGridViewAdapter;
    /**
     * Channels from the latest response, in response order; onItemClick indexes it with grid
     * positions, so it must stay the same list the grid adapter was given.
     */
    private List<ChannelItem> chas;

    String trackerPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("my_log", "========================" + getIntent().getStringExtra("cname"));
        setCustomTitle(getIntent().getStringExtra("cname"));
        addChildView(getLayoutInflater().inflate(R.layout.activity_movie_list_new, null));
        init();
        addCustomViewFree();
        // The queue is made after addCustomViewFree, so mGridViewAdapter already exists when
        // onResponse calls refreshData on it.
        mQueue = Volley.newRequestQueue(this);
        requestMenuVolley();

    }

    private void requestMenuVolley() {
        String url = "http://movie.client.galdeza.com/json/channel.html";
        // Volley runs this listener on the main thread; with no error listener, a failed request
        // leaves chas and the grid as they were.
        mQueue.add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                chas = new ArrayList<ChannelItem>();

                for (int i = 0; i < response.length(); i++) {
                    Gson gson = new Gson();
                    try {
                        // Each element is turned back into a string and parsed by Gson; a failing
                        // element is skipped, so with three elements where the second fails, chas
                        // holds the first and third at positions 0 and 1.
                        chas.add(gson.fromJson(response.getJSONObject(i).toString(),
                                ChannelItem.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The same list instance goes to the adapter, keeping grid positions and chas
                // indices aligned.
                mGridViewAdapter.refreshData(chas);
            }
        }, null));

    }

    public void init() {
        if (getIntent().hasExtra("cid")) {

            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
        }
        channel_indicator = (TabPageIndicator) findViewById(R.id.channel_indicator);

        mViewPager = (ViewPager) findViewById(R.id.channel_pager);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // their fragments on swipe.
        mViewPager.setOffscreenPageLimit(3);
        // The label passed along is 频道/ followed by the channel name, e.g. cname "Drama" gives
        // "频道/Drama".
        mChannelListViewPagerAdapter = new ChannelFreeListViewPagerAdapter(
                getSupportFragmentManager(), cid, "频道/" + cname);
        mViewPager.setAdapter(mChannelListViewPagerAdapter);

        channel_indicator.setViewPager(mViewPager);

    }

    public void addCustomViewFree() {

        View view = getLayoutInflater().inflate(R.layout.movie_menu_customview, null);

        list_menu = (TextView) view.findViewById(R.id.imageView_menu);

        // Shows the starting channel name; onItemClick later replaces it with the picked channel's
        // title.
        list_menu.setText(cname);
        ActionBar.LayoutParams ll = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(ll);
        // Builds the grid adapter here, before the request is sent, so the response has something
        // to fill.
        iniPopupWindow();

        list_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void iniPopupWindow() {
        /*
         * 加载PopupWindow和它的内部控件
         */
        View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.movie_list_popupwindow, null);

        lvPopupList = (GridView) layout.findViewById(R.id.lv_popup_list);

        // The null check keeps a single adapter if this runs again, so an already loaded list is
        // not dropped.
        if (mGridViewAdapter == null)
            mGridViewAdapter = new ChannelFreeListAdapter(this);
        lvPopupList.setAdapter(mGridViewAdapter);
        // The grid shows this view while the adapter has no items, for example before the response
        // arrives.
        lvPopupList.setEmptyView(layout.findViewById(android.R.id.empty));

        lvPopupList.setOnItemClickListener(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen; other items fall through to the base handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish current activity

                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two analytics agents are told about each resume here and each pause in onPause,
        // keeping their sessions paired.
        MobclickAgent.onResume(this);

        MobileAppTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        MobileAppTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so requests still queued are not
        // processed after the screen is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes chas directly, then the label and pager both switch to the picked
        // channel's id and title.
        ChannelItem c = chas.get(position);
        list_menu.setText(c.getTitle());
        mChannelListViewPagerAdapter.notifyDataChange(c.getCid(), "频道/" + c.getTitle());

    }
}
