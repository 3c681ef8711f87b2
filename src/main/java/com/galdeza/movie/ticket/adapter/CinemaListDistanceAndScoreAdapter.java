/*
 * Shows each cinema as a row with a sale-type badge, its name and its score, inflating
 * cinemalist_score_item and binding it through the ButterKnife holder. Rows arrive through
 * addData, which hands the list to the base adapter's addItems and then redraws. A tap on a row
 * goes to onItemClickListener with the row's current adapter position, and the fragment uses that
 * position to look the cinema up again.
 */
package com.galdeza.movie.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movieticket.model.ob.Cinema;

import java.util.List;

public class CinemaListDistanceAndScoreAdapter extends BaseRecyclerAdapter<Cinema> {

    private int flag;
    /** Told of a tapped row, as a list view tells its item click listener. */
    public AdapterView.OnItemClickListener onItemClickListener;

    public CinemaListDistanceAndScoreAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the flag and passes the list to addItems. notifyDataSetChanged then rebinds every
     * visible row, whatever addItems changed.
     */
    public void addData(List<Cinema> cinemaList, int flag) {
        this.flag = flag;
        addItems(cinemaList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CinemaListDistanceAndScoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cinemalist_score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CinemaListDistanceAndScoreViewHolder viewHolder = (CinemaListDistanceAndScoreViewHolder) holder;
        // The position is read from the holder when the click happens, not from the bind-time
        // position, so a row that has moved since binding still reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
        Cinema item = mItems.get(position);
        // A sell flag of 1 or 3 gives the badge 座 on one background, and 2 gives 兑 on another. For
        // any other value neither is set, so the badge keeps whatever the reused view last showed.
        if (item.getSellFlag() == 1 || item.getSellFlag() == 3) {
            viewHolder.areaChildZuoOrDui.setText("座");
            viewHolder.areaChildZuoOrDui.setBackgroundResource(R.drawable.user_btn_zhuce);
        } else if (item.getSellFlag() == 2) {
            viewHolder.areaChildZuoOrDui.setText("兑");
            viewHolder.areaChildZuoOrDui.setBackgroundResource(R.drawable.user_btn_denglu);
        }
        viewHolder.areaChildCinemaName.setText(item.getCinemaName());
        // The score is followed by 分, so a score of 8.5 shows as 8.5分.
        viewHolder.areaChildInfo.setText(item.getScore() + "分");
    }

    class CinemaListDistanceAndScoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.area_child_zuo_or_dui)
        TextView areaChildZuoOrDui;
        @Bind(R.id.area_child_cinema_name)
        TextView areaChildCinemaName;
        @Bind(R.id.area_child_info)
        TextView areaChildInfo;

        public CinemaListDistanceAndScoreViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView through the generated ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

}
