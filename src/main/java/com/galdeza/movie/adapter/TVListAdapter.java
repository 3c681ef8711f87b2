/*
 * Adapter for live TV channel rows built from TVNode items, which addTVNodes appends. getView
 * fills in each channel's name, the name of what is currently playing and a network image, loaded
 * through a Volley queue shared by every instance. onClick handles a view with the play id: it
 * reads a row position from the view's tag and starts MediaPlayerActivity with that channel's
 * play-request URL under the "videoRequestUrl" extra.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.MediaPlayerActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.model.wangda.TVNode;
import com.galdeza.movie.util.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class TVListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;
    private static RequestQueue sQueue;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    private List<TVNode> mTVChannels;

    public TVListAdapter(Context context) {

        if (null == mTVChannels) {
            mTVChannels = new ArrayList<TVNode>();
        }

        mContext = context;
        // Each instance owns a separate bitmap cache; the request queue is shared by all instances.
        if (null == sQueue) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mQueue = sQueue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());

    }

    /**
     * Appends in the given order and notifies once after the batch.
     */
    public void addTVNodes(List<TVNode> tvs) {
        for (TVNode tv : tvs) {
            mTVChannels.add(tv);
        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        mTVChannels.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTVChannels.size();
    }

    @Override
    public TVNode getItem(int position) {
        return mTVChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when rows are cleared or added before
        // them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TVNode tv = getItem(position);
        if (row == null) {
            LayoutInflater mInflate = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflate.inflate(R.layout.row_tv, parent, false);
        }

        ((TextView)row.findViewById(R.id.title)).setText(tv.getName());
        ((TextView)row.findViewById(R.id.playing)).setText(tv.getLivingName());
        NetworkImageView imageView = (NetworkImageView) row.findViewById(R.id.image);
        imageView.setImageUrl(tv.getImage(), mImageLoader);

        return row;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:

                // The tag's text must parse as an int row position, or parseInt throws
                // NumberFormatException.
                int postion = Integer.parseInt(v.getTag().toString());
                Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                intent.putExtra("videoRequestUrl", getItem(postion).getReqPlayUrl());
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
