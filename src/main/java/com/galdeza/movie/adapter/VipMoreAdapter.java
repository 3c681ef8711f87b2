/*
 * Binds a list of TVLiveListBean items to rows that show a rounded poster, a title and a corner
 * badge, and opens a screen when the poster is tapped. getView builds each row and fills it from
 * the item at that position. It also attaches a click listener that picks one of five activities
 * from the item's load type string. The adapter keeps the caller's list reference itself, and the
 * context is used for inflating, image loading and starting activities.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.galdeza.movie.util.Probe;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class VipMoreAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing items. getCount treats null as an empty list, but getItem and getView index into it
     * directly.
     */
    private List<TVLiveListBean.RetBean.ListBean> ret;


    public VipMoreAdapter(Context context, List<TVLiveListBean.RetBean.ListBean> ret) {
        this.mContext = context;
        this.ret = ret;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the list never asks getView for a
        // position in either case.
        if (ret == null || ret.size() == 0)
            return 0;
        return ret.size();
    }

    @Override
    public Object getItem(int position) {
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the item itself.
        return position;
    }

    /**
     * 获取数据  定义控件
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and builds a new holder. The convertView passed in is
        // replaced rather than reused, and the holder is only stored as the row's tag at the end.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_vip_movie_more, null);
        holder.iv_movie_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_movie_pic);
        holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.tv_movie_name = (TextView) convertView.findViewById(R.id.tv_movie_name);

        holder.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load type picks the destination: video, tvLive, activityLive, html or
                // special. Any other value makes the tap do nothing. The position is captured when
                // the row is bound, and the item is fetched again from the list at tap time.
                if (ret.get(position).getLoadtype().equals("video")) {
                    //视频类节目详情
                    //电影播放
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId()));
                    // Only the video branch sends a probe event, with code 1500 and the item
                    // title.
                    Probe.appProbe(mContext, "1500", ret.get(position).getTitle());
                } else if (ret.get(position).getLoadtype().equals("tvLive")) {     //直播跳转电视直播
                    //电视直播详情
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDescription())
                            .putExtra("mDataId", ret.get(position).getDataId())
                            .putExtra("shareURL", ret.get(position).getShareURL())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("activityLive")) { // 跳转直播详情
                    // For activityLive, mediaId carries the data id. The tvLive branch above
                    // instead sends the description as mediaId and the data id as mDataId.
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("shareURL", ret.get(position).getShareURL())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("html")) {     //html跳转web
                    //web详情
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("special")) {      //special跳专题列表
                    //专题列表
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL()));
                }

            }
        });
        // An empty pic string loads the bundled item_horizontal_nor drawable instead of a URL.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(holder.iv_movie_pic);
        } else {
            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(holder.iv_movie_pic);
        }
        // An empty title leaves the text view with whatever text the layout defines.
        if (!ret.get(position).getTitle().equals("")) {
            holder.tv_movie_name.setText(ret.get(position).getTitle());
        }
        // The corner badge is loaded with a new xUtils BitmapUtils only when angleIcon is
        // non-empty. Otherwise the badge keeps its layout image.
        if (!ret.get(position).getAngleIcon().equals("")) {
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            bitmapUtils.display(holder.iv_vip, ret.get(position).getAngleIcon());
        }
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Holds the three row views looked up in getView.
     */
    private static class ViewHolder {
        private RoundCornerImageView  iv_movie_pic;
        private ImageView iv_vip;
        private TextView tv_movie_name;
    }

}
