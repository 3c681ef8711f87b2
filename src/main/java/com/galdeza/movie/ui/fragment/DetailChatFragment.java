/*
 * Runs a live chat room panel: it signs the user in to a chat service through ChatUtil, joins a
 * room once login succeeds, and shows sent and received text, image and voice messages in a
 * RecyclerView. onActivityCreated must run after onCreateView has bound the views. It reads the
 * room and title from the arguments, builds the input controls, registers the service listeners
 * and then logs in; the login success callback joins the room. Service callbacks post through
 * mHandler before they touch the adapter or show toasts. A press-and-hold button records audio,
 * and the recorder's stop callback sends the file as a voice message and deletes it when that send
 * ends. onDestroy disconnects, logs out, quits the room and unregisters the connect, status and
 * receive listeners.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.libs.util.chat.ChatUtil;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNImgMessage;
import com.galdeza.libs.util.chat.model.CNMessage;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.CNVoiceMessage;
import com.galdeza.movie.R;
import com.galdeza.movie.model.ImagMessage;
import com.galdeza.movie.model.StringMessage;
import com.galdeza.movie.model.VoiceMessage;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.adapter.ChatRoomAdpter;
import com.galdeza.movie.ui.widget.PopupWindowFactory;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.AudioRecordUtil;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.PlayerUtil;
import com.galdeza.movie.util.UploadImageUtils;
import com.galdeza.movie.util.VoiceItemClickListener;

import java.util.ArrayList;

import org.json.JSONException;

public class DetailChatFragment extends Fragment implements View.OnClickListener, VoiceItemClickListener {

    /**
     * Root of the inflated layout, returned from onCreateView; initView declares a local of the
     * same name that shadows it.
     */
    private View view;

    @Bind(R.id.message_content)
    EditText editText;
    @Bind(R.id.keybord)
    ImageView keybordBtn;
    @Bind(R.id.send_messageOne)
    Button send_messageOneBtn;
    @Bind(R.id.recyclerview)
    RecyclerView listViewOne;// 群聊时的listview
    @Bind(R.id.layout_live_chat)
    RelativeLayout re_chat;
    @Bind(R.id.ima_send)
    ImageView ima_send;
    @Bind(R.id.send_voice)
    Button sendVoice;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.tv_live_share)
    TextView tv_live_share;

    /**
     * Holds the displayed messages; the send and receive callbacks both append to it and then
     * scroll to its last item.
     */
    private ChatRoomAdpter chatListAdapterOne;

    private ArrayList<Object> groupChatOneListMy;
    /**
     * True while the hold-to-talk button is shown in place of the text field; each tap on the
     * keyboard button flips it.
     */
    private boolean isVoiceBtnVisible = false;
    /**
     * Created in onActivityCreated on the main thread before any listener is registered, so the
     * callbacks that post to it find it set; onDestroy drops its pending runnables.
     */
    private Handler mHandler;
    /**
     * Overwritten by newInstance and again from the arguments in onActivityCreated; the same value
     * is used to join, send to and quit the room.
     */
    private String roomIdOne = "67_78734255"; // 房间号
    /**
     * Set by newInstance, or from getActivity in onActivityCreated when null; used for inflation,
     * toasts, the input method service, the adapter and the player.
     */
    private Context context;
    /**
     * Path of the latest finished recording, set in onStop before the voice send.
     */
    private String mFilePath;
    /**
     * These three statics are rewritten each time an instance reaches onActivityCreated, so the
     * last instance to do so sets the identity seen by all.
     */
    public static String user_name_string;//用户名称
    public static String user_pic_string;//用户头像
    public static String user_id_string;//用户的id

    /**
     * Request code of the image picker started by toIntentPicture and matched in onActivityResult.
     */
    public static final int IMG_FROM_PICTURE = 0x1001;

    private PlayerUtil playerUtil;
    private PopupWindowFactory mPop;

    private LinearLayout sendMsgLayout;
    /**
     * Recording length taken from the recorder in onStop and sent along with the voice message.
     */
    private int duration;
    private LinearLayout cancelSendLayout;
    private AudioRecordUtil mAudioRecordUtil;
    private ImageView mImageView;
    /**
     * Default title, replaced by the title argument when one is present.
     */
    private String mTitle = "新影视";

    public DetailChatFragment() {
        // Required empty public constructor
    }

    /**
     * Room and title are also kept in the arguments Bundle, so a recreated instance restores them.
     * An instance without a context falls back to its activity.
     */
    public static DetailChatFragment newInstance(String roomID, String title, Context con) {
        DetailChatFragment fragment = new DetailChatFragment();
        fragment.roomIdOne = roomID;
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putString("roomId", roomID);
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.context = con;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the layout root's layout params are not resolved against the
        // container.
        view = inflater.inflate(R.layout.fragment_load_recyclerview_input, null);
        // Fills the bound fields from this view; initView uses most of them without null checks,
        // so it relies on this binding.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments win over the fields set by newInstance; getString's second argument keeps the
        // current field value when a key is missing.
        if (getArguments() != null) {
            roomIdOne = getArguments().getString("roomId", roomIdOne);
            mTitle = getArguments().getString("title", mTitle);
        }
        if (context == null) {
            context = getActivity();
        }
        initView();
        mAudioRecordUtil = new AudioRecordUtil();
        mAudioRecordUtil.setOnAudioStatusUpdateListener(onAudioStatusUpdateListener);

        mHandler = new Handler();
//设置聊天室监听
        ChatUtil.setOnConnectStatusListener(connectStatusListener); // 当前聊天室连接状态监听器
        ChatUtil.setOnChatRoomActionListener(chatRoomActionListener); // 加入，退出聊天室监听
        ChatUtil.setOnReceiveMessageListener(receiveMessageListener); // 聊天室消息接收监听器
        ChatUtil.setKickedOfflineListener(onKickedOfflineListener); // 被踢下线
        //用户初始化
        if (TextUtils.isEmpty(AppUtils.userId)) {
            user_name_string = "匿名用户";
            user_id_string = "00000000";
            user_pic_string = null;
        } else {
            user_name_string = AppUtils.userName;
            user_id_string = AppUtils.userId;
            user_pic_string = AppUtils.userPic;
        }
        // Joining happens in connectListener.onSuccess, not here, and the listeners registered
        // above are already in place before the login call starts.
        ChatUtil.login(new CNUserInfo(user_id_string, user_name_string, user_pic_string), connectListener); // 用户登录
        playerUtil = new PlayerUtil(context);
    }

    /**
     * Must run after ButterKnife.bind and after context is resolved, since it registers listeners
     * on bound views and builds the popup and adapter with context.
     */
    private void initView() {
        if (tv_live_title != null) {
            tv_live_title.setText(mTitle);
        }
        // The recording popup uses the context passed to newInstance, or the activity when none
        // was passed.
        View view = View.inflate(context, R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(context, view);
        // The popup's icon and its two hint layouts are kept in fields: the touch listener swaps
        // the hints and the recorder callback sets the icon level.
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        sendMsgLayout = (LinearLayout) view.findViewById(R.id.send_layout);
        cancelSendLayout = (LinearLayout) view.findViewById(R.id.cancel_send_layout);

        // Every edit re-runs textWatcher, which shows either the image button or the send button
        // depending on whether the field is empty.
        editText.addTextChangedListener(textWatcher);

        ima_send.setOnClickListener(this);

        send_messageOneBtn.setOnClickListener(this);

        keybordBtn.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        tv_live_share.setOnClickListener(this);
        //一个群组
        groupChatOneListMy = new ArrayList<>();
        chatListAdapterOne = new ChatRoomAdpter(context, false);
        chatListAdapterOne.setonVoiceItemClickListener(this);
        listViewOne.setLayoutManager(new LinearLayoutManager(context));
        listViewOne.setAdapter(chatListAdapterOne);
        // The voice button's touch handling is attached last, because it shows mPop and switches
        // the popup layouts built above.
        StartListener();
    }

    @Override
    public void onDestroy() {
        // Disconnects first, then logs out and quits the room with listeners that only log. After
        // that the connect, status and receive listeners are unregistered.
        super.onDestroy();
        // 断开连接
        ChatUtil.disconnect(false);
        // 下线
        ChatUtil.logOut(connectListener);
        // 退出聊天室
        ChatUtil.quitChatRoom(roomIdOne, onOperationListener);
        ChatUtil.removeConnectListener(connectListener);
        ChatUtil.removeConnectStatusListener(connectStatusListener);
        ChatUtil.removeReceiveMessageListener(receiveMessageListener);
        // A null token removes every queued runnable, so updates posted by late service callbacks
        // don't run after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Touch-down coordinates, the reference for the vertical slide that decides whether a
     * recording is sent or cancelled.
     */
    float downX;
    float downY; //标记值


    public void StartListener() {

        sendVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The popup opens centered over the chat layout, offset 200 pixels down,
                        // and recording starts on the same press.
                        mPop.showAtLocation(re_chat, Gravity.CENTER, 0, 200);
                        sendVoice.setText("松开发送");

                        mAudioRecordUtil.startRecord();
                        downX = event.getX();
                        downY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        float distanceX = Math.abs(event.getX() - downX);
                        float distanceY = Math.abs(event.getY() - downY);
                        // y轴手势的间距大于100时
                        if (distanceY > 100) {
                            // Sliding more than 100 pixels up or down from the press point swaps
                            // the send hint for the cancel hint, and coming back within 100 swaps
                            // it back. The visibility checks make each swap happen once rather
                            // than on every move event.
                            if (sendMsgLayout.getVisibility() == View.VISIBLE) {
                                sendMsgLayout.setVisibility(View.GONE);
                                cancelSendLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (cancelSendLayout.getVisibility() == View.VISIBLE) {
                                cancelSendLayout.setVisibility(View.GONE);
                                sendMsgLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // The hint is reset to send before deciding, so the popup shows the send
                        // hint the next time it opens.
                        if (cancelSendLayout.getVisibility() == View.VISIBLE) {
                            cancelSendLayout.setVisibility(View.GONE);
                            sendMsgLayout.setVisibility(View.VISIBLE);
                        }
                        float upDistanceX = Math.abs(event.getX() - downX);
                        float upDistanceY = Math.abs(event.getY() - downY);
                        // Same 100-pixel rule as during the move. Pressed at y=500 and released at
                        // y=380 gives 120, so the recording is cancelled; released at y=450 gives
                        // 50, so it is stopped instead.
                        if (upDistanceY > 100) {
                            mAudioRecordUtil.cancelRecord();
                        } else {
                            mAudioRecordUtil.stopRecord();
                        }
                        mPop.dismiss();
                        sendVoice.setText("按住说话");
                        break;

                    // A cancelled gesture, such as a parent taking over the touch, discards the
                    // recording and restores the popup and the button text.
                    case MotionEvent.ACTION_CANCEL:
                        cancelSendLayout.setVisibility(View.GONE);
                        sendMsgLayout.setVisibility(View.VISIBLE);
                        mAudioRecordUtil.cancelRecord();
                        mPop.dismiss();
                        sendVoice.setText("按住说话");
                        break;
                }
                // Consuming every event keeps the rest of the gesture coming to this listener and
                // keeps the button's own touch handling from running, so the click listener set in
                // initView is not triggered by a press.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_share:
                // Sharing is handed to the live activity's static instance, and nothing happens
                // when none is set.
                if (PlayLiveActivity.instance != null) {
                    PlayLiveActivity.instance.onShareClick("false");
                }
                break;
            case R.id.keybord:
                // Switching to voice hides the text field and the soft keyboard; switching back
                // shows the field but does not reopen the keyboard.
                if (!isVoiceBtnVisible) {
                    editText.setVisibility(View.GONE);
                    sendVoice.setVisibility(View.VISIBLE);
                    keybordBtn.setImageResource(R.drawable.iv_live_keyboard);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    isVoiceBtnVisible = true;
                } else {
                    sendVoice.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    keybordBtn.setImageResource(R.drawable.iv_live_voice);
                    isVoiceBtnVisible = false;
                }

                break;
            case R.id.ima_send:
                toIntentPicture();
                break;
            case R.id.send_messageOne:
                // Only the empty string is refused, so text made only of spaces is sent. Clearing
                // the field afterwards fires textWatcher, which brings back the image button.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(context, "不能发送空消息呦~", Toast.LENGTH_SHORT).show();
                } else {
                    ChatUtil.sendMessage("chatRoom", roomIdOne, editText.getText().toString(), sendMessageListener);
                    editText.setText("");
                }
                break;
        }

    }

    /**
     * Opens a chooser over ACTION_PICK for any image type; the pick comes back to onActivityResult
     * under IMG_FROM_PICTURE.
     */
    private void toIntentPicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), IMG_FROM_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMG_FROM_PICTURE:
                    Uri selectedImage = data.getData();
                    String picturePath = UploadImageUtils.getPath(context, selectedImage);
                    Uri fileUri = Uri.parse("file://" + picturePath);
                    ChatUtil.sendImaMessage("chatRoom", roomIdOne, fileUri, fileUri, sendMessageListener);
                    break;
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Non-empty text shows the send button in place of the image button; an empty field
            // shows the image button again.
            if (!TextUtils.isEmpty(editable)) {
                ima_send.setVisibility(View.GONE);
                send_messageOneBtn.setVisibility(View.VISIBLE);
            } else {
                send_messageOneBtn.setVisibility(View.GONE);
                ima_send.setVisibility(View.VISIBLE);
            }
        }
    };

