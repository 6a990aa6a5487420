package com.peltaren.uschool.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.courseassistant.CourseAssistantActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.myteacherlist.MyTeacherListActivity;
import com.zennotor.im.login.LoginHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class MessageJobsTest extends AppTestSupport {

    @Test
    public void tab() {
        logIn();
        LoginHelper.login(RuntimeEnvironment.getApplication(), "stu10001", "tok", null);
        NIMClient.receive(new IMMessage("tch201", "tch201", "明天上课带练习册", null));
        MainActivity m = open(MainActivity.class);
        advance(300);
        waitForAnswer("isHaveNew");
        System.out.println("badge " + m.findViewById(R.id.bottom_tab_message_unread_hint).getVisibility());
        click(m.findViewById(R.id.bottom_tab_message));
        advance(300);
        System.out.println(texts(m));
        RecyclerView sessions = m.findViewById(R.id.message_session_list);
        click(sessions.getChildAt(0).findViewById(R.id.recent_session_item));
        advance(100);
        Intent chat = nextStarted(m);
        System.out.println(chat + " " + chat.getExtras());
        server.clearRequests();
        P2PMessageActivity p = open(P2PMessageActivity.class, chat);
        waitForAnswer("teacher/v1.3.0/detail");
        System.out.println(server.getRequests());
        System.out.println(texts(p));
        click(p, "…");
        ViewGroup menu = (ViewGroup) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("menu " + menu.getChildCount());
        click(menu.getChildAt(1));
        Dialog d = latestDialog();
        System.out.println(texts(d.getWindow().getDecorView()));
        click(p, "…");
        menu = (ViewGroup) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.getChildAt(2));
        System.out.println(nextStarted(p));
        click(p, "…");
        menu = (ViewGroup) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.getChildAt(0));
        System.out.println(nextStarted(p));
    }

    @Test
    public void notif() {
        logIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "x");
        MainActivity m = open(MainActivity.class, i);
        System.out.println(nextStarted(m));
        System.out.println(latestToast());
    }
}
