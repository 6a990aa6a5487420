/*
 * Robolectric tests that drive the student app's home screen and the screens it leads to:
 * location, city choice, address search, banners, the trial card, assessments, and subject and
 * keyword teacher searches. Each test may log in and choose grade 8 through student(), may put a
 * location into the LocationClient.SETTING system property, then opens screens and waits for the
 * test server's answers by path. The checks cover shown texts, the bodies of logged requests and
 * the intents the screens start. dataDir picks the response set from the running test's name, and
 * the @After method removes the location after every test.
 */
package com.peltaren.uschool.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosecity.ChooseCityActivity;
import com.peltaren.uschool.activities.findteacher.NormalSearchActivity;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.findteacher.fragments.timeselector.TimeSelectorActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.main.home.allteachsubject.AllTeachSubjectActivity;
import com.peltaren.uschool.activities.main.home.banner.BannerDetailWebViewActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.activities.studytest.StudyTestActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.GradeAndBranch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, location, home banners and pages, assessments, finding teachers. */
@Config(qualifiers = "w360dp-h1500dp")
public class HomeJobsTest extends AppTestSupport {

    /**
     * Comma-separated location that tests hand over through the LocationClient.SETTING property.
     * The tests expect its third field, 中关村, to show as the place, 北京市 to go out as the city, and
     * 39.98 and 116.31 to go out as latitude and longitude.
     */
    private static final String BEIJING = "北京市,海淀区中关村大街27号,中关村,39.98,116.31";

    /**
     * Gives dataDir the running method's name, so the choice of data rests on the test name alone.
     */
    @Rule
    public TestName test = new TestName();

    /** Tests named ownData... run on a student who has lessons (an old user). */
    @Override
    protected String dataDir() {
        // For example, ownDataRecentLessonCardOpensSyllabus reads src/test/resources/home-data;
        // every other test keeps the directory the base class gives.
        return test.getMethodName().startsWith("ownData") ? "src/test/resources/home-data" : super.dataDir();
    }

    @After
    public void noLocation() {
        // Runs after each test so a location set by one test does not carry into the next. Tests
        // that set none start without a location, as searchAddressChangesCityAndRelocates expects
        // when it checks for 定位失败.
        System.clearProperty(LocationClient.SETTING);
    }

