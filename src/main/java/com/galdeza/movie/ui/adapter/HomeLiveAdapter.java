/*
 * Lists live-section program items as rows inflated from view_home_live_item, each with an image
 * loaded from the item's image URL and a title. Clicking a row opens that program's detail screen
 * and sends a probe event naming the current page, the live section and the item's title. The
 * holder's views are bound by ButterKnife through the matching ViewBinder.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.Probe;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeLiveAdapter extends BaseRecyclerAdapter<HomeProgramItem> {

    public HomeLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_home_live_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeProgramItem item = getItem(position);
        HomeLiveItemHolder itemHolder = (HomeLiveItemHolder) holder;
        // The image URL is parsed as is, so getImg() must not return null here.
        itemHolder.draweeView.setImageURI(Uri.parse(item.getImg()));
        itemHolder.textView.setText(item.getTitle());
        // A new listener is attached on each bind and captures the final item, so a recycled row
        // always opens the program it currently shows.
        itemHolder.liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToProgramDetail(mContext, item);
                // The event has code 1500 and a payload joining the current page UUID, a fixed
                // section label and the title with '|'.
                Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|直播专区|" + item.getTitle());
            }
        });
    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_live_item_img)
        SimpleDraweeView draweeView;
        @Bind(R.id.home_live_item_title)
        TextView textView;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
