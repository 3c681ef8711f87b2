/*
 * Turns a list of RecyclerChat items into chat rows. Each item's stored type number picks both the
 * row layout and the holder class, and the same number is checked again at bind time to cast the
 * recycled holder and give it the item. RecyclerView passes the value from getItemViewType back to
 * onCreateViewHolder, so the two switches must list the same cases with matching holder classes,
 * or the cast in onBindViewHolder fails.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;

public class ChatAdapter extends BaseRecyclerAdapter<RecyclerChat> {


    /**
     * Created once from the adapter's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;


    public ChatAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);

    }


    @Override
    public int getItemViewType(int position) {
        // Returns the number the item was built with. RecyclerView keys holder creation and
        // recycling on it, so an item only gets a holder made for the same number.
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types 33 and 34 both use HolderChatGift, and 35 and 36 both use
        // HolderChatSendRedPackage; each pair differs only in layout. Inflating with the parent
        // and attachToRoot false gives the row the list's layout params but leaves attaching it to
        // RecyclerView.
        switch (viewType) {
            case 31:

                view = layoutInflater.inflate(R.layout.recycler_item_chat_self, parent, false);
                holder = new HolderChatSelf(view);

                break;
            case 32:

                view = layoutInflater.inflate(R.layout.recycler_item_chat_others, parent, false);
                holder = new HolderChatOther(view);

                break;
            case 33:
                view = layoutInflater.inflate(R.layout.recycler_item_chat_gift_self, parent, false);
                holder = new HolderChatGift(view);
                break;

            case 34:
                view = layoutInflater.inflate(R.layout.recycler_item_chat_gift_others, parent, false);
                holder = new HolderChatGift(view);
                break;
            case 35:
                view = layoutInflater.inflate(R.layout.recycler_item_chat_redpackage_others, parent, false);
                holder = new HolderChatSendRedPackage(view);
                break;
            case 36:
                view = layoutInflater.inflate(R.layout.recycler_item_chat_redpackage_self, parent, false);
                holder = new HolderChatSendRedPackage(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerChat item = getItem(position);
        // Switching on the same type means each cast matches the class onCreateViewHolder made for
        // that number. Every holder's setData rewrites all of its bound views, so a recycled row
        // shows nothing from its previous item.
        switch (getItemViewType(position)) {
            case 31:
                HolderChatSelf holderChatSelf = (HolderChatSelf) holder;
                holderChatSelf.setData(item);

                break;
            case 32:
                HolderChatOther holderChatOther = (HolderChatOther) holder;
                holderChatOther.setData(item);
                break;
            case 33:
                HolderChatGift holderChatGift1 = (HolderChatGift) holder;
                holderChatGift1.setData(item);
                break;
            case 34:
                HolderChatGift holderChatGift2 = (HolderChatGift) holder;
                holderChatGift2.setData(item);
                break;
            case 35:
                HolderChatSendRedPackage holderChatSendRedPackageOthers = (HolderChatSendRedPackage) holder;
                holderChatSendRedPackageOthers.setData(item);
                break;
            case 36:
                HolderChatSendRedPackage holderChatSendRedPackageSelf = (HolderChatSendRedPackage) holder;
                holderChatSendRedPackageSelf.setData(item);
                break;

        }
    }

}
