/*
 * Drives the profile area of the app end to end under Robolectric. Each test starts screens,
 * clicks views and waits for requests to the recorded server. It then checks shown text, started
 * intents, toasts, the clipboard, notifications and push state. Shared helpers carry the flow:
 * signIn runs the login task and clears the recorded requests, started and follow check the class
 * of the next started activity and open it, and find walks a view tree to reach the web view. Push
 * and crash-report tests log in through the screens instead, because that path waits for the push
 * token binding request.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.aboutus.AboutUsActivity;
import com.peltaren.uschool.activities.coupon.MyCouponActivity;
import com.peltaren.uschool.activities.feedback.FeedbackActivity;
import com.peltaren.uschool.activities.invite.InviteActivity;
import com.peltaren.uschool.activities.login.InputPasswordActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.more.MoreAndMoreActivity;
import com.peltaren.uschool.activities.order.orderlist.OrderListActivity;
import com.peltaren.uschool.activities.personalwallet.walletbalance.MyWalletActivity;
import com.peltaren.uschool.activities.webview.NotificationWebViewActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.service.compressanduploadimage.CompressAndUploadImageService;
import com.peltaren.uschool.utils.push.PushStorage;
import com.tencent.bugly.crashreport.CrashReport;
import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.handler.PushMsg;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab, settings, feedback, about, invite, web pages, push. */
public class ProfileJobsTest extends AppTestSupport {

    /** Logs in through the app's login flow, which also stores the profile. */
    private static void signIn() {
        // The task is not awaited here; the next line polls the stored user until its address is
        // set, which marks the profile as stored.
        new LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800138000", "abc123").execute();
        waitFor("profile stored", () -> SettingsManager.getInstance().getUser().getAddress() != null);
        // Clearing the recorded requests makes later requests(...) checks see only the calls the
        // test itself triggers, such as an empty submit list in emptyFeedbackIsRefused.
        server.clearRequests();
    }

