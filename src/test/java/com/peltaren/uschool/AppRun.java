package com.peltaren.uschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.guidance.GuidanceActivity;
import com.peltaren.uschool.activities.launchactivity.LaunchActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.splash.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the backend stand-in on this machine (data folder: the system property
 * uschool.data, default stubs/server/data) and the app in Robolectric through its launcher intent,
 * follows the screens it starts up to MainActivity (moving the clock on for the welcome screen's
 * delays, waiting for the server's answers, taking a first-run user's steps on the guide and grade
 * screens) and prints each screen's class and its visible texts.
 * <p>
 * mvn -B -ntp test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Duschool.data=DIR]
 * <p>
 * Its name keeps it out of the default test run.
 */
public class AppRun extends AppTestSupport {

    @Override
    protected String dataDir() {
        return System.getProperty("uschool.data", super.dataDir());
    }

    @Test
    public void run() {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        for (int i = 0; next != null && i < 10; i++) {
            next = show(next);
        }
    }

    /** Opens the screen, prints it once it is settled and returns the next screen it starts. */
    private Intent show(Intent intent) {
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle();
        print(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        for (int waited = 0; next == null && screen instanceof WelcomeActivity && waited < 5000; waited += 500) {
            advance(500);
            settle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next == null && !(screen instanceof MainActivity)) {
            takeUserStep(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    /** What a first-run user does on screens that wait for them. */
    private void takeUserStep(Activity screen) {
        if (screen instanceof GuidanceActivity) {
            ViewPager pager = screen.findViewById(R.id.guidence_view_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            ShadowLooper.idleMainLooper();
            step(screen, R.id.experience_now_btn);
        } else if (screen instanceof GradeSettingActivity) {
            step(screen, R.id.rb_grade_8);
            step(screen, R.id.submit_view);
        }
    }

    private static void step(Activity screen, int id) {
        View view = screen.findViewById(id);
        System.out.println("   > tap " + label(view));
        view.performClick();
        settle();
    }

    /** Runs the main looper until the server has had no request for half a second. */
    private static void settle() {
        int count = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            int now = server.getRequests().size();
            if (now != count) {
                count = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView(), "   ");
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            System.out.println("   [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "     ");
        }
    }

    private static void printTexts(View root, String indent) {
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        for (String text : shown) {
            System.out.println(indent + text.replace('\n', ' '));
        }
    }

    /** The visible texts (or, where a text view is empty, the hint it shows). */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String label = label(view);
            if (!label.isEmpty()) {
                out.add(label);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static String label(View view) {
        if (!(view instanceof TextView)) {
            return view.getResources().getResourceEntryName(view.getId());
        }
        TextView text = (TextView) view;
        CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
        return shown == null ? "" : shown.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
