package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import org.robolectric.shadows.ShadowLooper;
import com.peltaren.uschool.activities.studyreport.StudyReportGuideActivity;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphActivity;
import com.peltaren.uschool.activities.knowledgegragh.KnowledgeGraphGuideActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.login.session.LoginFlowTask;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class KnowledgeJobsTest extends AppTestSupport {

    private static <T extends Activity> T follow(Class<T> type) {
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Logs in through the app's login flow, which also stores the profile (address, grade). */
    private static void signIn() {
        new LoginFlowTask(RuntimeEnvironment.getApplication(), null, "13800138000", "abc123").execute();
        waitFor("profile stored", () -> SettingsManager.getInstance().getUser().getAddress() != null);
        server.clearRequests();
    }

    @Test
    public void explore() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.knowledge_gragh));
        KnowledgeGraphGuideActivity guide = follow(KnowledgeGraphGuideActivity.class);
        System.out.println("TEXTS " + texts(guide));
        click(guide.findViewById(R.id.knowledge_graph_enter_button));
        KnowledgeGraphActivity graph = follow(KnowledgeGraphActivity.class);
        waitForAnswer("summarize");
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(graph));
        android.support.v7.widget.RecyclerView rv = graph.findViewById(R.id.knowledge_graph_subject_list);
        rv.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        View chart = rv.findViewById(R.id.subject_chart);
        System.out.println("CHART " + chart + " " + chart.getWidth() + "x" + chart.getHeight());
        tap(chart, chart.getWidth() / 2f, chart.getHeight() - 60);
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras());
    }

    private static void tap(View v, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exploreReport() {
        signIn();
        com.zennotor.common.model.Address a = new com.zennotor.common.model.Address();
        a.setLatitude(39.99); a.setLongitude(116.31); a.setCity("北京市"); a.setProvince("北京市");
        AppPreferences.saveStudentAddress(RuntimeEnvironment.getApplication(), a);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_study));
        click(main.findViewById(R.id.enter_study_report));
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras());
        StudyReportGuideActivity guide = open(StudyReportGuideActivity.class, i);
        System.out.println("TEXTS " + texts(guide));
        click(guide.findViewById(R.id.study_report_enter_button));
        com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity rep = open(com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity.class, nextStarted());
        waitForAnswer("teacher/v1.7.0/recommend");
        advance(1000);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(rep));
    }
}
