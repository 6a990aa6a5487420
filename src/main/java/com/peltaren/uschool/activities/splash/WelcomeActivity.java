/*
 * Launch screen that starts several background jobs and then routes the user onward. onCreate
 * starts a location lookup if no student address is stored, clears a temporary zip image folder,
 * and fires the activation, update-check, profile-refresh and splash-ad tasks. Their listeners
 * write results to preferences, to the settings manager or to the adv and loadImageSuccess fields.
 * Each onResume schedules a delayed message through LaunchHandler; when it fires,
 * enterNextActivityAfterLaunchDelayed picks guidance, grade setting, profile completion, the ad
 * countdown or the main screen. onPause cancels the pending message, the countdown and location
 * updates, and any returning activity result leads to the main screen.
 */
package com.peltaren.uschool.activities.splash;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.FileUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.StorageUtils;
import com.zennotor.im.account.ImAccount;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.guidance.GuidanceActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.model.app.Version;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.app.active.ActiveTask;
import com.peltaren.uschool.task.app.flashadv.GetFlashAdv;
import com.peltaren.uschool.task.app.flashadv.HRFlashAdv;
import com.peltaren.uschool.task.app.version.CheckForUpdateTask;
import com.peltaren.uschool.task.app.version.VersionResult;
import com.peltaren.uschool.task.student.info.profile.GetUserInfoTask;
import com.peltaren.uschool.task.student.info.profile.HRUserInfo;
import com.peltaren.uschool.utils.AppPreferences;

import java.io.File;

/**
 * 应用启动页
 */
public class WelcomeActivity extends BaseAdaptActivity {

    /**
     * Request codes for the two screens started for a result; onActivityResult ignores which one
     * returned and always moves on to the main screen.
     */
    private static final int REQUEST_COMPLETE_PROFILE = 1000;
    private static final int REQUEST_SHOW_ADV_CODE = 1001;
    /**
     * Also used as the arg1 tag of the launch message, so LaunchHandler can tell what the message
     * is for by its delay value.
     */
    private static final int DELAY_TIME_LAUNCH_MILLSEC = 1200;
    /**
     * Length in ms of the ad countdown animation, and a second arg1 case in LaunchHandler.
     */
    private static final int DELAY_TIME_ADV_MILLSEC = 3000;
    @BindView(R.id.welcome_adv_content)
    View welcomeAdvContent;
    @BindView(R.id.welcome_adv)
    ImageView welcomeAdv;
    @BindView(R.id.welcome_adv_countdown_tv)
    TextView advCountdownTv;
    private Activity context;
    /**
     * Assigned only when location is started, so onPause checks it for null before stopping.
     */
    public LocationClient BDLocationClient = null;
    public LocationReceiver locationListener = new LocationReceiver();

    private LaunchHandler handler = new LaunchHandler();
    /**
     * Ad returned by the splash-ad task; its link is read when the user taps the ad image.
     */
    private Image adv;

