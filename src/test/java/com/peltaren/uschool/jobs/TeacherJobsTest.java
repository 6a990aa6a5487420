package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.order.orderconfirm.OrderConfirmActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.model.GradeAndBranch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher page and its tabs, classrooms near the student, school detail (J20-J26). */
@Config(qualifiers = "w360dp-h3000dp")
public class TeacherJobsTest extends AppTestSupport {

    private static void student() {
        logIn();
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2, 0));
    }

    /** Lets the views lay out what they were handed (layout passes wait for the next frame). */
    private static void settle() {
        advance(100);
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks the clickable view (or its clickable parent) that shows the text. */
    private static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no view shows '" + text + "'", view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
        settle();
    }

    /** The teacher page as a teacher found by subject search opens it. */
    private static TeacherPageActivity openTeacher(String id) {
        TeacherPageActivity.start(RuntimeEnvironment.getApplication(), id, "8", "2", "2");
        TeacherPageActivity page = open(TeacherPageActivity.class, nextStarted());
        waitForAnswer("student/teacher/v1.1.0/classroomList");
        waitForAnswer("teacher/comment/v1.1.0/list");
        settle();
        return page;
    }

    /** J20: header, introduction tab, trial lesson, assistant call, and a chosen course goes to the order. */
    @Test
    public void teacherPageShowsTeacherAndOrdersChosenCourse() {
        student();
        TeacherPageActivity page = openTeacher("201");
        assertTrue(requests("student/teacher/v1.3.0/detail").get(0).contains("teacher_id=201"));
        System.out.println("TEXTS " + texts(page));
        assertShows(page, "王静");
        assertShows(page, "150元/小时");
        assertShows(page, "96%");
        assertShows(page, "中考数学提升28分");
        assertShows(page, "北京市某重点中学");
        assertShows(page, "海淀区优秀青年教师");
        assertShows(page, "海淀黄庄学习中心");
        click(page.findViewById(R.id.try_content_layout));
        Intent trial = nextStarted();
        assertEquals(WebViewActivity.class.getName(), started(trial));
        click(page.findViewById(R.id.call_assistant_view));
        Dialog call = latestDialog();
        assertShows(call.getWindow().getDecorView(), "4006001234");
        click(call.findViewById(android.R.id.button1));
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        click(page.findViewById(R.id.select_course_btn_view));
        View panel = page.findViewById(R.id.select_course_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        System.out.println("PANEL " + texts(panel));
        clickText(panel, "八年级");
        click(panel.findViewById(R.id.submit_course_message_view));
        advance(400);
        Intent order = nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), started(order));
        System.out.println("ORDER " + order.getExtras());
    }
}
