package com.zennotor.im.model;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

/**
 * Turns an IM or customer service message into a RecentSession row.
 */
public class MessageConverter {
    private final RecentSession session;

    private MessageConverter(RecentSession session) {
        this.session = session;
    }

    /** The customer service session, named after the service it talks to; it has no unread count. */
    public static MessageConverter convert(UnicornMessage message) {
        RecentSession.Contact contact = new RecentSession.Contact(null, "", Unicorn.getServiceTitle(), null);
        return new MessageConverter(new RecentSession(contact,
                new RecentSession.Message(message.getContent(), message.getTime()), 0));
    }

    /** A P2P session, named by the other side's account. */
    public static MessageConverter convert(RecentContact contact) {
        RecentSession.Contact who = new RecentSession.Contact(contact.getContactId(), "", contact.getContactId(), null);
        return new MessageConverter(new RecentSession(who,
                new RecentSession.Message(contact.getContent(), contact.getTime()), contact.getUnreadCount()));
    }

    public RecentSession toSession() {
        return session;
    }
}
