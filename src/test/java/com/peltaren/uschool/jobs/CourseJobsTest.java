/*
 * Drives the student's course screens under Robolectric against recorded server requests: each
 * test logs in, opens a screen, waits for its answers, then checks the text shown and the intents
 * the screen starts. The helpers chain, so courseDetail feeds lessonDetail, which feeds evaluate,
 * and each deeper screen is opened from the intent the screen before it really fired rather than
 * built by hand. Recorded requests are cleared right before a step, so that index 0 in later
 * checks is the new screen's request. The default time zone is JVM-wide state, set to UTC before
 * each test and put back after.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.evaluate.EvaluateActivity;
import com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.lessonplan.CourseOutlineActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.main.course.syllabus.YearMonthPickerActivity;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.zennotor.ldf.calendar.component.CalendarComponent;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.MonthPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses, timetable and lessons. A tall screen lays out every row of the lists. */
@Config(qualifiers = "h5000dp")
public class CourseJobsTest extends AppTestSupport {

    /**
     * Captured once when the class loads, before any test has changed the zone, so restoreZone
     * always returns to the machine's own zone.
     */
    private static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();

    /** The data's times are epoch seconds; the screens show them in the device's zone: fix it. */
    @Before
    public void utc() {
        // In UTC the same epoch seconds give the same calendar day on every machine, so texts such
        // as "1月1日 共1节课" match anywhere.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        // Without this the UTC default would leak into every test class that runs later in the
        // same JVM.
        TimeZone.setDefault(DEFAULT_ZONE);
    }

