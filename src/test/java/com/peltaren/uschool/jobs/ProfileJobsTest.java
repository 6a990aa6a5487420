package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.manager.SettingsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends AppTestSupport {

    private static void signIn() {
        new LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800138000", "abc123").execute();
        waitFor("profile stored", () -> SettingsManager.getInstance().getUser().getAddress() != null);
        server.clearRequests();
    }

    private static Intent started() {
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras());
        return i;
    }

    @Test
    public void explore() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_profile));
        waitForAnswer("finance/account");
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(main));
        click(main.findViewById(R.id.help_ll));
        Intent help = started();
        com.peltaren.uschool.activities.webview.WebViewActivity w = open(com.peltaren.uschool.activities.webview.WebViewActivity.class, help);
        System.out.println("WEB " + shadowOf(w.findViewById(android.R.id.content).getRootView()) );
        System.out.println("TEXTS " + texts(w));
        server.clearRequests();
        click(main.findViewById(R.id.invite_friends));
        Intent inv = started();
        System.out.println("REQ " + server.getRequests());
        com.peltaren.uschool.activities.invite.InviteActivity ia = open(com.peltaren.uschool.activities.invite.InviteActivity.class, inv);
        System.out.println("TEXTS " + texts(ia));
        click(main.findViewById(R.id.more));
        com.peltaren.uschool.activities.more.MoreAndMoreActivity more = open(com.peltaren.uschool.activities.more.MoreAndMoreActivity.class, started());
        System.out.println("TEXTS " + texts(more));
        click(more.findViewById(R.id.about_us_view));
        com.peltaren.uschool.activities.aboutus.AboutUsActivity about = open(com.peltaren.uschool.activities.aboutus.AboutUsActivity.class, started());
        System.out.println("TEXTS " + texts(about));
        click(more.findViewById(R.id.feed_back_view));
        com.peltaren.uschool.activities.feedback.FeedbackActivity fb = open(com.peltaren.uschool.activities.feedback.FeedbackActivity.class, started());
        waitForAnswer("suggest");
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(fb));
    }
}
