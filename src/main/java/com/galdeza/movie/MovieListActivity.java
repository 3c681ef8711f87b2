/*
 * Shows a paged list of movies for the category given by the "cid" and "cname" intent extras,
 * fetched as JSON with Volley and parsed with Gson into a Movies object. onStart fetches the first
 * page only while the adapter is empty. Pull-to-refresh resets to page 1, and load-more asks for
 * the next page. Both paths run through requestVolley, which shares next_cursor and total_number
 * with onLoad; onLoad stops the spinners and decides whether load-more stays enabled. Tapping a
 * row opens DetailActivity with that row's id.
 */
package com.galdeza.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.HomeListAdapter;
import com.galdeza.movie.model.Movies;
import com.galdeza.movie.view.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class MovieListActivity extends ActionBarActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener {

    private XListView mListView;
    private RequestQueue mQueue;
    private HomeListAdapter mListAdapter;
    private String cid;
    private String cname;
    private Handler mHandler;

    /**
     * Page number the next request will ask for. requestVolley advances it when it sends a
     * request, and the error path rolls it back so the same page is asked for again.
     */
    private int next_cursor = 1;
    /**
     * Page count from the latest successful response; onLoad compares it with next_cursor.
     */
    private int total_number = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mQueue = Volley.newRequestQueue(this);
        mListView = (XListView) findViewById(R.id.main_list);
        mListView.setCacheColorHint(0);
        // Load-more stays off until a page has arrived and onLoad has checked the page count.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);

        View v = findViewById(android.R.id.empty);
        // The empty view shows whenever the adapter has no rows, including before the first
        // response.
        mListView.setEmptyView(v);
        mListAdapter = new HomeListAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);
        mHandler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The count check stops a return to this activity, which calls onStart again, from
        // fetching page 1 a second time and appending duplicate rows.
        if (getIntent().hasExtra("cid") && mListAdapter.getCount() <= 0) {
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            getSupportActionBar().setTitle(cname);
            // 首次加载影片列表
            requestVolley();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                bRet = true;
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
        }

        return bRet;
    }


    private void requestVolley()
    {
        String path = "http://movie.api.example/json/movielist.html?cid=%s&page=%s";
        // Post-increment captures the current page for the callbacks and advances the cursor, e.g.
        // cursor 1 gives page 1 and leaves cursor 2.
        final int page = next_cursor++;
        String url = String.format(path, cid, page);
        mQueue.add(new JsonObjectRequest(Request.Method.GET, url, null,  new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Movies home = gson.fromJson(response.toString(), Movies.class);
                total_number = home.getPageCount();
                // A page-1 response comes from the first load or a refresh, so a fresh adapter
                // replaces the old rows instead of appending to them.
                if (page == 1) {
                    mListAdapter = new HomeListAdapter(getApplicationContext());
                    mListView.setAdapter(mListAdapter);
                }
                mListAdapter.addMovies(home.getMovies());
                onLoad();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the increment so the next load-more requests the page that failed.
                next_cursor = page;
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShowDetailPage(id);
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset must happen before requestVolley, because that method reads and
                // advances next_cursor.
                next_cursor = 1;
                requestVolley();
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        // Same 200 ms delay on the main-thread handler as refresh; the request uses whatever
        // next_cursor holds when it runs.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                requestVolley();
            }
        }, 200);
    }


    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The refresh-time label is set to the fixed text meaning "just now".
        mListView.setRefreshTime("刚刚");
        // Load-more turns off once next_cursor has passed total_number, i.e. the last page is loaded.
        // Any other value leaves it on.
        if (next_cursor > total_number)
            mListView.setPullLoadEnable(false);
        else
            mListView.setPullLoadEnable(true);

    }

    /**
     * The id here is the row id from HomeListAdapter.getItemId, i.e. the movie's parsed id.
     */
    private void ShowDetailPage(Long id)
    {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired in every activity to time sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
