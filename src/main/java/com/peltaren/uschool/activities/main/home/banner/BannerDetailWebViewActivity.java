package com.peltaren.uschool.activities.main.home.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennotor.common.activtiy.BaseWebActivity;

/**
 * The web page a home banner links to. The page names itself (no title is passed).
 */
public class BannerDetailWebViewActivity extends BaseWebActivity {

    /**
     * A banner without a link opens nothing.
     */
    public static void startActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BannerDetailWebViewActivity.class);
        intent.putExtra("WEB_URL", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
