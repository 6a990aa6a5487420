package com.peltaren.uschool.activities.main.message;

import android.app.Activity;

import com.zennotor.im.ImLauncher;
import com.zennotor.im.model.RecentSession;

/**
 * Takes the user from a message to where it leads: a recent session opens its chat. Every call
 * also refreshes the unread state of the messages tab (MessageManager), so with no session it is
 * just that refresh.
 */
public class MessageRouter {

    private static final MessageRouter instance = new MessageRouter();

    public static MessageRouter getInstance() {
        return instance;
    }

    private MessageRouter() {
    }

    public void route(Activity activity, RecentSession session) {
        if (activity == null) {
            return;
        }
        if (session != null && session.getContact() != null) {
            ImLauncher.launch(activity, session.getContact().getAccount(), null);
        }
        MessageManager.getInstance().refresh(activity);
    }
}
