package com.galdeza.movie.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; subclasses make and bind the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mItems = new ArrayList<T>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** Adds the items after those already there. */
    public void addItems(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
