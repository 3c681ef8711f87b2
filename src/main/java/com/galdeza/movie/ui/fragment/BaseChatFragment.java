/*
 * Base for fragments that join one Smack multi-user chat room and show its messages. onCreate
 * starts a background HandlerThread and registers with EventBus, and onViewCreated calls login.
 * login picks a nickname and posts the room lookup and join to that thread. Incoming messages move
 * to the main thread, get a timestamp and go to receive. Code off the main thread changes the
 * loading, retry and reconnect views by sending codes to ChatHandler. Subclasses supply the room
 * id and display received messages. onDestroy unregisters, leaves the room and stops the thread.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Event.EventReconnect;
import com.galdeza.movie.smack.Constants;
import com.galdeza.movie.smack.SmackUtil;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movie.ui.widget.emoj.EmojiconParser;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

public abstract class BaseChatFragment extends BaseFragment implements MessageListener {
    @Nullable
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    @Bind(android.R.id.empty)
    View mEmptyView;

    @Nullable
    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.empty_load)
    @Nullable
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    @Nullable
    TextView mEmptyButton;

    @Bind(R.id.empty_progressbar)
    @Nullable
    View mEmptyProgressbar;

    @Bind(R.id.reconnect_msg)
    @Nullable
    TextView vReconnectMsg;

    /**
     * Message codes understood by ChatHandler.handleMessage.
     */
    private static final int show_retry = 0x01, hide_empoty = 0x02, show_retry_msg = 0x03, hide_retry_msg = 0x04;
    /**
     * Shared static formatter, which is not thread-safe. It is used only inside runOnUiThread, so
     * every parse happens on the main thread.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    static {
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    private MultiUserChat chat;
    private SharedPreferencesHelper sharedPreferencesHelper;

    private Handler mHandler;
    private ChatHandler mChatHandler;

    private String mChatUserName;
    /**
     * Guest nickname prefix, followed by a stored id or a random number.
     */
    private final static String innominate = "游客";

    /**
     * Retry button action: it closes the connection and posts a reconnect event. This fragment's
     * own onEvent receives that event and runs login again.
     */
    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SmackUtil.closeConnection();
            EventBus.getDefault().post(new EventReconnect(EventReconnect.Type.reconnect));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity());
        // Created without a looper, so it is bound to the thread running onCreate, the main thread
        // for fragment callbacks. Its cases can therefore touch views.
        mChatHandler = new ChatHandler();
        // One background thread per instance; connection and join work posted from login runs on
        // it.
        if (mHandler == null) {
            HandlerThread handlerThread = new HandlerThread("ChatBackgroundThread");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        login();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The room is left before the looper quits; Looper.quit discards any connection work still
        // queued.
        leave();
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
    }

    /**
     * EventBus onEvent runs on the posting thread, so the rejoin join runs there and not on
     * mHandler. View changes still go through mChatHandler. rejoin reuses the last nickname passed
     * to join.
     */
    public void onEvent(EventReconnect event) {
        switch (event.getType()) {
            case reconnect:
                login();
                break;
            case reconnectin:
                mChatHandler.sendEmptyMessage(show_retry_msg);
                break;
            case rejoin:
                join(mChatUserName);
                mChatHandler.sendEmptyMessage(hide_retry_msg);
                break;
        }
    }

    /**
     * Nickname choice: a non-empty AppUtils.userName is used as is. Otherwise the stored
     * "chatRoomRandomId" gets the guest prefix. If that is also empty, the prefix plus a random
     * int is used, which may be negative, as in the prefix followed by -42.
     */
    private void login() {
        showLoad();
        String chatUserName = AppUtils.userName;
        if (TextUtils.isEmpty(chatUserName)) {
            chatUserName = sharedPreferencesHelper.getValue("chatRoomRandomId");
            if (TextUtils.isEmpty(chatUserName)) {
                connection(innominate + String.valueOf(new Random().nextInt()));
                return;
            } else {
                chatUserName = innominate + chatUserName;
            }
        }
        connection(chatUserName);
    }

    private void connection(final String chatUserName) {
        // Without a background handler no connection is attempted and the loading view stays up.
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the work if the fragment was detached before the runnable ran. The room
                // address is getRoomId() followed by Constants.CHAT_ROOM_SERVER.
                if (getActivity() != null) {
                    try {
                        MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(
                                SmackUtil.getConnection());
                        chat = manager.getMultiUserChat(getRoomId() + Constants.CHAT_ROOM_SERVER);
                        chat.addMessageListener(BaseChatFragment.this);
                        join(chatUserName);
                    } catch (Exception e) {
                        // Any failure while looking up the connection or room shows the retry
                        // button; the "connect" tag is not used by showConnectError.
                        showConnectError("connect");
                        Log.e("Smack", "Error : ", e);
                    }
                }
            }
        });
    }

    /**
     * Joins first under the name plus the current milliseconds, which makes a nickname clash on
     * entry unlikely, then switches to the plain name. If the switch fails with a "conflict"
     * message, mChatUserName keeps the timestamped name. That keeps the self check in
     * processMessage matching what the room shows.
     */
    protected void join(String name) {
        String first_name = name + System.currentTimeMillis();
        try {
            // Set before joining, so a later rejoin event retries this name even if this attempt
            // fails.
            mChatUserName = name;
            if (chat.isJoined()) {
                chat.removeMessageListener(BaseChatFragment.this);
            }
            chat.join(first_name);
            chat.addMessageListener(BaseChatFragment.this);
            // The empty view is hidden once the join succeeds, before the nickname change, so a
            // conflict still leaves the chat visible.
            mChatHandler.sendEmptyMessage(hide_empoty);
            chat.changeNickname(name);

        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("conflict")) {
                ToastUtil.show(getActivity(), "用户名冲突");
                mChatUserName = first_name;
            } else {
                // Also reached when chat is still null: the NullPointerException has no message,
                // so it lands here and shows retry.
                showConnectError("chat");
            }
            Log.e("Smack", "Error : ", e);
        }
    }

    protected void showConnectError(String type) {
        // The type argument is ignored; each call posts show_retry so the button is shown on the
        // main thread.
        mChatHandler.sendEmptyMessage(show_retry);
    }

    /**
     * Touches views directly, so it must run on the main thread. Each view is null-checked because
     * every binding is optional.
     */
    protected void showLoad() {
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.VISIBLE);
        }
        if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.VISIBLE);
        }
        if (mEmptyText != null) {
            mEmptyText.setText(R.string.string_loading);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader and shows the button with the given text, wired to mOnClickListener.
     * mEmptyText and the progress bar are left as they were.
     */
    protected void showConnectionRetry(String text) {
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setText(text);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(mOnClickListener);
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    protected void leave() {
        try {
            if (chat != null) {
                chat.leave();
            }
        } catch (Exception e) {
            Log.e("Smack", "Error : ", e);
        }
    }

    protected void send(String msg) {
        try {
            if (chat != null) {
                // Emoji are converted before sending. Nothing is sent while chat is null, and
                // failures are only logged, so the caller is not told.
                chat.sendMessage(EmojiconParser.emojiText(msg));
            }
        } catch (SmackException.NotConnectedException e) {
            Log.e("Smack", "Error : ", e);
        } catch (Exception e) {
            Log.e("Smack", "Error : ", e);
        }
    }

    /**
     * Smack calls this off the main thread. The handling is moved to the UI thread, where sdf and
     * the views may be used, and messages with an empty body are dropped.
     */
    @Override
    public void processMessage(final Message message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(message.getBody())) {
                        // Keeps the occupant nickname after the slash, so "room@server/Ann" gives
                        // "Ann". Without a slash, indexOf is -1, the start is 0 and the whole
                        // address is kept.
                        String from = message.getFrom().substring(message.getFrom().indexOf("/") + 1);
                        String body = message.getBody();
                        Date date = new Date();
                        List<ExtensionElement> list = message.getExtensions();
                        // The time defaults to now. If the first extension's XML has a stamp and a
                        // from attribute, the text from after "stamp='" up to the character before
                        // the space preceding "from" is parsed. parse(String) ignores trailing
                        // characters after a valid date; on failure the current time is kept.
                        if (list != null && list.size() != 0) {
                            String msg = list.get(0).toXML().toString();
                            if (msg.contains("stamp=") && msg.contains("from")) {
                                String msg_date = msg.substring(msg.indexOf("stamp='") + 7, msg.indexOf("from") - 1);
                                try {
                                    date = sdf.parse(msg_date);
                                } catch (ParseException e) {
                                    Log.e("Message", "Error ", e);
                                }
                            }
                        }

                        // Marks messages sent under this fragment's current nickname.
                        boolean self = from.equals(mChatUserName);
                        receive(from, body, date, self);
                    }
                }
            });
        }
    }

    /**
     * Room local part; the server suffix is appended in connection.
     */
    protected abstract String getRoomId();

    /**
     * Called on the main thread with the sender's nickname, the body, the parsed or current time
     * and whether the sender is this user.
     */
    protected abstract void receive(String from, String body, Date date, boolean self);

    private class ChatHandler extends Handler {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case show_retry:
                    // The retry code can arrive after the fragment is detached, so the button is
                    // shown only while an activity is present.
                    if (getActivity() != null) {
                        showConnectionRetry("retry");
                    }
                    break;
                case hide_empoty:
                    hideEmptyView();
                    break;
                case show_retry_msg:
                    if (vReconnectMsg != null) {
                        vReconnectMsg.setVisibility(View.VISIBLE);
                    }
                    break;
                case hide_retry_msg:
                    if (vReconnectMsg != null) {
                        vReconnectMsg.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
