/*
 * Drives arranging and rescheduling of lessons against the stub server, through the single and
 * weekly arrangement screen, the course detail screen with its pending requests, and the change,
 * refuse and picker screens. Pickers are opened from the intents the screens start, and their
 * results are handed back with receiveResult, because Robolectric does not pass results between
 * separately built activities. The default time zone is set to UTC around each test, so the epoch
 * seconds in the data show and convert the same on any machine. The h5000dp qualifier keeps every
 * list row laid out and findable. Request lines are matched against exact JSON fragments, so the
 * order of fields in the sent bodies matters.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrangcommunityschool.SelecSchoolActivity;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.arrange.CycleArrangeFragment;
import com.peltaren.uschool.activities.arrange.DatePickerActivity;
import com.peltaren.uschool.activities.arrange.TimePickerActivity;
import com.peltaren.uschool.activities.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.uschool.activities.changearrangetime.ChangeArrangeCourseTimeActivity;
import com.peltaren.uschool.activities.changecoursedetail.ChangeCourseDetailActivity;
import com.peltaren.uschool.activities.confirmarrange.ConfirmArrangeActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.reservecourse.confirmreserve.ReserveConfirmActivity;
import com.peltaren.uschool.activities.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.SchoolBeginDayPickerActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.SelectSchoolTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arranging and rescheduling lessons. A tall screen lays out every row of the lists. */
@Config(qualifiers = "h5000dp")
public class ArrangeJobsTest extends AppTestSupport {

    /**
     * Read once when the class loads, before any test changes it, so restoreZone can put back the
     * machine's own zone.
     */
    private static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();

    /** The data's times are epoch seconds; the screens show them in the device's zone: fix it. */
    @Before
    public void utc() {
        // Without this, the dates shown and the teach_at seconds sent would shift with the
        // machine's zone, and the exact strings asserted below would no longer match.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        // The zone is process-wide, so it is restored for the other test classes running in the
        // same JVM.
        TimeZone.setDefault(DEFAULT_ZONE);
    }

    private static Intent arrangeIntent(String courseId) {
        // The course id and the source value are the extras the screen reads when it opens.
        return new Intent(RuntimeEnvironment.getApplication(), ArrangeActivity.class)
                .putExtra("COURSE_ID", courseId).putExtra("SOURCE_ACTIVITY", 2);
    }

