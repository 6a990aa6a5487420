/*
 * Signs a user in by phone and password, then fetches the profile, storing the results in the
 * shared SettingsManager and in AppPreferences. The constructor builds a login task and a
 * user-info task, each with its own listener, and hands both to runTasks from the parent request
 * class. The login listener saves the uid, the session id, the IM sign-in and the grade settings.
 * The user-info listener writes the fetched profile into the stored User. Cancelling either step
 * undoes its part: a login cancel logs out, and a user-info cancel clears the stored user.
 */
package com.peltaren.uschool.activities.login.session;

import com.hq.hqlib.util.HqUtils;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.im.login.LoginHelper;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.task.student.info.profile.GetUserInfoTask;
import com.peltaren.uschool.task.student.info.profile.HRUserInfo;
import com.peltaren.uschool.task.student.login.LoginResult;
import com.peltaren.uschool.task.student.login.LoginTask;
import com.peltaren.uschool.utils.AppPreferences;

public class LoginFlowTask extends LegacyHttpRequest {

    /**
     * Holds the application context rather than the caller's. Both listeners and both task
     * constructors read it.
     */
    Context context;

    public LoginFlowTask(Context context, TaskListener listener, String phone, String password) {
        super(context, listener);
        // Must be assigned before startLogin, because the tasks and listeners built there read
        // this field.
        this.context = context.getApplicationContext();
        startLogin(phone, password);
    }

    private void startLogin(String phone, String password) {
        LoginTask loginTask = createLoginTask(phone, password);
        GetUserInfoTask infoTask = createUserInfoTask();

        runTasks(loginTask, infoTask);
    }

    public LoginTask createLoginTask(String phone, String password) {
        TaskListener<LoginResult> loginListener = new TaskListener<LoginResult>() {

            @Override
            public void onTaskStart(TaskListener listener) {

            }

            @Override
            public void onTaskComplete(TaskListener<LoginResult> listener, LoginResult result, Exception e) {
                handleLoginResult(listener, result, e);
            }

            public void handleLoginResult(TaskListener<LoginResult> listener, LoginResult loginResult, Exception e) {
                // Only a successful result is acted on. On failure or an exception this listener
                // saves nothing.
                if (LoginResult.isSuccess(loginResult)) {
                    SettingsManager settings = SettingsManager.getInstance();
                    settings.setUID(loginResult.uid);
                    settings.setSessionID(loginResult.sessionid);
                    // IM sign-in is skipped when the response has no im_info, but the uid and
                    // session id are still stored.
                    if (loginResult.im_info != null) {
                        LoginHelper.login(context, loginResult.im_info.accid, loginResult.im_info.token, null);
                    }
                    // The stored User is read, patched with the phone and the stage flag, and
                    // written back, so its other fields stay as they were.
                    User currentUser = settings.getUser();
                    currentUser.phone = loginResult.phone;
                    currentUser.isSetStage = loginResult.isSetStage();
                    settings.setUser(currentUser);

                    // Grade, stage and major_type are saved only when the response says a stage is
                    // set. Each is parsed with 1 passed as the fallback value.
                    if (loginResult.isSetStage()) {
                        GradeAndBranch gradeAndBranch = new GradeAndBranch(
                                HqUtils.parseInt(loginResult.setting.grade, 1),
                                HqUtils.parseInt(loginResult.setting.stage, 1),
                                HqUtils.parseInt(loginResult.setting.major_type, 1));
                        AppPreferences.saveGradeAndBranch(context, gradeAndBranch);
                    }
                }
            }

            @Override
            public void onCancel() {
                // A cancelled login clears session state through logout.
                SettingsManager.getInstance().logout();
            }
        };

        LoginTask.LoginTaskParam loginParam = new LoginTask.LoginTaskParam(phone, password);
        return new LoginTask(context, loginListener, loginParam);
    }

    public GetUserInfoTask createUserInfoTask() {
        TaskListener<HRUserInfo> userInfoListener = new TaskListener<HRUserInfo>() {

            @Override
            public void onTaskStart(TaskListener listener) {

            }

            @Override
            public void onTaskComplete(TaskListener<HRUserInfo> listener, HRUserInfo result, Exception e) {
                handleUserInfoResult(listener, result, e);
            }

            public void handleUserInfoResult(TaskListener<HRUserInfo> listener, HRUserInfo getUserInfoResult, Exception e) {
                if (HRUserInfo.isSuccess(getUserInfoResult)) {
                    // convertToUser receives the User currently stored, and its return value
                    // replaces that User.
                    User user = getUserInfoResult.convertToUser(SettingsManager.getInstance().getUser());
                    SettingsManager.getInstance().setUser(user);

                    GradeAndBranch gradeAndBranch = getUserInfoResult.convertToGradeAndBranch();
                    // Grade settings are saved only when the profile yields a non-null value with
                    // a known grade. A null or UNKNOWN result leaves earlier saved values in
                    // place.
                    if (gradeAndBranch != null && gradeAndBranch.getGrade() != Grade.UNKNOWN) {
                        AppPreferences.saveGradeAndBranch(context, gradeAndBranch);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling this step clears the stored user by setting it to null.
                SettingsManager.getInstance().setUser(null);
            }
        };

        return new GetUserInfoTask(context, userInfoListener);
    }

}
