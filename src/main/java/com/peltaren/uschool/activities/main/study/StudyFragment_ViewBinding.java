/*
 * Connects a StudyFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's matching field and attaches click handlers to the
 * wrong-questions entry, the login button and the study-report entry. unbind reverses this by
 * clearing every field and listener. It can run only once, because it nulls target and a second
 * call throws IllegalStateException.
 */
package com.peltaren.uschool.activities.main.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.DashLineProgressBar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
    /**
     * Becomes null after unbind. The check at the start of unbind relies on this.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener set on each clickable view.
     */
    private View viewWrongQuestions;

    private View viewBtnLogin;

    private View viewEnterStudyReport;

    @UiThread
    public StudyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field or method when the id is absent
        // from the layout or the view has a different type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dlpb_correct_rate, "field 'progressBar'", DashLineProgressBar.class);
        target.syncPractice = Utils.findRequiredViewAsType(source, R.id.sync_practice, "field 'syncPractice'", LinearLayout.class);
        target.knowledgeExam = Utils.findRequiredViewAsType(source, R.id.knowledge_exam, "field 'knowledgeExam'", LinearLayout.class);
        // The wrong-questions view is both a field and a click target, so it is found once, cast
        // for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.wrong_questions, "field 'wrongQuestions' and method 'gotoWrongTitleActivity'");
        target.wrongQuestions = Utils.castView(view, R.id.wrong_questions, "field 'wrongQuestions'", LinearLayout.class);
        viewWrongQuestions = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one. This
        // comes on top of the rapid-click check inside gotoWrongTitleActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWrongTitleActivity();
            }
        });
        target.knowledgeGragh = Utils.findRequiredViewAsType(source, R.id.knowledge_gragh, "field 'knowledgeGragh'", LinearLayout.class);
        target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.rightPercentView = Utils.findRequiredViewAsType(source, R.id.right_percent_view, "field 'rightPercentView'", TextView.class);
        target.practiceCountView = Utils.findRequiredViewAsType(source, R.id.practice_count_view, "field 'practiceCountView'", TextView.class);
        target.practiceQuestionCountView = Utils.findRequiredViewAsType(source, R.id.practice_question_count_view, "field 'practiceQuestionCountView'", TextView.class);
        target.practiceTimeView = Utils.findRequiredViewAsType(source, R.id.practice_time_view, "field 'practiceTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.loginHintView = Utils.findRequiredViewAsType(source, R.id.login_hint_view, "field 'loginHintView'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", FrameLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The report entry has no field. It is looked up only to carry the click that calls
        // enterStudyReportActivity.
        view = Utils.findRequiredView(source, R.id.enter_study_report, "method 'enterStudyReportActivity'");
        viewEnterStudyReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterStudyReportActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because this.target is cleared at the end of the method.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.syncPractice = null;
        target.knowledgeExam = null;
        target.wrongQuestions = null;
        target.knowledgeGragh = null;
        target.titleBar = null;
        target.rightPercentView = null;
        target.practiceCountView = null;
        target.practiceQuestionCountView = null;
        target.practiceTimeView = null;
        target.btnLogin = null;
        target.loginHintView = null;
        target.emptyView = null;
        target.contentContainer = null;
        target.networkErrorView = null;
        target.swipeRefreshLayout = null;

        // The listeners are removed before the view references are dropped, so the views no longer
        // point back to the fragment.
        viewWrongQuestions.setOnClickListener(null);
        viewWrongQuestions = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewEnterStudyReport.setOnClickListener(null);
        viewEnterStudyReport = null;

        this.target = null;
    }
}
