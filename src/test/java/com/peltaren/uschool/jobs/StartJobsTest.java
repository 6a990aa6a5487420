/*
 * Checks the start-up path of the app under Robolectric: launcher to welcome, and routing to
 * guide, grade setting or main from stored preferences and login. It also covers the splash ad
 * countdown, update prompts, the main tabs' login gate, push routing and application set-up. Tests
 * set up state by writing preferences directly, as returning does, then open screens and move the
 * clock with advance or frames. Each reads the next started intent to see where the flow went. The
 * location fix is fed through a system property that the @After method clears, along with
 * un-pausing the choreographer, so neither reaches the next test.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.baidu.location.LocationClient;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.guidance.GuidanceActivity;
import com.peltaren.uschool.activities.launchactivity.LaunchActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.main.home.HomeFragment;
import com.peltaren.uschool.activities.main.profile.MineFragment;
import com.peltaren.uschool.activities.main.study.StudyFragment;
import com.peltaren.uschool.activities.splash.WelcomeActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.app.Version;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.push.PushStorage;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Branch;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.push.HQPushNavigationAbstract;
import com.zennotor.im.ImManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and onboarding. */
public class StartJobsTest extends AppTestSupport {

    /**
     * Gives the running test's method name, which dataDir reads to pick the answer folder.
     */
    @Rule
    public TestName test = new TestName();

    @Override
    protected String dataDir() {
        // Only methods named ownData... read src/test/resources/start-data; all others keep the
        // inherited folder.
        return test.getMethodName().startsWith("ownData") ? "src/test/resources/start-data" : super.dataDir();
    }

    /**
     * Runs after every test, so a paused choreographer or a set location fix cannot affect later
     * tests.
     */
    @After
    public void noLocation() {
        ShadowChoreographer.setPaused(false);
        System.clearProperty(LocationClient.SETTING);
    }

