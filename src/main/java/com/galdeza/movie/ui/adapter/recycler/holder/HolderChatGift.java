/*
 * Shows a gift message row. It sets the sender name, a caption made from the sender name plus a
 * fixed suffix, the sender's avatar, and a picture of the gift. SimpleDraweeView loads both images
 * from addresses built out of message fields.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatGift extends BaseViewHolder<RecyclerChat> {
    @Bind(R.id.message)
    protected EmojiconTextView  message;
    @Bind(R.id.icon)
    protected SimpleDraweeView  vIcon;
    @Bind(R.id.message_icon)
    protected SimpleDraweeView  mMessageIcon;

    @Bind(R.id.name)
    protected TextView          vName;


    public HolderChatGift(View itemView) {
        super(itemView);


    }



    @Override
    public void setData(RecyclerChat data) {

        // The avatar address ends with the sender uid, so each sender's avatar is requested by
        // that id.
        String icon = "http://open.example/TVPLive/readHDUserAvatarByNick.action?plat=x&dev=a&uid=" + data.getMessage().getFromUid();
        vName.setText(data.getMessage().getFrom());
        message.setText(data.getMessage().getFrom()+" 送了" );
        vIcon.setImageURI(Uri.parse(TextUtils.isEmpty(icon)?"":icon));
        // The gift id goes into the %s slot of the image path, so for gift id 12 the file name is
        // 12.png.
        String img_url = String.format("http://img.example:8080/hd/gift/%s.png",data.getMessage().getGift_id());
        mMessageIcon.setImageURI(Uri.parse(img_url));
    }


}
