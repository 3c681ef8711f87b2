package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Shows its items as a grid inside a list (which can have headers): each list row holds
 * numColumns item views side by side; a tap on one reports the item's position and id.
 */
public abstract class GridViewWithHeaderBaseAdapter extends BaseAdapter {

    public interface GridItemClickListener {
        void onGridItemClicked(View v, int position, long itemId);
    }

    private final Context context;
    private int numColumns = 1;
    private GridItemClickListener listener;

    public GridViewWithHeaderBaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        notifyDataSetChanged();
    }

    public void setOnGridClickListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (getItemCount() + numColumns - 1) / numColumns;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        for (int column = 0; column < numColumns; column++) {
            final int position = row * numColumns + column;
            View old = line.getChildAt(column);
            if (position >= getItemCount()) {
                if (old != null) {
                    old.setVisibility(View.INVISIBLE);
                }
                continue;
            }
            View cell = getItemView(position, old, line);
            cell.setVisibility(View.VISIBLE);
            if (cell != old) {
                if (old != null) {
                    line.removeViewAt(column);
                }
                line.addView(cell, column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGridItemClicked(v, position, getItemId(position));
                    }
                }
            });
        }
        return line;
    }
}
