/*
 * Defers a message-routing call for MainActivity. selectTab posts it 200 ms after a tab change
 * made while signed in.
 */
package com.peltaren.uschool.activities.main;

import com.peltaren.uschool.activities.main.message.MessageRouter;

final class MessageRefreshRunnable implements Runnable {
    private final MainActivity activity;

    private MessageRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MessageRefreshRunnable(activity);
    }

    @Override
    public void run() {
        MessageRouter.getInstance().route(activity, null);
    }
}
