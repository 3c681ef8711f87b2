/*
 * Feeds an Emojicon array to a RecyclerView. Each row inflates list_item_emojicon and is wrapped
 * in a HolderEmoji. Binding passes the item at that position to HolderEmoji.setData.
 */
package com.galdeza.movie.ui.widget.emoj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.widget.emoj.modio.Emojicon;

import java.util.Arrays;

public class EmojiAdapter extends BaseRecyclerAdapter<Emojicon> {
    private boolean mUseSystemDefault = false;
    private LayoutInflater layoutInflater;

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context);
        // Arrays.asList wraps the caller's array without copying. The list has a fixed size, so
        // adding or removing items throws UnsupportedOperationException.
        this.mItems = Arrays.asList(data);
        mUseSystemDefault = useSystemDefault;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_emojicon, parent, false);
        HolderEmoji holder = new HolderEmoji(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever returns HolderEmoji.
        Emojicon item = getItem(position);
        ((HolderEmoji) holder).setData(item);
    }

}