//****************************Chat SDK接口使用需要用户自己实现****************************************************

    /**
     * 加入,退出聊天室操作的通用监听
     */
    private IChat.OnOperationListener onOperationListener = new IChat.OnOperationListener() {
        @Override
        public void onSuccess(int code, String errorMsg) {
            LogUtils.LOGE("onOperationListener : onSuccess");
        }

        @Override
        public void onError(int code, String errorMsg) {
            LogUtils.LOGE("onOperationListener : onError :" + code + "; s = " + errorMsg);
        }
    };

    /**
     * 发送信息后返回本身用户发送的信息回调
     */
    private IChat.OnSendMessageListener sendMessageListener = new IChat.OnSendMessageListener() {
        @Override
        public void onAttached(Object o) {
            LogUtils.LOGE("sendMessageListener : onAttached :" + o);
        }

        // The list update runs on mHandler's thread. Each message class maps to its model with a
        // tag of "1" for text, "2" for image or "3" for voice, and true marks it as this user's
        // own; a message of any other class adds nothing, but the list still scrolls to its last
        // item.
        @Override
        public void onSuccess(final Object message) throws JSONException {
            LogUtils.LOGE("sendMessageListener : onSuccess :" + message);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (message instanceof CNMessage) {
                        CNMessage text = (CNMessage) message;
                        StringMessage stringMessage = new StringMessage("1", text, true);
                        chatListAdapterOne.addItem(stringMessage);
                    } else if (message instanceof CNImgMessage) {
                        CNImgMessage text = (CNImgMessage) message;
                        ImagMessage imagMessage = new ImagMessage("2", text, true);
                        chatListAdapterOne.addItem(imagMessage);
                    } else if (message instanceof CNVoiceMessage) {
                        CNVoiceMessage text = (CNVoiceMessage) message;
                        VoiceMessage voiceMessage = new VoiceMessage("3", text, true);
                        chatListAdapterOne.addItem(voiceMessage);
                    }
                    listViewOne.smoothScrollToPosition(chatListAdapterOne.getItemCount() - 1);
                }
            });
        }

        @Override
        public void onError(Object o, int i, String s) {
            // Logs under the onOperationListener label; the failure toast is posted to mHandler
            // like the other UI work.
            LogUtils.LOGE("onOperationListener : onError :" + i + "; s = " + s);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "消息发送失败", Toast.LENGTH_SHORT).show();
                }
            });
            if (o instanceof CNImgMessage) {

            }
        }
    };


    /**
     * 当前聊天室连接状态监听器回调
     */
    private IChat.OnConnectStatusListener connectStatusListener = new IChat.OnConnectStatusListener() {
        @Override
        public void onConnectStatus(int errorCode, String errorMsg) {
            LogUtils.LOGE("connectStatusListener : onConnectStatus :" + errorCode + "; s = " + errorMsg);
        }
    };


    /**
     * 聊天室消息接收监听器回调
     */
    private IChat.OnReceiveMessageListener receiveMessageListener = new IChat.OnReceiveMessageListener() {
        @Override
        public void processMessage(final Object message) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (message instanceof CNMessage) {
                        CNMessage text = (CNMessage) message;
                        StringMessage stringMessage = new StringMessage("1", text, false);
                        chatListAdapterOne.addItem(stringMessage);
                    } else if (message instanceof CNImgMessage) {
                        CNImgMessage text = (CNImgMessage) message;
                        ImagMessage imagMessage = new ImagMessage("2", text, false);
                        chatListAdapterOne.addItem(imagMessage);
                    } else if (message instanceof CNVoiceMessage) {
                        CNVoiceMessage text = (CNVoiceMessage) message;
                        VoiceMessage voiceMessage = new VoiceMessage("3", text, false);
                        chatListAdapterOne.addItem(voiceMessage);
                    }
                    listViewOne.smoothScrollToPosition(chatListAdapterOne.getItemCount() - 1);
                }
            });
        }
    };

    /**
     * 登录监听器回回调
     */
    private IChat.OnConnectListener connectListener = new IChat.OnConnectListener() {
        @Override
        public void onTokenIncorrect(String result) {
            LogUtils.LOGE("connectListener : onTokenIncorrect :" + result);
        }

        @Override
        public void onSuccess(String userId) {
            // The room is joined only after a successful login. roomIdOne is read at that moment,
            // so by then it holds the value from the arguments.
            ChatUtil.joinChatRoom(roomIdOne, 10, onOperationListener);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogUtils.LOGE("connectListener : onError :" + errorCode + "; s = " + errorMsg);
        }
    };

    /**
     * 加入,退出聊天室监听器回回调
     */
    private IChat.OnChatRoomActionListener chatRoomActionListener = new IChat.OnChatRoomActionListener() {
        @Override
        public void onJoining(String s) {
            LogUtils.LOGE("chatRoomActionListener : onJoining : " + s);
        }

        @Override
        public void onJoined(String s) {
            LogUtils.LOGE("chatRoomActionListener : onJoined : " + s);
        }

        @Override
        public void onQuited(String s) {
            LogUtils.LOGE("chatRoomActionListener : onQuited : " + s);
        }

        @Override
        public void onError(String s, int i, String s1) {
            LogUtils.LOGE("chatRoomActionListener : onError : i : " + i + "; s : " + s + "; s1 :" + s1);
        }
    };

    /**
     * 当用户被挤到线的回调
     */
    private IChat.OnKickedOfflineListener onKickedOfflineListener = new IChat.OnKickedOfflineListener() {
        @Override
        public void disconnected(int errorCode, final String errorMsg) {
            LogUtils.LOGE("onKickedOfflineListener : disconnected : what:" + errorCode + "; s:" + errorMsg);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void conByDevId(int errorCode, final String errorMsg) {
            LogUtils.LOGE("onKickedOfflineListener : conByDevId : what:" + errorCode + "; s:" + errorMsg);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * 录音产生和停止的回调
     */
    private AudioRecordUtil.OnAudioStatusUpdateListener onAudioStatusUpdateListener = new AudioRecordUtil.OnAudioStatusUpdateListener() {
        @Override
        public void onUpdate(double db, long time) {
            // Maps the decibel reading to a drawable level: 0 gives 3000, 50 gives 6000 and 100
            // gives 9000, inside the 0 to 10000 range that Drawable levels use.
            mImageView.getDrawable().setLevel((int) (3000 + 6000 * db / 100));
        }

        @Override
        public void onStop(String filePath) {
            // Each send gets its own listener holding the path, so that file is deleted once its
            // send ends; the duration is truncated to int.
            duration = (int) mAudioRecordUtil.getDuration();
            mFilePath = filePath;
            ChatUtil.sendVoiceMessage("chatRoom", roomIdOne, Uri.parse(mFilePath), duration, voiceSendListener(filePath));
        }
    };

    /**
     * Wraps sendMessageListener so voice sends update the list and report errors the same way as
     * text and image sends, then adds removal of the recording.
     */
    private IChat.OnSendMessageListener voiceSendListener(final String filePath) {
        return new IChat.OnSendMessageListener() {
            @Override
            public void onAttached(Object o) {
                sendMessageListener.onAttached(o);
            }

            @Override
            public void onSuccess(Object message) throws JSONException {
                sendMessageListener.onSuccess(message);
                //语音消息发送后，删除该本地录音文件
                mAudioRecordUtil.deleteRecordFile(filePath);
            }

            @Override
            public void onError(Object o, int i, String s) {
                sendMessageListener.onError(o, i, s);
                // The file is removed on failure too, so a failed voice message can't be resent
                // from it.
                mAudioRecordUtil.deleteRecordFile(filePath);
            }
        };
    }

    @Override
    public void onItemClick(Uri uri) {
        // Registered with the adapter in initView as its voice item listener; plays the Uri it is
        // given through playerUtil.
        playerUtil.start(uri);
    }
}
