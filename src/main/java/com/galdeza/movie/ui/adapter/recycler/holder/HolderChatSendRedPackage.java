/*
 * Binds a red package row: sender name, description text and avatar. It then sizes the container
 * from the screen width and makes it clickable. A click with no active account opens
 * LoginActivity. Otherwise the click posts an EventRedPackageClick carrying the message's click
 * address on the default EventBus, and whichever subscriber is registered there handles it.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.Event.EventRedPackageClick;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class HolderChatSendRedPackage extends BaseViewHolder<RecyclerChat> {
    @Bind(R.id.message)
    protected TextView message;
    @Bind(R.id.icon)
    protected SimpleDraweeView  vIcon;

    @Bind(R.id.name)
    protected TextView          vName;
    @Bind(R.id.redpackage_layout)
    View                        layout;

    public HolderChatSendRedPackage(View itemView) {
        super(itemView);



    }


    @Override
    public void setData(final RecyclerChat data) {
        String icon = "http://open.example/TVPLive/readHDUserAvatarByNick.action?plat=x&dev=a&uid=" + data.getMessage().getFromUid();
        vName.setText(data.getMessage().getFrom());
        message.setText(data.getMessage().getDescript());
        vIcon.setImageURI(Uri.parse(TextUtils.isEmpty(icon) ? "" : icon));
        // Integer math, multiplying before dividing. For a 1080 pixel screen the width is 1080*5/8
        // = 675 and the height is 1080*5*145/2816 = 783000/2816 = 278, so the box keeps the same
        // shape on every screen.
        int screenWidth = DeviceUtils.getScreenWidth(layout.getContext());
        int width = screenWidth*5/8;
        // The container's params are changed in place on every bind, because a recycled holder
        // reuses the same container.
        layout.getLayoutParams().width = width;
        layout.getLayoutParams().height = screenWidth*5*145/2816;
        // A new listener replaces the old one on each bind, so the captured data is the item now
        // shown. The account check runs at click time, not at bind time.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //未登录
                if(!UserService.getInstance(v.getContext()).hasActiveAccount()){
                    v.getContext().startActivity(new Intent(v.getContext(),LoginActivity.class));
                        return;

                }
                EventBus.getDefault().post(new EventRedPackageClick(data.getMessage().getClick_url()));

            }
        });
    }


}
