/*
 * Lists saved items in rows showing title, air time, duration, a poster and a corner badge. The
 * caller supplies the poster size in the constructor. Each getView inflates a new row, applies
 * that size to the poster, and loads the images through Glide, with a bundled drawable when the
 * poster URL is empty.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CollectionBean;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CollectionBean.RetBean.ListBean> ret;
    private int item_width, item_height, margin;

    /**
     * item_width and item_height are pixel sizes that become the poster's layout params in every
     * row.
     */
    public CollectionAdapter(Context mContext, List<CollectionBean.RetBean.ListBean> ret, int margin, int item_width, int item_height) {
        super();
        this.mContext = mContext;
        this.ret = ret;
        this.item_width = item_width;
        this.item_height = item_height;
        this.margin = margin;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked to bind an entry.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call with no parent, and convertView is ignored.
        convertView = mInflater.inflate(R.layout.collection_list_item, null);
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_show_time = (TextView) convertView.findViewById(R.id.tv_show_time);
        holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
        holder.iv_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_pic);
        holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);

        convertView.setTag(holder);

        // The cast requires iv_pic's parent in collection_list_item to be a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
        params.height = item_height;
        params.width = item_width;
        holder.iv_pic.setLayoutParams(params);

        holder.tv_title.setText(ret.get(position).getTitle());
        // An air time of 0 hides the line. Because every row is freshly inflated, a hidden view
        // never carries over to another entry and needs no reset to VISIBLE.
        if (ret.get(position).getAirTime() != 0) {
            holder.tv_show_time.setText("上映：" + ret.get(position).getAirTime());
        } else {
            holder.tv_show_time.setVisibility(View.GONE);
        }

        holder.tv_duration.setText("时长：" + ret.get(position).getDuration());

        String video_id = ret.get(position).getDataId();
        // getPic() must not be null. An empty string falls back to the bundled drawable, so the
        // poster area is never left blank.
        if (!ret.get(position).getPic().equals("")) {
            Glide.with(mContext)
                    .load(ret.get(position).getPic())
                    .into(holder.iv_pic);
        } else {
            // 无图则加载一张默认图片
            Glide.with(mContext)
                    .load(R.drawable.item_vertical_nor)
                    .into(holder.iv_pic);
        }

        Glide.with(mContext)
                .load(ret.get(position).getAngleIcon())
                .into(holder.iv_vip);

        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title, tv_show_time, tv_duration;
        ImageView iv_pic;
        ImageView iv_vip;
        RelativeLayout layout, rl_layout;
    }


}