    private ValueAnimator animator; // 倒计时动画
    /**
     * Set by the Glide target once the ad image is drawn; if it is still false when the launch
     * delay ends, the ad is skipped and the main screen opens.
     */
    private boolean loadImageSuccess = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        context = this;
        // Location is only looked up while no student address is saved, so after one good fix
        // later launches skip it.
        if (!AppPreferences.isStudentAddrSet(context)) {
            startBDLocationClient(); // 开始定位
        }
        configSplashScreenImage();
        deleteZipImageDirectory();
        // These tasks run asynchronously and in no set order; routing does not wait for them
        // except through the ad image flag.
        activateApp();
        checkUpdate();
        updateUserProfile();
        updateAdv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescheduled on every resume, so returning to this screen restarts the 1200 ms wait from
        // zero.
        handler.scheduleLaunch();
    }

    @Override
    protected void onPause() {
        // Cancelling here stops the routing from firing while the screen is in the background.
        handler.cancelLaunch();
        stopCountdownView();
        if (BDLocationClient != null) {
            BDLocationClient.stop();
            BDLocationClient.unRegisterLocationListener(locationListener);
        }
        super.onPause();
    }

    @OnClick(R.id.welcome_skip)
    @SuppressWarnings("unused")
    public void skipAdv() {
        gotoMainActivity();
    }

    /**
     * 配置启动页图片。
     */
    private void configSplashScreenImage() {
        String appChannel = "";
        // A missing meta-data bundle makes getString throw inside the try, which leaves appChannel
        // as "".
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appChannel = info.metaData.getString("PACKAGE_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("xiaomi".equals(appChannel)) {
        }
    }

    /**
     * 删除临时zip包文件目录
     */
    private void deleteZipImageDirectory() {
        // File deletion runs on a separate thread so onCreate is not blocked by disk work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = StorageUtils.getStoragePath(context)
                        + File.separator + "hqyx_zip";
                FileUtils.deleteFile(new File(path));
            }
        }).start();
    }

    /**
     * 应用激活
     */
    private void activateApp() {
        // Activation is requested only while no client id is stored; see isAppActivated.
        if (!isAppActivated()) {
            new ActiveTask(this).execute(false);
        }
    }

    private void checkImAccount() {
        if (TextUtils.isEmpty(ImAccount.getAccountId())
                && SettingsManager.getInstance().isLogin()) {
            SettingsManager.getInstance().logout();
        }
    }

    /**
     * 检查是否有新版本
     */
    private void checkUpdate() {
        TaskListener<VersionResult> versionListener = new TaskListener<VersionResult>() {

            @Override
            public void onTaskStart(TaskListener task) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onTaskComplete(TaskListener<VersionResult> task, VersionResult result, Exception ex) {
                onVersionResult(task, result, ex);
            }

            public void onVersionResult(TaskListener<VersionResult> task, VersionResult result, Exception ex) {
                // A null result or empty status leaves the stored version info untouched.
                if (result == null || TextUtils.isEmpty(result.getStatus())) {
                    return;
                }
                // A newest entry with a download URL is saved for later use; any other valid
                // response clears stored version info, so an old update prompt does not linger.
                if (result.getNewest() != null && !TextUtils.isEmpty(result.getNewest().getUrl())) {
                    Version newVersion = result.convertToVersion();
                    saveVersionInfoToLocal(newVersion);
                } else {
                    clearLocalVersionInfo();
                }
            }
        };

        CheckForUpdateTask task = new CheckForUpdateTask(this, versionListener);
        task.execute(false);
    }

    /**
     * 更新用户资料 需要登录
     */
    private void updateUserProfile() {
        // Profile refresh needs a login; logged-out users skip the request.
        if (SettingsManager.getInstance().isLogin()) {
            TaskListener<HRUserInfo> userInfoListener = new TaskListener<HRUserInfo>() {

                @Override
                public void onTaskStart(TaskListener task) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onTaskComplete(TaskListener<HRUserInfo> task, HRUserInfo result, Exception ex) {
                    onUserInfoResult(task, result, ex);
                }

                public void onUserInfoResult(TaskListener<HRUserInfo> task, HRUserInfo result, Exception ex) {
                    dealUserProfileResponse(result);
                }
            };
            GetUserInfoTask task = new GetUserInfoTask(this, userInfoListener);
            task.execute(false);
        }

    }

    /**
     * 更新闪屏广告
     */
    private void updateAdv() {
        TaskListener<HRFlashAdv> flashAdvListener = new TaskListener<HRFlashAdv>() {
            @Override
            public void onTaskStart(TaskListener task) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTaskComplete(TaskListener<HRFlashAdv> task, HRFlashAdv result, Exception ex) {
                onFlashAdvResult(task, result, ex);
            }

            public void onFlashAdvResult(TaskListener<HRFlashAdv> task, HRFlashAdv result, Exception ex) {
                // Only a successful response replaces adv; on failure adv keeps its previous
                // value, which is null on a fresh launch.
                if (result != null && result.isSuccess()) {
                    Image image = result.convertToImage();
                    adv = image;
                    // Custom target so the success flag is set only after Glide has actually
                    // delivered the drawable, not when the request is made.
                    GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(welcomeAdv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                      GlideAnimation<? super GlideDrawable> transition) {
                            super.onResourceReady(resource, transition);
                            loadImageSuccess = true;
                        }
                    };

                    if (image != null && !TextUtils.isEmpty(image.getImgUrl())) {
                        ImageLoader.load(context, image.getImgUrl(), target);
                    }
                }
            }
        };
        new GetFlashAdv(this, flashAdvListener).execute(false);
    }

    /**
     * 启动过后是否登录欢迎页
     */
    private void enterNextActivityAfterLaunchDelayed() {
        // Guard needed because the delayed message can arrive after finish(). Example:
        // onActivityResult calls gotoMainActivity and finish, then onResume reschedules, and this
        // check drops the late message.
        if (!isDestroyed() && !isFinishing()) {

            SettingsManager settings = SettingsManager.getInstance();

            // 第一次启动显示引导页面
            if (AppPreferences.isFirstUse(this) || 10 > AppPreferences.getGuidancePageVersion(context)) {//引导页标识升级
                gotoGuidance();
            } else {
                // A logged-out user must pick a grade first; a logged-in user with an incomplete
                // base profile is sent to complete it before anything else.
                if (!settings.isLogin() && !AppPreferences.hasGradeSelected(context)) {
                    gotoGradeSetting();
                } else if (settings.isLogin() && !settings.getUser().isBaseProfileComplete(this)) {
                    gotoCompleteProfile();
                } else {
                    if (loadImageSuccess) {
                        welcomeAdvContent.setVisibility(View.VISIBLE);
                        // Tapping the ad opens its link only if one exists; the countdown stops so
                        // it cannot jump to the main screen while the web view is open, and the
                        // web view's result then leads to the main screen.
                        welcomeAdv.setOnClickListener(v -> {
                            if (adv != null && !TextUtils.isEmpty(adv.getLinkUrl())) {
                                WebViewActivity.startWebViewForResult(this, adv.getLinkUrl(), REQUEST_SHOW_ADV_CODE);
                                stopCountdownView();
                            }
                        });
                        animatorCountdownView();
                    } else {
                        welcomeAdvContent.setVisibility(View.GONE);
                        gotoMainActivity();
                    }
                }
            }
        }
    }

    /**
     * 展示引导页面
     */
    private void gotoGuidance() {
        Intent intent = new Intent(context, GuidanceActivity.class);
        // overridePendingTransition is called before startActivity here, so it applies to the
        // transition already in progress rather than the one started next.
        overridePendingTransition(0, R.anim.slide_in_left);
        startActivity(intent);
        finish();
    }


    /**
     * 设置年级
     */
    private void gotoGradeSetting() {
        Intent intent = new Intent(context, GradeSettingActivity.class);

        overridePendingTransition(0, R.anim.slide_in_left);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转完善个人基本资料
     */
    private void gotoCompleteProfile() {
        // This screen is not finished here; it waits for the profile screen to return through
        // onActivityResult.
        EditProfileActivity.startForResult(context, REQUEST_COMPLETE_PROFILE);
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(0, R.anim.slide_in_left);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code is treated the same, so cancelling profile editing or the ad web view
        // still ends on the main screen.
        gotoMainActivity();
    }

    ////////////////////////////APP 激活////////////////////////////////////////

    // 判断App是否已激活
    private boolean isAppActivated() {
        @SuppressWarnings("deprecation")
        String activated = SettingsManager.getInstance().getClientId();
        // Any non-empty client id counts as activated.
        if (!TextUtils.isEmpty(activated)) {
            return true; // 已激活
        }
        return false; // 未激活
    }

    /**
     * 清楚本地存储的最新版本信息。
     */
    private void clearLocalVersionInfo() {
        AppPreferences.clearNewVersion(context);

    }

    /**
     * 保存最新版本信息至本地。
     *
     * @param newVersion 最新版本。
     */
    private void saveVersionInfoToLocal(Version newVersion) {
        AppPreferences.saveNewVersion(context, newVersion);

    }


    /**
     * 处理用户资料响应，保存用户资料。
     *
     * @param response 用户资料。
     */
    private void dealUserProfileResponse(HRUserInfo response) {
        if (response != null && response.isSuccess()) {
            // The new user is built from the response together with the currently stored user,
            // then replaces it in the settings manager.
            User user = response.convertToUser(SettingsManager.getInstance().getUser());
            SettingsManager.getInstance().setUser(user);
            GradeAndBranch gradeAndBranch = response.convertToGradeAndBranch();
            // Grade and branch are saved only when the server reports a known grade, so an unknown
            // value never overwrites a grade the user chose.
            if (gradeAndBranch != null && gradeAndBranch.getGrade() != Grade.UNKNOWN) {
                AppPreferences.saveGradeAndBranch(context, gradeAndBranch);
            }
        }
    }

    /**
     * 实现闪屏广告倒计时
     */
    private void animatorCountdownView() {
        // Cancel any earlier countdown first so two animators never both navigate.
        stopCountdownView();
        // Value falls linearly from 3 to 1 over 3000 ms. Example: at 1500 ms the fraction is 0.5,
        // giving 3 + 0.5 × (1 − 3) = 2.
        animator = ValueAnimator.ofInt(3, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DELAY_TIME_ADV_MILLSEC);
        animator.addUpdateListener(animation -> {
            int curValue = (int) animation.getAnimatedValue();
            advCountdownTv.setText(String.valueOf(curValue));
            // Navigation happens on the frame whose play time reaches the full 3000 ms duration,
            // i.e. at the end of the countdown.
            if (animator.getCurrentPlayTime() >= 3000) {
                gotoMainActivity();
            }
        });
        animator.start();
    }

    /**
     * 停止动画
     */
    private void stopCountdownView() {
        if (animator != null) {
            // Cancel stops further update callbacks, so a stopped countdown can no longer open the
            // main screen.
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 开始初始化百度定位 注册定位监听
     */
    private void startBDLocationClient() {
        initBDLocationClient();
        BDLocationClient.start();
    }

    /**
     * 初始化百度定位
     */
    private void initBDLocationClient() {
        // Uses the client held by the application object; the listener is registered before start
        // so the first fix is not missed.
        BDLocationClient = HQApplication.getLocationClient();
        BDLocationClient.registerLocationListener(locationListener);
    }

    /**
     * Runs on the main thread's looper, since it is created with the activity; messages use what
     * 50002, and arg1 selects the action.
     */
    class LaunchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 50002) {
                switch (msg.arg1) {
                    case DELAY_TIME_LAUNCH_MILLSEC:
                        enterNextActivityAfterLaunchDelayed();
                        break;
                    case DELAY_TIME_ADV_MILLSEC:
                        gotoMainActivity();
                        break;
                    default:
                        break;
                }
            }
        }

        public void scheduleLaunch() {
            // Clearing pending messages first keeps exactly one launch message queued, however
            // many times onResume runs.
            removeMessages(50002);
            Message msg = obtainMessage(50002);
            msg.arg1 = DELAY_TIME_LAUNCH_MILLSEC;
            sendMessageDelayed(msg, DELAY_TIME_LAUNCH_MILLSEC);
        }

        public void cancelLaunch() {
            removeMessages(50002);
        }
    }

    public class LocationReceiver extends ALocationListener {
        @Override
        public void getLocation(BDLocation location) {
            Address address = new Address();
            // GPS, cached and network fixes are saved; any other type saves nothing.
            switch (location.getLocType()) {
                case BDLocation.TypeGpsLocation:
                    saveLocation(location);
                    break;
                case BDLocation.TypeCacheLocation:
                    saveLocation(location);
                    break;
                case BDLocation.TypeNetWorkLocation:
                    saveLocation(location);
                    break;
                default:
                    address.setSummary("");
                    break;
            }
            // The client is stopped and the listener removed after the first callback, whatever
            // its type, so at most one address is stored per launch.
            BDLocationClient.stop();
            BDLocationClient.unRegisterLocationListener(this);
        }

        private void saveLocation(BDLocation location) {
            Address address = new Address();
            address.setCity(location.getCity());
            // The first point of interest, if any, becomes the address summary; otherwise the
            // summary is not set.
            if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                address.setSummary(location.getPoiList().get(0).getName());
            }
            address.setDetail(location.getAddress().address);
            address.setLatitude(location.getLatitude());
            address.setLongitude(location.getLongitude());
            address.setProvince(location.getProvince());
            AppPreferences.saveStudentAddress(WelcomeActivity.this, address);
        }
    }
}
