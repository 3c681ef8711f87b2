/*
 * Shows the child entries of one home page list block as rows of poster image and title, and opens
 * PlayTVActivity when a row is tapped. getItemCount, binding and the click handler all index the
 * same mData child list by position. Each row's views are found through ButterKnife in
 * HomeLiveItemHolder. A tap copies the entry's title, description, data id, picture and load URL
 * into the Intent extras.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.ui.PlayTVActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomePageLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The single list block whose getChildList supplies every row; it must be non-null, since
     * getItemCount reads it straight away.
     */
    private HomePageBean.RetBean.ListBean mData;

    public HomePageLiveAdapter(Context mContext, HomePageBean.RetBean.ListBean data) {
        this.mContext = mContext;
        mData = data;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Every view type gets the same layout. Inflating with the parent and false applies the
        // parent's layout params without attaching the row, since RecyclerView attaches it itself.
        viewHolder = new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_home_live_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeLiveItemHolder itemHolder =(HomeLiveItemHolder)holder;
        itemHolder.draweeView.setImageURI(Uri.parse(mData.getChildList().get(position).getPic()));
        itemHolder.textView.setText(mData.getChildList().get(position).getTitle());
        // The listener is replaced on each bind so a recycled row never opens its previous entry.
        // It captures the bound position and reads the child list again on tap, so it opens
        // whatever entry sits at that index then.
        itemHolder.liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", mData.getChildList().get(position).getTitle());
                // The "mediaId" extra carries the entry's description value, not a separate id
                // field.
                intent.putExtra("mediaId", mData.getChildList().get(position).getDescription());
                intent.putExtra("mDataId", mData.getChildList().get(position).getDataId());
                intent.putExtra("pic", mData.getChildList().get(position).getPic());
                intent.putExtra("loadURL", mData.getChildList().get(position).getLoadURL());
                intent.setClass(mContext, PlayTVActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.getChildList().size();
    }

    /**
     * Holds the image, title and clickable row views, filled by ButterKnife.bind from the
     * annotated ids.
     */
    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_live_item_img)
        SimpleDraweeView draweeView;
        @Bind(R.id.home_live_item_title)
        TextView textView;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