    /** Opens the picker the screen started, presses ensure and hands the result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> picker) {
        // The intent is taken from that activity's own shadow, so it is the picker that the click
        // just before started.
        Intent started = nextStarted(from);
        assertEquals(picker.getName(), started.getComponent().getClassName());
        T p = open(picker, started);
        // Ensure is pressed on whatever the picker preselects; the wheels are not turned.
        click(p.findViewById(R.id.ensure));
        // Passing the started intent lets Robolectric find the request code the screen used when
        // it started the picker.
        shadowOf(from).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** A single lesson: another classroom, then a date and a time among its free slots, submit. */
    @Test
    public void arrangeSingleLesson() {
        logIn();
        ArrangeActivity a = open(ArrangeActivity.class, arrangeIntent("501"));
        // Opening the screen requests the free times of the default classroom.
        waitForAnswer("course/time/optionalList");
        assertShows(a, "海淀黄庄学习中心");
        click(a.findViewById(R.id.address_view));
        Intent schools = nextStarted(a);
        SelecSchoolActivity school = open(SelecSchoolActivity.class, schools);
        waitForAnswer("course/classroom/v1.5.0/optional");
        // The text view is a child of the classroom row; the select control is looked up from that
        // row.
        click(((View) viewWithText(school.getWindow().getDecorView(), "中关村教学点").getParent())
                .findViewById(R.id.select_layout));
        // Clearing the log makes get(0) below the request made after the classroom change, and not
        // the first one.
        server.clearRequests();
        shadowOf(a).receiveResult(schools, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        waitForAnswer("course/time/optionalList");
        // The free times are fetched again, this time for the newly picked classroom.
        assertTrue(requests("optionalList").get(0).contains("classroom_id=302"));
        assertShows(a, "中关村教学点");
        click(a.findViewById(R.id.date_view));
        pick(a, DatePickerActivity.class);
        assertShows(a, "2026-12-17");
        click(a.findViewById(R.id.time_view));
        pick(a, TimePickerActivity.class);
        click(a.findViewById(R.id.confirm_button));
        waitForAnswer("student/course/reserve");
        // A single arrangement is sent as way 1 with one slot; the fields must appear in exactly
        // this order.
        assertTrue(requests("student/course/reserve").get(0).contains(
                "\"classroom_id\":\"302\",\"way\":\"1\",\"unit_duration\":\"120\",\"time_list\":[{\"teach_at\":\"1797472800\""));
        assertEquals("约课成功", latestToast());
        assertTrue(a.isFinishing());
        // On success the screen closes and starts the course detail screen.
        assertEquals(CourseDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** A lesson without a date is refused before any request. */
    @Test
    public void singleArrangementNeedsADate() {
        logIn();
        ArrangeActivity a = open(ArrangeActivity.class, arrangeIntent("501"));
        waitForAnswer("course/time/optionalList");
        click(a.findViewById(R.id.confirm_button));
        assertEquals("请设置上课日期", latestToast());
        // Even the time picker is refused before a date is set, because the free times depend on
        // the date.
        click(a.findViewById(R.id.time_view));
        assertEquals("请设置上课日期", latestToast());
        assertTrue(requests("student/course/reserve").isEmpty());
    }

    /** A weekly cycle goes to the confirmation list; one proposed time is moved, then all are submitted. */
    @Test
    public void confirmWeeklyArrangement() {
        logIn();
        ArrangeActivity a = open(ArrangeActivity.class, arrangeIntent("501"));
        waitForAnswer("course/time/optionalList");
        click(a.findViewById(R.id.cycle_arrange_rb));
        // The activity has views with the same ids for the single mode, so the weekly fields are
        // looked up in the fragment's view, reached through its static instance.
        View cycle = CycleArrangeFragment.instance.getView();
        click(cycle.findViewById(R.id.date_view));
        // The pickers are started from the activity, not the fragment, so their intents are queued
        // on the activity's shadow.
        pick(a, DatePickerActivity.class);
        click(cycle.findViewById(R.id.time_view));
        pick(a, TimePickerActivity.class);
        click(cycle.findViewById(R.id.confirm_button));
        ConfirmArrangeActivity c = open(ConfirmArrangeActivity.class, nextStarted(a));
        waitForAnswer("intentionList");
        // The proposed weekly times are fetched from the slot that was picked.
        assertTrue(requests("intentionList").get(0).contains("{\"teach_at\":\"1798077600\",\"break_at\":\"1798084800\"}"));
        // The proposed times are listed only after 100 ms of delayed work runs on the looper
        // clock.
        advance(100);
        assertShows(c, "2026-12-19");
        // One proposed time carries the teacher-clash notice.
        assertShows(c, "老师该时段已有课程");
        clickRow(c.getWindow().getDecorView(), "2026-12-20");
        Intent change = nextStarted(c);
        ChangeArrangeCourseTimeActivity t = open(ChangeArrangeCourseTimeActivity.class, change);
        TextView period = t.findViewById(R.id.course_time_period);
        // The period shown before the change is kept, to prove the picker changed it.
        String before = period.getText().toString();
        click(t.findViewById(R.id.course_time_period_layout));
        // Clicking the period first fetches the free times, then starts the time picker.
        waitForAnswer("optionalList");
        Intent timePicker = nextStarted(t);
        TimePickerActivity tp = open(TimePickerActivity.class, timePicker);
        // One row below the wheel's centre picks a time different from the preselected one.
        turn(tp.findViewById(R.id.picker_time), 1);
        click(tp.findViewById(R.id.ensure));
        shadowOf(t).receiveResult(timePicker, shadowOf(tp).getResultCode(), shadowOf(tp).getResultIntent());
        assertNotEquals(before, period.getText().toString());
        click(t.findViewById(R.id.save));
        // The edited time goes back to the confirmation list through the intent that started the
        // change screen.
        shadowOf(c).receiveResult(change, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        click(c.findViewById(R.id.confirm_button));
        waitForAnswer("student/course/reserve");
        // A weekly arrangement is sent as way 2 with the whole list of times, including the moved
        // one.
        assertTrue(requests("student/course/reserve").get(0).contains("\"way\":\"2\""));
        assertTrue(requests("student/course/reserve").get(0).contains(
                "[{\"teach_at\":\"1797645600\",\"break_at\":\"1797652800\"},{\"teach_at\":\"1797760800\""));
        assertEquals("约课成功", latestToast());
        assertEquals(CourseDetailActivity.class.getName(), nextStarted(c).getComponent().getClassName());
    }

    /**
     * Opens the detail of course 501 and waits for its lesson list.
     */
    private static CourseDetailActivity courseDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", "501");
        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        waitForAnswer("lesson/v1.5.0/list");
        // The log is cleared so each test's get(0) sees only requests from the step it checks.
        server.clearRequests();
        return detail;
    }

    /** Opens the screen the activity started last, with that intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Unlike the account tests, this does not wait: the click helper already idled the looper,
        // so the screen has been started.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** A course's pending arrangement opens its request and the lessons it asks for. */
    @Test
    public void arrangementRequestShowsItsLessons() {
        logIn();
        CourseDetailActivity detail = courseDetail();
        // clickRow climbs from the pending-request notice to the clickable row that holds it.
        clickRow(detail.getWindow().getDecorView(), "您有一条约课申请待处理");
        ArrangeCourseDetailActivity request = follow(detail, ArrangeCourseDetailActivity.class);
        waitForAnswer("reserveList");
        waitForAnswer("reserveDetail");
        assertTrue(requests("reserveDetail").get(0).contains("course_appointment_id=1701"));
        assertTrue(requests("reserveList").get(0).contains("course_appointment_id=1701"));
        assertShows(request, "约课申请");
        assertShows(request, "待老师确认");
        // Both lessons asked for show the same time period text.
        assertEquals(2, withText(request.getWindow().getDecorView(), "02:00-04:00").size());
    }

    /** New weekly times for the whole course; the classroom is full, so another one is picked. */
    @Test
    public void changeWholeCourseTimesAndClassroom() {
        logIn();
        CourseDetailActivity detail = courseDetail();
        click(detail.findViewById(R.id.change_course_button));
        SelectSchoolTimeActivity times = follow(detail, SelectSchoolTimeActivity.class);
        waitForAnswer("course/time/v1.1.0/optional");
        assertTrue(requests("course/time/v1.1.0/optional").get(0).contains("course_id=501"));
        assertShows(times, "20课时");
        List<View> free = new ArrayList<>();
        // Views with click listeners are collected depth-first, panel 6 before panel 7, so indexes
        // 0 and 3 fall in a fixed order.
        for (int id : new int[]{R.id.weekPanel_6, R.id.weekPanel_7}) {
            free.addAll(clickable(times.findViewById(id)));
        }
        // The stub data gives six free slots across the two panels.
        assertEquals(6, free.size());
        click(free.get(0));
        click(free.get(3));
        click(times.findViewById(R.id.confirm_button));
        // The check is sent for the course's current classroom; the answer that it is full leads
        // on to the classroom picker.
        waitForAnswer("course/classroom/v1.1.0/check");
        assertTrue(requests("classroom/v1.1.0/check").get(0).contains("\"classroom_id\":\"301\""));
        SelectCourseAreaActivity area = follow(times, SelectCourseAreaActivity.class);
        waitForAnswer("course/classroom/v1.5.0/optional");
        assertShows(area, "海淀黄庄学习中心");
        View row = (View) viewWithText(area.getWindow().getDecorView(), "中关村教学点").getParent();
        click(row.findViewById(R.id.select_layout));
        ReserveConfirmActivity confirm = follow(area, ReserveConfirmActivity.class);
        assertShows(confirm, "中关村教学点");
        click(confirm.findViewById(R.id.submit_btn));
        waitForAnswer("student/course/v1.1.0/adjust");
        String sent = requests("student/course/v1.1.0/adjust").get(0);
        // On failure the whole sent line is printed as the message.
        assertTrue(sent, sent.contains("\"classroom_id\":\"302\"") && sent.contains("\"course_id\":\"501\""));
        assertEquals("提交调课申请成功", latestToast());
        assertTrue(confirm.isFinishing());
    }

    /** A begin day past the end of the newly picked month becomes that month's last day. */
    @Test
    public void beginDayKeepsWithinThePickedMonth() {
        // Needs no login and sends no request: the picker works only from the begin day in its
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBeginDayPickerActivity.class)
                .putExtra("beginDay", "2030-01-31");
        SchoolBeginDayPickerActivity picker = open(SchoolBeginDayPickerActivity.class, intent);
        // One row below centre on the month wheel moves to the next month; for example, day 31
        // moved into a 28-day month becomes day 28.
        turn(picker.findViewById(R.id.picker_month), 1);
        click(picker.findViewById(R.id.ensure));
        assertEquals("2030-02-28", shadowOf(picker).getResultIntent().getStringExtra("beginDay"));
    }

    /** No time picked is refused before any request. */
    @Test
    public void courseTimesNeedASelection() {
        logIn();
        CourseDetailActivity detail = courseDetail();
        click(detail.findViewById(R.id.change_course_button));
        SelectSchoolTimeActivity times = follow(detail, SelectSchoolTimeActivity.class);
        waitForAnswer("course/time/v1.1.0/optional");
        click(times.findViewById(R.id.confirm_button));
        assertEquals("您还未选择上课时间，请选择", latestToast());
        assertTrue(requests("classroom/v1.1.0/check").isEmpty());
    }

    /** The teacher's change of the whole course (a screen nothing in the app starts), with the id it reads. */
    private static ActivityController<ChangeCourseDetailActivity> courseChangeRequest() {
        // The controller is returned so a test can pause and resume the screen, since nothing else
        // restarts it.
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCourseDetailActivity.class)
                .putExtra("courseId", "501");
        ActivityController<ChangeCourseDetailActivity> controller =
                Robolectric.buildActivity(ChangeCourseDetailActivity.class, intent).setup();
        ChangeCourseDetailActivity request = controller.get();
        // The original lessons are loaded after the change details, so by then the adjustDetail
        // request is already logged.
        waitForAnswer("lesson/v1.1.0/originList");
        assertTrue(requests("course/v1.1.0/adjustDetail").get(0).contains("course_id=501"));
        assertShows(request, "调课申请");
        assertShows(request, "调课中");
        assertShows(request, "中关村教学点");
        return controller;
    }

    /** The student moves the teacher's course change to another classroom and agrees to it. */
    @Test
    public void agreeToCourseChangeInAnotherClassroom() {
        ActivityController<ChangeCourseDetailActivity> controller = courseChangeRequest();
        ChangeCourseDetailActivity request = controller.get();
        click(request.findViewById(R.id.edit_date_button));
        SelectCourseAreaActivity area = follow(request, SelectCourseAreaActivity.class);
        waitForAnswer("course/classroom/v1.5.0/optional");
        click(area, "联系老师");
        // Contacting the teacher opens a dialog showing the teacher's phone number.
        assertShows(latestDialog().getWindow().getDecorView(), "13900000201");
        View row = (View) viewWithText(area.getWindow().getDecorView(), "海淀黄庄学习中心").getParent();
        click(row.findViewById(R.id.select_layout));
        // Picking a classroom closes the picker with no result handed back here.
        assertTrue(area.isFinishing());
        // The request screen shows the newly picked classroom only after it is paused and resumed.
        controller.pause().resume();
        advance(100);
        assertShows(request, "海淀黄庄学习中心");
        click(request.findViewById(R.id.agree_button));
        waitForAnswer("agreeAdjustment");
        // The agreement is sent with the classroom picked in the area screen.
        assertTrue(requests("agreeAdjustment").get(0).contains("\"classroom_id\":\"301\""));
        assertEquals("您已接受了本次调课", latestToast());
        assertTrue(request.isFinishing());
    }

    /** Refusing the course change sends the reason and closes the request too. */
    @Test
    public void refuseCourseChange() {
        ChangeCourseDetailActivity request = courseChangeRequest().get();
        click(request.findViewById(R.id.deny_button));
        RefuseActivity refuse = follow(request, RefuseActivity.class);
        ((TextView) withEditText(refuse.findViewById(R.id.refuse_view))).setText("时间不合适");
        // The reason is set on the first EditText inside the refuse view, wherever it is nested.
        click(refuse.findViewById(R.id.submit_refuse_btn));
        waitForAnswer("refuseAdjustment");
        // The course id and the reason must appear next to each other, in this order.
        assertTrue(requests("refuseAdjustment").get(0).contains("\"course_id\":\"501\",\"reason\":\"时间不合适\""));
        assertEquals("拒绝成功", latestToast());
        assertTrue(request.isFinishing());
    }

    private static ChangeLessonActivity changeLesson() {
        logIn();
        CourseDetailActivity detail = courseDetail();
        // The row of a lesson still to come opens its lesson detail.
        clickRow(detail.getWindow().getDecorView(), "待上课");
        LessonDetailActivity lesson = follow(detail, LessonDetailActivity.class);
        waitForAnswer("lesson/v1.5.0/recordList");
        // An exact match picks only the change button; a contains-match could hit longer texts
        // that include the word.
        click(withText(lesson.getWindow().getDecorView(), "调课").get(0));
        ChangeLessonActivity change = follow(lesson, ChangeLessonActivity.class);
        waitForAnswer("lesson/time/v1.5.0/optionalList");
        return change;
    }

    /** One lesson moved to another day and time, with a reason. */
    @Test
    public void askToChangeOneLesson() {
        ChangeLessonActivity change = changeLesson();
        // The free times are fetched for the lesson that was opened.
        assertTrue(requests("lesson/time/v1.5.0/optionalList").get(0).contains("lesson_id=603"));
        assertShows(change, "2026-12-19");
        click(change.findViewById(R.id.select_date_view));
        Intent date = nextStarted(change);
        DatePickerActivity datePicker = open(DatePickerActivity.class, date);
        // One row below centre on the day wheel moves the date on by one day.
        turn(datePicker.findViewById(R.id.picker_day), 1);
        click(datePicker.findViewById(R.id.ensure));
        shadowOf(change).receiveResult(date, shadowOf(datePicker).getResultCode(), shadowOf(datePicker).getResultIntent());
        assertShows(change, "2026-12-20");
        // Changing the date resets the time period to its prompt, so a time must be picked again.
        assertShows(change, "选择上课时间段");
        click(change.findViewById(R.id.select_time_view));
        pick(change, TimePickerActivity.class);
        ((TextView) change.findViewById(R.id.reason_edit_view)).setText("学校有考试");
        click(change.findViewById(R.id.confirm_button));
        waitForAnswer("student/course/lesson/adjust");
        // The lesson id, classroom, start, end and reason are sent as one object in this field
        // order.
        assertTrue(requests("lesson/adjust").get(0).contains(
                "{\"course_lesson_id\":\"603\",\"classroom_id\":\"301\",\"teach_at\":\"1797746400\",\"break_at\":\"1797753600\",\"reason\":\"学校有考试\"}"));
        assertEquals("提交调课申请成功", latestToast());
        assertTrue(change.isFinishing());
    }

    /** A change without a reason is refused before any request. */
    @Test
    public void lessonChangeNeedsAReason() {
        ChangeLessonActivity change = changeLesson();
        click(change.findViewById(R.id.select_time_view));
        Intent time = nextStarted(change);
        TimePickerActivity timePicker = open(TimePickerActivity.class, time);
        // A non-default time is picked so that only the missing reason can refuse the submit.
        turn(timePicker.findViewById(R.id.picker_time), 1);
        click(timePicker.findViewById(R.id.ensure));
        shadowOf(change).receiveResult(time, shadowOf(timePicker).getResultCode(), shadowOf(timePicker).getResultIntent());
        click(change.findViewById(R.id.confirm_button));
        assertEquals("请填写调课原因", latestToast());
        assertTrue(requests("student/course/lesson/adjust").isEmpty());
    }

    private static ChangeLessonDetailActivity changeRequest() {
        logIn();
        CourseDetailActivity detail = courseDetail();
        // The pending-change notice row opens the teacher's change request.
        clickRow(detail.getWindow().getDecorView(), "您有一条调课申请待处理");
        ChangeLessonDetailActivity request = follow(detail, ChangeLessonDetailActivity.class);
        waitForAnswer("lesson/adjustDetail");
        assertTrue(requests("lesson/adjustDetail").get(0).contains("lesson_adjustment_id=1601"));
        return request;
    }

    /** The teacher's change of a lesson is shown and agreed to. */
    @Test
    public void agreeToLessonChange() {
        ChangeLessonDetailActivity request = changeRequest();
        assertShows(request, "原上课安排");
        assertShows(request, "调课原因：老师当天参加区教研活动");
        click(request, "同意");
        // The dialog's confirm text may sit in a view that is not clickable, so clickRow climbs to
        // its clickable parent.
        clickRow(latestDialog().getWindow().getDecorView(), "确定");
        waitForAnswer("lesson/v1.5.0/agree");
        assertTrue(requests("lesson/v1.5.0/agree").get(0).contains("1601"));
        assertEquals("已同意本次调课", latestToast());
    }

    /** Refusing the change asks for a reason and sends it. */
    @Test
    public void refuseLessonChange() {
        ChangeLessonDetailActivity request = changeRequest();
        click(request, "拒绝");
        RefuseActivity refuse = follow(request, RefuseActivity.class);
        // The refuse screen offers a preset reason, but none of them is selected here.
        assertShows(refuse, "已与老师协商一致");
        // A plain performClick is used, without the click helper's assert or looper idle; with no
        // reason typed nothing is sent.
        refuse.findViewById(R.id.submit_refuse_btn).performClick();
        assertTrue(requests("lesson/v1.5.0/refuse").isEmpty());
        ((TextView) withEditText(refuse.findViewById(R.id.refuse_view))).setText("那天没空");
        click(refuse.findViewById(R.id.submit_refuse_btn));
        waitForAnswer("lesson/v1.5.0/refuse");
        assertTrue(requests("lesson/v1.5.0/refuse").get(0).contains(
                "\"course_lesson_id\":\"604\",\"lesson_adjustment_id\":\"1601\",\"reason\":\"那天没空\""));
        assertEquals("拒绝成功", latestToast());
        assertTrue(refuse.isFinishing());
    }

    /**
     * Depth-first search for the first EditText; unlike viewWithText it ignores visibility, and it
     * gives null when there is none.
     */
    private static View withEditText(View root) {
        if (root instanceof android.widget.EditText) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views with a click listener under root. */
    private static List<View> clickable(View root) {
        // Collects depth-first every view with a click listener, hidden ones included, with
        // parents before their children.
        List<View> found = new ArrayList<>();
        if (root.hasOnClickListeners()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(clickable(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** Taps a wheel the given number of rows below its centre. */
    private static void turn(View wheel, int rows) {
        // Assumes the wheel shows five rows: a 500 px wheel has a 100 px row, so rows = 1 taps at
        // y = 250 + 100 = 350.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        // Down and up share one timestamp and position, so the wheel sees a tap and not a drag.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
