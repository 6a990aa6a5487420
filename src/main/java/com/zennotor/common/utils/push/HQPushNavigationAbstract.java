package com.zennotor.common.utils.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the page a tapped push notification points to. The subclass maps each page key to its
 * activity in initPageMap; the notification's intent carries the key under EXTRA_PAGE and the
 * page's own extras beside it.
 */
public abstract class HQPushNavigationAbstract {

    public static final String EXTRA_PAGE = "hq_push_page";

    protected Map<String, Class<?>> pagesMap = new HashMap<>();

    public HQPushNavigationAbstract() {
        initPageMap();
    }

    protected abstract void initPageMap();

    /**
     * When the intent comes from a push notification, opens its page with the page's extras. The
     * key is removed from the intent, so the page opens once.
     */
    public void gotoTargetPageWithIfNeed(Activity activity, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PAGE)) return;
        String page = intent.getStringExtra(EXTRA_PAGE);
        intent.removeExtra(EXTRA_PAGE);
        Class<?> target = TextUtils.isEmpty(page) ? null : pagesMap.get(page);
        if (target == null) {
            PushLog.e("没有找到推送页面: " + page);
            return;
        }
        Intent open = new Intent(activity, target);
        if (intent.getExtras() != null) open.putExtras(intent.getExtras());
        activity.startActivity(open);
    }
}
