/*
 * Drives the account screens end to end in Robolectric against the stub server that AppTestSupport
 * starts. Each test opens a login, password, profile or More screen, types into its fields and
 * clicks, then follows each screen the app starts by reopening it from the recorded intent. The
 * checks look at three things: the request lines the server logged, the login state
 * SettingsManager stores and the latest toast. The helpers chain: enterPhone opens the login
 * screen and submits a phone, follow waits for the next started screen and opens it, and
 * waitForLogin waits until the session is stored and the profile answer is handled.
 */
package com.peltaren.uschool.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.location.DistrictActivity;
import com.peltaren.uschool.activities.location.LocationActivity;
import com.peltaren.uschool.activities.login.ChangePasswordActivity;
import com.peltaren.uschool.activities.login.ForgetCheckCaptchaActivity;
import com.peltaren.uschool.activities.login.ForgetSetPasswordActivity;
import com.peltaren.uschool.activities.login.InputPasswordActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.login.RegisterCheckCaptchaActivity;
import com.peltaren.uschool.activities.login.RegisterSetPasswordActivity;
import com.peltaren.uschool.activities.more.MoreAndMoreActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.unit.cropimage.CropImageActivity;
import com.zennotor.common.activtiy.selectpicture.SelectPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in or sign up, passwords, profile, city and district, log out. */
public class AccountJobsTest extends AppTestSupport {

