/*
 * Drives the Study tab and the practice and wrong-question screens end to end, checking what they
 * show and the requests they send. Most tests log in through the app's own login flow, open the
 * Study tab, and walk from screen to screen by opening each next started intent. Question screens
 * are read through the pager's current fragment. WebView lists are read through their JavaScript
 * bridge, which is called directly as the page would. Tests whose names start with serverError run
 * against a separate data directory of failing answers, chosen per test through the TestName rule.
 * Every test runs on an h2000dp screen.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.choosetextbook.ChooseTextBookActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.question.questiondetailreview.QuestionDetailReviewActivity;
import com.peltaren.uschool.activities.question.questiondetailwrong.QuestionDetailWrongActivity;
import com.peltaren.uschool.activities.question.questionlistwrong.WrongQuestionsListActivity;
import com.peltaren.uschool.activities.question.wrongquestionbook.WrongTitleActivity;
import com.peltaren.uschool.activities.rectify.RectifyErrorActivity;
import com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.widget.QuestionListWebView;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.zennotor.common.widget.tagview.TagView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Study tab, practice by textbook or knowledge point, and the wrong-question book. */
@Config(qualifiers = "h2000dp")
public class PracticeJobsTest extends AppTestSupport {

    /**
     * Holds the name of the running test, which dataDir reads.
     */
    @Rule
    public TestName test = new TestName();

    /** Tests named serverError... run on a server whose answers are errors (or missing). */
    @Override
    protected String dataDir() {
        // Only the name prefix counts; every other test uses the inherited data directory.
        return test.getMethodName().startsWith("serverError") ? ERROR_DATA : super.dataDir();
    }

    /**
     * Read only by dataDir for the serverError tests. The path is relative, resolved from the
     * directory the tests run in.
     */
    static final String ERROR_DATA = "src/test/resources/practice-errors-data";

    /** Logs in through the app's login flow, which stores the session and the profile's grade and city. */
    static void logInStudent() {
        // Runs the app's login task with a null second argument and fixed credentials, then waits
        // for the profile answer, so the grade and city are stored before any screen opens.
        new LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800000000", "123456").execute();
        waitForAnswer("student/info/v1.6.0/profile");
        // Clearing the log means every request a test reads afterwards was made by that test's own
        // steps.
        server.clearRequests();
    }

    static MainActivity openStudyTab() {
        MainActivity main = open(MainActivity.class);
        // Clicks the bottom tab and waits for the statistics answer, so the tab's numbers are
        // loaded when this returns.
        click(main.findViewById(R.id.bottom_tab_study));
        waitForAnswer("studyStatistics");
        return main;
    }

    /** Waits past both tap guards, then taps. */
    static void tap(View view) {
        // 1100 ms is past both guards, so a tap right after an earlier one, or after a screen
        // opens, is not dropped.
        advance(1100);
        click(view);
    }