    /** Logged in with grade 8 chosen, as after the guide and login. */
    private static void student() {
        logIn();
        // Grade 8 here is what the subject search later sends as "grade":"8" and passes on to the
        // teacher page as grade_id "8".
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2, 0));
    }

    /** Lets the views lay out what they were handed (layout passes wait for the next frame). */
    static void settle() {
        advance(100);
    }

    private static String started(Intent intent) {
        // Reads the explicit component's class name; an intent with no component would give null
        // here and throw.
        return intent.getComponent().getClassName();
    }

    /** The texts the list shows while it is scrolled from top to bottom. */
    private static List<String> scrollThrough(RecyclerView list) {
        // Starts with the rows visible before any scroll so the top rows are counted too. Texts
        // seen in several passes stay duplicated, so callers should check membership, not counts.
        List<String> seen = new ArrayList<>(texts(list));
        // Stops at the bottom through canScrollVertically(1), and at most after 40 steps of 300 px
        // (12000 px), so a list that keeps growing by paging cannot loop forever.
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 300);
            // Each scroll needs a settle so newly exposed rows are bound before their texts are
            // read.
            settle();
            seen.addAll(texts(list));
        }
        return seen;
    }

    private static MainActivity openHome() {
        MainActivity main = open(MainActivity.class);
        // Both home answers, star teachers and the student index, are awaited before layout, so
        // every home section is filled when a test starts checking.
        waitForAnswer("student/teacher/v1.3.11/star");
        waitForAnswer("student/info/v1.7.0/index");
        settle();
        return main;
    }

    /** Banners, subjects, trial card, located address, opened city, paged star teachers, grade dialog. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsServerDataAndPagesStarTeachers() {
        // The location must be set before the home opens, so the shown place and the star-teacher
        // request both use it.
        System.setProperty(LocationClient.SETTING, BEIJING);
        student();
        MainActivity main = openHome();
        // openHome does not wait for the opened-cities answer, so tests that depend on it wait
        // here themselves.
        waitForAnswer("common/city/v1.1.0/opened");
        settle();
        assertShows(main, "中关村");
        // Only the latest star-teacher request is checked; it must carry latitude 39.98 from
        // BEIJING.
        assertTrue(requests("v1.3.11/star").get(requests("v1.3.11/star").size() - 1).contains("latitude=39.98"));
        assertShows(main, "数学");
        assertShows(main, "已有 2 人预约了试听课");
        GridView subjects = main.findViewById(R.id.teach_subjects_container);
        // The grid's last position is the 更多 cell; getView with a null convertView builds it
        // straight from the adapter instead of needing a laid-out child.
        View more = subjects.getAdapter().getView(subjects.getCount() - 1, null, subjects);
        assertShows(more, "更多");
        click(more);
        assertEquals(AllTeachSubjectActivity.class.getName(), started(nextStarted()));
        // The grade dialog is kept so it can be compared again after paging, which shows that
        // paging opens no other dialog.
        Dialog grade = latestDialog();
        assertNotNull(grade.findViewById(R.id.confirm_button));
        RecyclerView list = main.findViewById(R.id.star_teacher_recycler_view);
        // With this test's 640dp height the star list is taller than the screen, so scrolling is
        // needed both to see both teachers and to trigger the next page.
        List<String> seen = scrollThrough(list);
        assertTrue(seen.toString(), seen.contains("王静老师") && seen.contains("陈涛老师"));
        // Reaching the end must ask for the next page, whose request holds start=4.
        waitForRequest("start=4");
        assertEquals(grade, latestDialog());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to and settled first.
        list.scrollToPosition(1);
        settle();
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent teacher = nextStarted();
        assertEquals(TeacherPageActivity.class.getName(), started(teacher));
        assertEquals("201", teacher.getStringExtra("teacher_id"));
    }

    /** A located city the service is not open in offers the address search. */
    @Test
    public void cityNotOpenedLeadsToAddressSearch() {
        // Located in a city that the test data does not list as opened.
        System.setProperty(LocationClient.SETTING, "杭州市,西湖区文三路90号,文三路,30.28,120.13");
        student();
        openHome();
        waitForAnswer("common/city/v1.1.0/opened");
        Dialog dialog = latestDialog();
        assertShows(dialog.getWindow().getDecorView(), "当前城市暂未开通服务");
        // android.R.id.button1 is the id of the dialog's positive button.
        click(dialog.findViewById(android.R.id.button1));
        assertEquals(SearchAddressActivity.class.getName(), started(nextStarted()));
    }

    /** The city chooser asks for the location permission; granted later, a tap on its label locates. */
    @Test
    public void cityChooserAsksForLocationThenLocatesOnTap() {
        System.setProperty(LocationClient.SETTING, BEIJING);
        // No login and no granted permission, so the chooser asks for location access as soon as
        // it opens.
        ChooseCityActivity choose = open(ChooseCityActivity.class);
        waitForAnswer("common/city/v1.1.0/opened");
        // The permission request must carry request code 125.
        assertEquals(125, shadowOf(choose).getLastRequestedPermission().requestCode);
        assertShows(choose, "定位服务未开启");
        // Permissions are granted only after the request, so the tap on the label is what starts
        // the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(choose.findViewById(R.id.label_type_layout));
        // Location arrives asynchronously, so the label is polled until it shows 北京.
        waitFor("the located city", () -> texts(choose.findViewById(R.id.location_type_label_left_view)).contains("北京"));
    }

    /** An old user sees the recent lesson; a tap opens the syllabus on the lesson's day. */
    @Test
    public void ownDataRecentLessonCardOpensSyllabus() {
        // The ownData prefix makes this test read home-data, where the student has a recent
        // lesson.
        student();
        MainActivity main = openHome();
        assertShows(main, "王静老师 初二数学");
        assertShows(main, "海淀黄庄学习中心  座位号A12");
        assertShows(main, "上课前30分钟显示");
        // Both epoch-millisecond values from the test data are formatted with the JVM's default
        // time zone, so the expected start-end text does not hard-code a zone.
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("HH:mm");
        assertShows(main, clock.format(1797645600000L) + "-" + clock.format(1797652800000L));
        click(main.findViewById(R.id.recent_lesson_container));
        // The tap must leave the course and syllabus fragment visible inside the main activity.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible()
                && f instanceof com.peltaren.uschool.activities.main.course.CourseAndSyllabusFragment));
    }

    /** The home location bar opens the address search; a POI found in the city is saved. */
    @Test
    public void searchAddressFindsPoiInCityAndSavesIt() {
        System.setProperty(LocationClient.SETTING, BEIJING);
        student();
        MainActivity main = openHome();
        click(main.findViewById(R.id.home_location_select));
        // Opens the address search from the exact intent the home screen started.
        SearchAddressActivity search = open(SearchAddressActivity.class, nextStarted());
        waitForAnswer("common/city/v1.1.0/opened");
        settle();
        assertShows(search, "北京");
        assertShows(search, "中关村");
        click(search.findViewById(R.id.search_address_input));
        ((EditText) search.findViewById(R.id.search_address_input)).setText("大学");
        settle();
        ListView found = search.findViewById(R.id.address_group_view);
        // Typing 大学 in Beijing must give exactly two matches.
        assertEquals(2, found.getAdapter().getCount());
        assertShows(found, "清华大学");
        // Clicks position 1, the second row, whose POI 清华大学 must be saved with a latitude within
        // 0.001 of 40.003.
        found.performItemClick(found.getChildAt(1), 1, 1);
        Address saved = AppPreferences.getStudentAddress(search);
        assertEquals("清华大学", saved.getSummary());
        assertEquals(40.003, saved.getLatitude(), 0.001);
        assertTrue(AppPreferences.isStudentAddrSet(search));
        assertTrue(search.isFinishing());
        // After the address is saved, a request carrying its latitude 40.003 must follow.
        waitForRequest("latitude=40.003");
    }

    /** Another opened city is searched in; a failed location can be retried and then chosen. */
    @Test
    public void searchAddressChangesCityAndRelocates() {
        // No login and no location property, so the first location attempt fails.
        SearchAddressActivity search = open(SearchAddressActivity.class);
        waitForAnswer("common/city/v1.1.0/opened");
        settle();
        assertShows(search, "定位失败");
        click(search.findViewById(R.id.choose_city));
        settle();
        RecyclerView cities = search.findViewById(R.id.city_result_view);
        // Picks the third entry of the city list; the search that follows lists 复旦大学 from that
        // city.
        click(cities.findViewHolderForAdapterPosition(2).itemView);
        ((EditText) search.findViewById(R.id.search_address_input)).setText("大学");
        settle();
        assertShows(search.findViewById(R.id.address_group_view), "复旦大学");
        // A location becomes available only now, so it is the retry that finds 中关村.
        System.setProperty(LocationClient.SETTING, BEIJING);
        click(search.findViewById(R.id.repeat_location));
        assertShows(search.findViewById(R.id.location_msg), "中关村");
        click(search.findViewById(R.id.location_msg));
        // Tapping the located place saves it as the student's address and closes the screen.
        assertEquals("中关村", AppPreferences.getStudentAddress(search).getSummary());
        assertTrue(search.isFinishing());
    }

    /** A banner opens its link; the trial card opens the trial-lesson page of the student. */
    @Test
    public void bannerAndTrialCardOpenTheirPages() {
        student();
        MainActivity main = openHome();
        click(main.findViewById(R.id.home_banner));
        Intent banner = nextStarted();
        assertEquals(BannerDetailWebViewActivity.class.getName(), started(banner));
        // Opening the banner screen from its intent shows that the web view really loads the
        // banner page under the test server's base URL.
        BannerDetailWebViewActivity page = open(BannerDetailWebViewActivity.class, banner);
        assertEquals(server.getBaseUrl() + "/banner/student/order_listening_test/index.html",
                shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
        click(main.findViewById(R.id.home_fragment_lesson_try_content));
        Intent trial = nextStarted();
        assertEquals(WebViewActivity.class.getName(), started(trial));
        // 10001 is the logged-in student's id that the trial-page URL must carry.
        assertTrue(trial.getStringExtra("WEB_URL").endsWith("order_listening_test/index.html?student_id=10001"));
    }

    /** A logged-out user logs in first, then the assessment opens; logged in it opens at once. */
    @Test
    public void assessmentNeedsLoginFirst() {
        // No logIn() here, so the assessment first routes to the login screen.
        MainActivity main = openHome();
        click(main.findViewById(R.id.parent_assessment));
        Intent login = nextStarted();
        assertEquals(LoginMainActivity.class.getName(), started(login));
        logIn();
        // logIn() stores the session, and the login result is then handed back by hand, so the
        // home screen carries on to the assessment it was asked for.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent parent = nextStarted();
        assertEquals(StudyTestActivity.class.getName(), started(parent));
        String url = server.getBaseUrl() + "/assessment/parent/index.html?student_id=10001";
        assertEquals(url, parent.getStringExtra("WEB_URL"));
        StudyTestActivity page = open(StudyTestActivity.class, parent);
        assertEquals(url, shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
        // Now logged in, the student assessment opens at once with no login step.
        click(main.findViewById(R.id.student_assessment));
        assertTrue(nextStarted().getStringExtra("WEB_URL").contains("/assessment/student/index.html?student_id=10001"));
    }

    /** The last logged request to the path part. */
    private static String last(String pathPart) {
        // Throws IndexOutOfBoundsException when no request matched, since size() - 1 is then -1.
        List<String> found = requests(pathPart);
        return found.get(found.size() - 1);
    }

    /** Clicks the clickable view (or its clickable parent) that shows the text. */
    static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no view shows '" + text + "'", view);
        // Climbs from the view that shows the text to the nearest clickable ancestor. If none is
        // clickable, the climb reaches a parent that is not a View and fails.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
        // Settles after each click so the next step sees the views the click changed.
        settle();
    }

    /** A home subject opens the teacher search; star, options and a begin time filter it. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void subjectSearchFiltersTeachersAndOpensOne() {
        student();
        MainActivity main = openHome();
        // Child 1 of the subject grid is the subject that goes out as teach_subject_id 2.
        click(((GridView) main.findViewById(R.id.teach_subjects_container)).getChildAt(1));
        SubjectSearchActivity search = open(SubjectSearchActivity.class, nextStarted());
        waitForAnswer("search/teacher/v1.5.0/search");
        settle();
        assertShows(search, "王静老师");
        assertShows(search, "李强老师");
        // The search body is JSON, so the checks match quoted key and value pairs.
        assertTrue(last("search/teacher").contains("\"teach_subject_id\":\"2\""));
        assertTrue(last("search/teacher").contains("\"grade\":\"8\""));
        click(search.findViewById(R.id.second_filter_btn_view));
        clickText(search.findViewById(R.id.second_list_filter_content_view), "4星级");
        waitForRequest("\"star\":\"4\"");
        advance(1100);
        click(search.findViewById(R.id.fourth_filter_btn_view));
        View options = search.findViewById(R.id.fourth_board_filter_content_view);
        clickText(options, "女");
        clickText(options, "周六");
        click(search.findViewById(R.id.filter_teacher_begin_time_tv));
        // The begin-time field starts the time picker for a result, so it is read from the
        // for-result queue.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(TimeSelectorActivity.class.getName(), started(pick));
        TimeSelectorActivity picker = open(TimeSelectorActivity.class, pick);
        ((com.expand.widget.scrollPicker.ScrollPickerView) picker.findViewById(R.id.picker_hour)).setCurrentSelectIndex(2);
        click(picker.findViewById(R.id.ensure));
        // The picker's result intent is handed back to the search screen by hand, since the test
        // delivers it itself.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        clickText(options, "确定");
        waitForRequest("\"start_time\":\"09:00\"");
        String filtered = last("search/teacher");
        // 女 goes out as gender 2 and 周六 as teach_day 6, and the star 4 picked earlier is still
        // included.
        assertTrue(filtered, filtered.contains("\"gender\":\"2\"") && filtered.contains("\"teach_day\":\"6\"")
                && filtered.contains("\"star\":\"4\""));
        settle();
        RecyclerView list = search.findViewById(R.id.teacher_list_view);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container));
        Intent teacher = nextStarted();
        // The teacher page receives teacher 201 together with the grade 8 and subject 2 of the
        // search.
        assertEquals("201", teacher.getStringExtra("teacher_id"));
        assertEquals("8", teacher.getStringExtra("grade_id"));
        assertEquals("2", teacher.getStringExtra("subject_id"));
    }

    /** An empty keyword is refused; a keyword search near the located place lists its matches and is kept in the history. */
    @Test
    public void keywordSearchListsMatchesAndKeepsHistory() {
        System.setProperty(LocationClient.SETTING, BEIJING);
        student();
        NormalSearchActivity search = open(NormalSearchActivity.class);
        click(search.findViewById(R.id.normal_search));
        // With an empty field the search is refused with a toast and no request is sent.
        assertEquals("您没有输入关键词哟...", latestToast());
        ((EditText) search.findViewById(R.id.normal_search_edit_view)).setText("王 ");
        click(search.findViewById(R.id.normal_search));
        waitForAnswer("search/teacher/v1.5.0/search");
        settle();
        assertTrue(last("search/teacher").contains("\"keyword\":\"王 \""));
        assertTrue(last("search/teacher").contains("\"city\":\"北京市\",\"latitude\":\"39.98\",\"longitude\":\"116.31\""));
        assertShows(search, "王静老师");
        assertFalse(texts(search).contains("李强老师"));
        // The history keeps the keyword without its trailing space.
        assertEquals("[王]", AppPreferences.getSearchHistory(search).toString());
        click(search.findViewById(R.id.normal_search_edit_view));
        // Tapping the field shows the history popup with the saved keyword.
        assertEquals(View.VISIBLE, search.findViewById(R.id.sort_history_list_window).getVisibility());
        assertShows(search.findViewById(R.id.sort_history_pop_up_window_recycler), "王");
    }

    static android.webkit.WebView findWebView(View view) {
        // Depth-first search that returns the first WebView in child order, or null when the tree
        // holds none.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
