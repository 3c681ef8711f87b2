/*
 * Renders one host interaction row in a recycler list and reports taps on it. The constructor
 * fixes the host name and avatar for every row this holder shows. setData then fills the title,
 * description and time from the row's XMPPHostItem and reads a per-user participation flag from
 * shared preferences. A tap posts an EventOpenInteractionFragment on the default EventBus carrying
 * the avatar and the stored item, so setData must run before the first tap.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.RecyclerHost;
import com.galdeza.movie.model.XMPPHostItem;
import com.galdeza.movie.ui.fragment.EventOpenInteractionFragment;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class HolderHostMessage extends BaseViewHolder<RecyclerHost> {
    @Bind(R.id.icon)
    protected SimpleDraweeView icon;
    @Bind(R.id.name)
    protected TextView name;
    @Bind(R.id.message)
    protected EmojiconTextView message;
    @Bind(R.id.time)
    protected TextView time;
    @Bind(R.id.participate)
    protected View participate;
    @Bind(R.id.description)
    protected TextView description;
    @Bind(R.id.list_more)
    protected View list_more;
    private final String mIcon;
    private final String mName;
    private final SharedPreferencesHelper sharedPreferences;

    public HolderHostMessage(View itemView, String name, String icon) {
        super(itemView);
        mName = name;
        mIcon = icon;
        sharedPreferences = SharedPreferencesHelper.getInstance(context);
    }

    @Override
    public void setData(RecyclerHost object) {
        // Kept in the base-class field so onItemClick can send this same item later.
        this.data = object;
        XMPPHostItem xmppHostItem = object.getData();
        String mType = xmppHostItem.getType();
        // A null avatar string is parsed as an empty URI rather than passed on as null.
        icon.setImageURI(Uri.parse(mIcon == null ? "" : mIcon));
        name.setText(mName);
        message.setText(xmppHostItem.getTitle());
        time.setText(SystemTools.getShowTime(xmppHostItem.getDate()));
        // The flag key joins the item id and the current user id, e.g. id 42 and uid u7 give
        // interaction_id_42_uid_u7; a missing key counts as false and hides the marker.
        String uid = UserService.getInstance(context).getActiveAccountInfo().getUid();
        // shown when the current user has already taken part in this interaction
        participate.setVisibility(sharedPreferences.getBoolean("interaction_id_" + xmppHostItem.getId() + "_uid_" + uid, false) ? View.VISIBLE : View.GONE);
        description.setText(xmppHostItem.getDescription());
        // Rows of type message hide the more indicator; any other type shows it.
        list_more.setVisibility(mType.equals("message") ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.listiteam)
    protected void onItemClick() {
        EventBus.getDefault().post(new EventOpenInteractionFragment(mIcon, data.getData()));
    }
}
