/*
 * Shows a list of items as rows with a rounded picture, a title and a corner icon, and opens a
 * screen chosen by the item's load type when the picture is tapped. Every getView call inflates a
 * new row and fills it from the list given to the constructor, indexing by position. The click
 * listener keeps the row's position and reads the item again at tap time. It then starts one of
 * five activities and passes a set of extras that depends on the type.
 */
package com.galdeza.movie.ui.adapter;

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
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class VipMoreAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list, kept as the same reference the caller passed in; getItem, getView and the
     * click handler all index into it directly.
     */
    private List<TVLiveListBean.RetBean.ListBean> ret;

    public VipMoreAdapter(Context context, List<TVLiveListBean.RetBean.ListBean> ret) {
        this.mContext = context;
        this.ret = ret;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so getView is not asked for any position.
        return ret == null || ret.size() == 0 ? 0 : ret.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list without a bounds or null check and relies on position being below
        // getCount().
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder v = new ViewHolder();
        // Inflates a new row on every call and ignores the recycled view; with a null root, the
        // layout's root parameters are not resolved against the parent.
        view = mInflater.inflate(R.layout.item_vip_movie_more, null);
        v.iv_movie_pic = (RoundCornerImageView) view.findViewById(R.id.iv_movie_pic);
        v.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        v.tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
        // getLoadtype() must be non-null because equals is called on it; a type that matches none
        // of the five strings makes the tap do nothing.
        v.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ret.get(position).getLoadtype().equals("video")) {
                    // For "video", the item's data id is sent as the "mediaId" extra.
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic", ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDataId()));
                } else if (ret.get(position).getLoadtype().equals("tvLive")) {
                    // For "tvLive", "mediaId" carries the description instead, and the data id
                    // goes under "mDataId" together with the share and load URLs.
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic", ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDescription()).putExtra("mDataId", ret.get(position).getDataId()).putExtra("shareURL", ret.get(position).getShareURL()).putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("activityLive")) {
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic", ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDataId()).putExtra("shareURL", ret.get(position).getShareURL()).putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("html")) {
                    // The "html" and "special" types pass only the title and the load URL.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("loadURL", ret.get(position).getLoadURL()));
                } else if (ret.get(position).getLoadtype().equals("special")) {
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("loadURL", ret.get(position).getLoadURL()));
                }
            }
        });
        // getPic() must be non-null; an empty string shows the placeholder drawable instead of
        // loading a URL.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(v.iv_movie_pic);
        } else {
            Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(v.iv_movie_pic);
        }
        // An empty title leaves the text view as it was inflated.
        if (!ret.get(position).getTitle().equals("")) {
            v.tv_movie_name.setText(ret.get(position).getTitle());
        }
        // The corner icon is loaded through a new xUtils BitmapUtils for each row, and only when
        // its URL is non-empty.
        if (!ret.get(position).getAngleIcon().equals("")) {
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            bitmapUtils.display(v.iv_vip, ret.get(position).getAngleIcon());
        }
        view.setTag(v);
        return view;
    }

    /**
     * Holds the three row views found in getView and is stored as the row's tag.
     */
    private static class ViewHolder {
        private RoundCornerImageView iv_movie_pic;
        private ImageView iv_vip;
        private TextView tv_movie_name;
    }
}
