/*
 * Shows catalog entries as a poster and title, and routes a poster tap to a screen chosen by the
 * entry's loadtype. The extras differ by loadtype. video and activityLive send dataId as mediaId.
 * tvLive sends description as mediaId and dataId under mDataId. html and special send only title
 * and loadURL. Every getView call inflates a new row, so convertView is never reused.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class LiveMoreAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * May be null: getCount treats null as empty, but getItem and getView assume a real list.
     */
    private List<CatalogBean.RetBean.ListBean> ret;

    public LiveMoreAdapter(Context context, List<CatalogBean.RetBean.ListBean> ret) {
        mContext = context;
        this.ret = ret;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (ret == null || ret.size() == 0) {
            return 0;
        } else {
            return ret.size();
        }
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
        // A new holder and view are made on every call. The holder is stored as the tag but is not
        // read back in this class.
        ViewHolder holder = new ViewHolder();
        // Inflating with a null parent means the root layout params in the XML are not applied to
        // the row.
        convertView = mInflater.inflate(R.layout.item_live_movie_more, null);
        holder.iv_movie_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_movie_pic);
        holder.tv_movie_name = (TextView) convertView.findViewById(R.id.tv_movie_name);
        // Only the poster is clickable, and the row's position is captured for the tap.
        holder.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // equals is called on loadtype, so it must be non-null. Any loadtype other than
                // the five handled here makes the tap do nothing.
                if (ret.get(position).getLoadtype().equals("video")) { //判断是点播，直播还是html
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                    .putExtra("title", ret.get(position).getTitle())   //传递的值和接收的值有关联，注意
                                    .putExtra("pic", ret.get(position).getPic())
                                    .putExtra("mediaId", ret.get(position).getDataId())
                    );
                } else if (ret.get(position).getLoadtype().equals("tvLive")) {
                    // The receiving screen must read mediaId as the description and the data id
                    // from mDataId, unlike the other branches.
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                                    .putExtra("title", ret.get(position).getTitle())   //传递的值和接收的值有关联，注意
                                    .putExtra("pic", ret.get(position).getPic())
                                    .putExtra("mediaId", ret.get(position).getDescription())   //这里把mediaId变成了description
                                    .putExtra("mDataId", ret.get(position).getDataId())
                                    .putExtra("shareURL", ret.get(position).getShareURL())
                                    .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                } else if (ret.get(position).getLoadtype().equals("activityLive")) {
                    // Sends the same title, pic and dataId as the video branch, plus shareURL,
                    // description and loadURL.
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                            .putExtra("title", ret.get(position).getTitle())   //传递的值和接收的值有关联，注意
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("shareURL", ret.get(position).getShareURL())
                            .putExtra("description", ret.get(position).getDescription())
                            .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                } else if (ret.get(position).getLoadtype().equals("html")) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("title", ret.get(position).getTitle())   //传递的值和接收的值有关联，注意
                                    .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                } else if (ret.get(position).getLoadtype().equals("special")) { //连接到专题
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                                    .putExtra("title", ret.get(position).getTitle())   //传递的值和接收的值有关联，注意
                                    .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                }
            }
        });

        // An empty pic loads the placeholder drawable instead. A null pic, or a null title below,
        // throws here.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(holder.iv_movie_pic);
        } else {
            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(holder.iv_movie_pic);
        }
        // An empty title leaves the text as inflated, which is harmless because each row is new.
        if (!ret.get(position).getTitle().equals("")) {
            holder.tv_movie_name.setText(ret.get(position).getTitle());
        }
        convertView.setTag(holder);
        return convertView;
    }

    private static class ViewHolder {
        private RoundCornerImageView iv_movie_pic;
        private TextView tv_movie_name;
    }
}
