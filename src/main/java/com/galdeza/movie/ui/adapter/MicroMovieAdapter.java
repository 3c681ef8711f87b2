/*
 * Arranges HomeProgramItem entries three to a grid row; the first row holds one double-width cell
 * and two normal ones. getItemCount turns the item count into rows, and onBindViewHolder maps row
 * r to items 3r to 3r+2 through initItem, hiding cells past the last item. Cell sizes come from
 * the screen width and an 8dp margin read in the constructor. A listener set with setListener
 * receives item taps and a call when the last item row is bound.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseLoadRecyclerAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

public class MicroMovieAdapter extends BaseLoadRecyclerAdapter<HomeProgramItem> {

    private ListAdapterListener mListener;
    /**
     * Static, so these are shared by all instances and overwritten by each constructor; holders
     * read them when sizing cells.
     */
    private static int margin = 0;
    private static int screen_width = 0;

    public MicroMovieAdapter(Context context) {
        super(context);
        screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(context, 8);

    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Rows are the ceiling of count/3, plus one when the end view is shown. For example, 7
        // items give 2 + 1 = 3 rows, or 4 with the end view.
        return count / 3 + (count % 3 > 0 ? 1 : 0) + (mHasEndView ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is type 0 (top layout); the last row is type 2 when the end view is present, and
        // every other row is type 1.
        return position == 0 ? 0 : (mHasEndView && position == getItemCount() - 1 ? 2 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the top layout; types 1 and 2 both get the item layout. For a type 2
        // row, initItem starts past the last item, so all three cells are hidden. With 7 items
        // that row is 3, and initItem(9) hides every cell.
        return viewType == 0 ? new TopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_movie_top, parent, false)) : new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_movie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        Logger.i("micro position " + position);
        if (type == 0) {
            TopViewHolder holder = (TopViewHolder) viewHolder;
            // Row r starts at item r*3, so row 0 shows items 0 to 2 and row 2 shows items 6 to 8.
            initItem(position * 3, holder.view);
        } else {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            initItem(position*3,holder.view);
        }
        // Fires when binding the last item row, (mItems.size() + 2)/3 - 1. With 9 items that is
        // row 2, and with 7 items it is row 2. setListener must have been called before binding.
        if (position == (mItems.size() + 2) / 3 - 1)
            mListener.onListEnded();
    }

    /**
     * Sizes its three cells once, at creation, so rebinding only changes their content.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ItemViewHolder(View item_view) {
            super(item_view);
            view = item_view;
            // The item view must be a ViewGroup with at least three children; their layout params
            // are changed before the first layout pass.
            for (int i = 0; i < 3; i++) {
                View view = ((ViewGroup) item_view).getChildAt(i);
                // The screen width minus four margins (two edges, two gaps) is split by three.
                // With a 1080 px screen and a 24 px margin, (1080 - 96) / 3 = 328 px. The height
                // is the width times the fixed ratio, 534.89, truncated to 534.
                float item_width = (screen_width - margin * 4) / 3f;
                float item_height = item_width * 1.6307693f;
                view.getLayoutParams().width = (int) item_width;
                view.getLayoutParams().height = (int) item_height;
            }
        }
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        View view;

        public TopViewHolder(View item_view) {
            super(item_view);
            view = item_view;
            for (int i = 0; i < 3; i++) {
                View view = ((ViewGroup) item_view).getChildAt(i);
                // The first cell spans two normal widths plus the gap between them: with the
                // numbers above, 328 * 2 + 24 = 680 px, and its height is about 1108.9, truncated
                // to 1108. The other two cells stay 328 px.
                float item_width = (screen_width - margin * 4) / 3f * (i == 0 ? 2 : 1) + (i == 0 ? margin : 0);
                float item_height = item_width * 1.6307693f;
                view.getLayoutParams().width = (int) item_width;
                view.getLayoutParams().height = (int) item_height;
            }

        }
    }


    /**
     * The position argument is an item index, not a row index; the caller passes row * 3.
     */
    private void initItem(int position, View item_view) {
        Logger.i("micro top  " + position);
        for (int i = 0; i < 3; i++) {
            final View view = ((ViewGroup) item_view).getChildAt(i);
            // super.getItemCount gives the real item count, not the row count. Cells past it are
            // set INVISIBLE so they keep their space. Every other cell is set back to VISIBLE,
            // which restores a cell a reused row had hidden.
            if (position + i >= super.getItemCount()) {
                view.setVisibility(View.INVISIBLE);
                continue;
            } else
                view.setVisibility(View.VISIBLE);
            final HomeProgramItem item = getItem(position + i);
            SimpleDraweeView sdvImage = (SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster);
            TextView movieName = (TextView) view.findViewById(R.id.tv_home_movie_name);
            TextView movieDes = (TextView) view.findViewById(R.id.tv_home_movie_des);
            // An empty URL clears the poster, so a reused cell does not keep its previous one.
            if (!TextUtils.isEmpty(item.getImg()))
                sdvImage.setImageURI(Uri.parse(item.getImg()));
            else
                sdvImage.setImageURI((Uri) null);
            movieDes.setText(item.getDesc());
            movieName.setText(item.getTitle());
            // The listener captures the item bound to this cell; mListener must be set before a
            // tap arrives.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onListItemClick(item);
                }
            });
        }
    }


    /**
     * Must be called before the first bind, since onBindViewHolder calls onListEnded on the last
     * item row without a null check.
     */
    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks to the host: the last item row was bound, or a cell's item was tapped.
     */
    public interface ListAdapterListener {
        void onListEnded();

        void onListItemClick(HomeProgramItem item);
    }
}
