/*
 * Shows HomeGuideItem entries as rows with a logo and a title, and opens program detail when a row
 * is tapped. Binding reads the item by position from BaseRecyclerAdapter. The click handler turns
 * the guide item into a HomeProgramItem of type "live" and passes it to
 * ActivityJumper.JumpToProgramDetail. Views are looked up through ButterKnife in
 * LiveProgramViewHolder.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeGuideItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveProgramListAdapter extends BaseRecyclerAdapter<HomeGuideItem> {

    public LiveProgramListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_live_program, parent, false);
        return new LiveProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveProgramViewHolder holder = (LiveProgramViewHolder) viewHolder;

        // Declared final so the click listener keeps this item object rather than a position. A
        // tap after the list changes still opens the item the row showed when it was bound.
        final HomeGuideItem item = getItem(position);

        // The logo is set only for a non-empty URL. Otherwise the image is cleared so a recycled
        // row does not keep the image it showed before.
        if (!TextUtils.isEmpty(item.getImg()))
            holder.sdvLiveLogo.setImageURI(Uri.parse(item.getImg()));
        else
            holder.sdvLiveLogo.setImageURI((Uri) null);
        holder.tvLiveTitle.setText(item.getTitle());

        // The listener is replaced on every bind, so a recycled row opens only its current item.
        holder.liveProgramRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail target is built from guide fields: pageUUID becomes the media id and
                // the guide type becomes the doc id, while the program type is always "live".
                HomeProgramItem programs = new HomeProgramItem();
                programs.setTitle(item.getTitle());
                programs.setMediaId(item.getPageUUID());
                programs.setDocID(item.getType());
                programs.setType("live");
                ActivityJumper.JumpToProgramDetail(mContext, programs);
            }
        });
    }

    /**
     * Fields are package-private so the binder class in this package can assign them.
     */
    public class LiveProgramViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdvLiveLogo)
        SimpleDraweeView sdvLiveLogo;
        @Bind(R.id.tvLiveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.liveProgramRow)
        View liveProgramRow;

        public LiveProgramViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
