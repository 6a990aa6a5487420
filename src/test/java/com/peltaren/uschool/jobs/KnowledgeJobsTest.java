/*
 * Drives the knowledge graph, exam-point forecast, textbook version and study report screens end
 * to end under Robolectric, against the test server and helpers inherited from AppTestSupport.
 * Each test signs in or logs in and seeds AppPreferences where a screen reads stored choices. It
 * then opens a screen, waits for a named request's answer, and asserts on the request parameters
 * and the text shown. Navigation pops the next started intent, checks its target class and opens
 * it with that intent, so a test walks screen to screen as a user would. Helpers find views by
 * type, send synthetic taps at computed chart coordinates and fetch RecyclerView rows by adapter
 * position.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity.KnowledgeForecastActivity;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphActivity;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphGuideActivity;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.ChooseTeachingMaterialActivity;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookActivity;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.GradeAndBranch;
import com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint.AllKnowledgePointActivity;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllKnowledgeActivity;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllTestPointForecastActivity;
import com.peltaren.uschool.activities.knowledgeforecast.setversionactivity.VersionSettingActivity;
import com.peltaren.uschool.activities.knowledgeproficiency.KnowledgeProficiencyActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.studyreport.AllRecommendPracticeActivity;
import com.peltaren.uschool.activities.studyreport.StudyReportGuideActivity;
import com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Knowledge graph, forecast, study report; a tall screen lays every list row out. */
@Config(qualifiers = "h1600dp")
public class KnowledgeJobsTest extends AppTestSupport {

    /** Logs in through the app's login flow, which also stores the profile (address, grade). */
    static void signIn() {
        // The task is only started here; its result is awaited on the next line instead of being
        // assumed when this call returns.
        new LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800138000", "abc123").execute();
        // Waits until the stored user has an address, because the summarize requests later read
        // province and city from the profile.
        waitFor("profile stored", () -> SettingsManager.getInstance().getUser().getAddress() != null);
        // Clearing the log makes index 0 of any later requests(...) list the first request the
        // test itself caused, not a login call.
        server.clearRequests();
    }

    static <T extends Activity> T follow(Class<T> type) {
        // Waits until some activity start has been recorded, since screens may start the next one
        // only after an answer or a posted task.
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        // Fails the test when a different screen was started; the popped intent is consumed either
        // way.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Opens the expected class with the popped intent, so the extras the previous screen put
        // in reach it.
        return open(type, next);
    }

