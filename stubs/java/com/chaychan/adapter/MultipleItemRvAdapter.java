/*
 * Replacement of chaychan's MultipleItemRvAdapter (no served artifact): a BaseQuickAdapter whose
 * rows come in several view types. getViewType() gives each data item its type, and the provider
 * registered for that type inflates and fills the row. Subclasses call finishInitialize() once
 * their own fields are set; it runs registerItemProvider().
 */
package com.chaychan.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    /** The type of the data item at this index of the data list (null past its end). */
    @Override
    public int getItemViewType(int position) {
        return getViewType(position >= 0 && position < mData.size() ? mData.get(position) : null);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getProvider(viewType).layout();
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V holder = super.onCreateViewHolder(parent, viewType);
        mProviderDelegate.getProvider(viewType).mContext = mContext;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.getProvider(helper.getItemViewType());
        provider.convert(helper, item, helper.getLayoutPosition());
    }
}
