package com.zennotor.common.utils.push.handler;

import java.util.HashMap;
import java.util.Map;

/**
 * A received push message: whom it is for, its notification text, and the page it opens with that
 * page's extras (a page key of HQPushNavigationAbstract).
 */
public class PushMsg {

    public String userId;
    public String title;
    public String text;
    public String page;
    public Map<String, String> extras = new HashMap<>();
}