    /**
     * Class name of the intent's target component, for comparison with Class.getName().
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A returning user: guide seen, grade 8 chosen. */
    private static void returning() {
        // First use done and guide version 10 are the values the guide itself stores when
        // finished, so welcome does not route to the guide.
        AppPreferences.setFirstUseDone(RuntimeEnvironment.getApplication());
        AppPreferences.saveGuidancePageVersion(RuntimeEnvironment.getApplication(), 10);
        // A saved grade (8, 2, 0) lets routing end at main rather than grade setting.
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2, 0));
    }

    /** The launcher opens the welcome screen, which activates, checks for updates, locates, then routes. */
    @Test
    public void launchActivatesLocatesAndRoutesToGuidanceOnFirstUse() {
        // The location client reads its fix from this property as comma-separated fields; the
        // third one is what the saved address summary is checked against below.
        System.setProperty(LocationClient.SETTING, "北京市,海淀区中关村大街1号,中关村,39.98,116.31");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // A MAIN/LAUNCHER intent makes the launch screen forward to the welcome screen.
        open(LaunchActivity.class, launcher);
        Intent welcome = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), started(welcome));
        open(WelcomeActivity.class, welcome);
        // Activation and the version check must both be answered; activation stores the client id
        // checked below.
        waitForAnswer("app/v1.0.0/active");
        waitForAnswer("app/v1.0.0/version");
        assertEquals("stub-client-0001", SettingsManager.getInstance().getClientId());
        assertEquals("中关村", AppPreferences.getStudentAddress(RuntimeEnvironment.getApplication()).getSummary());
        // Routing happens after the 1200 ms welcome delay; on first use it goes to the guide.
        advance(1200);
        assertEquals(GuidanceActivity.class.getName(), started(nextStarted()));
    }

    /**
     * Waits until Glide has put the splash ad image (maybe from its cache) into its view; then
     * pauses frames, so the countdown animation runs as the clock moves on, not all at once.
     */
    private static void waitForAd(WelcomeActivity welcome) {
        ImageView ad = welcome.findViewById(R.id.welcome_adv);
        // Glide loads asynchronously, so the test polls until the view holds a GlideDrawable.
        waitFor("the splash ad image", () -> ad.getDrawable() instanceof GlideDrawable);
        // With the choreographer paused, frame callbacks run only as the clock moves, which
        // frames() does 20 ms at a time.
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the clock on in frame-sized steps. */
    private static void frames(long millis) {
        // For 1600 ms this makes 80 steps of 20 ms; a span not divisible by 20 rounds up, so 1510
        // gives 76 steps, 1520 ms.
        for (long t = 0; t < millis; t += 20) {
            advance(20);
        }
    }

    /** A logged-in returning user gets the profile refreshed, the splash ad with its countdown, then main. */
    @Test
    public void returningUserSeesSplashAdCountdownThenMain() {
        returning();
        logIn();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitForAd(welcome);
        // A logged-in user gets the profile request; its answer replaces the stored user's name.
        waitForAnswer("student/info/v1.6.0/profile");
        assertEquals("李明", SettingsManager.getInstance().getUser().name);
        // After the 1200 ms delay the ad content is visible with the count at 3.
        advance(1200);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_adv_content).getVisibility());
        assertShows(welcome, "3");
        // 1600 ms later the count shows 2 and nothing has started; 1500 ms more ends the countdown
        // and main starts.
        frames(1600);
        assertShows(welcome, "2");
        assertNull(shadowOf(welcome).getNextStartedActivity());
        frames(1500);
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    /** Tapping the splash ad opens its link for result; coming back goes to main. */
    @Test
    public void splashAdTapOpensLinkThenMain() {
        returning();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitForAd(welcome);
        advance(1200);
        // Tapping the ad starts the web screen with the ad's link under WEB_URL.
        click(welcome.findViewById(R.id.welcome_adv));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), started(web));
        assertEquals(server.getBaseUrl() + "/class/process/index.html", web.getStringExtra("WEB_URL"));
        // Coming back, even cancelled and with no data, still routes to main.
        shadowOf(welcome).receiveResult(web, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    /** A returning user without a grade goes to grade setting. */
    @Test
    public void welcomeRoutesToGradeSettingWithoutGrade() {
        // Same as returning() but with no grade saved.
        AppPreferences.setFirstUseDone(RuntimeEnvironment.getApplication());
        AppPreferences.saveGuidancePageVersion(RuntimeEnvironment.getApplication(), 10);
        open(WelcomeActivity.class);
        waitForAnswer("app/v1.0.0/version");
        advance(1200);
        assertEquals(GradeSettingActivity.class.getName(), started(nextStarted()));
    }

    /**
     * With data of its own (an incomplete profile, a forced update offered, an unreadable
     * splash ad answer): the welcome screen stores the update and asks to complete the profile; main
     * then shows the forced update, which its update button leaves shown.
     */
    @Test
    public void ownDataIncompleteProfileAndForcedUpdate() {
        returning();
        logIn();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitForAnswer("student/info/v1.6.0/profile");
        waitForAnswer("app/v1.0.0/version");
        advance(1200);
        // The incomplete profile makes welcome start the edit screen for a result instead of main.
        ShadowActivity.IntentForResult edit = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), started(edit.intent));
        // Once editing returns OK the flow goes on to main.
        shadowOf(welcome).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), started(nextStarted()));

        // Main shows the forced update that the welcome screen stored.
        open(MainActivity.class);
        View forced = latestDialog().getWindow().getDecorView();
        assertShows(forced, "2.0.0");
        // A forced update has no later button and cannot be cancelled.
        assertNull(viewWithText(forced, "以后再说"));
        assertFalse(shadowOf(latestDialog()).isCancelable());
        click(viewWithText(forced, "立即更新"));
        // The dialog is still shown after the update button.
        assertTrue(latestDialog().isShowing());
    }

    /** The guide's last page button marks the guide seen and opens grade setting (no grade yet). */
    @Test
    public void guideButtonOpensGradeSetting() {
        GuidanceActivity guide = open(GuidanceActivity.class);
        ViewPager pager = guide.findViewById(R.id.guidence_view_pager);
        // Three pages; index 2 is the last, where the indicator hides and the start button is
        // used.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // A short advance lets the page-change handling run.
        advance(100);
        assertEquals(View.GONE, guide.findViewById(R.id.indicator_container).getVisibility());
        click(guide.findViewById(R.id.experience_now_btn));
        // The button clears first use and stores guide version 10, the values returning() writes
        // by hand.
        assertFalse(AppPreferences.isFirstUse(guide));
        assertEquals(10, AppPreferences.getGuidancePageVersion(guide));
        assertEquals(GradeSettingActivity.class.getName(), started(nextStarted()));
        assertTrue(guide.isFinishing());
    }

    /** With a grade chosen the button opens main; a saved address is refreshed from a new fix. */
    @Test
    public void guideRefreshesSavedAddressAndOpensMainWithGrade() {
        returning();
        // An old saved address must be replaced by the new fix when the guide opens.
        Address old = new Address();
        old.setSummary("旧地址");
        AppPreferences.saveStudentAddress(RuntimeEnvironment.getApplication(), old);
        System.setProperty(LocationClient.SETTING, "上海市,浦东新区世纪大道100号,陆家嘴,31.23,121.50");
        GuidanceActivity guide = open(GuidanceActivity.class);
        assertEquals("陆家嘴", AppPreferences.getStudentAddress(guide).getSummary());
        assertEquals("上海", AppPreferences.getStudentAddress(guide).getCity());
        ((ViewPager) guide.findViewById(R.id.guidence_view_pager)).setCurrentItem(2, false);
        advance(100);
        click(guide.findViewById(R.id.experience_now_btn));
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    /** Onboarding refuses no grade and a senior grade without branch, then saves and opens main. */
    @Test
    public void gradeSettingChecksThenSavesAndOpensMain() {
        GradeSettingActivity screen = open(GradeSettingActivity.class);
        // Submitting with nothing chosen only shows a toast.
        click(screen.findViewById(R.id.submit_view));
        assertEquals("请选择对应的年级", latestToast());
        // A senior grade shows the branch group and makes a branch required.
        click(screen.findViewById(R.id.rb_high_grade_2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.branch_radiogroup).getVisibility());
        click(screen.findViewById(R.id.submit_view));
        assertEquals("请选择文理科", latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.rb_grade_science).performClick();
        click(screen.findViewById(R.id.submit_view));
        // The choice is saved as SENIOR_2 with SCIENCE.
        GradeAndBranch saved = AppPreferences.getGradeAndBranch(screen);
        assertEquals(Grade.SENIOR_2, saved.getGrade());
        assertEquals(Branch.SCIENCE, saved.getBranch());
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    /** Settings mode shows the given grade and returns the new one; onboarding double back exits. */
    @Test
    public void gradeSettingModeReturnsGradeAndOnboardingBackExits() {
        // Settings mode: the RESULT_GRADE extra marks the caller, and grade_message preselects
        // grade 8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeSettingActivity.class)
                .putExtra("RESULT_GRADE", "from_setting").putExtra("grade_message", new GradeAndBranch(8, 2, 0));
        GradeSettingActivity screen = open(GradeSettingActivity.class, intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_back).getVisibility());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_grade_8)).isChecked());
        click(screen.findViewById(R.id.rb_grade_9));
        click(screen.findViewById(R.id.submit_view));
        // In this mode the new grade is returned under RESULT_GRADE, not saved, so the preferences
        // still hold no grade.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GradeAndBranch result = shadowOf(screen).getResultIntent().getParcelableExtra("RESULT_GRADE");
        assertEquals(Grade.GRADE_9, result.getGrade());
        assertFalse(AppPreferences.hasGradeSelected(screen));

        GradeSettingActivity onboarding = open(GradeSettingActivity.class);
        // The first back key only warns; a second one finishes the screen.
        onboarding.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(onboarding.getString(R.string.warn_exit_app), latestToast());
        assertFalse(onboarding.isFinishing());
        onboarding.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(onboarding.isFinishing());
    }

    /**
     * Picks, among the fragments in the tab container, the first that is not hidden; null if none
     * is shown.
     */
    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.search_result_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Home is the first tab; profile opens freely; study, messages and course ask for login first. */
    @Test
    public void mainTabsAndLoginGate() {
        returning();
        MainActivity main = open(MainActivity.class);
        assertTrue(shownTab(main) instanceof HomeFragment);
        click(main.findViewById(R.id.bottom_tab_profile));
        assertTrue(shownTab(main) instanceof MineFragment);
        // Each gated tab pairs with the request code its login uses: messages 10006, lesson 10001,
        // study 10000.
        int[] gated = {R.id.bottom_tab_message, R.id.bottom_tab_lesson, R.id.bottom_tab_study};
        int[] codes = {10006, 10001, 10000};
        // Only the last login intent is kept; its result is fed back after logging in.
        ShadowActivity.IntentForResult login = null;
        for (int i = 0; i < gated.length; i++) {
            click(main.findViewById(gated[i]));
            login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginMainActivity.class.getName(), started(login.intent));
            assertEquals(codes[i], login.requestCode);
        }
        // The refused tabs leave profile shown.
        assertTrue(shownTab(main) instanceof MineFragment);
        logIn();
        // Result OK for the last code, 10000 for study, makes main switch to the study tab, which
        // then asks for study statistics.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitForAnswer("studyStatistics");
        assertTrue(shownTab(main) instanceof StudyFragment);
    }

    /** A push notification's intent opens its target page from main. */
    @Test
    public void mainRoutesPushIntent() {
        returning();
        // The page extra "course" with course_id 501 is the shape a push notification carries;
        // main forwards the id to the course screen.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(HQPushNavigationAbstract.EXTRA_PAGE, "course").putExtra("course_id", "501");
        open(MainActivity.class, push);
        Intent target = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), started(target));
        assertEquals("501", target.getStringExtra("course_id"));
    }

    /** A stored newer version makes main show the update dialog; "update" opens the download. */
    @Test
    public void mainPromptsForStoredUpdate() {
        returning();
        // The last argument false makes this a non-forced update, so the dialog offers a later
        // button.
        AppPreferences.saveNewVersion(RuntimeEnvironment.getApplication(),
                new Version("发现新版本", "修复问题", "http://127.0.0.1/app.apk", false));
        open(MainActivity.class);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertShows(root, "发现新版本");
        assertShows(root, "以后再说");
        click(viewWithText(root, "立即更新"));
        // The update button starts an intent whose data is the apk URL.
        assertEquals("http://127.0.0.1/app.apk", nextStarted().getDataString());
    }

    /** The stand-in offers no update, so the welcome screen clears a stored one and main asks nothing. */
    @Test
    public void noUpdateOfferedClearsStoredVersion() {
        returning();
        // This stored version must be cleared once the version check answers with no update.
        AppPreferences.saveNewVersion(RuntimeEnvironment.getApplication(), new Version("t", "d", "http://x/a.apk", false));
        open(WelcomeActivity.class);
        waitForAnswer("app/v1.0.0/version");
        assertNull(AppPreferences.getNewVersion(RuntimeEnvironment.getApplication()));
    }

    /**
     * Text of the guide overlay, used to find it in the window.
     */
    private static final String GUIDE = "按科目找老师";

    /** The find-teacher guide overlay shows on the first visit only and a tap removes it. */
    @Test
    public void guideOverlayShownOnce() throws Exception {
        returning();
        SubjectSearchActivity first = open(SubjectSearchActivity.class);
        View overlay = viewWithText(first.getWindow().getDecorView(), GUIDE);
        assertNotNull(overlay);
        // The tap lands on the overlay's parent, the view that removes it.
        click((View) overlay.getParent());
        assertNull(viewWithText(first.getWindow().getDecorView(), GUIDE));
        // Second visit: the overlay is not shown again.
        SubjectSearchActivity second = open(SubjectSearchActivity.class);
        assertNull(viewWithText(second.getWindow().getDecorView(), GUIDE));
    }

    /** The application sets up the app context, location client, IM module, push and session tracker. */
    @Test
    public void applicationStartUp() {
        HQApplication app = (HQApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HQApplication.shared);
        assertSame(app, HQApplication.getContext());
        // The location client is created once and handed out again on later calls.
        assertSame(HQApplication.getLocationClient(), HQApplication.getLocationClient());
        assertSame(app, ImManager.getContext());
        logIn();
        // Posting login_success makes the application register the push token, seen as the
        // updatePushid request.
        EventBus.getDefault().post("login_success");
        waitForAnswer("student/info/v1.1.0/updatePushid");
        assertTrue(PushStorage.getInstance().isAuthed());
    }
}
