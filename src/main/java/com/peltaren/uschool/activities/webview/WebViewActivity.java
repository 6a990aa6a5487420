/*
 * Static launchers for the app's web page screen, which is built on BaseWebActivity. Each launcher
 * puts the page title under "TITLE" and the address under "WEB_URL" in an intent for this class.
 * Fixed pages build their address from ApiConfig.getDefaultChannel() followed by a path. Some
 * launchers start the screen for a result, so the caller is told when the page closes.
 */
package com.peltaren.uschool.activities.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zennotor.common.activtiy.BaseWebActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.ApiConfig;

public class WebViewActivity extends BaseWebActivity {

    /**
     * @param context 上下文
     * @param webUrl  需要加载的URL地址
     * @param title   标题
     */
    public static void startWebView(Context context, String webUrl, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", webUrl);
        context.startActivity(intent);
    }

    public static void startWebViewWithParams(Context context, String webUrl, String title, String jsonParams) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", webUrl);
        // Adds a JSON string under "WEB_JSON_PARAMS" beside the usual title and URL extras.
        intent.putExtra("WEB_JSON_PARAMS", jsonParams);
        context.startActivity(intent);
    }

    /**
     * 进入上课流程的页面
     */
    public static void startClassProcess(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "上课流程");
        // The address is the default channel followed by the class-process page path.
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/class/process/index.html");
        context.startActivity(intent);
    }

    /**
     * 进入优惠券的使用说明页面
     */
    public static void startCouponInstructions(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // An empty title is passed here and also for the two help pages below.
        intent.putExtra("TITLE", "");
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/coupon/instructions/index.html");
        context.startActivity(intent);
    }

    /**
     * 进入学生帮助页面
     */
    public static void startStudentHelp(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "");
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/help/student/index.html");
        context.startActivity(intent);
    }

    /**
     * 进入账户与优惠券服务
     */
    public static void startStudentMoneyHelp(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "");
        // Same student help page as startStudentHelp, with a hash fragment that selects its money
        // section.
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/help/student/index.html#!/student-money");
        context.startActivity(intent);
    }

    /**
     * 启动到用户协议界面
     */
    public static void startUserAgreement(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "用户协议");
        // The only=only query parameter is sent as part of the agreement page address.
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/help/agreement/student/index.html?only=only");
        context.startActivity(intent);
    }

    /**
     * 启动预约试听课的H5界面
     */
    public static void startListeningTestFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("TITLE", "预约试听课");
        // The current user's id from SettingsManager is appended as the student_id query value.
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/banner/student/order_listening_test/index.html?student_id=" + SettingsManager.getInstance().getUId());
        // Started through the fragment, so the result with request code 1001 returns to that
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1001);
    }

    public static void startListeningTestFromActivity(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("TITLE", "预约试听课");
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + "/banner/student/order_listening_test/index.html?student_id=" + SettingsManager.getInstance().getUId());
        // Same page and request code 1001 as the fragment variant, but the result returns to the
        // activity.
        activity.startActivityForResult(intent, 1001);
    }

    //打开网页,并等待返回结果
    public static void startWebViewForResult(Activity activity, String webUrl, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Unlike startWebView, the title is fixed to the app's default title and the caller
        // chooses the request code.
        intent.putExtra("TITLE", "示例课堂");
        intent.putExtra("WEB_URL", webUrl);
        activity.startActivityForResult(intent, requestCode);
    }
}