    /**
     * Waiting for the course list answer before returning means callers can assert on and click
     * rows immediately.
     */
    private static MainActivity courseTab() {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_lesson));
        waitForAnswer("student/course/list");
        return main;
    }

    /**
     * The screen reads the course from the "courseId" extra, and the wait on the lesson list lets
     * callers click a lesson row by its status text straight away.
     */
    private static CourseDetailActivity courseDetail(String courseId) {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", courseId);
        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        waitForAnswer("lesson/v1.5.0/list");
        return detail;
    }

    /** Opens the screen the activity started last, with that intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Checking the class name first makes a wrong navigation fail here with both names,
        // instead of failing later inside the opened screen.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static LessonDetailActivity lessonDetail(CourseDetailActivity from, String status) {
        // Clearing after the click and before the new screen opens leaves only that screen's
        // requests recorded; confirmTeacherFinishedLesson relies on this when it counts exactly
        // two detail requests.
        clickRow(from.getWindow().getDecorView(), status);
        server.clearRequests();
        LessonDetailActivity lesson = follow(from, LessonDetailActivity.class);
        waitForAnswer("lesson/v1.5.0/recordList");
        return lesson;
    }

    /**
     * A down and an up at the same point and time form a tap for views that read raw touches, like
     * the calendar pages and the star bars, where performClick would not reach the touch logic.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        advance(10);
    }

    /** Taps the day on the page of the calendar that is shown. */
    private static void tapDay(MonthPager pager, CalendarDate date) {
        // MonthPager keeps several month pages as children, and only the one whose position equals
        // the current item is on screen, so cells of other pages are skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Calendar page = (Calendar) pager.getChildAt(i);
            if (page.getPosition() == pager.getCurrentItem()) {
                for (CalendarComponent.CalendarCell cell : page.getComponent().getCells()) {
                    if (cell.getDate().equals(date)) {
                        // The tap lands on the centre of the cell; on a 700 px wide page the
                        // column width is 100, so column 2 gives x = 2.5 * 100 = 250, and y is
                        // found the same way from the cell height.
                        tap(page, (cell.getCol() + 0.5f) * page.getWidth() / 7, (cell.getRow() + 0.5f) * page.getCellHeight());
                        return;
                    }
                }
            }
        }
        // Reached when the date is not on the visible page, such as a day of another month.
        throw new AssertionError("no cell for " + date);
    }

    /** Tab 4 lists my courses; a row's reserve and rebuy buttons open arranging and the teacher. */
    @Test
    public void courseTabListsCoursesWithTheirActions() {
        MainActivity main = courseTab();
        // The list first loads with status 0; switching to 进行中 at the end must issue a request
        // with status 1.
        waitForRequest("student/course/list query={status=0");
        assertShows(main, "初二数学");
        assertShows(main, "初二英语");
        assertShows(main, "初二物理");
        assertShows(main, "有1条调课待确认");
        click(withText(main.getWindow().getDecorView(), "约课").get(0));
        Intent arrange = nextStarted(main);
        assertEquals(ArrangeActivity.class.getName(), arrange.getComponent().getClassName());
        // SOURCE_ACTIVITY is 2 when arranging starts from this tab and 1 when it starts from
        // course detail, as courseDetailShowsCourseAndLessons checks.
        assertEquals("501", arrange.getStringExtra("COURSE_ID"));
        assertEquals(2, arrange.getIntExtra("SOURCE_ACTIVITY", 0));
        click(main, "续课");
        Intent teacher = nextStarted(main);
        assertEquals(TeacherPageActivity.class.getName(), teacher.getComponent().getClassName());
        clickRow(main.getWindow().getDecorView(), "初二数学");
        assertEquals("501", nextStarted(main).getStringExtra("courseId"));
        click(main, "进行中");
        waitForRequest("status=1");
    }

    /** With less than 2 bookable hours, reserve offers to rebuy instead of arranging. */
    @Test
    public void reserveWithoutHoursOffersToRebuy() {
        MainActivity main = courseTab();
        // The second row's reserve button belongs to the course with too few bookable hours, so a
        // dialog appears instead of an arranging screen.
        click(withText(main.getWindow().getDecorView(), "约课").get(1));
        assertShows(latestDialog().getWindow().getDecorView(), "你的可约课时不足");
        clickRow(latestDialog().getWindow().getDecorView(), "续课");
        assertEquals(TeacherPageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The timetable marks lesson dates; a picked month and day show that day's lessons and button. */
    @Test
    public void timetableShowsLessonsOfPickedDay() {
        MainActivity main = courseTab();
        main.findViewById(R.id.rb_curriculum_selection_syllabus).performClick();
        waitForAnswer("schedule/v1.1.0/all");
        click(main.findViewById(R.id.choose_date_view));
        Intent pick = nextStarted(main);
        // Presetting extra_year_month means that pressing ensure returns 2027-01 without scrolling
        // the picker.
        YearMonthPickerActivity picker = open(YearMonthPickerActivity.class, pick.putExtra("extra_year_month", "2027-01"));
        server.clearRequests();
        click(picker.findViewById(R.id.ensure));
        // Robolectric does not pass a result between activities by itself, so the picker's result
        // code and intent are handed to the main screen here.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForAnswer("schedule/v1.1.0/list");
        // A picked month loads the lessons of its first day.
        assertTrue(requests("schedule/v1.1.0/list").get(0).contains("date=2027-01-01"));
        assertShows(main, "1月1日 共1节课");
        assertShows(main, "座位号A12");
        List<View> adjust = withText(main.getWindow().getDecorView(), "调课");
        click(adjust.get(adjust.size() - 1));
        Intent change = nextStarted(main);
        assertEquals(ChangeLessonActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("606", change.getStringExtra("lesson_id"));
        // Clearing first lets the last check prove that picking 2 January made no new list
        // request.
        server.clearRequests();
        tapDay(main.findViewById(R.id.calendar_view), new CalendarDate(2027, 1, 2));
        assertShows(main, "1月2日 没有课程");
        assertTrue(requests("schedule/v1.1.0/list").isEmpty());
    }

    /** A course's header, to-do events, upcoming lessons and all lessons; arrange from there. */
    @Test
    public void courseDetailShowsCourseAndLessons() {
        CourseDetailActivity detail = courseDetail("501");
        // Waits for each request the detail screen makes, so all of its sections are filled before
        // any assertion.
        for (String path : new String[]{"course/v1.5.0/detail", "plan/v1.5.0/detail", "unconfirmed", "recently"}) {
            waitForRequest(path);
        }
        assertShows(detail, "上课中");
        assertShows(detail, "您有一条调课申请待处理");
        assertShows(detail, "您有一条约课申请待处理");
        assertShows(detail, "已评价");
        assertShows(detail, "待确认");
        assertShows(detail, "调课中");
        // Seven views show the school name; the minus one discounts one of them so that six remain
        // as the expected count.
        assertEquals(6, withText(detail.getWindow().getDecorView(), "海淀黄庄学习中心").size() - 1);
        click(detail.findViewById(R.id.arrange_course_button));
        Intent arrange = nextStarted(detail);
        assertEquals("501", arrange.getStringExtra("COURSE_ID"));
        assertEquals(1, arrange.getIntExtra("SOURCE_ACTIVITY", 0));
    }

    /** The teaching plan opens the course outline as a knowledge tree. */
    @Test
    public void courseOutlineShowsKnowledgeTree() {
        CourseDetailActivity detail = courseDetail("501");
        click(detail, "教学计划");
        // Cleared so that the first knowledgeList request is the outline's, carrying syllabus 1201
        // from the plan.
        server.clearRequests();
        CourseOutlineActivity outline = follow(detail, CourseOutlineActivity.class);
        waitForAnswer("knowledgeList");
        assertTrue(requests("knowledgeList").get(0).contains("syllabus_id=1201"));
        assertShows(outline, "数与代数");
        assertShows(outline, "一次函数的图像");
        assertShows(outline, "全等三角形的判定");
    }

    /** A lesson row opens its detail: time, seat, school, the teacher's feedback and time line. */
    @Test
    public void lessonDetailShowsLesson() {
        LessonDetailActivity lesson = lessonDetail(courseDetail("501"), "已评价");
        // The 已评价 row belongs to lesson 601, so its detail is loaded by that id.
        assertTrue(requests("lesson/v1.5.0/detail").get(0).contains("course_lesson_id=601"));
        assertShows(lesson, "已评价");
        assertShows(lesson, "A12");
        assertShows(lesson, "北京市海淀区中关村大街28号");
        assertShows(lesson, "课堂表现积极");
        assertShows(lesson, "老师发起调课");
    }

    /** The student confirms that the teacher gave the lesson; the lesson is loaded again. */
    @Test
    public void confirmTeacherFinishedLesson() {
        LessonDetailActivity lesson = lessonDetail(courseDetail("501"), "待确认");
        click(lesson, "确认上课");
        clickRow(latestDialog().getWindow().getDecorView(), "确定");
        waitForAnswer("confirmPay");
        // confirmPay sends a JSON body, so the id is matched as a quoted field rather than as a
        // query parameter.
        assertTrue(requests("confirmPay").get(0).contains("\"course_lesson_id\":\"605\""));
        // One detail request comes from opening the lesson and a second from reloading it after
        // the confirmation.
        waitFor("the lesson loaded again", () -> requests("lesson/v1.5.0/detail").size() == 2);
    }

    /** The plan tab shows the lesson plan photos and key points; a photo opens the preview. */
    @Test
    public void lessonPlanShowsPhotosAndKeyPoints() {
        LessonDetailActivity lesson = lessonDetail(courseDetail("501"), "已评价");
        // Switching to the 教案 tab triggers the plan request for the same lesson, 601.
        clickRow(lesson.getWindow().getDecorView(), "教案");
        waitForAnswer("lesson/plan/v1.5.0/detail");
        assertTrue(requests("lesson/plan/v1.5.0/detail").get(0).contains("course_lesson_id=601"));
        assertShows(lesson, "一次函数的图像");
        ViewGroup photos = lesson.findViewById(R.id.lesson_plan_container);
        assertTrue(photos.getChildCount() > 0);
        click(photos.getChildAt(0));
        Intent preview = nextStarted(lesson);
        assertEquals(PreviewPictureActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("images").get(0).endsWith(".png"));
    }

    /**
     * Waiting for commentTags before following means the tag buttons exist when tests click one.
     */
    private static EvaluateActivity evaluate() {
        LessonDetailActivity lesson = lessonDetail(courseDetail("501"), "待评价");
        click(withText(lesson.getWindow().getDecorView(), "评价").get(0));
        waitForAnswer("commentTags");
        return follow(lesson, EvaluateActivity.class);
    }

    /** A lesson to evaluate: the scores, a tag, the comment and anonymity are sent. */
    @Test
    public void evaluateLesson() {
        EvaluateActivity evaluate = evaluate();
        for (int id : new int[]{R.id.attitude_star, R.id.quality_star, R.id.environment_star}) {
            View stars = evaluate.findViewById(id);
            // A tap one pixel inside the right edge picks the last star, which is sent as score 5.
            tap(stars, stars.getWidth() - 1, stars.getHeight() / 2f);
        }
        click(evaluate, "耐心细致");
        // Picking one tag moves the counter to 1 of at most 5.
        assertShows(evaluate, "评价标签 (1/5)");
        ((TextView) evaluate.findViewById(R.id.content_eta)).setText("讲得很清楚");
        ((CheckBox) evaluate.findViewById(R.id.evaluate_anonymity_cb)).setChecked(true);
        click(evaluate.findViewById(R.id.push_evaluate_tv));
        waitForAnswer("lesson/v1.5.0/comment");
        String sent = requests("lesson/v1.5.0/comment").get(0);
        for (String part : new String[]{"\"course_lesson_id\":\"602\"", "\"score_attitude\":\"5\"",
                "\"teach_effect_score\":\"5\"", "\"comment\":\"讲得很清楚\"", "\"way\":\"2\""}) {
            assertTrue(sent, sent.contains(part));
        }
        assertEquals("评价成功", latestToast());
        // A successful submission both shows the toast and finishes the screen.
        assertTrue(evaluate.isFinishing());
    }

    /** Without all three scores the evaluation is refused before any request. */
    @Test
    public void evaluationNeedsAllScores() {
        EvaluateActivity evaluate = evaluate();
        ((TextView) evaluate.findViewById(R.id.content_eta)).setText("讲得很清楚");
        // No star was tapped, so all three scores are still unset.
        click(evaluate.findViewById(R.id.push_evaluate_tv));
        assertEquals(evaluate.getString(R.string.caption_evaluation_not_complete), latestToast());
        // An empty list shows that the check happens before any request is sent.
        assertTrue(requests("lesson/v1.5.0/comment").isEmpty());
    }
}
