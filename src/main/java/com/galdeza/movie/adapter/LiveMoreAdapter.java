/*
 * Lists the items of a "more" page, one row per ListBean, each showing a picture and a title.
 * Tapping the picture routes by the item's loadtype to a video detail, TV player, live-activity
 * player, web page or topic list screen, passing the fields that screen reads from its Intent.
 * Rows are inflated fresh on every getView call, and the listener reads the item from the list
 * only when clicked.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.TVLiveListBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class LiveMoreAdapter extends BaseAdapter {
    private List<TVLiveListBean.RetBean.ListBean> ret;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The list is stored by reference, so later changes to it appear once the adapter is told the
     * data changed.
     */
    public LiveMoreAdapter(Context mContext, List<TVLiveListBean.RetBean.ListBean> ret) {
        this.mContext = mContext;
        this.ret = ret;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows; otherwise there is one row per element.
        return ret != null && ret.size() != 0 ? ret.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated each time instead of reusing convertView, so the holder below is
        // filled per call.
        View view = mInflater.inflate(R.layout.item_live_movie_more, null);
        holder.iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);
        holder.tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
        // Only the picture is clickable; the title has no listener. A loadtype matching none of
        // the five strings makes the tap do nothing.
        holder.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**视频url*/
                if (ret.get(position).getLoadtype().equals("video")) {
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId()));

                }
                /**直播url*/
                else if (ret.get(position).getLoadtype().equals("tvLive")) {
                    // For tvLive, mediaId carries the description while the data id goes as
                    // mDataId, matching what LiveListViewAdapter sends for its TV tiles.
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDescription())
                            .putExtra("mDataId", ret.get(position).getDataId())
                            .putExtra("shareURL", ret.get(position).getShareURL())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                }
                /**活动直播url*/
                else if (ret.get(position).getLoadtype().equals("activityLive")) {
                    // activityLive passes the data id itself as mediaId, along with the share and
                    // load URLs.
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("shareURL", ret.get(position).getShareURL())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                }
                /**普通html url*/
                else if (ret.get(position).getLoadtype().equals("html")) {
                    // html and special both send only the title and load URL, to a web view and a
                    // topic list respectively.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                }
                /**专题html url*/
                else if (ret.get(position).getLoadtype().equals("special")) {
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                }
            }
        });
        // An empty picture string falls back to the item_horizontal_nor drawable.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(holder.iv_movie_pic);
        } else {
            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(holder.iv_movie_pic);
        }
        // An empty title leaves the text view as the layout inflated it.
        if (!ret.get(position).getTitle().equals("")) {
            holder.tv_movie_name.setText(ret.get(position).getTitle());
        }
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        private RoundCornerImageView iv_movie_pic;
        private TextView tv_movie_name;
    }
}
