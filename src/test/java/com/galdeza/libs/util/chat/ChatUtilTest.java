package com.galdeza.libs.util.chat;

import android.telephony.TelephonyManager;

import com.galdeza.libs.Libs;
import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNMessage;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.stubs.server.ChatBackend;

import io.rong.imlib.RongCloudService;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatUtilTest {
    private final List<String> events = new ArrayList<>();
    private final List<CNMessage> received = new ArrayList<>();

    private final IChat.OnConnectListener connected = new IChat.OnConnectListener() {
        public void onSuccess(String userId) {
            events.add("connected " + userId);
        }

        public void onError(int errorCode, String errorMsg) {
            events.add("error " + errorCode);
        }

        public void onTokenIncorrect(String result) {
            events.add(result);
        }
    };

    private final IChat.OnOperationListener joined = new IChat.OnOperationListener() {
        public void onSuccess(int code, String message) {
            events.add("joined " + code);
        }

        public void onError(int code, String message) {
            events.add("join error " + code);
        }
    };

    private void await(String event) throws Exception {
        Libs.await(() -> events.contains(event));
    }

    @Test
    public void aMessageSentInARoomArrivesAtTheOtherMembers() throws Exception {
        Libs.init();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("device-a");
        ChatUtil.setOnReceiveMessageListener(message -> received.add((CNMessage) message));
        String room = "room" + System.nanoTime();

        ChatUtil.joinChatRoom(room, 10, joined);
        assertEquals("join error 2", events.get(0));
        ChatUtil.connect(connected);
        await("connected device-a");
        ChatUtil.joinChatRoom(room, 10, joined);
        await("joined 100002");
        Libs.await(() -> ChatBackend.rooms().containsKey(room));

        // another member of the room speaks
        RongCloudService.publishChatRoomMessage("viewer-b", room, TextMessage.obtain("hello a"));
        Libs.await(() -> received.size() == 1);
        assertEquals("hello a", received.get(0).getContent());
        assertEquals("viewer-b", received.get(0).getSenderUserId());

        ChatUtil.sendMessage("chatRoom", room, "hello b", new IChat.OnSendMessageListener() {
            public void onSuccess(Object message) {
                events.add("sent " + ((CNMessage) message).getContent());
            }

            public void onError(Object message, int code, String text) {
                events.add("send error " + code);
            }

            public void onAttached(Object message) {
            }
        });
        await("sent hello b");

        // the same app logs in as another user, who finds the message in the room
        ChatUtil.login(new CNUserInfo("user-b", "B", ""), connected);
        await("connected user-b");
        assertEquals("user-b", ChatUtil.getCurrentUserInfo().getUserId());
        ChatUtil.joinChatRoom(room, 10, joined);
        Libs.await(() -> received.size() == 3);
        assertEquals("hello b", received.get(2).getContent());
        assertEquals("device-a", received.get(2).getSenderUserId());
        assertEquals(room, received.get(2).getTargetId());

        IChat.CNResultCallback<CNChatRoomInfo> members = new IChat.CNResultCallback<CNChatRoomInfo>() {
            public void onSuccess(CNChatRoomInfo info) {
                events.add("members " + info.getTotalMemberCount() + " " + info.getMemberInfo().get(0).getUserId());
            }

            public void onError(int error, String errorMsg) {
                events.add("members error " + error);
            }
        };
        ChatUtil.getChatRoomInfo(room, 10, CNChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, members);
        await("members 1 user-b");
        ChatUtil.quitChatRoom(room, joined);
        await("joined 100004");
    }
}
