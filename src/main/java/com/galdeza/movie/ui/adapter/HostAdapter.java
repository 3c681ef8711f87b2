/*
 * Lists RecyclerHost items, using each item's getType value as its view type. The only type
 * handled is 41. For it, onCreateViewHolder inflates a host message row and gives it the host name
 * and icon passed to the constructor. Binding then hands the item to HolderHostMessage.setData,
 * with items coming from BaseRecyclerAdapter through getItem.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.movie.R;
import com.galdeza.movie.model.RecyclerHost;
import com.galdeza.movie.ui.adapter.recycler.holder.HolderHostMessage;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;

public class HostAdapter extends BaseRecyclerAdapter<RecyclerHost> {

    private LayoutInflater layoutInflater;
    /**
     * The icon and name are fixed for the adapter's life and passed to every host message holder
     * it creates.
     */
    private String mIcon;
    private String mName;


    public HostAdapter(Context context, String name, String host_icon) {
        super(context);
        mIcon = host_icon;
        mName = name;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 41:
                view = layoutInflater.inflate(R.layout.recycler_item_host_message, parent, false);
                // Name and icon go to the holder once, at creation, so setData only needs the item
                // on each bind.
                holder = new HolderHostMessage(view, mName, mIcon);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerHost item = getItem(position);
        // The view type is read from the item again, so the cast matches the holder that
        // onCreateViewHolder built for type 41.
        switch (getItemViewType(position)) {
            case 41:
                ((HolderHostMessage) holder).setData(item);
                break;
        }
    }


}
