/*
 * Replacement of chaychan's BaseItemProvider (no served artifact): renders the rows of one view
 * type of a MultipleItemRvAdapter from its own layout. mContext is the list's context, set when
 * its first row is made.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
