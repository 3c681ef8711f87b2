/*
 * Binds a text message from another user. It sets the sender name, the message body in an
 * emoji-capable text view, and the sender avatar requested by uid.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatOther extends BaseViewHolder<RecyclerChat> {
    @Bind(R.id.message)
    protected EmojiconTextView message;
    @Bind(R.id.icon)
    protected SimpleDraweeView  vIcon;
    @Bind(R.id.name)
    protected TextView          vName;


    public HolderChatOther(View itemView) {
        super(itemView);


    }



    @Override
    public void setData(RecyclerChat data) {

        // The sender uid is added to the end of the avatar address, so two rows from the same
        // sender request the same image.
        String icon = "http://open.example/TVPLive/readHDUserAvatarByNick.action?plat=x&dev=a&uid=" + data.getMessage().getFromUid();
        vName.setText(data.getMessage().getFrom());
        message.setText(data.getMessage().getMbody());
        vIcon.setImageURI(Uri.parse(icon));

    }


}
