/*
 * Web-based guide page for the study report, built on BaseWebActivity. start opens it with title
 * and web_url extras. The enter button is visible only while onUrlMatchChanged reports a matching
 * URL. The back view and the enter button both log an analytics event, open StudyReportActivity,
 * close the guide and mark the first entry as done. The hardware back key only closes the guide.
 * Every exit goes through finish, which applies the same exit animation.
 */
package com.peltaren.uschool.activities.studyreport;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.BaseWebActivity;
import com.peltaren.uschool.R;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.activities.studyreport.studyreport.StudyReportActivity;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

/**
 * 学习报告引导页
 */
public class StudyReportGuideActivity extends BaseWebActivity {

    @BindView(R.id.study_report_enter_button)
    Button studyReportEnterButton;
    private String baseUrl;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Appends the "#!/" fragment prefix to webUrl from the base class.
        baseUrl = webUrl + "#!/";
        // The click handlers use this field, so they depend on onCreate having run first.
        context = this;
        // 设置引导页状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.c3_4));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StudyReportGuideActivity.class);
        intent.putExtra("title", "学习报告");
        intent.putExtra("web_url",
                ApiConfig.getDefaultChannel() + "/help/report/student/index.html#!/");
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report_guide;
    }

    @Override
    protected String getPageTitle() {
        return "学习报告";
    }

    @OnClick(R.id.reload_btn)
    public void reload() {
        reloadPage();
    }

    @OnClick(R.id.back_forward)
    public void back() {
        // Same steps as enterStudyReport: log the event, open the report, close the guide, then
        // record that the first entry is done.
        MobclickAgent.onEvent(context, "12006");
        startActivity(new Intent(context, StudyReportActivity.class));
        finish();
        AppPreferences.markStudyReportFirstEnterDone(context);
    }

    @OnClick(R.id.study_report_enter_button)
    public void enterStudyReport() {
        MobclickAgent.onEvent(context, "12006");
        startActivity(new Intent(context, StudyReportActivity.class));
        finish();
        AppPreferences.markStudyReportFirstEnterDone(context);
    }

    /**
     * The back key closes the guide without opening the report or marking the first entry done.
     * Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the back-key path, so every exit uses slide_in_top
        // with no enter animation for the next screen.
        overridePendingTransition(0, R.anim.slide_in_top);
    }

    @Override
    public void onUrlMatchChanged(boolean isMatchingUrl) {
        super.onUrlMatchChanged(isMatchingUrl);
        // GONE removes the button from layout while the current URL does not match, not just hides
        // it.
        if (isMatchingUrl) {
            studyReportEnterButton.setVisibility(View.VISIBLE);
        } else {
            studyReportEnterButton.setVisibility(View.GONE);
        }
    }

}
