/*
 * Drives a ListView of earlier play history: row 0 is a header, and each later row shows one
 * history entry with its poster, title, resume time and corner badge. getCount adds one to the
 * list size for the header, and getView and getItem subtract one from the position to reach the
 * matching entry. Poster size comes from the width and height passed to the constructor, not from
 * the layout.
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
import com.galdeza.movie.model.PlayHistoryBean;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;

import java.util.List;

public class PlayHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PlayHistoryBean.RetBean.ListBean> earlierList;
    private int item_width;
    private int margin;
    private int item_height;

    public PlayHistoryAdapter(Context mContext, List<PlayHistoryBean.RetBean.ListBean> earlierList,int margin,int width,int height) {
        this.mContext = mContext;
        this.earlierList = earlierList;
        this.item_width = width;
        this.item_height = height;
        this.margin = margin;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list yields no rows at all, header included; three entries give four
        // rows.
        if (earlierList!=null&&earlierList.size()!=0){
            return earlierList.size()+1;
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Row n maps to entry n - 1, so row 1 is the first entry.
        return earlierList.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is not reused: every call inflates a fresh layout and creates a new
        // ViewHolder.
        ViewHolder holder = new ViewHolder();
        // Row 0 inflates the header layout; only tv_title and rl_play_layout are set in this
        // branch.
        if (position==0){
            view = mInflater.inflate(R.layout.item_play_history, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.rl_play_layout = (RelativeLayout) view.findViewById(R.id.rl_play_layout);
            holder.tv_title.setText("更早");
            view.setTag(holder);
        }else {
            view = mInflater.inflate(R.layout.collection_list_item, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            holder.iv_pic = (RoundCornerImageView) view.findViewById(R.id.iv_pic);
            holder.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
            view.setTag(holder);
            //初始化 图片高宽
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
            params.height = item_height;
            params.width = item_width;
            holder.iv_pic.setLayoutParams(params);

            holder.tv_title.setText(earlierList.get(position-1).getTitle());
            // An empty remaining time hides the duration view; otherwise the value is parsed as an
            // int, reduced as the trailing note says, and passed as a string to
            // AppUtils.stampToDate.
            if (earlierList.get(position-1).getHistoryRemainTime().equals("")) {
                holder.tv_duration.setVisibility(View.GONE);
            } else  if (!earlierList.get(position-1).getHistoryRemainTime().equals("")) {
                holder.tv_duration.setText("观看至："+AppUtils.stampToDate(""+(Integer.parseInt(earlierList.get(position-1).getHistoryRemainTime()) -28800000)));// 将毫秒 剪掉8小

            } else {
                holder.tv_duration.setText("观看至：00:00:00");
            }
            // A picture value of "0" marks an entry without a poster, which then shows the
            // item_vertical_nor placeholder.
            if (!earlierList.get(position-1).getPic().equals("0")) {
                Glide.with(mContext)
                        .load(earlierList.get(position-1).getPic())
                        .into(holder.iv_pic);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.item_vertical_nor)
                        .into(holder.iv_pic);
            }
            // The badge image is loaded for every entry, whatever its value.
            Glide.with(mContext)
                    .load(earlierList.get(position-1).getAngleIcon())
                    .into(holder.iv_vip);
        }
        if (earlierList==null||earlierList.size()==0){
            holder.rl_play_layout.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * One holder shape for both row kinds: the header fills tv_title and rl_play_layout, and item
     * rows fill tv_title, tv_duration, iv_pic and iv_vip.
     */
    private static class ViewHolder {
        TextView tv_title;
        TextView tv_duration;
        RoundCornerImageView iv_pic;
        ImageView iv_vip;
        RelativeLayout rl_play_layout;
    }
}
