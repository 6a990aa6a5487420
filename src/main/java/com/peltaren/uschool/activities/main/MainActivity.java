/*
 * Hosts the bottom-tab screen, where five tab buttons switch one fragment container between home,
 * study, profile, message and course content. Fragments are created on first use, kept in a map
 * keyed by tab index, and hidden or shown on later switches. Tabs that need a signed-in user first
 * open the login screen for a result, and onActivityResult opens the tab once login returns OK.
 * The class also toggles the unread-message hint, shows an update prompt, routes push and IM
 * intents, and exits on a double back press. Small Runnable classes finish deep links into the
 * course tab after the tab switch.
 */
package com.peltaren.uschool.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.im.ImLauncher;
import com.zennotor.im.model.UnreadInfo;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.main.course.CourseAndSyllabusFragment;
import com.peltaren.uschool.activities.main.home.HomeFragment;
import com.peltaren.uschool.activities.main.message.MessageFragment;
import com.peltaren.uschool.activities.main.message.MessageManager;
import com.peltaren.uschool.activities.main.profile.MineFragment;
import com.peltaren.uschool.activities.main.study.StudyFragment;
import com.peltaren.uschool.activities.more.MoreAndMoreActivity;
import com.peltaren.uschool.activities.studytest.StudyTestActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.app.Version;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.push.PushNavigation;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseAdaptActivity implements MessageManager.MessageUnreadListener {


    /**
     * Assigned in onCreate before the first selectTab, which begins a transaction on it.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.bottom_tab_message)
    LinearLayout bottomTabMessage;

    @BindView(R.id.bottom_tab_home)
    LinearLayout tabItemHome;
    @BindView(R.id.bottom_tab_study)
    LinearLayout tabItemLearn;
    @BindView(R.id.bottom_tab_profile)
    LinearLayout tabItemProfile;
    @BindView(R.id.bottom_tab_lesson)
    LinearLayout tabItemLesson;


    /**
     * Maps tab index to fragment and is filled lazily by createFragment. Indexes 0 to 4 hold the
     * home, study, profile, message and course fragments. It is package-visible because the
     * runnables in this package read key 4.
     */
    HashMap<Integer, Fragment> fragments;

    /**
     * The value -1 means no tab is shown yet, so the first selectTab call never takes the early
     * return.
     */
    private int currentTab = -1;


    /**
     * Set in onCreate and cleared in onDestroy. getInstance returns it, or null once it has been
     * cleared.
     */
    private static MainActivity instance;

    /**
     * Static, so it outlives any one instance. selectTab keeps it equal to the shown tab, and
     * onResume reopens it.
     */
    private static int pendingTabIndex = 0;

    /**
     * Epoch milliseconds of the last back press that showed the exit notice. It stays 0 until the
     * first such press.
     */
    long lastBackPressTime;

    @BindView(R.id.bottom_tab_message_unread_hint)
    View bottomTabMsgUnreadHint;

    /**
     * Lets other code choose the tab that the next onResume selects.
     */
    public static void setPendingTab(int tabIndex) {

        pendingTabIndex = tabIndex;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // Views must be bound before setupTabClicks attaches listeners to them.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        vHelper.setupStatusBar();

        // The map and the manager must both exist before selectTab, which reads them.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        setupTabClicks();
        final int defaultTabIndex = 0;
        // After recreation the saved tab index is restored. Otherwise tab 0 is shown.
        if (savedInstanceState != null) {
            selectTab(savedInstanceState.getInt("LAST_FRAGMENT_INDEX", defaultTabIndex));
        } else {
            selectTab(defaultTabIndex);
        }

        checkAppUpdate();

        // Handles the launching intent here. Later intents arrive through onNewIntent.
        handleIntent(getIntent());

        // Paired with the unregister call in onDestroy.
        MessageManager.getInstance().registerUnreadListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Indexes 0, 1, 2 and 4 are reselected, while 3 or any other value leaves the shown tab as
        // it is. selectTab also writes pendingTabIndex, so an ordinary resume asks for the tab
        // already shown and selectTab returns at once.
        switch (pendingTabIndex) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            case 4:
                selectTab(4);
                break;
        }

        //call every time if logined...
        if (SettingsManager.getInstance().isLogin()) {
            // Every subscriber of the default EventBus that accepts a String receives this refresh
            // signal.
            EventBus.getDefault().post("REFRESH_NOW");
            authenticate();
        }
    }

    @Override
    protected boolean isConfigStudentStyleStatusBar() {
        return false;
    }

    /**
     * Writes the key that onCreate reads back after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //Keep last tab
        outState.putInt("LAST_FRAGMENT_INDEX", currentTab);
    }


    private void authenticate() {
        HQApplication.shared.getAuthHelper().auth();
    }

    protected void handleIntent(Intent intent) {
        //PUSH jump
        new PushNavigation().gotoTargetPageWithIfNeed(this, intent);

        //handle IM msg
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            // Opens the IM screen, then replaces the activity intent with an empty one. Later
            // reads of getIntent therefore no longer carry the IM extra.
            ImLauncher.launch(MainActivity.this, "", null);
            setIntent(new Intent());
        }
    }

    private void initFragments() {
        //fragments init
        fragments = new HashMap<Integer, Fragment>();
    }

    private void setupTabClicks() {
        // Home needs no login. It reruns authentication on every tap, even when home is already
        // shown.
        tabItemHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTab(0);
                authenticate();
            }
        });

        tabItemLearn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks the stored User's login flag. When signed out, it opens login with
                // request code 10000, and onActivityResult then selects tab 1.
                boolean isLogin = SettingsManager.getInstance().getUser().isLogin();
                if (isLogin) {
                    selectTab(1);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginMainActivity.class);
                    MainActivity.this.startActivityForResult(intent, 10000);
                }
            }
        });
        tabItemProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Profile is open to signed-out users. The analytics event is sent before the
                // switch.
                MobclickAgent.onEvent(MainActivity.this, "16068");

                selectTab(2);
            }
        });

        tabItemLesson.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Signed-out users go to login with request code 10001, which onActivityResult
                // turns into a switch to tab 4.
                boolean isLogin = SettingsManager.getInstance().getUser().isLogin();
                if (isLogin) {

                    MobclickAgent.onEvent(MainActivity.this, "16019");

                    selectTab(4);
                    // Posted after selectTab has already set currentTab to 4.
                    EventBus.getDefault().post("HOME_BOTTOM_TAB_SWITCHED");
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginMainActivity.class);
                    MainActivity.this.startActivityForResult(intent, 10001);
                }
            }
        });

        bottomTabMessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the study and lesson tabs, this check asks SettingsManager instead of the
                // stored User. Request code 10006 leads back to tab 3.
                boolean isLogin = SettingsManager.getInstance().isLogin();
                if (isLogin) {
                    MobclickAgent.onEvent(MainActivity.this, "16064");

                    selectTab(3);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginMainActivity.class);
                    MainActivity.this.startActivityForResult(intent, 10006);
                }
            }
        });

    }

    public void selectTab(int tabIndex) {
        // Reselecting the shown tab does nothing, and it skips the message refresh below as well.
        if (currentTab == tabIndex) {
            return;
        }

        if (SettingsManager.getInstance().isLogin()) {
            // For signed-in users, every real tab change queues a message refresh 200 ms later on
            // a Handler.
            new Handler().postDelayed(MessageRefreshRunnable.create(this), 200);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every stored fragment is hidden first, so only the chosen one is visible after the
        // commit.
        hideAllFragments(transaction);

        resetTabSelection();

        // For example, the first switch to tab 1 finds no entry, so it creates a StudyFragment,
        // stores it under key 1 and adds it to the container. A later switch shows that same
        // instance and refreshes its statistics.
        Fragment fragment = getFragment(tabIndex);
        if (fragment == null) {
            Fragment newFragment = createFragment(tabIndex);
            addFragment(transaction, newFragment);
        } else {
            transaction.show(fragment);
            if (fragment instanceof StudyFragment) {
                StudyFragment studyFragment = (StudyFragment) fragment;
                studyFragment.refreshStatistics();
            }
        }
        transaction.commit();

        currentTab = tabIndex;
        // Keeping pendingTabIndex in step means the next onResume asks for this same tab, and that
        // call returns early.
        pendingTabIndex = tabIndex;
        updateTabSelection(tabIndex);
    }

    private Fragment getFragment(int tabIndex) {
        return fragments.get(tabIndex);
    }

    /**
     * Builds the fragment for an index and stores it in the map before returning it, so
     * getFragment finds it on the next switch.
     */
    private Fragment createFragment(int tabIndex) {
        Fragment result = null;

        switch (tabIndex) {
            case 0: {
                result = new HomeFragment();
            }
            break;
            case 1: {
                result = new StudyFragment();
            }
            break;
            case 2: {
                result = new MineFragment();
            }
            break;
            case 3: {
                result = new MessageFragment();
            }
            break;
            case 4: {
                result = new CourseAndSyllabusFragment();
            }
            break;
            default:
                break;
        }

        putFragment(tabIndex, result);
        return result;
    }

    private void putFragment(int tabIndex, Fragment fragment) {
        fragments.put(tabIndex, fragment);
    }

    /**
     * Marks only the new tab as selected, since resetTabSelection has already cleared the others.
     */
    private void updateTabSelection(int tabIndex) {

        switch (tabIndex) {
            case 0:
                tabItemHome.setSelected(true);
                break;
            case 1:
                tabItemLearn.setSelected(true);
                break;
            case 2:
                tabItemProfile.setSelected(true);
                break;
            case 3:
                bottomTabMessage.setSelected(true);
                break;
            case 4:
                tabItemLesson.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void addFragment(FragmentTransaction transaction, Fragment fragment) {
        // Every tab fragment goes into this same container view.
        transaction.add(R.id.search_result_container, fragment);
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (Integer key : fragments.keySet()) {
            Fragment fragment = fragments.get(key);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private void resetTabSelection() {
        tabItemHome.setSelected(false);
        tabItemLearn.setSelected(false);
        tabItemProfile.setSelected(false);
        tabItemLesson.setSelected(false);
        bottomTabMessage.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.instance = null;
        MessageManager.getInstance().unregisterUnreadListener(this);
    }

    private void checkAppUpdate() {

        // The prompt appears only when preferences hold a pending Version. Its back listener
        // routes to handleBackPress, so the double-press exit still works while the dialog is
        // showing.
        Version version = AppPreferences.getNewVersion(this);
        if (version != null) {
            ConfirmDialog.createUpdateDialog(this,
                    LessonUtils.asText(version.getTitle()),
                    ChoiceUtils.formatText(version.getDescription()),
                    version.getUrl(),
                    version.isForceUpdate(),
                    new ConfirmDialog.BackPressedListener() {
                        @Override
                        public boolean onBackPressed() {
                            return handleBackPress();
                        }
                    });
        }
    }


    public static MainActivity getInstance() {
        return instance;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when handleBackPress returns true. The exit path returns
        // false, and any other key also returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && handleBackPress();
    }

    /**
     * Returns true when the press is consumed. If this activity has requests running, the press
     * only cancels them. Otherwise two presses within 2000 ms exit the app: a press at 10000 ms
     * stores that time, and a press at 11500 ms (1500 ms later) exits and returns false. A press
     * at 12500 ms instead shows the notice again and restarts the window.
     */
    boolean handleBackPress() {
        boolean result = true;

        boolean hasTasks = LegacyHttpTask.isActivityHasRequesting(this);
        if (hasTasks) {
            LegacyHttpTask.cancelActivityAllRequests(this);
        } else {

            //check double back key
            final long now = System.currentTimeMillis();
            final long tapInterval = 2 * 1000; //2s
            if ((now - lastBackPressTime) < tapInterval) {
                HQApplication.exitApp();
                result = false;
            } else {
                ToastUtils.showNotice(this, getString(R.string.warn_exit_app));
                lastBackPressTime = System.currentTimeMillis();
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the share SDK first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request 40009 needs an extra_year_month string and a course fragment already stored
        // under key 4. The month is then forwarded to its syllabus.
        if (resultCode == Activity.RESULT_OK && requestCode == 40009) {
            final String yearMonth = data.getStringExtra("extra_year_month");
            CourseAndSyllabusFragment courseFragment = (CourseAndSyllabusFragment) fragments.get(4);
            courseFragment.forwardToSyllabus(yearMonth);
        }

        if (resultCode == Activity.RESULT_OK) {

            // Request codes 10000, 10001 and 10006 open the tab that asked for login (1, 4 and 3).
            // Codes 10002 and 10003 start StudyTestActivity through start or startAlternative, and
            // 10005 opens MoreAndMoreActivity.
            switch (requestCode) {
                case 10000:
                    selectTab(1);
                    break;
                case 10002:
                    StudyTestActivity.start(this);
                    MobclickAgent.onEvent(this, "10005");
                    break;
                case 10003:
                    StudyTestActivity.startAlternative(this);
                    MobclickAgent.onEvent(this, "10005");

                    break;
                case 10005:

                    startActivity(new Intent(this, MoreAndMoreActivity.class));

                    break;
                case 10006:
                    selectTab(3);
                    break;
                case 10001:
                    selectTab(4);
                    break;
                // Requires the profile fragment under key 2, which exists once tab 2 has been
                // shown.
                case 10004:
                case 10007:
                    // The profile tab started the login itself and goes on to orders or coupons.
                    fragments.get(2).onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onUnreadHintChanged(boolean hasUnread, Map<UnreadInfo.Key, UnreadInfo> unreadMap) {
        // Uses GONE rather than INVISIBLE, so the hint takes no layout space when nothing is
        // unread.
        if (hasUnread) {
            bottomTabMsgUnreadHint.setVisibility(View.VISIBLE);
        } else {
            bottomTabMsgUnreadHint.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the course tab and posts SHOW_PAGE_ONE. It then defers ReturnToTodayRunnable to
     * a later main-thread message, so it runs after the transaction committed by selectTab.
     */
    public void openLessonTab() {
        selectTab(4);
        EventBus.getDefault()
                .post(CourseAndSyllabusFragment.SHOW_PAGE_ONE);
        new Handler().post(ReturnToTodayRunnable.create(this));
    }

    /**
     * Follows the same pattern for a date. OpenDateRunnable runs after the tab switch, moves the
     * course fragment to page 1 and then queues the date event on the same handler.
     */
    public void openSyllabusForDate(CalendarDate eventDate) {
        selectTab(4);
        EventBus.getDefault()
                .post(CourseAndSyllabusFragment.SHOW_PAGE_TWO);


        Handler handler = new Handler();
        handler.post(OpenDateRunnable.create(this, handler, eventDate));

    }
}
