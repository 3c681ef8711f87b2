/*
 * Shows a channel's programs as a grid of square poster tiles sized from the screen width and,
 * when the channel allows switching, pages through them six at a time. addItems stores the
 * channel, chooses the list to show and calls setView, which rebuilds the grid and fills each tile
 * through setItemData. The fields programs, block and count are shared with onClick, so the change
 * row works only after addItems has built the pages. Tapping a tile opens the program stored in
 * its tag.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopTemplateView extends RelativeLayout implements View.OnClickListener {
    // UI References
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;

    // Member Value
    protected HomeChannelItem data;
    protected int item_width;
    protected int item_height;
    protected int margin;

    /**
     * The programs currently drawn; setView reads only this list.
     */
    List<HomeProgramItem> tempPrograms = new ArrayList<>();
    /**
     * Pages of programs, rebuilt by every addItems call on the switching path.
     */
    List<ArrayList<HomeProgramItem>> programs;
    /**
     * Number of pages; forced to at least 1 so count % block never divides by zero.
     */
    int block = 0;
    /**
     * Pages shown so far; addItems does not reset it, so a refreshed channel keeps rotating: with
     * 2 pages it picks page 0, 1, 0, and so on.
     */
    int count = 0;


    public ShopTemplateView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_template, this);
        ButterKnife.bind(this, view);
        float width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 36);
        // Three columns share the width left after four margins; with a 1080 px screen and a 108
        // px margin this gives (1080 - 432) / 3 = 216 px.
        item_width = (int) ((width - margin * 4) / 3);
        item_height = item_width;
    }

    public void addItems(HomeChannelItem item) {
        this.data = item;

        if (item.getCategoryId() != null && item.getCategoryId().trim().equals("")) {

        }

        // A changeProgram of "0" shows every program at once and hides the change row; any other
        // value pages them.
        if (item.getChangeProgram().equals("0")) {

            mChannelChange.setVisibility(GONE);
            tempPrograms = item.getPrograms();
        } else {
            mChannelChange.setVisibility(VISIBLE);
            mChannelChange.setOnClickListener(this);
            // Integer division drops a partial page: 14 programs give 2 pages (0-5 and 6-11), and
            // programs 12 and 13 are not shown.
            block = item.getPrograms().size() / 6;
            programs = new ArrayList<>();
            for (int j = 0; j < block; j++) {
                ArrayList<HomeProgramItem> section = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    section.add(item.getPrograms().get(j * 6 + i));
                }

                programs.add(section);
            }
            // Fewer than six programs give no full page, so all of them become the single page.
            if (block == 0) {
                programs.add(new ArrayList<>(item.getPrograms()));
                block = 1;
            }

            tempPrograms = programs.get(count % block);
            count++;
        }
        setView();
    }

    private void setView() {
        // Old tiles are removed first, so repeated calls replace the grid instead of appending to
        // it.
        mGridView.removeAllViews();
        for (HomeProgramItem pitem : tempPrograms) {
            // Inflating with the grid as parent but not attaching gives the item
            // GridLayout.LayoutParams, which the cast below relies on.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
            itemView.setOnClickListener(this);

            GridLayout.LayoutParams params = (GridLayout.LayoutParams) itemView.getLayoutParams();
            params.width = item_width;
            params.height = item_height + UiUtils.dip2px(getContext(), 32);
            params.setMargins(margin / 2, 0, margin / 2, margin);
             /*add to mGridView*/
            mGridView.addView(itemView);
            setItemData(itemView, pitem);

        }
    }

    protected void setItemData(View view, HomeProgramItem item) {
        if (item.getImg() != null) {

            Glide.with(getContext()).load(Uri.parse(item.getImg())).placeholder(R.drawable.placeholder_banner).into((RoundCornerImageView) view.findViewById(R.id.sdv_home_movie_poster));
        }

        // The free flag is hidden for any non-empty vipFlag other than "0"; a null or empty flag
        // leaves it as the layout sets it.
        if (!TextUtils.isEmpty(item.getVipFlag())) {
            if (!item.getVipFlag().equals("0") ) {
                ((ImageView) view.findViewById(R.id.ivFreeFlag)).setVisibility(GONE);
            }
        }
        TextView tv_home_movie_name = (TextView) view.findViewById(R.id.tv_home_movie_name);
        tv_home_movie_name.setText(item.getTitle());
        tv_home_movie_name.setGravity(Gravity.CENTER);
        // The tag carries the program to onClick.
        view.setTag(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.template_channel_more) {
            Bundle bundle = new Bundle();
            bundle.putString("channelId", data.getCategoryId());
            bundle.putString("channelName", data.getTitle());
            ActivityJumper.JumpToChannel(getContext(), bundle);
        } else if (view.getId() == R.id.template_channel_change) {
            // Shows the next page, wrapping around through the modulo.
            tempPrograms = programs.get(count % block);
            count++;
            setView();
        } else {
            // Any other view is a tile whose tag was set in setItemData; its type is set to "shop"
            // before the detail screen opens.
            HomeProgramItem item = (HomeProgramItem) view.getTag();
            item.setType("shop");
            ActivityJumper.JumpToProgramDetail(getContext(), item);
        }
    }


}
