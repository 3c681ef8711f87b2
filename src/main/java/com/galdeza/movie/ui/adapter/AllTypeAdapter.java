/*
 * Feeds a list of home channel items into a RecyclerView, where each item becomes either a
 * horizontal channel row or a programs row, chosen by the item's title. getItemViewType decides
 * the type, onCreateViewHolder builds the matching custom view, and onBindViewHolder casts the
 * holder back and passes the item to that view's addItems. When the last position is bound, an
 * optional ListAdapterListener is told the list has ended, so the caller can load more.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter1;
import com.galdeza.movie.ui.widget.HomeHorizontalView;
import com.galdeza.movie.ui.widget.HomeProgramItemView;
import com.galdeza.movie.util.DeviceUtils;

import java.util.List;

public class AllTypeAdapter extends BaseRecyclerAdapter1<HomeChannelItem> {
    /**
     * A third of the screen width; for example, a 1080-pixel screen gives 360.
     */
    protected int item_width = DeviceUtils.getScreenWidth(mContext) / 3;
    /**
     * The height is derived from the width by a fixed ratio and truncated, so a width of 360 gives
     * (int) 587.08 = 587.
     */
    protected int item_height = (int) (item_width * 1.6307693f);
    protected int margin;
    private ListAdapterListener mListener;


    public AllTypeAdapter(Context context, List<HomeChannelItem> mItem) {
        super(context, mItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType below, which only ever returns 0 or 1.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new HomeTypeHodler(new HomeHorizontalView(mContext));
                break;
            case 1:
                viewHolder = new HomeProgramHodler(new HomeProgramItemView(mContext));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeChannelItem item = getItem(position);
        // The type is computed again from the same item, so each cast matches the holder class
        // that onCreateViewHolder built for this type.
        switch (getItemViewType(position)) {

            case 0:
                HomeTypeHodler typeHodler = (HomeTypeHodler) holder;
                typeHodler.itemView.addItems(item);
                break;
            case 1:
                HomeProgramHodler programHodler = (HomeProgramHodler) holder;
                programHodler.itemView.addItems(item);
                break;
        }
        // This fires each time the last row is bound, including rebinds after scrolling back, so
        // the listener may be called more than once per page.
        if (position == mItems.size() - 1 && mListener != null) {
            mListener.onListEnded();
        }
    }

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    // Type 1 is the "programs" row, type 0 a horizontal channel row
    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive, and getTitle() must not return null here.
        if (getItem(position).getTitle().equals("programs")) {
            return 1;
        } else {
            return 0;
        }
    }

    public static interface ListAdapterListener {
        public void onListEnded();
    }


    /**
     * This public itemView hides ViewHolder.itemView with the typed view, so binding can call
     * addItems without a cast.
     */
    protected class HomeTypeHodler extends RecyclerView.ViewHolder {
        public HomeHorizontalView itemView;

        public HomeTypeHodler(HomeHorizontalView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }


    }

    private class HomeProgramHodler extends RecyclerView.ViewHolder {
        public HomeProgramItemView itemView;

        public HomeProgramHodler(HomeProgramItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

}
