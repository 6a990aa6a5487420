/*
 * Immutable holder: the constructors take all values and only getters follow, with Contact and
 * Message as its parts. MessageConverter fills it from an IM recent contact or from a customer
 * service message.
 */
package com.zennotor.im.model;

/**
 * One row of the recent session list: whom the session is with, its last message and how many of
 * its messages are unread.
 */
public class RecentSession {

    public static class Contact {
        /**
         * The other side's account; null in the customer service session. MessageConverter sets
         * label to "" and avatarUrl to null for both kinds.
         */
        private final String account;
        private final String label;
        /**
         * The account again for a P2P session, the service title for customer service.
         */
        private final String name;
        private final String avatarUrl;

        public Contact(String account, String label, String name, String avatarUrl) {
            this.account = account;
            this.label = label;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }

        public String getAccount() { return account; }

        public String getLabel() { return label; }

        public String getName() { return name; }

        public String getAvatarUrl() { return avatarUrl; }
    }

    public static class Message {
        private final String content;
        private final long time;

        public Message(String content, long time) {
            this.content = content;
            this.time = time;
        }

        public String getContent() { return content; }

        public long getTime() { return time; }
    }

    private final Contact contact;
    private final Message lastMessage;
    /**
     * Always 0 for the customer service session.
     */
    private final int unreadCount;

    public RecentSession(Contact contact, Message lastMessage, int unreadCount) {
        this.contact = contact;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public Contact getContact() { return contact; }

    public Message getLastMessage() { return lastMessage; }

    public int getUnreadCount() { return unreadCount; }
}
