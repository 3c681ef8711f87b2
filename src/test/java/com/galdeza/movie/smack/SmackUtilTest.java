package com.galdeza.movie.smack;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Against the XMPP server of stubs/prosody (started by .ci/run). */
@RunWith(RobolectricTestRunner.class)
public class SmackUtilTest {

    @Test
    public void aMessageInTheLiveRoomReachesTheOtherVisitor() throws Exception {
        XMPPConnection host = SmackUtil.getConnection();
        SmackUtil.openConnection();
        XMPPConnection visitor = SmackUtil.getConnection();
        assertTrue(host.isSecureConnection() && visitor.isAuthenticated() && host != visitor);

        String room = "live" + System.nanoTime() + Constants.CHAT_ROOM_SERVER;
        MultiUserChat hostRoom = MultiUserChatManager.getInstanceFor(host).getMultiUserChat(room);
        MultiUserChat visitorRoom = MultiUserChatManager.getInstanceFor(visitor).getMultiUserChat(room);
        hostRoom.join("host");
        visitorRoom.join("visitor");
        BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
        visitorRoom.addMessageListener(message -> {
            if (message.getBody() != null) { // not the room's subject
                messages.add(message);
            }
        });
        hostRoom.sendMessage("welcome");

        Message message = messages.poll(10, TimeUnit.SECONDS);
        assertEquals("welcome", message.getBody());
        assertEquals(room + "/host", message.getFrom());
        ((org.jivesoftware.smack.AbstractXMPPConnection) host).disconnect();
        SmackUtil.closeConnection();
        assertEquals(null, SmackUtil.connection);
    }

    @Test
    public void twoVisitorsWhoJoinAsTheLiveRoomDoesHearEachOther() throws Exception {
        XMPPConnection first = SmackUtil.getConnection();
        SmackUtil.openConnection();
        XMPPConnection second = SmackUtil.getConnection();
        String room = "live" + System.nanoTime() + Constants.CHAT_ROOM_SERVER;
        MultiUserChat firstRoom = MultiUserChatManager.getInstanceFor(first).getMultiUserChat(room);
        MultiUserChat secondRoom = MultiUserChatManager.getInstanceFor(second).getMultiUserChat(room);
        BlockingQueue<Message> toFirst = new LinkedBlockingQueue<>();
        BlockingQueue<Message> toSecond = new LinkedBlockingQueue<>();
        // BaseChatFragment.join: under name plus time, then the plain name
        firstRoom.join("a" + System.currentTimeMillis());
        firstRoom.addMessageListener(message -> toFirst.add(message));
        firstRoom.changeNickname("a");
        secondRoom.join("b" + System.currentTimeMillis());
        secondRoom.addMessageListener(message -> toSecond.add(message));
        secondRoom.changeNickname("b");

        firstRoom.sendMessage("hello");
        secondRoom.sendMessage("hi");
        assertEquals("hello", body(toSecond, room + "/a"));
        assertEquals("hi", body(toFirst, room + "/b"));
        ((org.jivesoftware.smack.AbstractXMPPConnection) first).disconnect();
        SmackUtil.closeConnection();
    }

    /** The body of the next message from that occupant, waiting at most 10 s. */
    private static String body(BlockingQueue<Message> messages, String from) throws InterruptedException {
        for (Message m = messages.poll(10, TimeUnit.SECONDS); m != null; m = messages.poll(10, TimeUnit.SECONDS)) {
            if (m.getBody() != null && from.equals(m.getFrom())) {
                return m.getBody();
            }
        }
        return null;
    }
}