    /** The page the screen's web view was told to load. */
    static String loadedUrl(Activity a) {
        // Takes the first WebView found depth-first in the window and reads the last URL handed to
        // it, as Robolectric's shadow records it.
        return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Depth-first pre-order search: the root itself wins first, then each child subtree in index
     * order is searched fully before the next sibling. Returns null when nothing matches.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof check sits in the loop condition, so a leaf view that is not a ViewGroup
        // never enters the loop and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Coordinates are local to v, because the events are dispatched straight to it rather than
     * through the window.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down at the same point, so the pair reads as a
        // short tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the touch handlers posted to the main looper, so their effects exist
        // before the test continues.
        ShadowLooper.idleMainLooper();
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // row must already be laid out; hence the scroll before fetching the last forecast row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the subject bar of the graph: rows run bottom-up, 英语 (0), 物理 (1), 数学 (2). */
    private static void tapSubjectBar(KnowledgeGraphActivity graph, int row) {
        // The subject chart lives in the list row at adapter position 2.
        View chart = row(graph, R.id.knowledge_graph_subject_list, 2).findViewById(R.id.subject_chart);
        // Assumes 15 px of padding above and below the bars (30 in total) and three equal bars;
        // for a chart 330 px high each bar gets (330 - 30) / 3 = 100 px.
        float rowHeight = (chart.getHeight() - 30) / 3f;
        // Y is counted up from the bottom to the centre of the wanted bar: with height 330, row 0
        // gives 330 - 15 - 50 = 265 and row 2 gives 330 - 15 - 250 = 65.
        tap(chart, chart.getWidth() / 2f, chart.getHeight() - 15 - rowHeight * (row + 0.5f));
    }

    private static KnowledgeGraphActivity openGraph() {
        KnowledgeGraphActivity graph = open(KnowledgeGraphActivity.class);
        // Waits for the summary so the subject list and its chart are filled before any bar is
        // tapped.
        waitForAnswer("knowledgemap/v1.6.0/summarize");
        return graph;
    }

    /** Study tab -> first-time guide -> graph with the server's summary; the branch switch reloads. */
    @Test
    public void knowledgeGraphFromStudyTab() {
        signIn();
        // This grade and branch are what the summarize request below carries as stage=3,
        // major_type=2.
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(10, 3, 0));
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.knowledge_gragh));
        KnowledgeGraphGuideActivity guide = follow(KnowledgeGraphGuideActivity.class);
        // The guide loads its help page from the test server's base URL.
        assertEquals(server.getBaseUrl() + "/help/knowledge/mapping/index.html", loadedUrl(guide));
        click(guide.findViewById(R.id.knowledge_graph_enter_button));
        // Entering through the guide clears the first-time flag.
        assertFalse(AppPreferences.isFirstEnterKnowGraph(guide));
        KnowledgeGraphActivity graph = follow(KnowledgeGraphActivity.class);
        waitForAnswer("knowledgemap/v1.6.0/summarize");
        assertTrue(requests("summarize").get(0).contains("stage=3, major_type=2, province=北京市, city=北京市"));
        assertShows(graph, "北京中考高频考点分析");
        assertShows(graph, "全部考点 320分");
        assertShows(graph, "高频考点 221分");
        // The high-frequency count is checked only after the clock moves 500 ms, because it is not
        // in place when the summary text first appears.
        advance(500);
        assertEquals("87", ((TextView) graph.findViewById(R.id.high_freq_knowledge_count)).getText().toString());

        click(graph.findViewById(R.id.change_branch_view));
        click(graph.findViewById(R.id.articel_branch));
        // The branch switch sends a second summarize request; its answer is then matched by the
        // arts parameter major_type=1.
        waitFor("the arts summary", () -> requests("summarize").size() == 2);
        waitForAnswer("major_type=1");
        assertShows(graph, "北京高考文科高频考点分析");
        assertShows(graph, "文科");
        // The chosen branch is stored as id 1.
        assertEquals(1, AppPreferences.getKnowledgeGraphBranchId(graph));
    }

    /** A subject bar without a stored textbook -> material versions -> textbooks -> the forecast. */
    @Test
    public void chooseMaterialAndTextbookForTheForecast() {
        signIn();
        // Bar 2 is 数学, which has no stored textbook, so the material choice opens instead of the
        // forecast.
        tapSubjectBar(openGraph(), 2);
        ChooseTeachingMaterialActivity materials = follow(ChooseTeachingMaterialActivity.class);
        waitForAnswer("material/v1.6.0/all");
        // The material request carries the tapped subject as subject_id=2.
        assertTrue(requests("material/v1.6.0/all").get(0).contains("stage=2, subject_id=2"));
        assertShows(materials, "北师大版");
        AdapterView<?> list = materials.findViewById(R.id.choose_teaching_book_lv);
        // Lets delayed work on the material screen run before its first row is clicked.
        advance(1000);
        // Clicks row 0 with position 0 and id 0, which leads to the book list for material 1301.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForAnswer("knowledgemap/book/v1.6.0/list");
        assertTrue(requests("book/v1.6.0/list").get(0).contains("syllabus_id=1201, material_id=1301"));
        ChooseTextbookActivity textbooks = follow(ChooseTextbookActivity.class);
        assertShows(textbooks, "考点总数 42 个");
        click(row(textbooks, R.id.textbook_rcv, 1).findViewById(R.id.all_view_area));
        KnowledgeForecastActivity forecast = follow(KnowledgeForecastActivity.class);
        // The cache is keyed by syllabus "1201" and subject "2", and holds the textbook of row 1,
        // id 1402.
        assertEquals("1402", AppPreferences.getTextbookCache(forecast, "1201", "2").getTextbook().getId());
        assertShows(forecast, "中考数学");
        assertShows(forecast, "人教版八年级上册");
    }

    /** 英语 needs no version choice; the forecast shows categories and points, a bar switches category. */
    @Test
    public void forecastShowsCategoriesAndPoints() {
        signIn();
        // Bar 0 is 英语, which goes straight to the forecast.
        tapSubjectBar(openGraph(), 0);
        KnowledgeForecastActivity forecast = follow(KnowledgeForecastActivity.class);
        waitForAnswer("knowledgemap/knowledge/v1.6.0/list");
        // material_id=0 because no version was chosen for this subject; the textbook 1401 is sent
        // as it is.
        assertTrue(requests("category/v1.6.0/list").get(0).contains("syllabus_id=1203, material_id=0, textbook_id=1401"));
        assertShows(forecast, "中考英语");
        assertShows(forecast, "一次函数的图像");
        assertShows(forecast, "全等三角形的判定");
        View chart = row(forecast, R.id.forecast_content_view_rcv, 1).findViewById(R.id.forcast_chart);
        // Cleared so that index 0 below is the request caused by the tap.
        server.clearRequests();
        // A tap at the horizontal middle of the chart in row 1 selects category 1502; the 90% tap
        // in refusedCategoryShowsTheServerMessage selects 1503.
        tap(chart, chart.getWidth() * 0.5f, chart.getHeight() / 2f);
        waitForAnswer("knowledgemap/knowledge/v1.6.0/list");
        assertTrue(requests("knowledge/v1.6.0/list").get(0).contains("category_id=1502, syllabus_category_id=1021"));

        click(forecast.findViewById(R.id.popwindow_down));
        AdapterView<?> subjects = forecast.findViewById(R.id.subject_pop_window_gv);
        // The subject popup offers three subjects.
        assertEquals(3, subjects.getCount());
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        ChooseTeachingMaterialActivity materials = follow(ChooseTeachingMaterialActivity.class);
        // Picking the first subject opens the material choice with its syllabus id 1201.
        assertEquals("1201", materials.getIntent().getStringExtra("syllabusID"));
    }

    /** A city without exam points: the graph shows the no-data tip of its stage. */
    @Test
    public void graphWithoutSubjectsShowsTheNoDataTip() {
        // Uses logIn rather than signIn, so grade and target city are set by hand on the next
        // lines.
        logIn();
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2));
        BaseAddress shanghai = new BaseAddress();
        shanghai.setProvince("上海市");
        shanghai.setCity("上海市");
        AppPreferences.saveTargetCity(RuntimeEnvironment.getApplication(), shanghai);
        KnowledgeGraphActivity graph = openGraph();
        // The summarize request takes the city from the saved target city.
        assertTrue(requests("summarize").get(0).contains("city=上海市"));
        assertShows(graph, "老师正在用洪荒之力研究考试地区考点");
        // With no subjects the subject list is hidden and only the tip is shown.
        assertEquals(View.GONE, graph.findViewById(R.id.knowledge_graph_subject_list).getVisibility());
    }

    /** A textbook without high-frequency points is refused: a toast, nothing saved, no forecast. */
    @Test
    public void textbookWithoutForecastIsRefused() {
        signIn();
        tapSubjectBar(openGraph(), 2);
        ChooseTeachingMaterialActivity materials = follow(ChooseTeachingMaterialActivity.class);
        waitForAnswer("material/v1.6.0/all");
        AdapterView<?> list = materials.findViewById(R.id.choose_teaching_book_lv);
        advance(1000);
        // Row 1 leads to material 1302, whose textbook has no forecast.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitForAnswer("material_id=1302");
        ChooseTextbookActivity textbooks = follow(ChooseTextbookActivity.class);
        click(row(textbooks, R.id.textbook_rcv, 0).findViewById(R.id.all_view_area));
        assertEquals("该课本没有考点预测信息", latestToast());
        // The textbook screen stays open after the refusal.
        assertFalse(textbooks.isFinishing());
        // Nothing is cached for syllabus 1201 and subject 2.
        assertEquals(null, AppPreferences.getTextbookCache(textbooks, "1201", "2"));
    }

    /** A category whose points the server refuses: its message is shown, the list stays. */
    @Test
    public void refusedCategoryShowsTheServerMessage() {
        KnowledgeForecastActivity forecast = openEnglishForecast();
        View chart = row(forecast, R.id.forecast_content_view_rcv, 1).findViewById(R.id.forcast_chart);
        // 90% of the chart width hits the category whose points the server refuses, id 1503.
        tap(chart, chart.getWidth() * 0.9f, chart.getHeight() / 2f);
        waitForAnswer("category_id=1503");
        assertEquals("该章节的考点还在整理中", latestToast());
        // A refused category only shows a toast; the error view stays hidden and the list remains.
        assertEquals(View.GONE, forecast.findViewById(R.id.error_view).getVisibility());
    }

    private static KnowledgeForecastActivity openEnglishForecast() {
        signIn();
        tapSubjectBar(openGraph(), 0);
        KnowledgeForecastActivity forecast = follow(KnowledgeForecastActivity.class);
        waitForAnswer("knowledgemap/knowledge/v1.6.0/list");
        // Cleared so the caller's requests start at index 0.
        server.clearRequests();
        return forecast;
    }

    /** Taps a knowledge point row and checks that its practice was asked for and opened. */
    private static void practise(View pointRow, String knowledgeId) {
        // Lets delayed work on the current screen run before the row is clicked.
        advance(1000);
        // Climbs from the given view, which may be a text view inside a row, up to the direct
        // child of a RecyclerView, that is, the row's item view.
        while (!(pointRow.getParent() instanceof RecyclerView)) {
            pointRow = (View) pointRow.getParent();
        }
        // Clicks the row's detail container when the layout has one, otherwise the row itself, so
        // the same helper serves the differing row layouts.
        click(pointRow.findViewById(R.id.detail_view_container) != null ? pointRow.findViewById(R.id.detail_view_container) : pointRow);
        waitForAnswer("student/practice/knowledge/v1.3.0/start");
        // The practice start request names the tapped point by its id.
        assertTrue(requests("knowledge/v1.3.0/start").get(0).contains("id=" + knowledgeId));
        // The practice screen's intent is popped and checked but not opened.
        assertEquals(QuestionDetailPracticeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The forecast's "see all" opens all / high-frequency points; a point starts its practice. */
    @Test
    public void allForecastPointsAndPractice() {
        KnowledgeForecastActivity forecast = openEnglishForecast();
        click(row(forecast, R.id.forecast_content_view_rcv, 0).findViewById(R.id.see_all_test_point));
        AllTestPointForecastActivity all = follow(AllTestPointForecastActivity.class);
        // The two tabs each send a point list request; both must be sent before either is checked.
        waitFor("both tabs", () -> requests("knowledge/v1.6.0/list").size() == 2);
        waitForAnswer("type=2");
        // Exactly one request for all points of textbook 1401, alongside the type=2 request for
        // high-frequency points.
        assertEquals(1, requests("textbook_id=1401, type=1").size());
        assertShows(all, "全部考点 35");
        assertShows(all, "高频考点 9");
        assertShows(all, "角平分线的性质");
        // The point is found by its text anywhere in the window, then practise climbs to its row.
        practise(viewWithText(all.getWindow().getDecorView(), "幂的运算"), "1103");

        RecyclerView list = forecast.findViewById(R.id.forecast_content_view_rcv);
        // Scrolls to the last item so its view holder is bound, then runs the looper so the layout
        // happens before row() looks it up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        click(row(forecast, R.id.forecast_content_view_rcv, list.getAdapter().getItemCount() - 1).findViewById(R.id.show_all_knowledge));
        AllKnowledgeActivity category = follow(AllKnowledgeActivity.class);
        // The last row's "show all" opens category 1501 with its syllabus category 1011.
        waitForAnswer("category_id=1501, syllabus_category_id=1011");
        assertShows(category, "第十一章 三角形");
    }

    /** The knowledge points of one category (extras as the screen names them); a point starts its practice. */
    @Test
    public void knowledgePointsOfACategory() {
        logIn();
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new GradeAndBranch(8, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllKnowledgePointActivity.class)
                .putExtra(AllKnowledgePointActivity.EXTRA_CATEGORY_ID, "1011")
                .putExtra(AllKnowledgePointActivity.EXTRA_CATEGORY_NAME, "第十一章 三角形")
                .putExtra(AllKnowledgePointActivity.EXTRA_SUBJECT_ID, "2");
        AllKnowledgePointActivity points = open(AllKnowledgePointActivity.class, intent);
        waitForAnswer("knowledge/map/subject/v1.3.0/knowledgeList");
        // The category id extra "1011" is sent as syllabus_category_id.
        assertTrue(requests("knowledgeList").get(0).contains("syllabus_category_id=1011"));
        assertShows(points, "全等三角形的判定");
        practise(row(points, R.id.all_knowledge_point_recycler_view, 0), "1101");
    }

    /** The version list marks the chosen one; only another version is returned, by position. */
    @Test
    public void setTextbookVersion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionSettingActivity.class)
                .putExtra("selectedVersionName", "人教版")
                .putStringArrayListExtra("materialList", new ArrayList<>(Arrays.asList("人教版", "北师大版", "苏科版")));
        VersionSettingActivity versions = open(VersionSettingActivity.class, intent);
        assertShows(versions, "设置教材版本");
        AdapterView<?> list = versions.findViewById(R.id.version_lv);
        assertEquals(3, list.getCount());
        // Clicking the already chosen version, at position 0, does not finish the screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(versions.isFinishing());
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(versions.isFinishing());
        // The result carries the picked position 2; the -1 default makes a missing extra fail the
        // assertion.
        assertEquals(2, shadowOf(versions).getResultIntent().getIntExtra("selectedVersionPosition", -1));
    }

    private static StudyReportActivity openReport() {
        signIn();
        // Stores a student address with coordinates and province before the report opens.
        Address here = new Address();
        here.setLatitude(39.99);
        here.setLongitude(116.31);
        here.setProvince("北京市");
        AppPreferences.saveStudentAddress(RuntimeEnvironment.getApplication(), here);
        // Marks the report guide as seen, so StudyReportActivity can be opened directly without
        // it.
        AppPreferences.markStudyReportFirstEnterDone(RuntimeEnvironment.getApplication());
        StudyReportActivity report = open(StudyReportActivity.class);
        // Waits until the teacher recommendation request is answered.
        waitForAnswer("teacher/v1.7.0/recommend");
        return report;
    }

    /** Study tab -> first-time guide -> report with the server's summary, mastery, assessment, practices, teachers. */
    @Test
    public void studyReportFromStudyTab() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.enter_study_report));
        StudyReportGuideActivity guide = follow(StudyReportGuideActivity.class);
        // The report guide also loads its help page from the test server.
        assertEquals(server.getBaseUrl() + "/help/report/student/index.html#!/", loadedUrl(guide));
        click(guide.findViewById(R.id.study_report_enter_button));
        assertFalse(AppPreferences.isFirstEnterStudyReport(guide));
        StudyReportActivity report = follow(StudyReportActivity.class);
        waitForAnswer("studyreport/v1.7.0/knowledgeRecommend");
        // The knowledge request carries the subject, period type 2 and the period value.
        assertTrue(requests("v1.7.0/knowledge ").get(0).contains("subject_id=1, period_type=2, period_value=1796572800"));
        assertShows(report, "语文");
        assertShows(report, "本周完成4次作业，12次练习，做了146道题");
        assertShows(report, "总计覆盖24个知识点");
        assertShows(report, "基础知识掌握扎实");
        assertShows(report, "幂的运算");
        // The recommended practice list shows three rows.
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.recommend_practice_rv)).getChildCount());
        practise(row(report, R.id.recommend_practice_rv, 0), "1101");

        server.clearRequests();
        // Switching to the month period requests the summary again with period_type=3.
        click(report.findViewById(R.id.month_rb));
        waitForAnswer("studyreport/v1.7.0/knowledgeRecommend");
        assertTrue(requests("studyreport/v1.7.0/summarize").get(0).contains("period_type=3"));
    }

    /** The report's "more" lists every recommended practice; one starts its practice. */
    @Test
    public void allRecommendedPractices() {
        StudyReportActivity report = openReport();
        server.clearRequests();
        click(report.findViewById(R.id.recommend_practice_more_btn));
        AllRecommendPracticeActivity all = follow(AllRecommendPracticeActivity.class);
        waitForAnswer("knowledgeRecommend");
        assertTrue(requests("knowledgeRecommend").get(0).contains("subject_id=1, period_type=2, period_value=1796572800"));
        // The full list holds five practices, against the three on the report.
        assertEquals(5, ((RecyclerView) all.findViewById(R.id.recommend_practice_rv)).getAdapter().getItemCount());
        assertShows(all, "全等三角形的判定");
        // Row 4 is the last one and starts practice for point 1111.
        practise(row(all, R.id.recommend_practice_rv, 4), "1111");
    }

    /** A legend level of the report's mastery chart opens the points by proficiency on its tab. */
    @Test
    public void knowledgeByProficiencyFromTheReport() {
        StudyReportActivity report = openReport();
        server.clearRequests();
        View pie = report.findViewById(R.id.study_report_pie_chart);
        // Taps 10% in from the left and 5 px above the bottom edge of the pie view, where a legend
        // level sits.
        tap(pie, pie.getWidth() * 0.1f, pie.getHeight() - 5);
        KnowledgeProficiencyActivity levels = follow(KnowledgeProficiencyActivity.class);
        // The proficiency screen opens on the tab whose list is requested with type=1.
        waitForAnswer("type=1");
        // The list request carries the report's period and subject.
        assertTrue(requests("knowledgeList").get(0).contains("period_type=2, period_value=1796572800, subject_id=1"));
        assertShows(levels, "薄弱");
        assertShows(levels, "角平分线的性质");
        practise(viewWithText(levels.getWindow().getDecorView(), "全等三角形的判定"), "1111");
    }
}
