package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h5000dp")
public class ExploreJobsTest extends AppTestSupport {

    private CourseDetailActivity detail() {
        logIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", "501");
        CourseDetailActivity a = open(CourseDetailActivity.class, i);
        waitForAnswer("lesson/v1.5.0/list");
        advance(300);
        return a;
    }

    private void follow(Activity from, String what) {
        server.clearRequests();
        Intent next = nextStarted(from);
        System.out.println("STARTED " + next);
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity b = open(c, next);
            waitFor("requests", () -> !server.getRequests().isEmpty());
            for (int k = 0; k < 10; k++) { advance(100); try { Thread.sleep(50); } catch (InterruptedException e) { } }
            System.out.println(what + " REQ " + server.getRequests());
            System.out.println(what + " TEXTS " + texts(b));
            System.out.println(what + " TOAST " + latestToast());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void arrangeDetail() {
        CourseDetailActivity a = detail();
        clickRow(a.getWindow().getDecorView(), "您有一条约课申请待处理");
        follow(a, "J29");
    }

    @Test
    public void changeLessonDetail() {
        CourseDetailActivity a = detail();
        clickRow(a.getWindow().getDecorView(), "您有一条调课申请待处理");
        follow(a, "J33");
    }

    @Test
    public void outline() {
        CourseDetailActivity a = detail();
        click(a, "教学计划");
        follow(a, "J37");
    }

    @Test
    public void lesson() {
        CourseDetailActivity a = detail();
        clickRow(a.getWindow().getDecorView(), "已评价");
        follow(a, "J38");
    }

    /** Taps the cell of the date on the shown page of the calendar. */
    static void tapDay(com.zennotor.ldf.calendar.view.MonthPager pager, com.zennotor.ldf.calendar.model.CalendarDate date) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            com.zennotor.ldf.calendar.view.Calendar page = (com.zennotor.ldf.calendar.view.Calendar) pager.getChildAt(i);
            if (page.getPosition() != pager.getCurrentItem()) continue;
            for (com.zennotor.ldf.calendar.component.CalendarComponent.CalendarCell cell : page.getComponent().getCells()) {
                if (cell.getDate().equals(date)) {
                    float x = (cell.getCol() + 0.5f) * (page.getWidth() / 7), y = (cell.getRow() + 0.5f) * page.getCellHeight();
                    long t = android.os.SystemClock.uptimeMillis();
                    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    @Test
    public void syllabus() {
        logIn();
        com.peltaren.uschool.activities.main.MainActivity main = open(com.peltaren.uschool.activities.main.MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_lesson));
        main.findViewById(R.id.rb_curriculum_selection_syllabus).performClick();
        advance(100);
        waitForAnswer("schedule/v1.1.0/all");
        server.clearRequests();
        click(main.findViewById(R.id.choose_date_view));
        Intent pick = nextStarted(main);
        System.out.println(pick + " " + pick.getExtras());
        com.peltaren.uschool.activities.main.course.syllabus.YearMonthPickerActivity p = open(com.peltaren.uschool.activities.main.course.syllabus.YearMonthPickerActivity.class, pick);
        click(p.findViewById(R.id.ensure));
        org.robolectric.Shadows.shadowOf(main).receiveResult(pick, org.robolectric.Shadows.shadowOf(p).getResultCode(), org.robolectric.Shadows.shadowOf(p).getResultIntent());
        advance(100);
        System.out.println(texts(main));
        tapDay(main.findViewById(R.id.calendar_view), new com.zennotor.ldf.calendar.model.CalendarDate(2026, 12, 19));
        waitForAnswer("schedule/v1.1.0/list");
        advance(800);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(main));
    }

    @Test
    public void changeLesson() {
        logIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity.class).putExtra("lesson_id", "603");
        Activity a = open(com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity.class, i);
        waitForAnswer("optional");
        advance(300);
        System.out.println("J32 REQ " + server.getRequests());
        System.out.println("J32 TEXTS " + texts(a));
        System.out.println("J32 TOAST " + latestToast());
    }

    @Test
    public void changeCourse() {
        CourseDetailActivity a = detail();
        click(a.findViewById(R.id.change_course_button));
        follow(a, "J30");
    }
}
