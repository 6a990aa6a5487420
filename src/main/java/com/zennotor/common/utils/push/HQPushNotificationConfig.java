package com.zennotor.common.utils.push;

/**
 * How a push message is shown: the small icon and ticker text of its notification, and the
 * activity that a tap on it opens (which hands the message on to HQPushNavigationAbstract).
 * The app's subclass fills the fields.
 */
public class HQPushNotificationConfig {

    protected int notificationSmallIcon;
    protected String ticketInfo;
    protected Class<?> dispatchingActivity;
}
