/*
 * Feeds a list view with play-history rows: a header row titled "更早" at position 0, then one row
 * per history entry. getCount adds one row for the header, so each later position p reads entry p
 * - 1 in getView. getView ignores convertView and inflates a fresh layout on every call, choosing
 * the header layout or the entry layout by position. Each entry row gets the poster size given to
 * the constructor, and Glide loads the poster and badge images.
 */
package com.galdeza.movie.adapter;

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
    private List<PlayHistoryBean.RetBean.ListBean> earlierList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Poster width and height in pixels, applied to the image view of each entry row.
     */
    private int item_width, item_height, margin;


    public PlayHistoryAdapter(Context mContext, List<PlayHistoryBean.RetBean.ListBean> earlierList, int margin, int item_width, int item_height) {
        this.mContext = mContext;
        this.earlierList = earlierList;
        this.item_width = item_width;
        this.item_height = item_height;
        this.margin = margin;
        mInflater = LayoutInflater.from(mContext);

    }

    public int getCount() {
        // A null or empty list yields zero rows, so the header is not shown either; otherwise the
        // header adds one, e.g. 3 entries give 4 rows.
        return earlierList != null && earlierList.size() != 0 ? earlierList.size() + 1 : 0;
    }

    public Object getItem(int position) {
        // Positions are shifted by one for the header, so position 1 returns the first entry.
        return earlierList.get(position - 1);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a newly inflated view are made on each call, so every row starts from
        // the layout defaults rather than from a recycled row's state.
        PlayHistoryAdapter.ViewHolder holder = new PlayHistoryAdapter.ViewHolder();
        if (position != 0) {
            convertView = mInflater.inflate(R.layout.collection_list_item, null);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.iv_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_pic);
            holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
            // The cast means the poster's parent in collection_list_item must be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();

            params.height = item_height;
            params.width = item_width;
            holder.iv_pic.setLayoutParams(params);

            holder.tv_title.setText(earlierList.get(position - 1).getTitle());
            // An empty remaining-time string hides the duration label; otherwise the string is
            // parsed as an integer millisecond value, 28800000 is subtracted, and
            // AppUtils.stampToDate formats the result after the "观看至：" prefix.
            if (earlierList.get(position - 1).getHistoryRemainTime().equals("")) {
                holder.tv_duration.setVisibility(View.GONE);
            } else if (!earlierList.get(position - 1).getHistoryRemainTime().equals(""))
                holder.tv_duration.setText("观看至：" + AppUtils.stampToDate("" + (Integer.parseInt(earlierList.get(position - 1).getHistoryRemainTime()) - 28800000)));
            else
                holder.tv_duration.setText("观看至：00:00:00");





            // A picture value of "0" selects the local placeholder drawable instead of a URL.
            if (!earlierList.get(position - 1).getPic().equals("0"))
                Glide.with(mContext)
                        .load(earlierList.get(position - 1).getPic())
                        .into(holder.iv_pic);
            else
                Glide.with(mContext)
                        .load(R.drawable.item_vertical_nor)
                        .into(holder.iv_pic);

            // The corner badge is loaded from the entry's angle icon whatever the picture value
            // was.
            Glide.with(mContext)
                    .load(earlierList.get(position - 1).getAngleIcon())
                    .into(holder.iv_vip);
        } else {
            // Position 0 uses the header layout, whose rl_play_layout is kept in the holder for
            // the visibility check below.
            convertView = mInflater.inflate(R.layout.item_play_history, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.rl_play_layout = (RelativeLayout) convertView.findViewById(R.id.rl_play_layout);
            holder.tv_title.setText("更早");
            convertView.setTag(holder);
        }

        //如果返回的数据集合为空，则隐藏占位view
        if (earlierList == null || earlierList.size() == 0){
            holder.rl_play_layout.setVisibility(View.GONE);

        }

        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title, tv_duration;
        ImageView iv_vip;
        RelativeLayout rl_play_layout;
        RoundCornerImageView iv_pic;
    }
}
