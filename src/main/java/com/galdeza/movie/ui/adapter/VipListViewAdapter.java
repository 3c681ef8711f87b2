/*
 * Supplies rows of VIP sections to an AdapterView, where each row is a header above a grid of
 * poster tiles. Only the first VipBean is read. Its ret list gives one row per section, and each
 * section's child list gives that row's tiles. getView inflates a new row on every call and fills
 * the header. If the child count is a multiple of three, it also adds up to getLine() * 3 tiles,
 * sized by the width, height and margin given to the constructor. Tapping a tile opens an activity
 * chosen by the tile's load type, and tapping 'more' opens VipMoreActivity for that section.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.VipBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.VipMoreActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class VipListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<VipBean> ret;
    /**
     * Tile size and spacing, in pixels, taken from the caller and applied as each tile's
     * GridLayout width, height and margins.
     */
    private int margin;
    private int item_width;
    private int item_height;

    public VipListViewAdapter(Context mContext, List<VipBean> ret, int margin, int item_width, int item_height) {
        this.mContext = mContext;
        this.ret = ret;
        this.item_width = item_width;
        this.item_height = item_height;
        this.margin = margin;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows. Otherwise the count is the number of sections in
        // the first VipBean, so any later beans add no rows.
        if (ret == null) {
            return 0;
        } else if (ret.size() == 0) {
            return 0;
        } else {
            return ret.get(0).getRet().getList().size();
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
        // Each call inflates a fresh row instead of reusing convertView, so layout_grid always
        // starts empty before tiles are appended. With a null root, the root element's layout_
        // attributes are not applied.
        final  ViewHolder holder=new ViewHolder();
        convertView = mInflater.inflate(R.layout.fragment_vip_grid, null);
        holder.tv_top_title = (TextView) convertView.findViewById(R.id.tv_top_title);
        holder.tv_layout = (TextView) convertView.findViewById(R.id.tv_layout);
        holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        holder.rl_guess = (RelativeLayout) convertView.findViewById(R.id.rl_guess);
        holder.layout_grid = (GridLayout) convertView.findViewById(R.id.layout_grid);
        // The 'more' link sends this row's section title as catalogName along with its moreURL. It
        // uses the position captured for this row.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VipMoreActivity.class)
                        .putExtra("catalogName", ret.get(0).getRet().getList().get(position).getTitle())
                        .putExtra("moreURL", ret.get(0).getRet().getList().get(position).getMoreURL()));
            }
        });
        convertView.setTag(holder);


        // An empty title hides the whole header block rl_guess. Any other title, including null,
        // shows the header with that text.
        if (!"".equals(ret.get(0).getRet().getList().get(position).getTitle())) {
            holder.tv_top_title.setText(ret.get(0).getRet().getList().get(position).getTitle());
            holder.rl_guess.setVisibility(View.VISIBLE);
        } else {
            holder.rl_guess.setVisibility(View.GONE);
        }
        // Tiles are built only when the child count is divisible by three. With 6 children the
        // grid is filled, and with 0 the loop adds nothing. With 7 the grid stays empty and both
        // rl_guess and tv_layout are hidden.
        if (ret.get(0).getRet().getList().get(position).getChildList().size() % 3 == 0) {
            //往布局的格子里面填充
            for (int i = 0; i < ret.get(0).getRet().getList().get(position).getLine() * 3
                    && i < ret.get(0).getRet().getList().get(position).getChildList().size(); i++) {
                // The loop makes getLine() * 3 cells, so a line count of 2 gives 6 cells, but never
                // more cells than there are children.
                View vipChildItem = LayoutInflater.from(mContext).inflate(R.layout.item_vip_movie, holder.layout_grid, false);
                // Each tile gets its own params. Half the margin goes on the left and right, so
                // neighbouring tiles sit a full margin apart, and a full margin goes below. For
                // example, margin 20 gives 10 left, 10 right and 20 below.
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams ();
                lp.width = item_width;
                lp.height = item_height;
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                vipChildItem.setLayoutParams(lp);

                TextView tv_movie_name = (TextView) vipChildItem.findViewById(R.id.tv_movie_name);
                RoundCornerImageView iv_movie_pic = (RoundCornerImageView) vipChildItem.findViewById(R.id.iv_movie_pic);
                ImageView iv_vip = (ImageView) vipChildItem.findViewById(R.id.iv_vip);
                // A final copy of i that the click listener can capture, since an anonymous class
                // may only use effectively final locals.
                final int finalI = i;
                //item 点击事件
                vipChildItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The load type picks the screen to open: video, activityLive, tvLive,
                        // html and special each have their own activity, and any other type does
                        // nothing on tap. getLoadType() must not be null, because equals is called
                        // on it.
                        if (ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("video")) {
                            mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId()));
                        } else if (ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("activityLive")) {
                            // Live events also pass shareURL and loadURL, besides the title,
                            // picture and data id.
                            mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId())
                                    .putExtra("shareURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getShareURL())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        } else if (ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("tvLive")) {
                            // For tvLive, mediaId carries the description and mDataId carries the
                            // data id.
                            mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDescription())
                                    .putExtra("mDataId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId())
                                    .putExtra("shareURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getShareURL())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        } else if (ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("html")) {
                            // html and special pass only the title and loadURL.
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }else if (ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("special")) {
                            mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }
                    }
                });

                // An empty title leaves the tile's name text as the layout defines it.
                if (!ret.get(0).getRet().getList().get(position).getChildList().get(i).getTitle().equals("")) {
                    tv_movie_name.setText(ret.get(0).getRet().getList().get(position).getChildList().get(i).getTitle());
                }
                // An empty picture URL falls back to the item_vertical_nor drawable, so the poster
                // slot is not left blank.
                if (!ret.get(0).getRet().getList().get(position).getChildList().get(i).getPic().equals("")) {
                    Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getChildList().get(i).getPic()).into(iv_movie_pic);
                } else {
                    Glide.with(mContext).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
                }
                // The angle icon is loaded without the empty-string check that the poster uses.
                Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getChildList().get(i).getAngleIcon()).into(iv_vip);
                // Tiles are appended in child-list order, so the grid shows them in that order.
                holder.layout_grid.addView(vipChildItem);
            }
        } else {
            // tv_layout is hidden only on this path; when tiles are drawn it stays as the layout
            // defines it.
            holder.rl_guess.setVisibility(View.GONE);
            holder.tv_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's header and grid views. A new holder is made for each getView call and stored
     * as the row's tag.
     */
    private static class ViewHolder{
        private TextView tv_top_title;
        private TextView tv_more;
        private TextView tv_layout;
        private RelativeLayout rl_guess;
        private GridLayout layout_grid;
    }

}
