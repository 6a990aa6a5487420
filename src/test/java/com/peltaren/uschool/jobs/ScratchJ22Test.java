package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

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
import com.zennotor.common.model.GradeAndBranch;

import org.junit.Test;
import static com.peltaren.uschool.jobs.KnowledgeJobsTest.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")
public class ScratchJ22Test extends AppTestSupport {
    private static KnowledgeGraphActivity openGraph() {
        KnowledgeGraphActivity graph = open(KnowledgeGraphActivity.class);
        waitForAnswer("knowledgemap/v1.6.0/summarize");
        return graph;
    }
    private static void tapSubjectBar(KnowledgeGraphActivity graph, int row) {
        View chart = row(graph, R.id.knowledge_graph_subject_list, 2).findViewById(R.id.subject_chart);
        float rowHeight = (chart.getHeight() - 30) / 3f;
        tap(chart, chart.getWidth() / 2f, chart.getHeight() - 15 - rowHeight * (row + 0.5f));
    }
    @Test
    public void explore62() {
        signIn();
        com.zennotor.common.model.Address a = new com.zennotor.common.model.Address();
        a.setLatitude(39.99); a.setLongitude(116.31); a.setCity("北京市"); a.setProvince("北京市");
        AppPreferences.saveStudentAddress(RuntimeEnvironment.getApplication(), a);
        AppPreferences.markStudyReportFirstEnterDone(RuntimeEnvironment.getApplication());
        com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity rep = open(com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity.class);
        waitForAnswer("teacher/v1.7.0/recommend");
        System.out.println("TEXTS " + texts(rep));
        View pie = rep.findViewById(R.id.study_report_pie_chart);
        tap(pie, pie.getWidth() * 0.3f, pie.getHeight() - 5);
        com.peltaren.uschool.activities.knowledgeproficiency.KnowledgeProficiencyActivity kp = follow(com.peltaren.uschool.activities.knowledgeproficiency.KnowledgeProficiencyActivity.class);
        waitForAnswer("knowledgeList");
        advance(500);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(kp));
        server.clearRequests();
        click(rep.findViewById(R.id.recommend_practice_more_btn));
        com.peltaren.uschool.activities.studyreport.AllRecommendPracticeActivity all = follow(com.peltaren.uschool.activities.studyreport.AllRecommendPracticeActivity.class);
        waitForAnswer("knowledgeRecommend");
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(all));
    }
}
