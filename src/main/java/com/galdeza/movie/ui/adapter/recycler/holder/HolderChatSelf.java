/*
 * Binds a text message in the self layout with sender name, body and avatar. It sets the same
 * fields as HolderChatOther; only the layout that ChatAdapter inflates for it differs.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatSelf extends BaseViewHolder<RecyclerChat> {
    @Bind(R.id.message)
        protected EmojiconTextView message;
        @Bind(R.id.icon)
         protected SimpleDraweeView  vIcon;
        @Bind(R.id.name)
         protected TextView          vName;

    public HolderChatSelf(View itemView) {
        super(itemView);


    }
    @Override
    public void setData(RecyclerChat data) {

        // Builds the avatar address from the sender uid the same way as the other text and gift
        // holders, so the same user gets the same image in every row kind.
        String icon = "http://open.example/TVPLive/readHDUserAvatarByNick.action?plat=x&dev=a&uid=" + data.getMessage().getFromUid();
        vName.setText(data.getMessage().getFrom());
        message.setText(data.getMessage().getMbody());
        vIcon.setImageURI(Uri.parse(icon));

    }




}
