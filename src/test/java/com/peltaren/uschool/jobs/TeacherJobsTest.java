/*
 * Drives a student through a teacher's page against the test server, using the AppTestSupport
 * helpers. A screen is started by its static start method, the Intent it fired is taken with
 * nextStarted and opened, the test waits for the answers the screen asked for, and settle lets
 * layout catch up before text is asserted. openTeacher bundles that sequence, and tab picks a page
 * of its ViewPager. Login, grade and address live in AppPreferences, so a test sets them before
 * opening the screen that reads them. Screens that hand back results are joined by hand with
 * receiveResult.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.baidu.mapapi.map.TextureMapView;
import com.peltaren.uschool.activities.communityschoollist.activity.CommunitySchoolOfTeacherActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.activities.selectcommunity.SelectCommunitySchoolActivity;
import com.peltaren.uschool.activities.order.orderconfirm.OrderConfirmActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.GradeAndBranch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher page and its tabs, classrooms near the student, school detail. */
@Config(qualifiers = "w360dp-h3000dp")
public class TeacherJobsTest extends AppTestSupport {

    /**
     * Logs in and saves a grade-and-branch choice. The tests that order a course start here, while
     * the logged-out test skips it and is sent to login instead.
     */
    private static void student() {
        logIn();
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2, 0));
    }

    /** Lets the views lay out what they were handed (layout passes wait for the next frame). */
    private static void settle() {
        advance(100);
    }

    private static String started(Intent intent) {
        // Gives the class name of the activity an explicit Intent targets. The dial Intent has no
        // component, so it is checked by its action instead.
        return intent.getComponent().getClassName();
    }

    /** Clicks the clickable view (or its clickable parent) that shows the text. */
    private static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no view shows '" + text + "'", view);
        // Climbs from the text view to its nearest clickable ancestor, because list rows often
        // take the click on the row and not on the label.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
        settle();
    }

    /** The first clickable view with the id (list rows may reuse a screen's ids). */
    private static View clickableWithId(View view, int id) {
        // Searches depth first, a parent before its children, and returns the first match in child
        // order, so among repeated rows the earliest one wins.
        if (view.getId() == id && view.isClickable()) {
            return view;
        }
        // A view that is not a ViewGroup ends the loop at once; null means no clickable view in
        // the subtree has the id.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithId(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The teacher page as a teacher found by subject search opens it. */
    private static TeacherPageActivity openTeacher(String id) {
        // Starting through the application context only records the Intent; nextStarted hands it
        // to open, as a real launch would.
        TeacherPageActivity.start(RuntimeEnvironment.getApplication(), id, "8", "2", "2");
        TeacherPageActivity page = open(TeacherPageActivity.class, nextStarted());
        // The page counts as ready only once both the classroom list and the comment list have
        // been answered; settle then lets the tabs lay out that data.
        waitForAnswer("student/teacher/v1.1.0/classroomList");
        waitForAnswer("teacher/comment/v1.1.0/list");
        settle();
        return page;
    }

    /** Header, introduction tab, trial lesson, assistant call, and a chosen course goes to the order. */
    @Test
    public void teacherPageShowsTeacherAndOrdersChosenCourse() {
        student();
        TeacherPageActivity page = openTeacher("201");
        // The detail request carries the id the page was started with.
        assertTrue(requests("student/teacher/v1.3.0/detail").get(0).contains("teacher_id=201"));
        assertShows(page, "王静");
        assertShows(page, "150元/小时");
        assertShows(page, "96%");
        assertShows(page, "中考数学提升28分");
        assertShows(page, "北京市某重点中学");
        assertShows(page, "海淀区优秀青年教师");
        assertShows(page, "海淀黄庄学习中心");
        // A logged-in student sees the consult view; the logged-out test sees it GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.consult_teacher_view).getVisibility());
        click(page.findViewById(R.id.on_time_rate_layout));
        assertShows(latestDialog().getWindow().getDecorView(), "上过老师课的学生中续购课程的比例");
        assertEquals(View.VISIBLE, page.findViewById(R.id.try_content_layout).getVisibility());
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
        // The panel lists each course with its hourly price, ninth grade at 160 yuan.
        assertShows(panel, "九年级\n¥160/时");
        clickText(panel, "八年级");
        click(panel.findViewById(R.id.submit_course_message_view));
        // The clock moves 400 ms before the order Intent is looked for.
        advance(400);
        Intent order = nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), started(order));
        OrderCreateTask.Param param = order.getParcelableExtra("order_param");
        // The eighth-grade course picked above is sent by its id, with the price in fen: 150 yuan
        // per hour × 100 = 15000, the rate shown in the header.
        assertEquals("2011", param.teacherCourseId);
        assertEquals("15000", param.price);
        assertEquals("王静", param.teacherName);
    }

    /** A logged-out student logs in before choosing a course; an unknown teacher shows the server's message. */
    @Test
    public void selectCourseNeedsLoginAndServerErrorShows() {
        // There is no student() call here, so nobody is logged in and choosing a course leads to
        // login.
        TeacherPageActivity page = openTeacher("201");
        click(page.findViewById(R.id.select_course_btn_view));
        assertEquals(LoginMainActivity.class.getName(), started(nextStarted()));
        assertEquals(View.GONE, page.findViewById(R.id.consult_teacher_view).getVisibility());
        TeacherPageActivity.start(RuntimeEnvironment.getApplication(), "299", "-1", "-1");
        TeacherPageActivity unknown = open(TeacherPageActivity.class, nextStarted());
        // For teacher 299 the detail request fails, and the page shows the server's message as a
        // toast.
        waitForAnswer("detail query={teacher_id=299");
        settle();
        assertEquals("老师不存在", latestToast());
        // There is one classroom-list request in all, from teacher 201's page; the unknown
        // teacher's page asks for none once its detail fails.
        assertTrue(requests("classroomList").size() == 1);
    }

    /**
     * Switches the pager to the tab and returns that tab's fragment view. It relies on the
     * fragment manager holding the tab fragments in pager order.
     */
    private static View tab(TeacherPageActivity page, int index) {
        ViewPager pager = page.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        settle();
        return page.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The free time of this week, then the next week on request; the current week is the first. */
    @Test
    public void availableScheduleShowsWeeks() {
        student();
        TeacherPageActivity page = openTeacher("201");
        View schedule = tab(page, 1);
        assertTrue(requests("availableTimeList").get(0).contains("teacher_id=201"));
        assertEquals(View.GONE, schedule.findViewById(R.id.empty_view).getVisibility());
        // The schedule opens on the current week, so going back is refused with a toast.
        click(schedule.findViewById(R.id.pre_week_btn));
        assertEquals("已处于当前周", latestToast());
        click(schedule.findViewById(R.id.next_week_btn));
        waitFor("the next week", () -> requests("availableTimeList").size() == 2);
        // first_day is pulled out of the first request. The next-week request must carry it one
        // week later: 604800 = 7 × 86400 seconds.
        long first = Long.parseLong(requests("availableTimeList").get(0).replaceAll(".*first_day=(\\d+).*", "$1"));
        assertTrue(requests("availableTimeList").get(1).contains("first_day=" + (first + 604800)));
    }

    /** The comment summary and the comments; more are asked for from the next offset. */
    @Test
    public void studentCommentsShowAndPage() {
        TeacherPageActivity page = openTeacher("201");
        View comments = tab(page, 2);
        assertShows(comments, "36条学生评价");
        assertShows(comments, "讲解清晰(21)");
        assertShows(comments, "刘同学");
        android.support.v7.widget.RecyclerView list = comments.findViewById(R.id.main_list);
        // Scrolling the list by 3000 px reaches its end and asks for the next page; start=3 is the
        // offset after the comments of the first answer.
        list.scrollBy(0, 3000);
        waitForRequest("start=3");
    }

    /** The teacher's teaching logs; logs the server fails to give show the error view. */
    @Test
    public void teachLogsShow() {
        TeacherPageActivity page = openTeacher("201");
        View logs = tab(page, 3);
        assertShows(logs, "本节课复习了一次函数的图像与性质");
        assertShows(logs, "二次函数综合题专项训练，需加强数形结合。");
        assertShows(logs, "九年级");
        // Clearing here means the wait below can only be met by the log request of teacher 204,
        // which answers with an error.
        server.clearRequests();
        View failed = tab(openTeacher("204"), 3);
        waitForAnswer("teach/log/v1.6.0/list");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.error_view).getVisibility());
    }

    /** Recreated by the system (turned, restored), the teacher page loads the teacher again. */
    @Test
    public void teacherPageIsRebuiltWhenRecreated() {
        TeacherPageActivity.start(RuntimeEnvironment.getApplication(), "201", "8", "2", "2");
        // The page is built through an ActivityController rather than open, because recreate is
        // called on the controller.
        ActivityController<TeacherPageActivity> page = Robolectric.buildActivity(TeacherPageActivity.class, nextStarted()).setup();
        waitForAnswer("teacher/comment/v1.1.0/list");
        // Clearing here means the waits after recreate can only be met by requests from the
        // rebuilt page.
        server.clearRequests();
        page.recreate();
        waitForAnswer("student/teacher/v1.1.0/classroomList");
        waitForAnswer("teacher/comment/v1.1.0/list");
        settle();
        assertShows(page.get(), "中考数学提升28分");
    }

    /** The student's saved address, as the address search leaves it. */
    private static void address(String summary, double latitude, double longitude) {
        // The city is fixed to Beijing; the summary and position vary per test.
        Address address = new Address();
        address.setSummary(summary);
        address.setCity("北京市");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        AppPreferences.saveStudentAddress(RuntimeEnvironment.getApplication(), address);
    }

    /** The introduction's "more classrooms" lists the teacher's classrooms near the saved address. */
    @Test
    public void classroomsOfTeacherNearMe() {
        address("中关村", 39.98, 116.31);
        TeacherPageActivity page = openTeacher("201");
        click(page.findViewById(R.id.check_more_classroom));
        Intent intent = nextStarted();
        assertEquals(CommunitySchoolOfTeacherActivity.class.getName(), started(intent));
        server.clearRequests();
        CommunitySchoolOfTeacherActivity list = open(CommunitySchoolOfTeacherActivity.class, intent);
        waitForAnswer("classroomList");
        settle();
        // The request carries the saved address's position next to the teacher id, in this key
        // order.
        assertTrue(requests("classroomList").get(0).contains("latitude=39.98, longitude=116.31, teacher_id=201"));
        assertShows(list, "中关村");
        assertShows(list, "海淀黄庄学习中心");
        assertShows(list, "五道口社区教室");
        click(clickableWithId(list.getWindow().getDecorView(), R.id.address_view));
        Intent search = nextStarted();
        assertEquals(SearchAddressActivity.class.getName(), started(search));
        // The new address is saved first, as the search screen would save it. The result carries
        // no data, so the list has to read the position back from AppPreferences.
        address("清华大学", 40.003, 116.3263);
        shadowOf(list).receiveResult(search, Activity.RESULT_OK, null);
        // A fresh classroom request with the new latitude shows the list reloaded for the new
        // address.
        waitForRequest("latitude=40.003");
        assertShows(list, "清华大学");
        // A classroom row opens the school detail with the classroom id in the pagePosition extra.
        clickText(list.findViewById(R.id.recycle_view), "中关村教学点");
        Intent detail = nextStarted();
        assertEquals(SchoolDetailActivity.class.getName(), started(detail));
        assertEquals("302", detail.getStringExtra("pagePosition"));
    }

    /** A classroom's details, photos and map marker; navigating needs the Baidu map app. */
    @Test
    public void schoolDetailShowsClassroomAndItsPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class)
                .putExtra("pagePosition", "301");
        SchoolDetailActivity detail = open(SchoolDetailActivity.class, intent);
        waitForAnswer("classroom/v1.1.0/detail query={classroom_id=301");
        settle();
        assertShows(detail, "海淀黄庄学习中心");
        assertShows(detail, "北京市海淀区中关村大街28号海淀文化艺术大厦3层");
        assertShows(detail.findViewById(R.id.total_index), "2");
        TextureMapView map = detail.findViewById(R.id.map_view);
        // The map gets a marker at the classroom's latitude, matched within 1e-6.
        assertEquals(39.9764, map.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);
        click(detail.findViewById(R.id.go_address));
        // The test environment has no Baidu map app, so navigating ends in a toast.
        assertEquals("未安装百度地图客户端!", latestToast());
        ViewPager photos = detail.findViewById(R.id.viewpager);
        click(photos.getChildAt(0));
        assertEquals(PreviewPictureActivity.class.getName(), started(nextStarted()));
    }

    /** Order confirm's "other classroom" lists the teacher's classrooms; one is picked for the order. */
    @Test
    public void pickCommunitySchoolForOrder() {
        student();
        TeacherPageActivity page = openTeacher("201");
        click(page.findViewById(R.id.select_course_btn_view));
        // Submitting straight away, with no course tapped in the panel, still leads to order
        // confirm.
        click(page.findViewById(R.id.submit_course_message_view));
        advance(400);
        OrderConfirmActivity order = open(OrderConfirmActivity.class, nextStarted());
        waitForAnswer("classroomList");
        settle();
        click(order.findViewById(R.id.choose_other_school_ll));
        Intent pick = nextStarted();
        assertEquals(SelectCommunitySchoolActivity.class.getName(), started(pick));
        SelectCommunitySchoolActivity select = open(SelectCommunitySchoolActivity.class, pick);
        settle();
        assertShows(select, "中关村教学点");
        assertShows(select, "五道口社区教室");
        android.support.v7.widget.RecyclerView list = select.findViewById(R.id.recycle_view);
        // Tapping the body of row 2 opens that classroom's detail (303), while tapping row 1's
        // select_layout picks it and closes the list.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("303", nextStarted().getStringExtra("pagePosition"));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_layout));
        assertTrue(select.isFinishing());
        // The picked classroom reaches the order only through the result Intent, which is
        // forwarded here by hand.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        assertShows(order.findViewById(R.id.school_name_tv), "中关村教学点");

        // The screen is opened with an empty classroom list; its reload button then fetches the
        // list from the server.
        SelectCommunitySchoolActivity reloaded = open(SelectCommunitySchoolActivity.class,
                new Intent(pick).putParcelableArrayListExtra("community_model_list", new ArrayList<CommunityModel>()));
        server.clearRequests();
        click(reloaded.findViewById(R.id.reload_btn));
        waitForAnswer("classroomList");
        settle();
        assertShows(reloaded, "五道口社区教室");
    }
}
