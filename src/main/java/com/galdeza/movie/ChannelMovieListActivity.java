/*
 * Shows one channel's movies as ViewPager pages with a tab indicator, with the action bar's title
 * replaced by a custom header. onCreate styles the bar, runs init to wire the pager, then
 * addCustomView to install the header and build a popup window holding a channel grid. After that
 * it sends the Volley request whose response fills chas and the grid. Tapping the header goes
 * back. Choosing a grid item sets the bar title, switches the pager adapter to that channel, and
 * dismisses the popup if it is showing. bar is shared between onCreate and addCustomView, and chas
 * between the response and the click handler.
 */
package com.galdeza.movie;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.ChannelListAdapter;
import com.galdeza.movie.adapter.ChannelListViewPagerAdapter;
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
public class ChannelMovieListActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    private String cname;

    private String cid;
    /**
     * The clickable header area; its click goes back instead of opening the channel grid.
     */
    private LinearLayout list_menu;// gochannel
    private GridView lvPopupList;
    private PopupWindow pwMyPopWindow;
    private TabPageIndicator channel_indicator;
    private ViewPager mViewPager;
    private ActionBar bar;
    private RequestQueue mQueue;
    private ChannelListViewPagerAdapter mChannelListViewPagerAdapter;
    private ChannelListAdapter mGridViewAdapter;
    /**
     * Null until the first response; onItemClick reads it by grid position.
     */
    private List<ChannelItem> chas;

    String trackerPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_movie_list_new);
        // A colour resource is used as the bar's background drawable, giving it a plain white
        // fill.
        this.getSupportActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.color.TextColorWhite));
        // bar must be set before addCustomView runs, since that method calls bar.setCustomView.
        bar = this.getSupportActionBar();
        bar.setDisplayShowHomeEnabled(false);
        // Custom view on and title off, so the bar shows the inflated header instead of the
        // activity title.
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        init();
        addCustomView();// 添加自定义actionbar布局

        // Created after addCustomView has built mGridViewAdapter, which onResponse then fills.
        mQueue = Volley.newRequestQueue(this);
        requestMenuVolley();

    }

    private void requestMenuVolley() {
        String url = "http://movie.client.galdeza.com/json/channel.html";
        // The listener runs on the main thread; with no error listener passed, a failed request
        // simply leaves the grid empty.
        mQueue.add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                chas = new ArrayList<ChannelItem>();

                for (int i = 0; i < response.length(); i++) {
                    Gson gson = new Gson();
                    try {
                        // Elements that fail to convert or parse are logged and skipped, so chas
                        // can be shorter than the response and later items move up a position.
                        chas.add(gson.fromJson(response.getJSONObject(i).toString(),
                                ChannelItem.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter receives this very list, so a grid position is also a valid index
                // into chas.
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
        // Keeps three neighbouring pages on each side in memory so swiping back does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(3);
        // The second value is 频道/ plus the channel name, e.g. "频道/News" when cname is "News".
        mChannelListViewPagerAdapter = new ChannelListViewPagerAdapter(getSupportFragmentManager(),
                cid, "频道/" + cname);
        mViewPager.setAdapter(mChannelListViewPagerAdapter);

        channel_indicator.setViewPager(mViewPager);
    }

    /**
     * The header's label starts with cname and fills the whole bar through MATCH_PARENT params;
     * setCustomView then puts it in place.
     */
    public void addCustomView() {

        View view = getLayoutInflater().inflate(R.layout.movie_menu_customview, null);
        TextView name = (TextView) view.findViewById(R.id.imageView_menu);
        name.setText(cname);
        list_menu = (LinearLayout) view.findViewById(R.id.gochannel);
        ActionBar.LayoutParams ll = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(ll);
        bar.setCustomView(view);
        iniPopupWindow();

        list_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Runs the normal back handling, which finishes the activity when nothing else
                // consumes it.
                ChannelMovieListActivity.this.onBackPressed();
            }
        });
    }

    private void iniPopupWindow() {
        /*
         * 加载PopupWindow和它的内部控件
         */
        View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.movie_list_popupwindow, null);

        lvPopupList = (GridView) layout.findViewById(R.id.lv_popup_list);
        /*
         * 初始化PopupWindow和各个控件属性
         */

        pwMyPopWindow = new PopupWindow(layout);
        // Focusable lets the popup take key events, so the back key closes it before reaching the
        // activity.
        pwMyPopWindow.setFocusable(true);
        pwMyPopWindow.setAnimationStyle(R.style.AnimationPreview);
        // Applies the properties set so far to the popup.
        pwMyPopWindow.update();

        // Creating the adapter only once keeps a loaded list if this method is called again.
        if (mGridViewAdapter == null)
            mGridViewAdapter = new ChannelListAdapter(this);
        lvPopupList.setAdapter(mGridViewAdapter);
        // The grid shows this view while no channels are loaded.
        lvPopupList.setEmptyView(layout.findViewById(android.R.id.empty));

        lvPopupList.setOnItemClickListener(this);
        // The popup spans the full width and is only as tall as its content.
        pwMyPopWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions.
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; all other items go to the superclass.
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
        // Resume and pause are reported to both analytics agents, one call each, kept in pairs
        // with onPause.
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
        // mQueue is only null if onCreate did not reach its creation; stopping it ends request
        // processing for this screen.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes chas, which matches the adapter's order; the pager then
        // reloads for the chosen cid and label.
        ChannelItem c = chas.get(position);
        bar.setTitle(c.getTitle());
        mChannelListViewPagerAdapter.notifyDataChange(c.getCid(), "频道/" + c.getTitle());
        // The check avoids dismissing a popup that was never shown.
        if (pwMyPopWindow.isShowing()) {
            pwMyPopWindow.dismiss();

        }
    }
}
