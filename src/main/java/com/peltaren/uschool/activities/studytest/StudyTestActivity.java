package com.peltaren.uschool.activities.studytest;

import android.content.Context;
import android.content.Intent;

import com.zennotor.common.activtiy.BaseWebActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.ApiConfig;

/**
 * The assessment pages: the parent assessment and the student's study ability assessment, web
 * pages under the API host for the logged-in student. Like WebViewActivity, the starters put the
 * title and the url under "TITLE" and "WEB_URL".
 */
public class StudyTestActivity extends BaseWebActivity {

    /**
     * The student assessment, once the login asked for by the home page's student assessment
     * (request 10002) has succeeded.
     */
    public static void start(MainActivity activity) {
        startStudentAssessment(activity);
    }

    /**
     * The parent assessment, once the login asked for by the home page's parent assessment
     * (request 10003) has succeeded.
     */
    public static void startAlternative(MainActivity activity) {
        startParentAssessment(activity);
    }

    /**
     * 家长评测
     */
    public static void startParentAssessment(Context context) {
        open(context, "家长评测", "/assessment/parent/index.html");
    }

    /**
     * 学习能力评测
     */
    public static void startStudentAssessment(Context context) {
        open(context, "学习能力评测", "/assessment/student/index.html");
    }

    private static void open(Context context, String title, String page) {
        Intent intent = new Intent(context, StudyTestActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", ApiConfig.getDefaultChannel() + page + "?student_id="
                + SettingsManager.getInstance().getUId());
        context.startActivity(intent);
    }
}
