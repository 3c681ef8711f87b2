/*
 * Replacement of RongCloud IMLib's Conversation (IM cloud, not served): the kinds of conversation
 * a message belongs to.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE(1), CHATROOM(4);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
