/*
 * Shows Comment entries as rows of nickname, creation date, text and avatar. Every row uses the
 * one item_detail_commend layout, whose views MovieCommendHolder gets through ButterKnife. Binding
 * reads the comment from mItems by position and fills each view.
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
import com.galdeza.movie.model.Comment;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieCommendAdapter extends BaseRecyclerAdapter<Comment> {
    public MovieCommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row gets the same layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_commend, parent, false);
        return new MovieCommendHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MovieCommendHolder holder = (MovieCommendHolder) viewHolder;
        // Reads mItems directly, so position must be a valid index into that list.
        Comment comment = mItems.get(position);
        holder.nick.setText(comment.getNick());
        // The creation time is shown exactly as getCreated_at returns it; no formatting happens
        // here.
        holder.date.setText(comment.getCreated_at());
        holder.comment.setText(comment.getContent());
        // The avatar is loaded only when facepath is non-empty. Otherwise the image is cleared, so a
        // recycled row does not show the avatar it showed before.
        if (!TextUtils.isEmpty(comment.getFacepath())) {
            holder.image.setImageURI(Uri.parse(comment.getFacepath()));
        } else {
            holder.image.setImageURI((Uri) null);
        }
    }

    /**
     * Fields are package-private so the binder class in this package can assign them.
     */
    public class MovieCommendHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_detail_comment_nick)
        TextView nick;
        @Bind(R.id.iv_detail_comment_date)
        TextView date;
        @Bind(R.id.iv_detail_comment_comment)
        TextView comment;
        @Bind(R.id.iv_detail_comment_image)
        SimpleDraweeView image;

        public MovieCommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
