/*
 * Shows ranked program items in a RecyclerView, marking the first three positions with rank
 * badges. Rows come from list_item_rank, and MyViewHolder binds their views through ButterKnife.
 * An optional ListAdapterListener receives row clicks. The same listener is told when the last
 * item is bound, so the caller can load more.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankListAdapter extends BaseRecyclerAdapter<HomeProgramItem> {
    /**
     * Null until setListListener is called; every callback checks for null first.
     */
    private ListAdapterListener listAdapterListener;

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_rank, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final HomeProgramItem item = mItems.get(position);
        // Positions 0, 1 and 2 get the rank1, rank2 and rank3 badges. Any other position hides the
        // flag, because a recycled holder could still be showing a badge from a top-three row.
        if (position == 0) {
            myViewHolder.flag.setVisibility(View.VISIBLE);
            myViewHolder.flag.setImageResource(R.drawable.rank1);
        } else if (position == 1) {
            myViewHolder.flag.setVisibility(View.VISIBLE);
            myViewHolder.flag.setImageResource(R.drawable.rank2);
        } else if (position == 2) {
            myViewHolder.flag.setVisibility(View.VISIBLE);
            myViewHolder.flag.setImageResource(R.drawable.rank3);
        } else {
            myViewHolder.flag.setVisibility(View.GONE);
        }
        myViewHolder.title.setText(item.getTitle());
        // The description always gets a fixed label prefix. A null description is appended as
        // text, not skipped.
        myViewHolder.desc.setText("简介：" + item.getDesc());
        if (!TextUtils.isEmpty(item.getImg())) {
            myViewHolder.image.setImageURI(Uri.parse(item.getImg()));
        } else {
            // A null URI clears the poster that a recycled holder may still show.
            myViewHolder.image.setImageURI((Uri) null);
        }
        // A new click listener replaces the old one on each bind. It looks up the item by the
        // bound position when the click happens.
        myViewHolder.search_result_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAdapterListener != null) {
                    listAdapterListener.onListItemClick(mItems.get(position));
                }
            }
        });
        // Fires every time the last position is bound, including when the user scrolls back to it,
        // so the listener should ignore repeat calls.
        if (position == mItems.size() - 1 && listAdapterListener != null) {
            listAdapterListener.onListEnded();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.ivFreeFlag)
        ImageView flag;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.layout)
        LinearLayout search_result_layout;
        @Bind(R.id.describion)
        TextView desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a row click and for the list reaching its last bound item.
     */
    public interface ListAdapterListener {
        void onListItemClick(HomeProgramItem item);

        void onListEnded();
    }

    public void setListListener(ListAdapterListener listener) {
        this.listAdapterListener = listener;
    }
}
