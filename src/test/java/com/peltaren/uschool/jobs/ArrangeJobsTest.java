package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.arrange.DatePickerActivity;
import com.peltaren.uschool.activities.arrange.TimePickerActivity;
import com.peltaren.uschool.activities.arrange.CycleArrangeFragment;
import com.peltaren.uschool.activities.changearrangetime.ChangeArrangeCourseTimeActivity;
import com.peltaren.uschool.activities.confirmarrange.ConfirmArrangeActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class ArrangeJobsTest extends AppTestSupport {

    private static Intent arrangeIntent(String courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), ArrangeActivity.class)
                .putExtra("COURSE_ID", courseId).putExtra("SOURCE_ACTIVITY", 2);
    }

    /** Opens the picker the screen started, presses ensure and hands the result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> picker) {
        Intent started = nextStarted(from);
        assertEquals(picker.getName(), started.getComponent().getClassName());
        T p = open(picker, started);
        click(p.findViewById(R.id.ensure));
        shadowOf(from).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** J27: a single lesson: pick a date and a time among the loaded free slots, submit. */
    @Test
    public void arrangeSingleLesson() {
        logIn();
        ArrangeActivity a = open(ArrangeActivity.class, arrangeIntent("501"));
        waitForAnswer("course/time/optionalList");
        assertShows(a, "海淀黄庄学习中心");
        click(a.findViewById(R.id.date_view));
        pick(a, DatePickerActivity.class);
        assertShows(a, "2026-12-17");
        click(a.findViewById(R.id.time_view));
        pick(a, TimePickerActivity.class);
        click(a.findViewById(R.id.confirm_button));
        waitForAnswer("student/course/reserve");
        assertTrue(requests("student/course/reserve").get(0).contains(
                "\"way\":\"1\",\"unit_duration\":\"120\",\"time_list\":[{\"teach_at\":\"1797472800\""));
        assertEquals("约课成功", latestToast());
        assertTrue(a.isFinishing());
        assertEquals(CourseDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** J28: a weekly cycle goes to the confirmation list; one proposed time is moved, then all are submitted. */
    @Test
    public void confirmWeeklyArrangement() {
        logIn();
        ArrangeActivity a = open(ArrangeActivity.class, arrangeIntent("501"));
        waitForAnswer("course/time/optionalList");
        click(a.findViewById(R.id.cycle_arrange_rb));
        View cycle = CycleArrangeFragment.instance.getView();
        click(cycle.findViewById(R.id.date_view));
        pick(a, DatePickerActivity.class);
        click(cycle.findViewById(R.id.time_view));
        pick(a, TimePickerActivity.class);
        click(cycle.findViewById(R.id.confirm_button));
        ConfirmArrangeActivity c = open(ConfirmArrangeActivity.class, nextStarted(a));
        waitForAnswer("intentionList");
        assertTrue(requests("intentionList").get(0).contains("{\"teach_at\":\"1798077600\",\"break_at\":\"1798084800\"}"));
        advance(100);
        assertShows(c, "2026-12-19");
        assertShows(c, "老师该时段已有课程");
        clickRow(c.getWindow().getDecorView(), "2026-12-20");
        Intent change = nextStarted(c);
        ChangeArrangeCourseTimeActivity t = open(ChangeArrangeCourseTimeActivity.class, change);
        TextView period = t.findViewById(R.id.course_time_period);
        String before = period.getText().toString();
        click(t.findViewById(R.id.course_time_period_layout));
        waitForAnswer("optionalList");
        Intent timePicker = nextStarted(t);
        TimePickerActivity tp = open(TimePickerActivity.class, timePicker);
        turn(tp.findViewById(R.id.picker_time), 1);
        click(tp.findViewById(R.id.ensure));
        shadowOf(t).receiveResult(timePicker, shadowOf(tp).getResultCode(), shadowOf(tp).getResultIntent());
        assertNotEquals(before, period.getText().toString());
        click(t.findViewById(R.id.save));
        shadowOf(c).receiveResult(change, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        click(c.findViewById(R.id.confirm_button));
        waitForAnswer("student/course/reserve");
        assertTrue(requests("student/course/reserve").get(0).contains("\"way\":\"2\""));
        assertTrue(requests("student/course/reserve").get(0).contains(
                "[{\"teach_at\":\"1797645600\",\"break_at\":\"1797652800\"},{\"teach_at\":\"1797760800\""));
        assertEquals("约课成功", latestToast());
        assertEquals(CourseDetailActivity.class.getName(), nextStarted(c).getComponent().getClassName());
    }

    /** Taps a wheel the given number of rows below its centre. */
    private static void turn(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