    /**
     * System properties outlive a test in the same JVM, so the location value that
     * pickCityAndDistrictForProfile sets is cleared after every test.
     */
    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.SETTING);
    }

    /** Waits for the next screen the app starts, checks its class and opens it. */
    private static <T extends Activity> T follow(Class<T> type) {
        // Peeks rather than takes, so the intent stays queued for nextStarted below; the next
        // screen may only start once a background answer arrives, hence the wait of up to 5 s.
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        // Checking the class name makes a wrong branch of the flow fail here, naming the screen
        // actually started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Opening with the same intent carries the extras the previous screen put in, such as the
        // phone number shown on the next step.
        return open(type, next);
    }

    /**
     * setText goes straight into the field with no key events; a wrong id fails here with a cast
     * or null error.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh login screen each time, so a second call in one test starts the flow again
     * from the phone step.
     */
    private static LoginMainActivity enterPhone(String phone) {
        LoginMainActivity main = open(LoginMainActivity.class);
        type(main, R.id.phone_num_et, phone);
        // The login screen is returned so a test can check later that it finished and what result
        // it set.
        click(main.findViewById(R.id.btn_next_step));
        return main;
    }

    private static void waitForLogin(Activity last) {
        // Both must hold: the stored login, and the last screen of the flow closing itself.
        waitFor("logged in", () -> SettingsManager.getInstance().isLogin() && last.isFinishing());
        // The user's name only arrives with the profile answer that follows the login, so its
        // handling is awaited before the name is read.
        waitForAnswer("profile");
        assertEquals("李明", SettingsManager.getInstance().getUser().name);
    }

    /** A registered phone goes to the password step, which logs in and stores the session. */
    @Test
    public void registeredPhoneLogsInWithPassword() {
        // The first screen is kept, because logging in must also finish it with RESULT_OK.
        LoginMainActivity main = enterPhone("13800138000");
        InputPasswordActivity pwd = follow(InputPasswordActivity.class);
        assertShows(pwd, "13800138000");
        type(pwd, R.id.password_edit, "abc123");
        click(pwd.findViewById(R.id.btn_next_step));
        waitForLogin(pwd);
        // Each logged line carries the JSON body, so the phone typed on the first screen is
        // checked inside the login request; get(0) fails if no login was sent.
        assertTrue(requests("login").get(0).contains("\"phone\":\"13800138000\""));
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
    }

    /** A new phone gets a captcha, registers with it and sets a password. */
    @Test
    public void newPhoneRegistersWithCaptcha() {
        // With the stub data, this phone number leads to the register branch instead of the
        // password step.
        enterPhone("13900009999");
        RegisterCheckCaptchaActivity check = follow(RegisterCheckCaptchaActivity.class);
        // Exactly one captcha was requested by the time the check screen is open.
        assertEquals(1, requests("sendCaptcha").size());
        assertShows(check, "13900009999");
        // No click follows: typing the code is enough for the register step to send and move on.
        type(check, R.id.edit_validate_code, "1234");
        RegisterSetPasswordActivity set = follow(RegisterSetPasswordActivity.class);
        assertTrue(requests("register").get(0).contains("\"code\":\"1234\""));
        type(set, R.id.password_edit, "abc123");
        click(set.findViewById(R.id.btn_next_step));
        waitForLogin(set);
        assertEquals(1, requests("setPassword").size());
    }

    /** "forgot password" sends a captcha, checks it and sets the new password, then logs in. */
    @Test
    public void forgottenPasswordIsResetBySms() {
        enterPhone("13800138000");
        InputPasswordActivity pwd = follow(InputPasswordActivity.class);
        // The forgotten-password link on the password step leads to the SMS branch.
        click(pwd.findViewById(R.id.textview_forget_pwd));
        ForgetCheckCaptchaActivity check = follow(ForgetCheckCaptchaActivity.class);
        type(check, R.id.edit_validate_code, "5678");
        ForgetSetPasswordActivity set = follow(ForgetSetPasswordActivity.class);
        // The code is checked on its own first, then sent again with the new password in
        // forgetPassword.
        assertTrue(requests("checkCaptcha").get(0).contains("\"code\":\"5678\""));
        type(set, R.id.password_edit, "newpass1");
        click(set.findViewById(R.id.btn_next_step));
        waitForLogin(set);
        assertTrue(requests("forgetPassword").get(0).contains("\"code\":\"5678\""));
    }

    /** More -> change password sends the old and new password. */
    @Test
    public void changePasswordFromMore() {
        // logIn stores the uid and session before any screen is built, so each screen starts
        // logged in.
        logIn();
        MoreAndMoreActivity more = open(MoreAndMoreActivity.class);
        click(more.findViewById(R.id.change_password));
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        type(change, R.id.old_password, "abc123");
        type(change, R.id.new_password, "xyz789");
        type(change, R.id.confirm_password, "xyz789");
        click(change.findViewById(R.id.save_password));
        // The update answer comes back on background HTTP, so the screen closing is awaited and
        // not checked at once.
        waitFor("password changed", change::isFinishing);
        assertEquals(1, requests("updatePassword").size());
        assertEquals("密码修改成功", latestToast());
    }

    /** More -> log out asks first; confirming sends the logout and clears the session. */
    @Test
    public void logOutThroughConfirmDialog() {
        logIn();
        MoreAndMoreActivity more = open(MoreAndMoreActivity.class);
        click(more, "退出登录");
        // button2 is the dialog's negative button; cancelling must leave the session in place.
        click(latestDialog().findViewById(android.R.id.button2));
        assertTrue(SettingsManager.getInstance().isLogin());
        click(more, "退出登录");
        Dialog dialog = latestDialog();
        assertShows(dialog.getWindow().getDecorView(), "确定要退出吗?");
        // button1 is the positive button, which confirms the log-out.
        click(dialog.findViewById(android.R.id.button1));
        waitForRequest("student/v1.0.0/logout");
        assertFalse(SettingsManager.getInstance().isLogin());
        assertTrue(more.isFinishing());
        assertEquals("退出登录成功", latestToast());
    }

    /** The profile opens with the server's data; a new avatar is cropped, uploaded, then the profile saved. */
    @Test
    public void editProfileUploadsAvatarThenProfile() {
        logIn();
        EditProfileActivity profile = open(EditProfileActivity.class);
        // The name field is filled only when the profile answer is handled, so its text serves as
        // the sign that loading is done.
        waitFor("profile shown", () -> "李明".equals(((EditText) profile.findViewById(R.id.name_et)).getText().toString()));
        assertShows(profile, "海淀区");
        assertShows(profile, "北京市第一零一中学");
        click(profile.findViewById(R.id.edit_head_icon_click_area_ll));
        // The picture picker is not opened; its result is faked below with a file picked from the
        // server's data folder.
        Intent pick = nextStarted();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // getAbsoluteFile makes the file Uri independent of the working directory's relative path.
        Uri picture = Uri.fromFile(new File("stubs/server/data/static/avatar_m.png").getAbsoluteFile());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The crop screen is started by the profile screen once it has the picked picture.
        CropImageActivity crop = follow(CropImageActivity.class);
        click(crop, "确定");
        // The crop result is handed back by hand; Robolectric does not route results between
        // separately built activities.
        shadowOf(profile).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        type(profile, R.id.name_et, "李小明");
        click(profile, "保存");
        waitFor("saved", profile::isFinishing);
        List<String> sent = server.getRequests();
        // The order matters: the upload must be the second-last request, and the profile save the
        // very last.
        assertTrue(sent.get(sent.size() - 2).contains("common/image/v1.0.0/upload"));
        // The save must carry the image id checked here together with the new name typed below.
        assertTrue(sent.get(sent.size() - 1).contains("\"image_id\":\"9002\""));
        assertTrue(sent.get(sent.size() - 1).contains("李小明"));
        assertEquals("保存成功", latestToast());
    }

    /** The address row lists the server's cities and the located one; a city then a district go back to the profile. */
    @Test
    public void pickCityAndDistrictForProfile() {
        logIn();
        // The property holds the located place the city list shows next to the server's cities;
        // clearLocation removes it again.
        System.setProperty(LocationClient.SETTING, "广州市,天河路1号,天河城,23.13,113.32,广东省");
        // Granting both location permissions up front keeps the screen from stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        EditProfileActivity profile = open(EditProfileActivity.class);
        // The profile answer is awaited so the address row holds the server's data before it is
        // clicked.
        waitForAnswer("profile");
        click(profile.findViewById(R.id.setting_address_ll));
        LocationActivity location = follow(LocationActivity.class);
        waitForAnswer("common/city/v1.0.0/list");
        // The city list needs delayed main-thread work to run before the cities show; one second
        // on the looper clock is enough for it.
        advance(1000);
        assertShows(location, "成都市");
        assertShows(location, "广州");
        ListView cities = location.findViewById(R.id.country_lvcountry);
        // Position 2 in the list is the city that the district request must name below.
        shadowOf(cities).performItemClick(2);
        DistrictActivity district = follow(DistrictActivity.class);
        waitForAnswer("districtList");
        assertTrue(requests("districtList").get(0).contains("city=成都市"));
        ListView districts = district.findViewById(R.id.district_lv);
        // The stub data holds eight districts for that city.
        assertEquals(8, districts.getAdapter().getCount());
        shadowOf(districts).performItemClick(3);
        shadowOf(location).receiveResult(district.getIntent(), Activity.RESULT_OK, shadowOf(district).getResultIntent());
        // The city screen closes itself as soon as it gets the district back, before its own
        // result reaches the profile.
        assertTrue(location.isFinishing());
        shadowOf(profile).receiveResult(location.getIntent(), Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertShows(profile, "成都市");
    }

    /** A malformed phone is refused before any request; a second captcha within 60 s is refused. */
    @Test
    public void phoneRuleAndCaptchaInterval() {
        // The number is the wrong shape, so it is refused on the login screen with the
        // phone-number prompt.
        LoginMainActivity main = enterPhone("12800138000");
        assertEquals(main.getString(R.string.please_input_phone_number), latestToast());
        // One click on the agreement box leaves next-step disabled.
        main.findViewById(R.id.user_agreement_cb).performClick();
        assertFalse(main.findViewById(R.id.btn_next_step).isEnabled());
        // Setup cleared the log, so an empty log proves nothing at all was sent for the refused
        // number.
        assertTrue(server.getRequests().isEmpty());
        enterPhone("13900009999");
        follow(RegisterCheckCaptchaActivity.class);
        // A second try within the same test falls well inside the 60-second gap.
        LoginMainActivity again = enterPhone("13900009999");
        waitFor("refused", () -> again.getString(R.string.to_short_time_to_get_captcha).equals(latestToast()));
        // The refused second try added no captcha request.
        assertEquals(1, requests("sendCaptcha").size());
    }

    /** The server's error state for a wrong password shows its message and keeps the user logged out. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        enterPhone("13800138000");
        InputPasswordActivity pwd = follow(InputPasswordActivity.class);
        // The stub server answers this password with its error state.
        type(pwd, R.id.password_edit, "000000");
        click(pwd.findViewById(R.id.btn_next_step));
        waitFor("error shown", () -> "密码错误".equals(latestToast()));
        assertFalse(SettingsManager.getInstance().isLogin());
        // The password screen stays open so the user can type again.
        assertFalse(pwd.isFinishing());
    }

    /** Password rules: 6-16 letters or digits, confirmation must match; refused before any request. */
    @Test
    public void passwordRulesRefuseBeforeRequest() {
        enterPhone("13900009999");
        RegisterCheckCaptchaActivity check = follow(RegisterCheckCaptchaActivity.class);
        type(check, R.id.edit_validate_code, "1234");
        RegisterSetPasswordActivity set = follow(RegisterSetPasswordActivity.class);
        // Six characters is inside the 6-16 length range, so only the disallowed character gets
        // this password refused.
        type(set, R.id.password_edit, "abc12!");
        click(set.findViewById(R.id.btn_next_step));
        assertEquals(set.getString(R.string.input_user_new_password_hint_text), latestToast());
        assertTrue(requests("setPassword").isEmpty());
        logIn();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // An empty form is refused first with the prompt for the old password.
        click(change.findViewById(R.id.save_password));
        assertEquals("请输入旧密码", latestToast());
        type(change, R.id.old_password, "abc123");
        type(change, R.id.new_password, "xyz789");
        // The confirmation differs only in its last character.
        type(change, R.id.confirm_password, "xyz788");
        click(change.findViewById(R.id.save_password));
        assertEquals("确认密码和新密码不一致", latestToast());
        assertTrue(requests("updatePassword").isEmpty());
    }

    /** No name, a wrong parent phone or no change at all is refused before any save. */
    @Test
    public void profileChecksRefuseSave() {
        logIn();
        EditProfileActivity profile = open(EditProfileActivity.class);
        waitFor("profile shown", () -> "李明".equals(((EditText) profile.findViewById(R.id.name_et)).getText().toString()));
        // Saving with nothing changed is refused with its own message.
        click(profile, "保存");
        assertEquals(profile.getString(R.string.error_no_edit_changed), latestToast());
        // Ten digits make a wrong parent phone, and the phone edit also ends the no-change case.
        type(profile, R.id.parent_phone_et, "1380013800");
        click(profile, "保存");
        assertEquals("请输入正确的手机号", latestToast());
        // With the name empty and the bad phone still there, the name message is shown, so the
        // name check runs before the phone check.
        type(profile, R.id.name_et, "");
        click(profile, "保存");
        assertEquals("请输入姓名", latestToast());
        assertTrue(requests("updateProfile").isEmpty());
    }
}
