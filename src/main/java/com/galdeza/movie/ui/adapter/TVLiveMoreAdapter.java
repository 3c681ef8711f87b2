/*
 * Shows the TV live entries of a TVLiveListBean as a list, one row per entry, and opens
 * PlayTVActivity when a row is tapped. onCreateViewHolder inflates item_tv_live_list into a
 * TVLiveItemHolder, whose views ButterKnife fills. onBindViewHolder copies the entry at the same
 * position into those views and sets the click handler.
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
import com.galdeza.movie.model.TVLiveListBean;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TVLiveMoreAdapter extends RecyclerView.Adapter<TVLiveMoreAdapter.TVLiveItemHolder>{
    private  Context mContext;
    private LayoutInflater mInflater;
    private  TVLiveListBean mData;
    public TVLiveMoreAdapter(Context context, TVLiveListBean tvLiveListBean) {
        mContext = context;
        mData=tvLiveListBean;
        mInflater=LayoutInflater.from(mContext);
        LogUtils.LOGE("shanimabi ajja    ");
    }

    @Override
    public TVLiveMoreAdapter.TVLiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TVLiveItemHolder viewHolder=new TVLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_live_list,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TVLiveMoreAdapter.TVLiveItemHolder holder, final int position) {
        // SimpleDraweeView loads the poster and corner icon from the entry's picture and icon URL
        // strings.
        holder.draweeView.setImageURI(Uri.parse(mData.getRet().getList().get(position).getPic()));
        holder.ivFreeFlag.setImageURI(Uri.parse(mData.getRet().getList().get(position).getAngleIcon()));
        holder.title.setText(mData.getRet().getList().get(position).getTitle());
        holder.desc.setText(mData.getRet().getList().get(position).getDescription());
        // At click time the listener reads the entry again, using the position captured at bind.
        // It passes the entry's title, description, id, picture, share URL and load URL as extras
        // to PlayTVActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", mData.getRet().getList().get(position).getTitle());
                intent.putExtra("mediaId",mData.getRet().getList().get(position).getDescription());
                intent.putExtra("mDataId",mData.getRet().getList().get(position).getDataId());
                intent.putExtra("pic",mData.getRet().getList().get(position).getPic());
                intent.putExtra("shareURL", mData.getRet().getList().get(position).getShareURL());
                intent.putExtra("loadURL", mData.getRet().getList().get(position).getLoadURL());
                intent.setClass(mContext, PlayTVActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Delegates to RecyclerView's default, so every row has the same view type and uses one holder
     * kind.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    /**
     * Returns the number of entries, so an empty list shows nothing. The size is also logged on
     * every call.
     */
    @Override
    public int getItemCount() {
        LogUtils.LOGE("mData.getRet().getList().size()"+mData.getRet().getList().size());
        return mData.getRet().getList().size();
    }

    protected class TVLiveItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdvMovieRecommendPoster)
        SimpleDraweeView draweeView;
        @Bind(R.id.ivFreeFlag)
        SimpleDraweeView ivFreeFlag;
        @Bind(R.id.tvMovieRecommendName)
        TextView title;
        @Bind(R.id.tvMovieRecommendDesc)
        TextView desc;
        public TVLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
