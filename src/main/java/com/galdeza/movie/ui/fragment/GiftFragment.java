/*
 * Gift tab of the interaction screen. onLoadData reads the room ID from the arguments, encrypts
 * the query with SimpleDES and requests the gift list with this fragment as callback.
 * onInitLoadData then inflates one row per gift into vLayout, each filled by a ViewSet. Tapping a
 * row's button posts EventInteractionGift on the EventBus. An EventSendGift in portrait shows the
 * success view, which the handler hides two seconds later.
 */
package com.galdeza.movie.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.InteractionService;
import com.galdeza.movie.model.Event.EventInteractionGift;
import com.galdeza.movie.model.Event.EventSendGift;
import com.galdeza.movie.model.Interaction;
import com.galdeza.movie.model.InteractionGiftItem;
import com.galdeza.movie.ui.fragment.interaction.InteractionFragment;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SimpleDES;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GiftFragment extends InteractionFragment<Interaction<List<InteractionGiftItem>>> {
    @Bind(R.id.list_layout)
    protected LinearLayout vLayout;
    @Bind(R.id.success_view)
    protected View success_view;

    private GiftnHandler handler;
    protected LayoutInflater mLayoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(getActivity());
        handler = new GiftnHandler();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void onLoadData() {
        showLoad();
        // roomId is inherited from InteractionFragment and is set here before it goes into the
        // encrypted query.
        roomId = getArgumentsString("roomID");
        String p = SimpleDES.ebotongEncrypto(String.format("plat=a&chatRoomId=%s", roomId), "YOUR_KEY");
        RestAdapterUtils.getRestAPI("http://" + System.getProperty("movie.server.ip", "203.0.113.10") + ":8888/mobile/hd", InteractionService.class).getGiftDetail("003_003", p, this);
    }

    @Override
    protected void onInitLoadData(Interaction<List<InteractionGiftItem>> data) {
        hideEmptyView();
        // Rows are appended without clearing vLayout, so each call adds to what is already there.
        // An empty list adds nothing.
        for (InteractionGiftItem item : data.getData()) {
            View view = mLayoutInflater.inflate(R.layout.view_interaction_gift_item, vLayout, false);
            new ViewSet(view).setData(item);
            vLayout.addView(view);
        }
    }

    /**
     * Landscape events are ignored. Removing the pending message first restarts the 2 s timer, so
     * repeated gifts keep the view up until 2 s after the last one.
     */
    public void onEvent(EventSendGift event) {
        if (event.isPortrait()) {
            success_view.setVisibility(View.VISIBLE);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2 * 1000);
        }
    }

    private class GiftnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The null check covers a message delivered after the view fields were
                    // cleared.
                    if (success_view != null) {
                        success_view.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    protected class ViewSet {
        @Bind(R.id.name)
        protected TextView vName;
        @Bind(R.id.value)
        protected TextView vValue;
        @Bind(R.id.icon)
        protected SimpleDraweeView vIcon;
        @Bind(R.id.click_view_text)
        protected TextView vClick;

        private InteractionGiftItem mItem;

        public ViewSet(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Keeps the item so onClick can post it later.
         */
        private void setData(InteractionGiftItem item) {
            mItem = item;
            vName.setText(item.getTitle());
            vValue.setText(item.getCredits());
            vIcon.setImageURI(Uri.parse(item.getImage()));
            vClick.setText(item.getButton());
        }

        @OnClick(R.id.click_view)
        protected void onClick() {
            EventBus.getDefault().post(new EventInteractionGift(mItem, true));
        }
    }
}