    /** The question page the pager shows. */
    static View currentPage(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // this reads the live page. Its view is null if the fragment has not created it.
        return ((Fragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first, starting with the root itself: the first match in child order
        // wins, and null comes back when no view of the type exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A chapter of the saved textbook starts a practice: ChaptersActivity as the Study tab opens it. */
    private QuestionDetailPracticeActivity startChapterPractice() {
        return startChapterPracticeScreen().get();
    }

    private ActivityController<QuestionDetailPracticeActivity> startChapterPracticeScreen() {
        // Gson reads this lenient JSON with unquoted keys and single quotes. Saving textbook 1402
        // makes sync practice open its chapters directly instead of the textbook chooser.
        AppPreferences.saveLastTextbook(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{id:1402,name:'八年级上册',textbookEditionName:'人教版',subject:{name:'数学',id:2,enable_sync_practice:1}}",
                Textbook.class));
        MainActivity main = openStudyTab();
        click(main.findViewById(R.id.sync_practice));
        ChaptersActivity chapters = open(ChaptersActivity.class, nextStarted());
        waitForAnswer("synchro/v1.0.0/chapterList");
        assertShows(chapters, "第十二章 全等三角形");
        // The edit button on the chapter list starts the practice, which sends the synchro start
        // request.
        tap(chapters.findViewById(R.id.ib_curriculum_selection_edit));
        waitForAnswer("synchro/v1.3.0/start");
        // Built through a controller rather than open, so callers can recreate the practice
        // screen.
        return Robolectric.buildActivity(QuestionDetailPracticeActivity.class, nextStarted(chapters)).setup();
    }

    /** The Study tab shows the statistics the server sent. */
    @Test
    public void studyTabShowsStatistics() {
        logInStudent();
        MainActivity main = openStudyTab();
        assertShows(main, "68%");
        assertShows(main, "12次");
        assertShows(main, "146题");
        assertShows(main, "121分");
    }

    /** Logged out, the wrong-question entry opens the login screen and asks nothing. */
    @Test
    public void wrongBookEntryAsksLoggedOutUserToLogIn() {
        MainActivity main = open(MainActivity.class);
        main.selectTab(1);
        waitForAnswer("studyStatistics");
        server.clearRequests();
        click(main.findViewById(R.id.wrong_questions));
        assertEquals(LoginMainActivity.class.getName(), target(nextStarted()));
        assertTrue(requests("wrong").isEmpty());
    }

    /** Without a saved textbook, sync practice opens the chooser; a textbook opens its chapters. */
    @Test
    public void chosenTextbookOpensItsChapters() {
        logInStudent();
        MainActivity main = openStudyTab();
        click(main.findViewById(R.id.sync_practice));
        ChooseTextBookActivity choose = open(ChooseTextBookActivity.class, nextStarted());
        waitForAnswer("materialList");
        assertTrue(requests("materialList").get(0).contains("stage=2, subject_id=2"));
        assertShows(choose, "北师大版");
        View edition = (View) viewWithText(choose.getWindow().getDecorView(), "人教版").getParent();
        click(edition.findViewById(R.id.textbook_view));
        advance(300);
        click(choose, "八年级上册");
        Intent chapters = nextStarted();
        assertEquals(ChaptersActivity.class.getName(), target(chapters));
        assertEquals(1402, ((Textbook) chapters.getParcelableExtra("extra textbook")).getId());
        assertEquals("人教版", AppPreferences.getLastTextbook(choose).getTextbookEditionName());
    }

    /** The saved textbook's chapters list; a chapter starts its practice, which keeps its questions when recreated. */
    @Test
    public void chapterStartsSyncPractice() {
        logInStudent();
        ActivityController<QuestionDetailPracticeActivity> practice = startChapterPracticeScreen();
        // The start request names chapter 1501 of the saved textbook 1402.
        assertTrue(requests("synchro/v1.3.0/start").get(0).contains("chapter_id=1501, textbook_id=1402"));
        assertShows(currentPage(practice.get()), "第十一章 三角形");
        // Recreation must keep the questions: the same chapter title shows after it, once the 1100
        // ms have passed.
        practice.recreate();
        advance(1100);
        assertShows(currentPage(practice.get()), "第十一章 三角形");
        // Title-bar menu item 1 opens the answer board; with nothing answered, all 5 questions
        // remain.
        tap(practice.get().getViewHelper().getTitleBar().getMenuView(1));
        AnswerBoardActivity board = open(AnswerBoardActivity.class, nextStarted(practice.get()));
        assertEquals("5", ((android.widget.TextView) board.findViewById(R.id.remain_number)).getText().toString());
    }

    /** The knowledge exam lists the points of the student's city; a point starts its practice. */
    @Test
    public void knowledgePointStartsPractice() {
        logInStudent();
        MainActivity main = openStudyTab();
        click(main.findViewById(R.id.knowledge_exam));
        ChaptersActivity chapters = open(ChaptersActivity.class, nextStarted());
        waitForAnswer("knowledge/v1.0.0/search");
        assertTrue(requests("knowledge/v1.0.0/search").get(0).contains("city=北京市"));
        assertShows(chapters, "图形与几何");
        tap(chapters.findViewById(R.id.ib_curriculum_selection_edit));
        waitForAnswer("knowledge/v1.3.0/start");
        Intent practice = nextStarted(chapters);
        assertEquals(QuestionDetailPracticeActivity.class.getName(), target(practice));
        assertEquals("数与代数", practice.getStringExtra("practice mTitle"));
    }

    /** The last answer opens the answer board; submitting sends the answers and opens the report. */
    @Test
    public void answeredSetIsSubmittedAndReported() {
        logInStudent();
        QuestionDetailPracticeActivity practice = startChapterPractice();
        // Answers option 2 on each of the five questions, waiting 400 ms after each. The fifth
        // answer starts the answer board.
        for (int i = 0; i < 5; i++) {
            tap(currentPage(practice).findViewById(R.id.option_2_view));
            advance(400);
        }
        AnswerBoardActivity board = open(AnswerBoardActivity.class, nextStarted(practice));
        tap(board.findViewById(R.id.commit_answer));
        waitForAnswer("practice/v1.0.0/report");
        String submit = requests("practice/v1.0.0/submit").get(0);
        // Option 2 is sent as B. The body must mark the set finished and carry question 5004 with
        // answer B. The body doubles as the assertion message, so a failure shows it.
        assertTrue(submit, submit.contains("\"is_finished\":\"1\"") && submit.contains("\"question_id\":\"5005\",\"id\":\"7004\",\"answer\":\"B\""));
        assertEquals("提交成功", latestToast());
        assertEquals(PracticeAndHomeworkReportActivity.class.getName(), target(nextStarted(board)));
    }

    /** With questions left, the board asks before submitting anything, also once recreated. */
    @Test
    public void unfinishedSetAsksBeforeSubmitting() {
        logInStudent();
        QuestionDetailPracticeActivity practice = startChapterPractice();
        tap(currentPage(practice).findViewById(R.id.option_1_view));
        tap(practice.getViewHelper().getTitleBar().getMenuView(1));
        // A controller is used so the board can be recreated. 4 remain, which is 5 minus the one
        // answered.
        ActivityController<AnswerBoardActivity> screen = Robolectric.buildActivity(AnswerBoardActivity.class, nextStarted(practice)).setup();
        screen.recreate();
        AnswerBoardActivity board = screen.get();
        assertEquals("4", ((android.widget.TextView) board.findViewById(R.id.remain_number)).getText().toString());
        tap(board.findViewById(R.id.commit_answer));
        assertShows(latestDialog().getWindow().getDecorView(), "练习还未完成，确定提交吗?");
        // Nothing is sent while the dialog is open; only its positive button sends the submit.
        assertTrue(requests("practice/v1.0.0/submit").isEmpty());
        click(latestDialog().findViewById(R.id.dialog_positive));
        waitForRequest("practice/v1.0.0/submit");
    }

    /** The question menu's "纠错" opens the report form; a chosen type is sent for that question. */
    @Test
    public void questionErrorIsReported() {
        logInStudent();
        // start starts the intent from the application context, so the no-argument nextStarted
        // finds it.
        QuestionDetailWrongActivity.start(RuntimeEnvironment.getApplication(), 1, 2, 2);
        QuestionDetailWrongActivity question = open(QuestionDetailWrongActivity.class, nextStarted());
        waitForAnswer("wrong/v1.0.0/detail");
        click(question.getViewHelper().getTitleBar().getMenuView(0));
        // The title-bar menu is a popup window, looked up through the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(viewWithText(menu.getContentView(), "纠错"));
        Intent form = nextStarted(question);
        assertEquals("q5004", form.getStringExtra("question id"));
        RectifyErrorActivity rectify = open(RectifyErrorActivity.class, form);
        waitForAnswer("question/error/v1.0.0/list");
        TagContainerLayout types = rectify.findViewById(R.id.tags_container);
        // There are five error types. Child 1 shows the text checked here and is sent as type 2.
        assertEquals(5, types.getChildCount());
        assertEquals("答案有误", ((TagView) types.getChildAt(1)).getText());
        click(types.getChildAt(1));
        click(rectify.findViewById(R.id.submit_view));
        waitForAnswer("question/error/v1.0.0/submit");
        assertTrue(requests("error/v1.0.0/submit").get(0).contains("\"qid\":\"q5004\",\"type\":\"2\""));
        assertEquals("感谢您的反馈", latestToast());
        // The form finishes after the thanks toast.
        assertTrue(rectify.isFinishing());
    }

    /** With no type chosen and no text, submit sends nothing. */
    @Test
    public void emptyErrorReportIsNotSent() {
        logInStudent();
        Intent form = new Intent(RuntimeEnvironment.getApplication(), RectifyErrorActivity.class).putExtra("question id", "q5001");
        RectifyErrorActivity rectify = open(RectifyErrorActivity.class, form);
        waitForAnswer("question/error/v1.0.0/list");
        click(rectify.findViewById(R.id.submit_view));
        // Advancing 100 ms gives any request time to be made; none is, and the form stays open.
        advance(100);
        assertTrue(requests("error/v1.0.0/submit").isEmpty());
        assertTrue(!rectify.isFinishing());
    }

    /** The wrong-question book shows the totals and the subjects; a subject opens its list. */
    @Test
    public void wrongBookShowsSubjects() {
        logInStudent();
        MainActivity main = openStudyTab();
        click(main.findViewById(R.id.wrong_questions));
        // Clicking the entry sends the index request before the book screen is opened from the
        // started intent.
        waitForAnswer("wrong/v1.0.0/index");
        WrongTitleActivity book = open(WrongTitleActivity.class, nextStarted());
        advance(100);
        // The total comes from the index answer: 8 wrong questions across 3 subjects.
        assertEquals("8", ((android.widget.TextView) book.findViewById(R.id.total_wrong)).getText().toString());
        assertShows(book, "物理");
        RecyclerView subjects = book.findViewById(R.id.rcl_subject);
        assertEquals(3, subjects.getAdapter().getItemCount());
        // The row's clickable view is the subject image's parent. The first subject has id 2.
        click((View) subjects.getChildAt(0).findViewById(R.id.subject_img).getParent());
        Intent list = nextStarted();
        assertEquals(WrongQuestionsListActivity.class.getName(), target(list));
        assertEquals(2, list.getIntExtra("subject_id", 0));
    }

    private WrongQuestionsListActivity openWrongList() {
        // Opens subject 2. The three list requests, one per tab, are awaited before the first
        // answer.
        WrongQuestionsListActivity.startWrongQuestionListActivity(RuntimeEnvironment.getApplication(), 2, "数学");
        WrongQuestionsListActivity list = open(WrongQuestionsListActivity.class, nextStarted());
        waitFor("three lists", () -> requests("wrong/v1.0.0/list").size() == 3);
        waitForAnswer("wrong/v1.0.0/list");
        return list;
    }

    /** The web list of the first tab ("未复习"). */
    private static WebView firstTabPage(WrongQuestionsListActivity list) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // instantiateItem at 0 returns the first tab's fragment, and the WebView is found anywhere
        // inside its view.
        return find(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView(), WebView.class);
    }

    /** Three lists load; the page gets the questions, and a tapped one opens at its position. */
    @Test
    public void wrongQuestionOpensFromTheWebList() {
        logInStudent();
        WrongQuestionsListActivity list = openWrongList();
        assertShows(list, "已答对");
        // Each tab asks once, with types 2, 1 and 0, for subject 2.
        for (String type : new String[]{"type=2", "type=1", "type=0"}) {
            assertEquals(1, requests("subject_id=2, " + type).size());
        }
        WebView page = firstTabPage(list);
        String delivered = shadowOf(page).getLastLoadedUrl();
        // The questions reach the page as a javascript: URL evaluated in the WebView. Its tail is
        // checked again after a refresh in the next test.
        assertTrue(delivered, delivered.startsWith("javascript:") && delivered.contains("\"question_id\":\"5004\"") && delivered.endsWith(",3,'3')"));
        ((QuestionListWebView.JsCallback) shadowOf(page).getJavascriptInterface("android")).openQuestionDetail("5004");
        // The bridge registered as "android" is called directly, as the page's script would call
        // it. The clock is advanced 10 ms before the started intent is read.
        advance(10);
        Intent detail = nextStarted();
        // Question 5004 is second in the list, so it opens at position 1.
        assertEquals(1, detail.getIntExtra("clickPosition", -1));
        QuestionDetailWrongActivity question = open(QuestionDetailWrongActivity.class, detail);
        waitForAnswer("wrong/v1.0.0/detail");
        assertShows(currentPage(question), "未复习");
        assertEquals("C", ((android.widget.TextView) currentPage(question).findViewById(R.id.right_answer_tv)).getText().toString());
    }

    /** The page asks for more only below the total; a refresh reloads from the start. */
    @Test
    public void webListLoadsMoreOnlyBelowTheTotal() {
        logInStudent();
        WrongQuestionsListActivity list = openWrongList();
        WebView page = firstTabPage(list);
        QuestionListWebView.JsCallback bridge = (QuestionListWebView.JsCallback) shadowOf(page).getJavascriptInterface("android");
        server.clearRequests();
        // A request starting at 3 with a total of 3 is past the end, so no list request is made. A
        // request starting at 0 is a refresh and reloads type 2 from start 0.
        bridge.requestQuestions(3, 3, "2");
        advance(10);
        assertTrue(requests("wrong/v1.0.0/list").isEmpty());
        bridge.requestQuestions(0, 3, "3");
        waitForAnswer("wrong/v1.0.0/list");
        assertTrue(requests("wrong/v1.0.0/list").get(0).contains("type=2, start=0"));
        // The reloaded questions reach the page again with the same tail.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(",3,'3')"));
    }

    /** Review redoes the questions; leaving sends what was answered, marked right or wrong. */
    @Test
    public void reviewedAnswersAreSubmittedOnLeaving() {
        logInStudent();
        WrongQuestionsListActivity list = openWrongList();
        click(list, "复习");
        Intent reviewIntent = nextStarted();
        assertEquals(2, reviewIntent.getIntExtra("filterFlag", -1));
        QuestionDetailReviewActivity review = open(QuestionDetailReviewActivity.class, reviewIntent);
        waitForAnswer("wrong/v1.0.0/review");
        assertShows(currentPage(review), "错题复习");
        // Option 1 is A, the right answer shown here, so the submit marks it with is_correct 1.
        tap(currentPage(review).findViewById(R.id.option_1_view));
        assertEquals("A", ((android.widget.TextView) currentPage(review).findViewById(R.id.right_answer_tv)).getText().toString());
        // Leaving by back is what sends the answers; the screen then finishes.
        review.onBackPressed();
        waitForAnswer("wrong/v1.0.0/submit");
        String submit = requests("wrong/v1.0.0/submit").get(0);
        assertTrue(submit, submit.contains("\"question_id\":\"5002\",\"id\":\"8800\",\"answer\":\"A\"") && submit.contains("\"is_correct\":\"1\""));
        assertTrue(review.isFinishing());
    }

    /** A failed statistics answer shows the server's message and the error view. */
    @Test
    public void serverErrorOnStatisticsShowsItsMessage() {
        // These tests run on ERROR_DATA and log in through logIn rather than the login flow.
        logIn();
        MainActivity main = openStudyTab();
        // The server's own message shows as a toast, and the network error view becomes visible.
        assertEquals("统计暂时不可用", latestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.network_error_view).getVisibility());
    }

    /** Textbooks that fail to load show the network error; reload asks again. */
    @Test
    public void serverErrorOnTextbooksOffersReload() {
        logIn();
        AppPreferences.saveGradeAndBranch(RuntimeEnvironment.getApplication(), new com.zennotor.common.model.GradeAndBranch(8, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTextBookActivity.class).putExtra("grade", "2");
        ChooseTextBookActivity choose = open(ChooseTextBookActivity.class, intent);
        waitForAnswer("materialList");
        // A failed textbook answer shows the network_error string together with the error view.
        assertEquals(choose.getString(R.string.network_error), latestToast());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.error_view).getVisibility());
        click(choose.findViewById(R.id.reload_btn));
        // The log was not cleared, so the reload is the second materialList request.
        waitFor("a second request", () -> requests("materialList").size() == 2);
    }
}
