/*
 * Fills a three-column grid with program posters for one home channel and opens a program's detail
 * page when a poster is tapped. init sizes every cell once from the screen width. addItems clears
 * the grid and inflates one item_channel_list cell per program. setItemData fills each cell's
 * poster, badge and texts and stores the program as the view tag, which onClick reads back. Badge
 * images come from a non-empty URL in MovieApplication.config, or else from built-in drawables.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeProgramItemView extends RelativeLayout implements View.OnClickListener{
    protected HomeChannelItem data;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    protected int margin;
    protected int item_width, item_height;
    public HomeProgramItemView(Context context) {
        super(context);
        init();
    }

    protected  void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_program_big, this);
        ButterKnife.bind(this);
        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);
        // three columns per row, poster aspect ratio for the height
        item_width=(int) ((screen_width - 4 * margin)/3);
        item_height=(int) (item_width*1.6307693f);
    }

    public void addItems(HomeChannelItem data) {
        this.data=data;
        // Clearing first lets addItems be called again with new data without stacking cells from
        // earlier calls.
        mGridView.removeAllViews();
        for(HomeProgramItem item:data.getPrograms()){
            // Inflating with the grid as parent but without attaching gives the cell
            // GridLayout.LayoutParams, which the cast below relies on.
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_channel_list, mGridView, false);
            convertView.setOnClickListener(this);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
            lp.width = item_width;
            lp.height = item_height;
            // Each cell has half a margin on the left and right and a full margin below, so
            // neighbouring cells sit one margin apart in both directions.
            lp.setMargins(margin/2, 0, margin/2, margin);
            mGridView.addView(convertView);
            // The cell is added before it is filled; setItemData only looks up views inside the
            // cell, so this order does not change the result.
            setItemData(convertView, item);
        }
    }

    protected void setItemData(View view, HomeProgramItem item) {
        if (!TextUtils.isEmpty(item.getImg()))
            ((SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster)).setImageURI(Uri.parse(item.getImg()));

        // A null, empty or "0" flag skips this block, so the badge keeps the visibility it was
        // inflated with.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !(item.getVipFlag().equals("0"))) {
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.ivFreeFlag);
            imageView.setVisibility(View.VISIBLE);
            // The flags -1, 1 and 2 each pick their own config URL or fallback drawable, and any
            // other non-zero value hides the badge.
            if (item.getVipFlag().equals("-1")) {
                if (MovieApplication.config != null && MovieApplication.config.getJinrimianfeiPic() != null && !MovieApplication.config.getJinrimianfeiPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_today_free);
                }
            } else if (item.getVipFlag().equals("1")) {
                if (MovieApplication.config != null && MovieApplication.config.getVipPic() != null && !MovieApplication.config.getVipPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_vip_free);
                }
            } else if (item.getVipFlag().equals("2")) {
                if (MovieApplication.config != null && MovieApplication.config.getVodPic() != null && !MovieApplication.config.getVodPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_vip_pay);
                }
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
        ((TextView) view.findViewById(R.id.tv_home_movie_des)).setText(item.getSubTitle());
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        // onClick reads this tag to find which program a tapped cell shows.
        view.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Every click listener set here is a grid cell, so the tag is always a HomeProgramItem
        // from setItemData.
        HomeProgramItem item=(HomeProgramItem) v.getTag();
        ActivityJumper.JumpToProgramDetail(getContext(),item);
    }
}
