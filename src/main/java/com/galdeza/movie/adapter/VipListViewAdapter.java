/*
 * Lays out a VIP page as a list of sections, taking every section from the nested list of the
 * first VipBean. Each section row shows a title bar, a "more" link that opens VipMoreActivity with
 * the section title and more URL, and a GridLayout of movie tiles. Tiles are added only when the
 * section's child count is a multiple of three, capped at line×3. Each tile gets the fixed size
 * and margins passed to the constructor. A tap on a tile opens a screen chosen by the child's load
 * type, and video taps are also reported through Probe.appProbe.
 */
package com.galdeza.movie.adapter;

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
import com.galdeza.movie.util.Probe;

import java.util.List;

public class VipListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<VipBean> ret;
    /**
     * item_width and item_height become every tile's exact size; margin is split in half for the
     * left and right sides and used whole for the bottom.
     */
    private int item_width, item_height, margin;

    public VipListViewAdapter(Context context, List<VipBean> mRet, int margin, int item_width, int item_height) {
        this.mContext = context;
        this.ret = mRet;
        this.item_width = item_width;
        this.item_height = item_height;
        this.margin = margin;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the size of the first bean's nested list, not ret.size(); beans after
        // index 0 are never read. A null or empty ret gives 0.
        if (ret != null && ret.size() != 0)
            return ret.get(0).getRet().getList().size();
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
        ViewHolder holder = new ViewHolder();
        View view = mInflater.inflate(R.layout.fragment_vip_grid, null);

        holder.tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        holder.tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        holder.rl_guess = (RelativeLayout) view.findViewById(R.id.rl_guess);
        holder.layout_grid = (GridLayout) view.findViewById(R.id.layout_grid);

        // Uses the captured position to pick the section, so the more screen gets that section's
        // title as "catalogName" and its more URL.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VipMoreActivity.class)
                        .putExtra("catalogName",ret.get(0).getRet().getList().get(position).getTitle())
                        .putExtra("moreURL",ret.get(0).getRet().getList().get(position).getMoreURL()));
            }
        });
        view.setTag(holder);

        // An empty section title hides the whole title bar (rl_guess); otherwise the title is set
        // and the bar is shown.
        if (!"".equals(ret.get(0).getRet().getList().get(position).getTitle())) {
            holder.tv_top_title.setText(ret.get(0).getRet().getList().get(position).getTitle());
            holder.rl_guess.setVisibility(View.VISIBLE);
        } else
            holder.rl_guess.setVisibility(View.GONE);

        if (ret.get(0).getRet().getList().get(position).getChildList().size() % 3 == 0) {
            //3*line
            for (int i = 0; i < ret.get(0).getRet().getList().get(position).getLine()*3
                    && i < ret.get(0).getRet().getList().get(position).getChildList().size(); i++) {
                // Inflated against layout_grid so the item's root attributes resolve, but not
                // attached; the tile is added by hand after it is filled.
                View movieView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_movie, holder.layout_grid, false);
                // Fresh GridLayout params replace the inflated ones so every tile has the fixed
                // size; with margin 20 a tile gets 10 on the left, 10 on the right, 0 on top and
                // 20 on the bottom.
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = item_width;
                lp.height = item_height;
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                movieView.setLayoutParams(lp);
                TextView tv_movie_name = (TextView) movieView.findViewById(R.id.tv_movie_name);
                final RoundCornerImageView iv_movie_pic = (RoundCornerImageView) movieView.findViewById(R.id.iv_movie_pic);
                ImageView iv_vip = (ImageView) movieView.findViewById(R.id.iv_vip);

                // The anonymous listener can only capture a final local, so the loop index is
                // copied; the child is looked up again by this index at tap time.
                final int finalI = i;
                movieView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The load type is matched in order against video, activityLive, tvLive,
                        // html and special; any other value leaves the tap with no effect.
                        if(ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("video")){
                            mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                    .putExtra("title",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId()));
                            // Only video taps are reported, passing the fixed code "1500" and the
                            // tapped child's title.
                            Probe.appProbe(mContext, "1500", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle());
                        }else if(ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("activityLive")){
                            // The live and TV branches also pass the child's share URL, which the
                            // other branches do not.
                            mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                                    .putExtra("title",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId())
                                    .putExtra("shareURL",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getShareURL())
                                    .putExtra("loadURL",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }else if(ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("tvLive")){
                            // As in the live branch, but the description goes out as "mediaId" and
                            // the data id as "mDataId".
                            mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                                    .putExtra("title",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDescription())
                                    .putExtra("mDataId", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getDataId())
                                    .putExtra("shareURL",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getShareURL())
                                    .putExtra("loadURL",ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }else if(ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("html")){
                            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }else if(ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadType().equals("special")){
                            mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getChildList().get(finalI).getLoadURL()));
                        }
                    }
                });

                // An empty child title leaves the tile name at whatever text the item layout
                // defines.
                if (!ret.get(0).getRet().getList().get(position).getChildList().get(i).getTitle().equals("")) {
                    tv_movie_name.setText(ret.get(0).getRet().getList().get(position).getChildList().get(i).getTitle());
                }
                // An empty picture string loads the bundled placeholder drawable instead.
                if (!ret.get(0).getRet().getList().get(position).getChildList().get(i).getPic().equals("")) {
                    Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getChildList().get(i).getPic()).into(iv_movie_pic);
                } else {
                    Glide.with(mContext).load(R.drawable.item_vertical_nor).into(iv_movie_pic);
                }
                Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getChildList().get(i).getAngleIcon()).into(iv_vip);
                // Tiles are appended in child order, so the grid shows them in the same order as
                // the child list.
                holder.layout_grid.addView(movieView);
            }
        } else {
            holder.rl_guess.setVisibility(View.GONE);
            holder.tv_layout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Gathers the section row's views found by id; stored as the row tag and not read back by
     * getView.
     */
    private static class ViewHolder {
        private TextView tv_top_title, tv_more, tv_layout;
        private RelativeLayout rl_guess;
        private GridLayout layout_grid;
    }
}
