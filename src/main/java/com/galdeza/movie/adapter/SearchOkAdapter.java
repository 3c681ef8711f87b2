/*
 * Feeds search results to a list view, one row per result, each built from a vertical item layout
 * showing title, duration, an optional air time and two Glide-loaded images. Every row gets a
 * click handler that reads the result's load type and opens the matching screen (detail, TV, live,
 * web page or topic list). The title, picture, ids and load URL go to that screen as intent
 * extras. The adapter keeps the list passed to its constructor and reads it again at click time.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;

import java.util.List;

public class SearchOkAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference as given; it may be null, which getCount reports as zero rows.
     */
    private List<SearchKeyBean.RetBean.ListBean> ret;

    public SearchOkAdapter(Context context,List<SearchKeyBean.RetBean.ListBean> mRet) {
        this.mContext = context;
        this.ret = mRet;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the list view then requests no rows from
        // getView.
        if (ret != null && ret.size() != 0)
            return ret.size();
        return 0;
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
        // A fresh row is inflated on every call rather than reusing convertView; the holder only
        // gathers the child views and is stored as the row's tag.
        ViewHolder holder = new ViewHolder();
        View view = mInflater.inflate(R.layout.home_search_item_vertical, null);

        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_airtime = (TextView) view.findViewById(R.id.tv_airtime);
        holder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        holder.iv_vertical_pic = (ImageView) view.findViewById(R.id.iv_vertical_pic);
        holder.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        holder.rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);

        // The listener captures the final position and looks the result up in ret when tapped, so
        // it acts on whatever item sits at that index then.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five load types are checked in order with equals; any other value makes the
                // tap do nothing.
                if(ret.get(position).getLoadtype().equals("video")){
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                            .putExtra("title",ret.get(position).getTitle())
                            .putExtra("pic",ret.get(position).getPic())
                            .putExtra("mediaId",ret.get(position).getDataId()));
                }else if(ret.get(position).getLoadtype().equals("tvLive")){
                    // For tvLive the "mediaId" extra carries the description, and the data id
                    // moves to "mDataId", unlike the video and activityLive branches.
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                            .putExtra("title",ret.get(position).getTitle())
                            .putExtra("pic",ret.get(position).getPic())
                            .putExtra("mediaId",ret.get(position).getDescription())
                            .putExtra("mDataId",ret.get(position).getDataId())
                            .putExtra("loadURL",ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("activityLive")){
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                            .putExtra("title",ret.get(position).getTitle())
                            .putExtra("pic",ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("loadURL",ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("html")){
                    // Web and topic screens receive only the title and the load URL, with no
                    // picture or id.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("title",ret.get(position).getTitle())
                            .putExtra("loadURL",ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("special")){
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL",ret.get(position).getLoadURL()));
                }
            }
        });
        view.setTag(holder);

        holder.tv_title.setText(ret.get(position).getTitle());
        // The duration value is shown as returned, after a fixed label prefix.
        holder.tv_duration.setText("时长："+ret.get(position).getDuration());
        // An air time of 0 hides the air-time text entirely (GONE), so a row with airTime 0 shows
        // no label; any other value is shown after its prefix.
        if (ret.get(position).getAirTime()!= 0){
            holder.tv_airtime.setText("上映时间："+ret.get(position).getAirTime());
        }else {
            holder.tv_airtime.setVisibility(View.GONE);
        }
        // An empty picture string falls back to the bundled placeholder drawable instead of asking
        // Glide to load an empty address.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(holder.iv_vertical_pic);
        } else {
            Glide.with(mContext).load(R.drawable.item_vertical_nor).into(holder.iv_vertical_pic);
        }
        // The corner badge is loaded from the angle icon unconditionally, with no empty-string
        // check.
        Glide.with(mContext).load(ret.get(position).getAngleIcon()).into(holder.iv_vip);
        return view;

    }

    /**
     * Holds the row's child views found by id; it is attached as the row tag but getView never
     * reads it back.
     */
    private static class ViewHolder {
        private ImageView iv_vertical_pic;
        private TextView tv_title, tv_duration, tv_airtime;
        private RelativeLayout rl_layout;
        private ImageView iv_vip;
    }
}
