/*
 * Shows the replies of a feedback conversation as list rows, reading the conversation's reply list
 * afresh on every count, item and view request. Each row comes from a developer or user layout and
 * shows the reply text, plus a progress bar while the reply is still being sent.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

public class FeekBackAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Kept as given, so getCount, getItem and getView all index the same live reply list, and
     * positions hold only while it is unchanged between calls.
     */
    Conversation mComversation;

    class ViewHolder {
        TextView replyContent;
        ProgressBar replyProgressBar;
    }

    public FeekBackAdapter(Context context, Conversation comversation) {
        mContext = context;
        mComversation = comversation;
    }

    @Override
    public int getCount() {
        return mComversation.getReplyList().size();
    }

    @Override
    public Object getItem(int position) {
        return mComversation.getReplyList().get(position);

    }


    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when replies are inserted before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Reply reply = mComversation.getReplyList().get(position);
        View view;
        // Only type "dev_reply" takes the developer's layout. Any other type, including null, takes
        // the user's.
        if ("dev_reply".equals(reply.type)) {
            // Each call inflates a new row from the chosen layout.
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_fb_dev_reply, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_fb_user_reply, null);
        }
        TextView replyContent = (TextView) view.findViewById(R.id.fb_reply_content);
        ProgressBar replyProgressBar = (ProgressBar) view.findViewById(R.id.fb_reply_progressBar);

        replyContent.setText(reply.content);
        // Both reply types follow one rule: the bar shows only while status is exactly "sending",
        // and any other status, null included, sets it GONE so it takes no space.
        if (!"dev_reply".equals(reply.type)) {

            if ("sending".equals(reply.status)) {
                replyProgressBar.setVisibility(View.VISIBLE);
            } else {
                replyProgressBar.setVisibility(View.GONE);
            }

        } else {
            if ("sending".equals(reply.status)) {
                replyProgressBar.setVisibility(View.VISIBLE);
            } else {
                replyProgressBar.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
