/*
 * Checks with the server whether the user can invite friends, then opens either an in-app invite
 * web page or a download page, and shares the invite link when that page asks. The static
 * startInvite runs an InviteTask and shows the calling activity's loading view while it runs. On
 * status "3" it stores the returned link in the static inviteLink and starts this activity; any
 * other outcome opens the download page or shows a toast. The page's JavaScript then calls
 * inviteFriend, which passes the stored link to InviteShareHelper.
 */
package com.peltaren.uschool.activities.invite;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.BaseWebActivity;
import com.zennotor.common.model.invite.InviteParameter;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.task.activity.invite.InviteResult;
import com.peltaren.uschool.task.activity.invite.InviteTask;
import com.peltaren.uschool.utils.InviteShareHelper;
import com.umeng.socialize.UMShareAPI;

public class InviteActivity extends BaseWebActivity {
    /**
     * Static so a link stored by the task callback in startInvite, before this activity exists,
     * can still be read by the JavaScript interface of the instance it starts. It stays empty
     * until a status "3" result arrives and keeps its last value afterwards.
     */
    private static String inviteLink = "";

    /**
     * The listener uses the passed activity after the task completes, both for its loading view
     * and to launch whichever page is chosen.
     */
    public static void startInvite(final BaseActivity activity) {
        TaskListener<InviteResult> taskListener = new TaskListener<InviteResult>() {

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoadingView();
            }

            @Override
            public void onTaskComplete(TaskListener<InviteResult> task, InviteResult result, Exception e) {
                handleResult(task, result, e);
            }

            @Override
            public void onTaskStart(TaskListener<InviteResult> task) {
                activity.getViewHelper().showLoadingView();
            }

            // Hides the loading view first, so the spinner is cleared on every completion path
            // before a page opens or a toast shows.
            public void handleResult(TaskListener<InviteResult> task, InviteResult result, Exception e) {
                activity.getViewHelper().hideLoadingView();
                if (result != null && result.isSuccess()) {

                    // The link must be stored before openInvitePage runs, because the started
                    // activity's JavaScript interface reads it from the static field.
                    if (result.getData().getStatus().equals("3")) {
                        inviteLink = result.getData().getLink();
                        openInvitePage(activity);
                    } else {
                        openDownloadPage(activity);
                    }

                } else {
                    // A failed result with state 60001 goes to the download page, as a non-"3"
                    // status does. A null result, or any other state, falls through to the
                    // no-network toast.
                    if (result != null && result.getState() == 60001) {
                        openDownloadPage(activity);
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.error_no_network));
                    }
                }
            }
        };
        InviteTask inviteTask = new InviteTask(activity, taskListener);
        inviteTask.execute();

    }


    /**
     * Builds the download URL from this activity's channel base and hands it to InviteShareHelper
     * with code 6, a code used nowhere else here.
     */
    private static void openDownloadPage(BaseActivity activity) {
        InviteParameter parameter = new InviteParameter();
        parameter.setUrl(ApiConfig.getChannel(activity)+"/download/student.html");
        InviteShareHelper.shareTo(6, activity, parameter);
    }

    /**
     * Launches this activity with TITLE and WEB_URL extras. The URL uses the default channel, not
     * the per-activity channel used by openDownloadPage, and carries activity_id=1.
     */
    private static void openInvitePage(BaseActivity activity) {
        Intent intent = new Intent(activity, InviteActivity.class);
        intent.putExtra("TITLE", "邀请好友");
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel()+"/coupon/invite/friends/index.html?activity_id=1");
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI after the base handling, so share flows started from
        // inviteFriend can report their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected JsCallBack getJsCallBack() {
        return new InviteJsInterface();
    }


    class InviteJsInterface extends JsCallBack {
        /**
         * Exposed to the page's JavaScript through the object returned by getJsCallBack. As with
         * any JavascriptInterface method, it runs on a WebView background thread, not the UI
         * thread.
         */
        @JavascriptInterface
        public void inviteFriend(int action) {
            InviteParameter parameter = new InviteParameter();
            // With no stored link, the parameter is passed on without a URL, title or content set
            // here.
            if (!TextUtils.isEmpty(inviteLink)) {
                parameter.setUrl(inviteLink);
                parameter.setTitle("示例课堂给你发优惠券啦！");
                parameter.setContent("领取优惠券，打开示例课堂APP，快来下单吧！");
            }
            // Actions 1 to 5 are passed to shareTo unchanged as its target code. Any other value,
            // such as 0 or 7, is sent as -1.
            switch (action) {
                case 1:
                    InviteShareHelper.shareTo(1, InviteActivity.this, parameter);
                    break;
                case 2:
                    InviteShareHelper.shareTo(2, InviteActivity.this, parameter);
                    break;
                case 3:
                    InviteShareHelper.shareTo(3, InviteActivity.this, parameter);
                    break;
                case 4:
                    InviteShareHelper.shareTo(4, InviteActivity.this, parameter);
                    break;
                case 5:
                    InviteShareHelper.shareTo(5, InviteActivity.this, parameter);
                    break;
                default:
                    InviteShareHelper.shareTo(-1, InviteActivity.this, parameter);
            }
        }
    }
}
