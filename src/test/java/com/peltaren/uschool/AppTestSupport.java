package com.peltaren.uschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.uschool.activities.guide.GuideHelper;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.utils.CommonUtils;
import com.zennotor.common.network.BaseHttpTask;
import com.zennotor.common.utils.ChoiceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs in Robolectric against the backend stand-in (stubs/server) on
 * 127.0.0.1, started once per test class with the data folder {@link #dataDir()} names; every test
 * starts logged out with empty preferences and an empty request log.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestSupport {

    protected static StubServer server;
    private static String serverData;

    /** The stand-in's data folder; a test class may bring its own. */
    protected String dataDir() {
        return "stubs/server/data";
    }

    @Before
    public void startServer() throws IOException {
        if (server == null || !dataDir().equals(serverData)) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0, new File(dataDir()), null);
            serverData = dataDir();
        }
        System.setProperty(ApiConfig.HOST_PROPERTY, server.getBaseUrl());
        server.clearRequests();
        clearPreferences();
    }

    /**
     * Lets the answers still in flight reach the main thread before the test ends; one posted
     * later would run in the next test's setup, before its application exists.
     */
    @After
    public void drain() throws ReflectiveOperationException {
        Field executor = BaseHttpTask.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) executor.get(null);
        waitFor("the answers in flight", () -> http.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Static state outlives a test's application: empty the preferences SettingsManager keeps,
     * forget GuideHelper's cached preferences and the last tap the tap guards saw.
     */
    private static void clearPreferences() {
        try {
            Field prefs = SettingsManager.class.getDeclaredField("mPrefs");
            prefs.setAccessible(true);
            ((SharedPreferences) prefs.get(SettingsManager.getInstance())).edit().clear().commit();
            resetStatic(GuideHelper.class, "preferences", null);
            resetStatic(CommonUtils.class, "lastClickTime", 0L);
            resetStatic(ChoiceUtils.class, "lastOptionClick", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void resetStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs in the way LoginFlowTask leaves it: uid and session stored. */
    protected static void logIn() {
        SettingsManager.getInstance().setUID("10001");
        SettingsManager.getInstance().setSessionID("session-10001");
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs the main looper (background HTTP is real) until the condition holds, for at most 5 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the main looper's clock on, running what falls due (delays, timers). */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The logged request lines whose path contains the given part. */
    protected static List<String> requests(String pathPart) {
        List<String> found = new ArrayList<>();
        for (String line : server.getRequests()) {
            if (line.contains(pathPart)) {
                found.add(line);
            }
        }
        return found;
    }

    protected static void waitForRequest(String pathPart) {
        waitFor("a request to " + pathPart, () -> !requests(pathPart).isEmpty());
    }

    /** Waits until the server got the request and the main thread handled its answer. */
    protected static void waitForAnswer(String pathPart) {
        waitForRequest(pathPart);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static void assertShows(View view, String text) {
        List<String> shown = texts(view);
        for (String s : shown) {
            if (s.contains(text)) {
                return;
            }
        }
        fail("'" + text + "' not shown in " + shown);
    }

    protected static void assertShows(Activity activity, String text) {
        assertShows(activity.getWindow().getDecorView(), text);
    }

    /** The visible views under root that show exactly the text, in layout order. */
    protected static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The first visible view under root whose text contains the given text. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows '" + text + "'", view);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the nearest clickable view that holds the text (a list row, a button with a label). */
    protected static void clickRow(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no view shows '" + text + "'", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        ShadowLooper.idleMainLooper();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app started, or fails. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }
}
