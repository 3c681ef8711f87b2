package com.galdeza.movie.ui.widget.emoj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.modio.Emojicon;

/**
 * One emoji of the emoji board; a tap hands it to the screen (an OnEmojiconClickedListener).
 */
public class HolderEmoji extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView emojicon;
    private Emojicon data;

    public HolderEmoji(View itemView) {
        super(itemView);
        emojicon = (TextView) itemView.findViewById(R.id.emojicon_icon);
        itemView.setOnClickListener(this);
    }

    public void setData(Emojicon data) {
        this.data = data;
        emojicon.setText(data.getEmoji());
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof EmojiconsFragment.OnEmojiconClickedListener) {
            ((EmojiconsFragment.OnEmojiconClickedListener) v.getContext()).onEmojiconClicked(data);
        }
    }
}
