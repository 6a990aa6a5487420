/*
 * Exercises the messages tab, course assistant notices, teacher list, teacher chat and the
 * notification entry under Robolectric. Tests log in, also saving an IM account where sessions or
 * chat are involved, open a screen, wait for named server answers and then inspect the intents it
 * starts. Most target screens are only checked by class name and extras, not opened. Phone calls
 * go through one helper that confirms the dialog and expects a dial intent for the number. Only
 * the chat test opens a started intent, so the chat screen's own teacher detail request can be
 * checked.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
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
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.zennotor.im.account.ImAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, course assistant, my teachers, chat, customer service, phone. */
public class MessageJobsTest extends AppTestSupport {

    /**
     * Fully qualified class name of the intent's target, used to compare started screens.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The app's login also stores the user's IM account (LoginFlowTask). */
    private static void logInWithIm() {
        logIn();
        // Saves an IM account id and token after the plain login, so the IM session list and chat
        // have an account.
        ImAccount.save(RuntimeEnvironment.getApplication(), "stu10001", "im-token-10001");
    }

    /**
     * Reads the latest dialog, checks it shows the number and confirms with the positive button;
     * the screen must then start an ACTION_DIAL intent with a tel: URI for that number.
     */
    private static Dialog callDialogDials(Activity from, String number) {
        Dialog call = latestDialog();
        assertShows(call.getWindow().getDecorView(), number);
        click(call.findViewById(android.R.id.button1));
        Intent dial = nextStarted(from);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        return call;
    }

    /** The tab's badge, the notices' dot, the IM sessions; a session opens its chat. */
    @Test
    public void messagesTabShowsUnreadAndOpensASession() {
        logInWithIm();
        // An incoming message from account 201 is delivered before the main screen opens, so the
        // session list already holds it.
        NIMClient.receive(new IMMessage("201", "201", "明天上课带练习册", null));
        MainActivity main = open(MainActivity.class);
        advance(300);
        waitForAnswer("student/message/v1.2.0/isHaveNew");
        // The message tab's badge shows because the server reports new messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_tab_message_unread_hint).getVisibility());

        click(main.findViewById(R.id.bottom_tab_message));
        advance(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_course_assistant_unread).getVisibility());
        assertShows(main, "明天上课带练习册");
        RecyclerView sessions = main.findViewById(R.id.message_session_list);
        // The first session row opens the chat for its account.
        click(sessions.getChildAt(0).findViewById(R.id.recent_session_item));
        advance(100);
        Intent chat = nextStarted(main);
        assertEquals(P2PMessageActivity.class.getName(), screen(chat));
        assertEquals("201", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        click(main.findViewById(R.id.message_course_assistant));
        assertEquals(CourseAssistantActivity.class.getName(), screen(nextStarted(main)));
        click(main.findViewById(R.id.message_my_teacher));
        assertEquals(MyTeacherListActivity.class.getName(), screen(nextStarted(main)));
    }

    /** The notices, each opening its screen by type; reading them clears the dot. */
    @Test
    public void courseAssistantNoticesOpenTheirScreens() {
        logIn();
        CourseAssistantActivity notices = open(CourseAssistantActivity.class);
        waitForAnswer("student/message/v1.7.0/course");
        // The first page is requested from start=0.
        assertTrue(requests("message/v1.7.0/course").get(0).contains("start=0"));
        RecyclerView list = notices.findViewById(R.id.main_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertShows(notices, "调课通知");
        // Each entry is the simple class name of the screen a notice opens, a space, then the "id"
        // extra it passes.
        String[] expected = {"ChangeLessonDetailActivity 1601", "LessonDetailActivity 602",
                "OrderDetailActivity 703", "ArrangeCourseDetailActivity 1701"};
        for (int i = 0; i < expected.length; i++) {
            // Scrolls to each notice and lets the layout run, so its view holder is bound before
            // being fetched by position.
            list.scrollToPosition(i);
            advance(100);
            click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.show_more_view));
            Intent target = nextStarted(notices);
            // Drops the package by keeping what follows the last dot of the class name.
            assertEquals(expected[i], screen(target).substring(screen(target).lastIndexOf('.') + 1)
                    + " " + target.getStringExtra("id"));
        }
        // After the notices were read, the manager no longer reports a new course assistant
        // notice.
        assertTrue(!com.peltaren.uschool.activities.main.message.MessageManager.getInstance().hasNewCourseAssistantNotice());
    }

    /** My teachers; a row asks to call the teacher and dials the number. */
    @Test
    public void myTeachersCallByPhone() {
        logIn();
        MyTeacherListActivity teachers = open(MyTeacherListActivity.class);
        waitForAnswer("student/message/v1.2.0/contact");
        RecyclerView list = teachers.findViewById(R.id.main_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertShows(teachers, "王静老师");
        // Clicking the first teacher row asks to call that teacher.
        click(list.getChildAt(0).findViewById(R.id.out_layout));
        callDialogDials(teachers, "13900000201");
    }

    /** A chat from the teacher page; its menu opens the teacher page, calls, asks the advisor. */
    @Test
    public void chatWithTeacherAndItsMenu() {
        logInWithIm();
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), TeacherPageActivity.class)
                .putExtra("teacher_id", "201").putExtra("grade_id", "8").putExtra("stage_id", "2").putExtra("subject_id", "2");
        TeacherPageActivity page = open(TeacherPageActivity.class, pageIntent);
        waitForAnswer("student/teacher/v1.3.0/detail");
        // Lets delayed work on the teacher page run before the consult button is clicked.
        advance(500);
        click(page.findViewById(R.id.consult_teacher_view));
        advance(100);
        Intent chatIntent = nextStarted(page);
        // Cleared so index 0 below is the chat screen's own detail request.
        server.clearRequests();
        P2PMessageActivity chat = open(P2PMessageActivity.class, chatIntent);
        waitForAnswer("student/teacher/v1.3.0/detail");
        assertTrue(requests("teacher/v1.3.0/detail").get(0).contains("teacher_id=201"));
        // The chat title shows the account as "201 (201)".
        assertShows(chat, "201 (201)");

        // Menu entries in popup order, matched by the suffix of the started screen's class name;
        // entry 1 is checked through the call dialog instead.
        String[] entries = {"TeacherPageActivity", "call", "ServiceMessageActivity"};
        for (int i = 0; i < entries.length; i++) {
            // The menu is opened again before each entry, and must always hold three items.
            click(chat, "…");
            ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(3, menu.getChildCount());
            click(menu.getChildAt(i));
            if (i == 1) {
                callDialogDials(chat, "13900000201");
            } else {
                assertTrue(screen(nextStarted(chat)).endsWith(entries[i]));
            }
        }
    }

    /** An IM notification's intent opens the customer service. */
    @Test
    public void notificationOpensCustomerService() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "");
        MainActivity main = open(MainActivity.class, intent);
        Intent service = nextStarted(main);
        assertEquals(ServiceMessageActivity.class.getName(), screen(service));
        assertEquals("学习顾问", service.getStringExtra(ServiceMessageActivity.EXTRA_TITLE));
    }
}
