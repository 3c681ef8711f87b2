package com.galdeza.movie.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that pages replace or extend.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mItems = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<T> getList() {
        return mItems;
    }

    public void updateItems(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public boolean containsAll(List<T> items) {
        return items != null && mItems.containsAll(items);
    }
}
