/*
 * Lists program items as single text rows inflated from view_home_all_item_item. Position 0 is
 * drawn in the main_toolbar_line color and cannot be clicked. Every other row uses the text colors
 * it had when the holder was created and prints its title when clicked. Each holder records those
 * default colors once, so binding can restore them after a recycled holder was used for position
 * 0.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;

public class AllTypeItemAdapter extends BaseRecyclerAdapter<HomeProgramItem> {

    public AllTypeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes the parent's layout params
        // and leaves attaching to RecyclerView.
        RecyclerView.ViewHolder viewHolder = new HomeTypeHodler(LayoutInflater.from(mContext).inflate(R.layout.view_home_all_item_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeProgramItem item = getItem(position);
        final HomeTypeHodler typeHodler = (HomeTypeHodler) holder;
        typeHodler.textView.setText(item.getTitle());
        // Both branches set the color and the click listener, because holders are recycled and a
        // holder that last showed position 0 would otherwise keep the highlight color and the null
        // listener.
        if (position == 0) {
            typeHodler.textView.setTextColor(mContext.getResources().getColor(R.color.main_toolbar_line));
            typeHodler.itemView.setOnClickListener(null);
        } else {
            typeHodler.textView.setTextColor(typeHodler.defaultTextColors);
            typeHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the title from the bound TextView, so it prints what is
                    // shown for the row at the moment of the click.
                    System.out.println(typeHodler.textView.getText());
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // This only delegates to the base class, so all rows share one view type and one holder
        // class.
        return super.getItemViewType(position);
    }


    protected class HomeTypeHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.home_live_item_title)
        TextView textView;
        ColorStateList defaultTextColors;

        public HomeTypeHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The colors are captured right after binding and before any recoloring, so they hold
            // the layout's own text colors.
            defaultTextColors = textView.getTextColors();
        }


    }
}
