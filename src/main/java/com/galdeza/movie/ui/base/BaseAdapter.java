/*
 * Generic list adapter that keeps its items in its own ArrayList and tells attached views to
 * redraw after each change. addItems, refreshItems and remove change the list and then call
 * notifyDataSetChanged. updateView replaces one item and, when a parent AdapterView was set
 * through setParent, rebinds only that row if it is on screen. getView returns null, so subclasses
 * must override it to draw rows.
 */
package com.galdeza.movie.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 *
 */
public class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> mItems = new ArrayList<>();
    protected ViewGroup parent;

    public BaseAdapter() {
    }

    public BaseAdapter(List<T> items) {
        // A null list is skipped, leaving the adapter empty.
        if (items != null) addItems(items);
    }


    public void addItems(List<T> items) {
        // Appends after the current items; passing null throws from ArrayList.addAll.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void refreshItems(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first element equal to the argument, by equals.
        mItems.remove(item);
        this.notifyDataSetChanged();
    }

    public boolean containsAll(List<T> item) {
        return mItems.containsAll(item);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int location) {
        return mItems.get(location);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * 刷新某一行
     *
     * @param index
     * @param item
     */
    public void updateView(int index, T item) {
        mItems.set(index, item);
        // With an AdapterView parent, for example first visible 10, last visible 15 and index 12,
        // child 2 is passed to getView so it is redrawn in place. An index outside 10–15 only
        // updates the list and does not notify the view.
        if (parent != null && parent instanceof AdapterView) {
            AdapterView<?> aView = (AdapterView<?>) parent;
            int firstP = aView.getFirstVisiblePosition();
            int lastP = aView.getLastVisiblePosition();
            if (firstP <= index && index <= lastP) {
                View view = parent.getChildAt(index - firstP);
                getView(index, view, parent);
            }
        } else {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns its argument so the call can be used inline where the parent is needed.
     */
    public ViewGroup setParent(ViewGroup _parent) {
        this.parent = _parent;
        return _parent;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