    /**
     * Asserts that the next started activity is of the given class and then launches that same
     * intent, so a test can go on from the screen a click opened.
     */
    private static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    private static Intent started(Class<?> type) {
        // Polls because some clicks start a screen only after a request is answered; peek leaves
        // the intent in the queue for nextStarted to take.
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        // The check compares class names; an intent without a component would fail here with a
        // NullPointerException rather than an assertion.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the main activity after its bottom profile tab is clicked, so callers can find the
     * tab's views through it.
     */
    private static MainActivity openProfileTab() {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_profile));
        return main;
    }

    /**
     * Reads the URL last loaded into the first WebView found in the activity's window.
     */
    private static String loadedUrl(Activity a) {
        return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Depth-first, pre-order search: the root is tested first, then each child subtree in index
     * order, and the first match wins. A root that is no ViewGroup and does not match yields null.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test sits in the loop condition, so leaf views never reach the cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the text of the first item of the primary clip; with nothing copied, getPrimaryClip
     * returns null and the call fails.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The profile tab shows the stored user and the wallet balance; its entries open their screens. */
    @Test
    public void profileTabShowsUserAndEntries() {
        // A stored user is needed so the profile tab shows the user and asks for the balance.
        signIn();
        MainActivity main = openProfileTab();
        // The balance text is checked only after the finance account request has been answered.
        waitForAnswer("student/finance/account");
        assertShows(main, "李明");
        assertShows(main, "八年级");
        assertShows(main, "¥ 128.00");
        // Each entry click is followed by started, which takes that intent off the queue, so the
        // next check sees only the next click's screen.
        click(main.findViewById(R.id.mine_wallet_view));
        started(MyWalletActivity.class);
        click(main.findViewById(R.id.mine_order_view));
        started(OrderListActivity.class);
        click(main.findViewById(R.id.my_coupon_view));
        started(MyCouponActivity.class);
        click(main.findViewById(R.id.more));
        started(MoreAndMoreActivity.class);
    }

    /** Logged out, the tab asks to log in; orders wait for the login and open after it. */
    @Test
    public void loggedOutProfileGoesThroughLogin() {
        // No sign-in here, so the tab is in its logged-out state.
        MainActivity main = openProfileTab();
        assertShows(main, main.getString(R.string.mine_fragment_login_hint));
        // Without a user the tab must not ask for the balance.
        assertTrue(requests("finance/account").isEmpty());
        click(main.findViewById(R.id.mine_order_view));
        Intent login = started(LoginMainActivity.class);
        // Feeding RESULT_OK back as the login screen's result is what releases the pending order
        // entry.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        started(OrderListActivity.class);
    }

    /** Settings show the masked phone and the push switch; turning push off asks first. */
    @Test
    public void settingsPushSwitch() {
        signIn();
        MoreAndMoreActivity more = open(MoreAndMoreActivity.class);
        assertShows(more, "138****8000");
        CompoundButton push = more.findViewById(R.id.receive_push_message_sb);
        assertTrue(push.isChecked());
        // Unchecking does not turn push off by itself; a confirm dialog appears first.
        push.setChecked(false);
        assertShows(latestDialog().getWindow().getDecorView(), "关闭后将不能及时查看消息信息");
        // button2 is the dialog's negative button; cancelling checks the switch again and leaves
        // push on.
        click(latestDialog().findViewById(android.R.id.button2));
        assertTrue(push.isChecked());
        assertTrue(HQPushAgent.getInstance().isPushOpen());
        push.setChecked(false);
        // button1, the positive button, confirms and turns push off in the agent.
        click(latestDialog().findViewById(android.R.id.button1));
        assertFalse(HQPushAgent.getInstance().isPushOpen());
        // Turning push back on takes effect with no dialog.
        push.setChecked(true);
        assertTrue(HQPushAgent.getInstance().isPushOpen());
    }

    /** Settings -> feedback: pick a type, write, add a picture (uploaded), send. */
    @Test
    public void sendFeedbackWithPicture() throws IOException {
        signIn();
        click(open(MoreAndMoreActivity.class).findViewById(R.id.feed_back_view));
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // The type tags come from the typeList answer, so they are counted only after it arrives.
        waitForAnswer("app/suggest/v1.7.0/typeList");
        TagContainerLayout types = feedback.findViewById(R.id.feedback_type_tags);
        assertEquals(4, types.getChildCount());
        assertEquals("课程问题", ((TagView) types.getChildAt(1)).getText());
        // The second tag is picked; it is sent as type "2", which the request body check below
        // relies on.
        click(types.getChildAt(1));

        RecyclerView pictures = feedback.findViewById(R.id.recycler_view);
        // The first picture cell brings up a dialog whose album entry starts a picker activity.
        click(pictures.getChildAt(0));
        click(viewWithText(latestDialog().getWindow().getDecorView(), "相册"));
        Intent album = shadowOf(feedback).getNextStartedActivity();
        // A real 20x20 PNG is written to the cache so the upload service has a readable image
        // file.
        File photo = new File(feedback.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Simulates the picker's answer: the chosen paths come back under the "selected" extra,
        // which makes the screen start the upload service.
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services by itself, so the captured intent is delivered
        // by hand to a built service; the upload request follows.
        Robolectric.buildService(CompressAndUploadImageService.class, upload).create().get().onStartCommand(upload, 0, 1);
        waitForAnswer("common/image/v1.0.0/upload");

        ((EditText) feedback.findViewById(R.id.feedback_edit_view)).setText("上课视频有时卡顿");
        click(feedback.findViewById(R.id.confirm_button));
        waitForAnswer("app/suggest/v1.7.0/submit");
        assertTrue(requests("submit").get(0).contains("\"content\":\"上课视频有时卡顿\""));
        // A plain string match, so type and image_ids must be adjacent JSON fields in this order.
        assertTrue(requests("submit").get(0).contains("\"type\":\"2\",\"image_ids\":\"9002\""));
        assertEquals("提交意见反馈成功", latestToast());
        assertTrue(feedback.isFinishing());
    }

    /** Feedback without text is refused before any request; the closed screen leaves the event bus. */
    @Test
    public void emptyFeedbackIsRefused() {
        signIn();
        // Built through a controller instead of open so the test can destroy the screen at the
        // end.
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();
        waitForAnswer("typeList");
        ((EditText) feedback.findViewById(R.id.feedback_edit_view)).setText("   ");
        click(feedback.findViewById(R.id.confirm_button));
        // Gives any request time to be sent before asserting that none was.
        advance(500);
        assertTrue(requests("submit").isEmpty());
        assertFalse(feedback.isFinishing());
        screen.destroy();
        // Destroying the screen must unregister it from the default EventBus, which would
        // otherwise keep the activity as a subscriber.
        assertFalse(EventBus.getDefault().isRegistered(feedback));
    }

    /** Settings -> about; tapping the version quickly eight times shows the version info to copy. */
    @Test
    public void aboutUsVersionInfo() {
        signIn();
        click(open(MoreAndMoreActivity.class).findViewById(R.id.about_us_view));
        AboutUsActivity about = follow(AboutUsActivity.class);
        View version = about.findViewById(R.id.check_out_version_info);
        // No time is advanced between the eight clicks, so they all fall within the quick-tap
        // window.
        for (int i = 0; i < 8; i++) {
            click(version);
        }
        Dialog info = latestDialog();
        assertShows(info.getWindow().getDecorView(), "当前版本信息");
        assertShows(info.getWindow().getDecorView(), "Android SDK：");
        // button2 here is the copy action; the clipboard must then hold the dialog's version text.
        click(info.findViewById(android.R.id.button2));
        assertTrue(clipboard().contains("Android SDK："));
        assertEquals("已成功复制到剪切板", latestToast());
    }

    /** Profile -> invite: the server's invite page opens; its bridge shares to WeChat or copies the link. */
    @Test
    public void inviteFriendsAndShare() throws ReflectiveOperationException {
        signIn();
        MainActivity main = openProfileTab();
        click(main.findViewById(R.id.invite_friends));
        // The invite entry first asks for the invite activity; the invite screen opens once that
        // is answered, with activity_id=1 in the page URL.
        waitForAnswer("activity/v1.3.0/invite");
        InviteActivity invite = follow(InviteActivity.class);
        assertEquals(server.getBaseUrl() + "/coupon/invite/friends/index.html?activity_id=1", loadedUrl(invite));
        // The page's JavaScript bridge is registered under the name android; calling it by
        // reflection does what the page script would.
        Object bridge = shadowOf(find(invite.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");
        Method inviteFriend = bridge.getClass().getMethod("inviteFriend", int.class);
        // setAccessible lets the call through even if the bridge class is not public.
        inviteFriend.setAccessible(true);

        // Old log entries are cleared so index 0 is the share log of the next call.
        ShadowLog.clear();
        // Channel 2 shares to WeChat; the shared text is the title, a space, then the page link
        // with the user's uid=10001 appended.
        inviteFriend.invoke(bridge, 2);
        String link = server.getBaseUrl() + "/coupon/invite/friends/index.html?activity_id=1&uid=10001";
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("share to WEIXIN: 示例课堂给你发优惠券啦！ " + link));

        // Channel 7 opens a share dialog instead; its qzone_layout entry is the one that copies
        // the link.
        inviteFriend.invoke(bridge, 7);
        click(latestDialog().findViewById(R.id.qzone_layout));
        assertEquals(link, clipboard());
        assertEquals("链接已复制", latestToast());
    }

    /** Profile -> help opens the help page; a notification's page opens in the web screen. */
    @Test
    public void helpAndNotificationPages() {
        // No login here: help opens for a logged-out user.
        MainActivity main = openProfileTab();
        click(main.findViewById(R.id.help_ll));
        WebViewActivity help = follow(WebViewActivity.class);
        assertEquals(server.getBaseUrl() + "/help/student/index.html", loadedUrl(help));

        // Built like a notification tap, with the page URL under web_url.
        Intent notified = new Intent(RuntimeEnvironment.getApplication(), NotificationWebViewActivity.class)
                .putExtra("web_url", server.getBaseUrl() + "/help/agreement/student/index.html");
        NotificationWebViewActivity forward = open(NotificationWebViewActivity.class, notified);
        // The forwarding screen finishes at once and starts the web screen with the same URL.
        assertTrue(forward.isFinishing());
        WebViewActivity page = follow(WebViewActivity.class);
        assertShows(page, "示例课堂");
        assertEquals(server.getBaseUrl() + "/help/agreement/student/index.html", loadedUrl(page));
    }

    /** Logs in on the login screens, whose success binds the push device token to the user. */
    private static void logInOnScreens() {
        LoginMainActivity login = open(LoginMainActivity.class);
        ((EditText) login.findViewById(R.id.phone_num_et)).setText("13800138000");
        click(login.findViewById(R.id.btn_next_step));
        InputPasswordActivity password = follow(InputPasswordActivity.class);
        ((EditText) password.findViewById(R.id.password_edit)).setText("abc123");
        click(password.findViewById(R.id.btn_next_step));
        waitForAnswer("updatePushid");
    }

    /**
     * After login the device token is registered and bound; the crash reports get the user.
     * Logging out hands them the cleared user, which Bugly refuses (an empty id), so the last one stays.
     */
    @Test
    public void loginBindsPushTokenAndTagsCrashReports() {
        // A known id is set first so the checks show whether login replaced it.
        CrashReport.setUserId("before-login");
        logInOnScreens();
        String token = PushStorage.getInstance().getDeviceToken();
        // The device token is 40 characters; the bind request body carries it as push_id.
        assertEquals(40, token.length());
        assertTrue(requests("student/info/v1.1.0/updatePushid").get(0).contains("{\"push_id\":\"" + token + "\"}"));
        assertTrue(PushStorage.getInstance().isAuthed());
        assertEquals("10001", CrashReport.getUserId());
        SettingsManager.getInstance().logout();
        EventBus.getDefault().post("LOGOUT");
        assertEquals("10001", CrashReport.getUserId());
    }

    /**
     * Builds a coupon message for a given recipient id and page; only these two vary between
     * tests.
     */
    private static PushMsg message(String userId, String page) {
        PushMsg msg = new PushMsg();
        msg.userId = userId;
        msg.title = "优惠券到账";
        msg.text = "你有一张新的优惠券";
        msg.page = page;
        return msg;
    }

    /**
     * All notifications posted through the system manager, as recorded by its Robolectric shadow.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** A message for the bound user is notified; tapping it opens its page through the main screen. */
    @Test
    public void pushNotificationOpensItsPage() {
        logInOnScreens();
        // Addressed to 10001, the id bound by the screen login, so the user filter lets it
        // through.
        HQPushAgent.getInstance().onMessage(message("10001", "coupon"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("示例课堂有新消息", notification.tickerText);
        // The saved intent behind the tap targets main, not the coupon screen directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Intents started during login are dropped so started sees the one main starts when
        // routing the page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(MainActivity.class, tap);
        // Page "coupon" routes to the coupon screen.
        started(MyCouponActivity.class);
    }

    /** Messages for another user, or with push switched off, are dropped. */
    @Test
    public void pushFilterDropsOtherUsersAndSwitchedOff() {
        logInOnScreens();
        // 10002 is not the bound user, so nothing is posted.
        HQPushAgent.getInstance().onMessage(message("10002", "coupon"));
        assertTrue(notifications().isEmpty());
        // With push off, even a message for the bound user is dropped.
        HQPushAgent.getInstance().setPushOpen(false);
        HQPushAgent.getInstance().onMessage(message("10001", "coupon"));
        assertTrue(notifications().isEmpty());
    }
}
