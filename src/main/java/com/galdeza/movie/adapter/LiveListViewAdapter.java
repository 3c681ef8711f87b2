/*
 * Fills a list with one row per section of the first LiveBean's section list, each row being a
 * titled block whose grid holds the first four items of that section. getCount and getView both
 * reach the sections through ret.get(0).getRet().getSectionList(), so only the first element's
 * sections are shown. getView picks its layout work by the section's load type: "videoList" tiles
 * open PlayDetailActivity, "tvLiveList" tiles open PlayTVActivity, and the header's more link
 * opens TVLiveMoreActivity in both cases. Tile size and spacing come from the width, height and
 * margin handed to the constructor.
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
import com.galdeza.movie.model.LiveBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TVLiveMoreActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SystemTools;

import java.util.List;

public class LiveListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Only element 0 is read by getCount and getView; its section list drives both the row count
     * and every row's content.
     */
    private List<LiveBean> ret;
    /**
     * Pixel sizes applied directly to each tile's GridLayout.LayoutParams; the height gets an
     * extra 32dp on top in getView.
     */
    private int item_height;
    private int item_width;
    private int margin;
    private LayoutInflater mInflater;

    public LiveListViewAdapter(Context mContext, List<LiveBean> ret, int margin, int item_width, int item_height) {
        this.mContext = mContext;
        this.ret = ret;
        this.item_width = item_width;
        this.item_height = item_height;
        this.margin = margin;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows; otherwise there is one row per section, e.g. a
        // first bean with 5 sections yields 5 rows no matter how many beans follow it.
        return ret != null && ret.size() != 0 ? ret.get(0).getRet().getSectionList().size() : 0;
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
        // A fresh holder and, in both handled branches, a freshly inflated row are built on every
        // call, so nothing from an earlier row carries over. A load type other than the two
        // handled ones returns convertView exactly as it was passed in.
        final ViewHolder holder = new ViewHolder();
        // The section at this position decides the branch; its load type is compared with equals,
        // so it must be non-null.
        if (ret.get(0).getRet().getSectionList().get(position).getLoadType().equals("videoList")) {
            convertView = mInflater.inflate(R.layout.fragment_live_gridview, null);

            holder.layout_grid = (GridLayout) convertView.findViewById(R.id.layout_grid);
            holder.tv_top_title = (TextView) convertView.findViewById(R.id.tv_top_title);
            holder.tv_layout = (TextView) convertView.findViewById(R.id.tv_layout);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            holder.rl_guess = (RelativeLayout) convertView.findViewById(R.id.rl_guess);
            // position is final, so the listener reads the section's title and more-URL from the
            // list at click time, not at bind time.
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TVLiveMoreActivity.class)
                            .putExtra("catalogName", ret.get(0).getRet().getSectionList().get(position).getTitle())
                            .putExtra("moreURL", ret.get(0).getRet().getSectionList().get(position).getMoreURL()));
                }
            });
            convertView.setTag(holder);
            // An empty title hides the whole header block rl_guess; otherwise the title is shown
            // in it.
            if (!"".equals(ret.get(0).getRet().getSectionList().get(position).getTitle())) {
                holder.tv_top_title.setText(ret.get(0).getRet().getSectionList().get(position).getTitle());
                holder.rl_guess.setVisibility(View.VISIBLE);
            } else {
                holder.rl_guess.setVisibility(View.GONE);
            }
            // The more link is shown only when the section carries a non-empty more-URL.
            if (ret.get(0).getRet().getSectionList().get(position).getMoreURL().equals("")) {
                holder.tv_more.setVisibility(View.GONE);
            } else {
                holder.tv_more.setVisibility(View.VISIBLE);
            }


            // Tiles are built only when the section has at least four children and an even count,
            // and exactly the first four are shown. E.g. 6 or 4 children give 4 tiles, while 5 or
            // 3 give none and hide the header and tv_layout. The single & evaluates both size
            // checks.
            if (ret.get(0).getRet().getSectionList().get(position).getChildList().size() >= 4
                    & ret.get(0).getRet().getSectionList().get(position).getChildList().size() % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    // Inflated with the grid as parent but attachToRoot false, so addView below
                    // does the attaching after the layout params are set.
                    final View mView = LayoutInflater.from(mContext).inflate(R.layout.item_live_movie, holder.layout_grid, false);
                    GridLayout.LayoutParams param = new GridLayout.LayoutParams();
                    param.width = item_width;
                    // Height is the image height plus 32dp converted to pixels by
                    // SystemTools.dip2px, so each tile is taller than item_height.
                    param.height = item_height + SystemTools.dip2px(mContext, 32);
                    // Half the margin on each side puts neighbouring tiles a full margin apart;
                    // e.g. margin 20 gives 10px per side, 20px between two tiles and 20px below
                    // each.
                    param.setMargins(margin / 2, 0, margin / 2, margin);
                    mView.setLayoutParams(param);

                    TextView tv_movie_name = (TextView) mView.findViewById(R.id.tv_movie_name);
                    RoundCornerImageView iv_movie_pic = (RoundCornerImageView) mView.findViewById(R.id.iv_movie_pic);
                    ImageView iv_vip = (ImageView) mView.findViewById(R.id.iv_vip);
                    // Copy of the loop index that the listener can capture; it fixes which of the
                    // four children this tile opens.
                    final int finalIndex = i;
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens PlayDetailActivity with the child's title, picture and data id
                            // as mediaId, then reports the click through Probe.appProbe with code
                            // "1500" and the title.
                            mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalIndex).getTitle())
                                    .putExtra("pic", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalIndex).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalIndex).getDataId()));
                            Probe.appProbe(mContext, "1500", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalIndex).getTitle());

                        }
                    });
                    tv_movie_name.setText(ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getTitle());
                    // An empty picture string falls back to the item_horizontal_nor drawable.
                    if (!ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getPic().equals("")) {
                        Glide.with(mContext).load(ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getPic()).into(iv_movie_pic);
                    } else {
                        Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                    }
                    // The angle icon goes into iv_vip; only this branch loads it.
                    Glide.with(mContext).load(ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getAngleIcon()).into(iv_vip);
                    holder.layout_grid.addView(mView);
                }
            } else {
                // Too few or an odd number of children hides both the header and tv_layout,
                // leaving the grid empty.
                holder.rl_guess.setVisibility(View.GONE);
                holder.tv_layout.setVisibility(View.GONE);
            }
        } else if (ret.get(0).getRet().getSectionList().get(position).getLoadType().equals("tvLiveList")) {
            convertView = mInflater.inflate(R.layout.fragment_live_gridview, null);

            holder.layout_grid = (GridLayout) convertView.findViewById(R.id.layout_grid);
            holder.tv_top_title = (TextView) convertView.findViewById(R.id.tv_top_title);
            holder.tv_layout = (TextView) convertView.findViewById(R.id.tv_layout);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            holder.rl_guess = (RelativeLayout) convertView.findViewById(R.id.rl_guess);
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TVLiveMoreActivity.class)
                            .putExtra("catalogName", ret.get(0).getRet().getSectionList().get(position).getTitle())
                            .putExtra("moreURL", ret.get(0).getRet().getSectionList().get(position).getMoreURL()));
                }
            });
            convertView.setTag(holder);
            // tv_layout is visible only while the first bean's ugc list is non-empty, independent
            // of this section's own children.
            if (ret.get(0).getRet().getUgcList().size() == 0) {
                holder.tv_layout.setVisibility(View.GONE);
            } else {
                holder.tv_layout.setVisibility(View.VISIBLE);
            }
            if (!"".equals(ret.get(0).getRet().getSectionList().get(position).getTitle())) {
                holder.tv_top_title.setText(ret.get(0).getRet().getSectionList().get(position).getTitle());
                holder.rl_guess.setVisibility(View.VISIBLE);
            } else {
                holder.rl_guess.setVisibility(View.GONE);
            }
            if (ret.get(0).getRet().getSectionList().get(position).getMoreURL().equals("")) {
                holder.tv_more.setVisibility(View.GONE);
            } else {
                holder.tv_more.setVisibility(View.VISIBLE);
            }
            if (ret.get(0).getRet().getSectionList().get(position).getChildList().size() >= 4
                    & ret.get(0).getRet().getSectionList().get(position).getChildList().size() % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    final View mView = LayoutInflater.from(mContext).inflate(R.layout.item_live_movie, holder.layout_grid, false);
                    GridLayout.LayoutParams param = new GridLayout.LayoutParams();
                    param.width = item_width;
                    param.height = item_height + SystemTools.dip2px(mContext, 32);
                    param.setMargins(margin / 2, 0, margin / 2, margin);
                    mView.setLayoutParams(param);

                    TextView tv_movie_name = (TextView) mView.findViewById(R.id.tv_movie_name);
                    ImageView iv_movie_pic = (ImageView) mView.findViewById(R.id.iv_movie_pic);
                    ImageView iv_vip = (ImageView) mView.findViewById(R.id.iv_vip);
                    final int finalI = i;
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the videoList branch, mediaId carries the child's description
                            // and the data id travels as mDataId, together with the share and load
                            // URLs.
                            mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                                    .putExtra("title", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getTitle())
                                    .putExtra("pic", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getPic())
                                    .putExtra("mediaId", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getDescription())
                                    .putExtra("mDataId", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getDataId())
                                    .putExtra("shareURL", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getShareURL())
                                    .putExtra("loadURL", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getLoadURL()));
                            Probe.appProbe(mContext, "1500", ret.get(0).getRet().getSectionList().get(position).getChildList().get(finalI).getTitle());

                        }
                    });
                    tv_movie_name.setText(ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getTitle());
                    if (!ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getPic().equals("")) {
                        Glide.with(mContext).load(ret.get(0).getRet().getSectionList().get(position).getChildList().get(i).getPic()).into(iv_movie_pic);
                    } else {
                        Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(iv_movie_pic);
                    }

                    // No angle icon is loaded here, so iv_vip keeps whatever the item layout
                    // defines.
                    holder.layout_grid.addView(mView);
                }
            } else {
                holder.rl_guess.setVisibility(View.GONE);
                holder.tv_layout.setVisibility(View.GONE);
            }

        }
        // Either the newly inflated row or, for an unhandled load type, the convertView that came
        // in.
        return convertView;
    }

    /**
     * Holds the views looked up in the row; it is stored as the row's tag.
     */
    private static class ViewHolder {
        private GridLayout layout_grid;
        private TextView tv_layout;
        private TextView tv_more;
        private TextView tv_top_title;
        private RelativeLayout rl_guess;
    }
}
