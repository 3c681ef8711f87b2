/*
 * Fills a list in which each row is a grid holding the poster card for one catalog entry. The
 * constructor works out a card size from the screen width once. getView inflates a fresh row and
 * grid and adds a card with a title, poster and corner icon. Tapping the card opens
 * PlayDetailActivity with the entry's title, picture and id.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.base.BaseAdapter;
import com.galdeza.movie.ui.widget.MyGridView;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.List;

public class CatalogListViewAdapter extends BaseAdapter {

    private List<CatalogBean.RetBean.ListBean> ret;
    private LayoutInflater mInflater;
    private Context mContext;
    private int margin;

    private int item_width;
    private int item_height;

    public CatalogListViewAdapter(Context context, List<CatalogBean.RetBean.ListBean> ret) {
        this.mContext = context;
        this.ret = ret;
        mInflater = LayoutInflater.from(mContext);
        // Three cells a row with four 8dp gaps, as in CatalogAdapter.
        margin = SystemTools.dip2px(context, 8.0f);
        // On a 1080 px screen at density 3, margin is 24 px, width is (1080 - 96) / 3 = 328, and
        // height is 328 × 1.6307693, truncated to 534.
        item_width = (int) ((DeviceUtils.getScreenWidth(context) - margin * 4) / 3.0f);
        item_height = (int) (item_width * 1.6307693f);
    }


    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the list shows nothing.
        return (ret == null || ret.size() == 0) ? 0 : ret.size();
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
        // Every call inflates a new row and does not reuse convertView, so each row's grid starts
        // empty and the card added below is its only child.
        convertView = mInflater.inflate(R.layout.fragment_catalog_gridview, null);
        holder.layout_grid = (MyGridView) convertView.findViewById(R.id.gv_catalog);

        convertView.setTag(holder);

        // subList(position, position + 1) holds only the entry at position, so the loop runs once
        // per row.
        for (final CatalogBean.RetBean.ListBean item : ret.subList(position, position + 1)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_movie, holder.layout_grid, false);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = item_width;
            lp.height = item_height;
            // Half a margin on each side keeps neighbouring cards a full margin apart, with a full
            // margin under each card.
            lp.setMargins(margin / 2, 0, margin / 2, margin);
            view.setLayoutParams(lp);
            TextView tv_movie_name = (TextView) view.findViewById(R.id.tv_movie_name);
            ImageView iv_movie_pic = (ImageView) view.findViewById(R.id.iv_movie_pic);
            ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                            .putExtra("title", item.getTitle())
                            .putExtra("pic", item.getPic())
                            .putExtra("mediaId", item.getDataId()));
                }
            });

            tv_movie_name.setText(item.getTitle());//标题
            // An empty picture URL loads the vertical placeholder drawable instead.
            if (!item.getPic().equals("")) {
                Glide.with(mContext).load(item.getPic()).into(iv_movie_pic);
            } else {
                Glide.with(mContext).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
            }
            Glide.with(mContext).load(item.getAngleIcon()).into(iv_vip);

            holder.layout_grid.addView(view);
        }
        return convertView;
    }

    private static class ViewHolder {
        private MyGridView layout_grid;
        private TextView tv_more;
        private TextView tv_top_title;
        private RelativeLayout rl_guess;
    }
}
