/*
 * Shows a chat room's host messages as a scrolling list. newInstance packs room id, icon, name and
 * active id into the arguments, and onCreate reads them back and builds the adapter before any
 * view exists. receive, an override of the base chat class, keeps only bodies shaped like a JSON
 * object and parses them with Gson. It drops items whose type or title fails checkMessage, then
 * appends the rest and scrolls to them. For interactive types, it also posts an EventBus event and
 * saves the item to shared preferences. onEvent redraws every row when an EventUpdateInteraction
 * arrives.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Event.EventPlayerInteractionInfo;
import com.galdeza.movie.model.Event.EventUpdateInteraction;
import com.galdeza.movie.model.RecyclerHost;
import com.galdeza.movie.model.XMPPHostItem;
import com.galdeza.movie.ui.adapter.HostAdapter;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DetailHostFragment extends BaseChatFragment {

    /**
     * The bundle keys must match the ones onCreate reads.
     */
    public static DetailHostFragment newInstance(String activeID, String roomID, String name, String host_icon) {
        DetailHostFragment fragment = new DetailHostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomID", roomID);
        bundle.putString("host_icon", host_icon);
        bundle.putString("name", name);
        bundle.putString("activeID", activeID);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mRoomId;
    private String mHostIcon;
    private String mActiveID;
    private String mName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getArgumentsString("roomID");
        mHostIcon = getArgumentsString("host_icon");
        mActiveID=getArgumentsString("activeID");
        mName = getArgumentsString("name");
        // The adapter is created once per fragment, so onViewCreated reattaches the same items
        // when the view is rebuilt.
        adapter = new HostAdapter(getActivity(),mName,mHostIcon);
    }

    private HostAdapter adapter;
    @Bind(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    private Gson gson = new Gson();

    @Override
    protected String getRoomId() {
        return mRoomId;
    }

    @Override
    protected void receive(String peer, String msgBody, Date date, boolean self) {
        try {
            String trim = msgBody.trim();
            // only messages that look like a JSON object are handled
            if (trim.indexOf("{") != 0 || trim.lastIndexOf("}") != trim.length() - 1) {
                return;
            }
            XMPPHostItem hostItem = gson.fromJson(msgBody, XMPPHostItem.class);
            hostItem.setFrom(peer);
            hostItem.setDate(date);
            // The title is passed as checkMessage's msgBody argument, so an item with an empty
            // title is dropped.
            if (!checkMessage(hostItem.getType(), hostItem.getTitle())) {
                return;
            }
            adapter.addItem(new RecyclerHost(41, hostItem));

            // Scrolling to getItemCount() - 1 keeps the newest item in view.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

            // Every type except "message" that passed checkMessage counts as interactive. It is
            // saved under mActiveID + "Controller_interaction_item", so each active id keeps only
            // the latest such item, and a later one overwrites it.
            if (!TextUtils.isEmpty(mActiveID) && !hostItem.getType().equals("message")) {
                EventBus.getDefault().post(new EventPlayerInteractionInfo(hostItem, mHostIcon));
                SharedPreferencesHelper.getInstance(getActivity()).setValue(mActiveID + "Controller_interaction_item",gson.toJson(hostItem));
            }

        } catch (Exception e) {
            // Any exception, such as malformed JSON, is logged, and that message is dropped.
            Log.e("Message", "error ", e);
        }
    }

    public static final List<String> types = Arrays.asList("award", "bet", "vote", "guess", "qa", "h5", "message");

    /**
     * For example, type "vote" with title "Q" gives true, while type "chat" or an empty title
     * gives false.
     */
    private static boolean checkMessage(String type, String msgBody) {
        return !TextUtils.isEmpty(msgBody) && !TextUtils.isEmpty(type) && types.indexOf(type) != -1;
    }

    public void onEvent(EventUpdateInteraction event) {
        adapter.notifyDataSetChanged();
    }
}
