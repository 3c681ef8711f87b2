/*
 * Replacement of the RongCloud IM cloud (not served): the in-process service behind RongIMClient.
 * Its server side gives each user a token (getToken, as the app's chat backend asks the cloud for
 * one) and can publish a message into a chat room as a user (as a backend does). Chat rooms keep
 * their members with join times and their message history; a message sent into a room is kept and
 * delivered to every connected client that joined it, except the sender's own. Private messages
 * are kept per pair of users and delivered to the connected client of the addressee.
 */
package io.rong.imlib;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RongCloudService {

    private static final class Room {
        final Map<String, Long> members = new LinkedHashMap<>();
        final List<Message> history = new ArrayList<>();
    }

    private static final Map<String, String> usersByToken = new HashMap<>();
    private static final Map<String, String> tokensByUser = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, List<Message>> privateHistory = new HashMap<>();
    private static final List<RongIMClient> clients = new ArrayList<>();
    private static int lastMessageId;

    private RongCloudService() {
    }

    /** The token with which the user connects; the same one each time. */
    public static synchronized String getToken(String userId) {
        String token = tokensByUser.get(userId);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokensByUser.put(userId, token);
            usersByToken.put(token, userId);
        }
        return token;
    }

    /** Sends a message into a chat room as the given user, who need not be a member. */
    public static void publishChatRoomMessage(String fromUserId, String roomId, MessageContent content) {
        Message message = newMessage(fromUserId, roomId, Conversation.ConversationType.CHATROOM, content);
        List<RongIMClient> receivers;
        synchronized (RongCloudService.class) {
            Room room = rooms.get(roomId);
            if (room == null) {
                room = new Room();
                rooms.put(roomId, room);
            }
            room.history.add(message);
            receivers = receiversOf(message);
        }
        for (RongIMClient client : receivers) {
            client.receive(message);
        }
    }

    static synchronized String userOf(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    static synchronized void connected(RongIMClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    /** The client is gone; its user leaves every chat room. */
    static synchronized void disconnected(RongIMClient client, String userId) {
        clients.remove(client);
        for (Room room : rooms.values()) {
            room.members.remove(userId);
        }
    }

    /**
     * Puts the user in the room (made when create is set) and gives the room's history, or null
     * when there is no such room.
     */
    static synchronized List<Message> join(String roomId, String userId, boolean create) {
        Room room = rooms.get(roomId);
        if (room == null) {
            if (!create) {
                return null;
            }
            room = new Room();
            rooms.put(roomId, room);
        }
        if (!room.members.containsKey(userId)) {
            room.members.put(userId, System.currentTimeMillis());
        }
        return new ArrayList<>(room.history);
    }

    static synchronized void quit(String roomId, String userId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.members.remove(userId);
        }
    }

    /** The room with its first count members in the order asked for, or null when there is none. */
    static synchronized ChatRoomInfo roomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return null;
        }
        List<ChatRoomMemberInfo> members = new ArrayList<>();
        for (Map.Entry<String, Long> member : room.members.entrySet()) {
            members.add(new ChatRoomMemberInfo(member.getKey(), member.getValue()));
        }
        if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) {
            Collections.reverse(members);
        }
        return new ChatRoomInfo(roomId, members.size(), new ArrayList<>(members.subList(0, Math.min(Math.max(count, 0), members.size()))), order);
    }

    /** The latest count messages of a conversation of the user, newest first. */
    static synchronized List<Message> latest(Conversation.ConversationType type, String userId, String targetId, int count) {
        List<Message> all;
        if (type == Conversation.ConversationType.CHATROOM) {
            Room room = rooms.get(targetId);
            all = room == null ? new ArrayList<Message>() : room.history;
        } else {
            List<Message> pair = privateHistory.get(pairKey(userId, targetId));
            all = pair == null ? new ArrayList<Message>() : pair;
        }
        List<Message> latest = new ArrayList<>(all.subList(Math.max(0, all.size() - Math.max(count, 0)), all.size()));
        Collections.reverse(latest);
        return latest;
    }

    static Message newMessage(String senderUserId, String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        synchronized (RongCloudService.class) {
            message.setMessageId(++lastMessageId);
        }
        message.setUId(UUID.randomUUID().toString());
        message.setSentTime(System.currentTimeMillis());
        return message;
    }

    /** Keeps and delivers a message that a client sent; false when the sender is not in its room. */
    static boolean send(Message message) {
        List<RongIMClient> receivers;
        synchronized (RongCloudService.class) {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                Room room = rooms.get(message.getTargetId());
                if (room == null || !room.members.containsKey(message.getSenderUserId())) {
                    return false;
                }
                room.history.add(message);
            } else {
                String key = pairKey(message.getSenderUserId(), message.getTargetId());
                List<Message> pair = privateHistory.get(key);
                if (pair == null) {
                    pair = new ArrayList<>();
                    privateHistory.put(key, pair);
                }
                pair.add(message);
            }
            receivers = receiversOf(message);
        }
        for (RongIMClient client : receivers) {
            client.receive(message);
        }
        return true;
    }

    private static List<RongIMClient> receiversOf(Message message) {
        message.setReceivedTime(System.currentTimeMillis());
        List<RongIMClient> receivers = new ArrayList<>();
        Room room = message.getConversationType() == Conversation.ConversationType.CHATROOM ? rooms.get(message.getTargetId()) : null;
        for (RongIMClient client : clients) {
            String user = client.userId();
            if (user == null || user.equals(message.getSenderUserId())) {
                continue;
            }
            if (room != null ? room.members.containsKey(user) : user.equals(message.getTargetId())) {
                receivers.add(client);
            }
        }
        return receivers;
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }
}
