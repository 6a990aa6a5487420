package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.choosetextbook.ChooseTextBookActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.model.GradeAndBranch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class PracticeJobsTest extends AppTestSupport {

    /** Logs in through the app's login flow: session, then the profile (grade, address). */
    private static void logInWithGrade() {
        new com.peltaren.uschool.activities.login.session.LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800000000", "123456").execute();
        waitForAnswer("student/info/v1.6.0/profile");
        System.out.println("GRADE " + AppPreferences.getGradeAndBranch(RuntimeEnvironment.getApplication()).getGrade() + " " + AppPreferences.getTargetCity(RuntimeEnvironment.getApplication()));
        server.clearRequests();
    }

    /** J48: the Study tab shows the statistics the server sent. */
    @Test
    public void studyTabShowsStatistics() {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        waitForAnswer("studyStatistics");
        assertShows(main, "68%");
        assertShows(main, "12次");
        assertShows(main, "146题");
        assertShows(main, "121分");
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @org.junit.Before
    public void resetRapidClick() throws Exception {
        java.lang.reflect.Field f = com.peltaren.uschool.utils.CommonUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
        f = com.zennotor.common.utils.ChoiceUtils.class.getDeclaredField("lastOptionClick");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    //@Test
    public void explore() {
        logInWithGrade();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.sync_practice));
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras());
        ChooseTextBookActivity choose = open(ChooseTextBookActivity.class, i);
        waitForAnswer("materialList");
        android.support.v7.widget.RecyclerView rv = choose.findViewById(R.id.textbook_edition_list);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        advance(100);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " lm " + rv.getLayoutManager() + " req " + rv.isLayoutRequested());
        System.out.println("TEXTS " + texts(choose));
        click(((View) viewWithText(choose.getWindow().getDecorView(), "人教版").getParent()).findViewById(R.id.textbook_view));
        advance(300);
        System.out.println("TEXTS " + texts(choose));
        click(choose, "八年级上册");
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        ChaptersActivity ch = open(ChaptersActivity.class, i);
        waitForAnswer("chapterList");
        System.out.println("TEXTS " + texts(ch));
        click(ch.findViewById(R.id.ib_curriculum_selection_edit));
        waitForAnswer("synchro/v1.3.0/start");
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        QuestionDetailPracticeActivity q = open(QuestionDetailPracticeActivity.class, i);
        System.out.println("TEXTS " + texts(q));
        for (int k = 0; k < 5; k++) {
            advance(1100);
            answer(q, R.id.option_2_view);
            advance(400);
        }
        i = nextStarted(q);
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity ab = open(com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity.class, i);
        System.out.println("TEXTS " + texts(ab));
        advance(1100);
        click(ab.findViewById(R.id.commit_answer));
        waitForAnswer("practice/v1.0.0/submit");
        System.out.println(requests("practice/v1.0.0/submit"));
        i = nextStarted(ab);
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity rep = open(com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity.class, i);
        waitForAnswer("report");
        advance(100);
        System.out.println("TEXTS " + texts(rep));
    }

    static void answer(Activity a, int option) {
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).instantiateItem(vp, vp.getCurrentItem());
        System.out.println("PAGE " + vp.getCurrentItem() + " " + texts(f.getView()));
        click(f.getView().findViewById(option));
    }

    @Test
    public void exploreKnowledge() {
        logInWithGrade();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.knowledge_exam));
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        ChaptersActivity ch = open(ChaptersActivity.class, i);
        waitForAnswer("knowledge/v1.0.0/search");
        System.out.println("TEXTS " + texts(ch));
        click(ch.findViewById(R.id.ib_curriculum_selection_edit));
        waitForAnswer("knowledge/v1.3.0/start");
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
    }

    @Test
    public void exploreRectify() {
        logInWithGrade();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.peltaren.uschool.activities.rectify.RectifyErrorActivity.class).putExtra("question id", "q5001");
        Activity r = open(com.peltaren.uschool.activities.rectify.RectifyErrorActivity.class, i);
        waitForAnswer("error/v1.0.0/list");
        System.out.println("TEXTS " + texts(r));
        click(r.findViewById(R.id.submit_view));
        System.out.println("REQ " + server.getRequests());
        com.zennotor.common.widget.tagview.TagContainerLayout tags = r.findViewById(R.id.tags_container);
        System.out.println("TAGS " + tags.getChildCount() + " shown " + r.findViewById(R.id.content_container).getVisibility());
        click(tags.getChildAt(1));
        click(r.findViewById(R.id.submit_view));
        waitForAnswer("error/v1.0.0/submit");
        System.out.println("REQ " + requests("submit") + " toast " + latestToast() + " finishing " + r.isFinishing());
    }

    @Test
    public void exploreWrong() {
        logInWithGrade();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.wrong_questions));
        waitForAnswer("wrong/v1.0.0/index");
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        Activity w = open(com.peltaren.uschool.activities.question.wrongquestionbook.WrongTitleActivity.class, i);
        advance(100);
        System.out.println("TEXTS " + texts(w));
        click((View) w.findViewById(R.id.subject_img).getParent());
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        com.peltaren.uschool.activities.question.questionlistwrong.WrongQuestionsListActivity l = open(com.peltaren.uschool.activities.question.questionlistwrong.WrongQuestionsListActivity.class, i);
        waitForAnswer("wrong/v1.0.0/list");
        advance(100);
        System.out.println("TEXTS " + texts(l));
        System.out.println("REQ " + server.getRequests());
        android.support.v4.view.ViewPager vp = l.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) vp.getAdapter().instantiateItem(vp, 0);
        android.webkit.WebView wv = find(f.getView(), android.webkit.WebView.class);
        org.robolectric.shadows.ShadowWebView sw = org.robolectric.Shadows.shadowOf(wv);
        System.out.println("URL " + sw.getLastLoadedUrl());
        Object cb = sw.getJavascriptInterface("android");
        ((com.zennotor.common.widget.QuestionListWebView.JsCallback) cb).openQuestionDetail("5004");
        advance(10);
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        Activity d = open(com.peltaren.uschool.activities.question.questiondetailwrong.QuestionDetailWrongActivity.class, i);
        waitForAnswer("wrong/v1.0.0/detail");
        advance(100);
        System.out.println("TEXTS " + texts(d));
        click(l, "复习");
        i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras()+ " flags " + i.getFlags());
        Activity rv = open(com.peltaren.uschool.activities.question.questiondetailreview.QuestionDetailReviewActivity.class, i);
        waitForAnswer("wrong/v1.0.0/review");
        advance(100);
        System.out.println("TEXTS " + texts(rv));
        advance(1100);
        answer(rv, R.id.option_1_view);
        advance(1100);
        System.out.println("TEXTS " + texts(rv));
        rv.onBackPressed();
        waitForAnswer("wrong/v1.0.0/submit");
        System.out.println("REQ " + requests("wrong/v1.0.0/submit"));
    }

    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { T t = find(((ViewGroup) v).getChildAt(i), c); if (t != null) return t; }
        return null;
    }
}
