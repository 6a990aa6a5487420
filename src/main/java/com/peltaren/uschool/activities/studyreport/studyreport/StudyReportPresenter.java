/*
 * Drives the study report screen by keeping the model's selection and cached data in step with
 * user actions. Each selection method first invalidates the model data the change makes stale,
 * then stores the new choice, then calls loadReport. loadReport asks the model to load and
 * re-renders the subject list, main chart and detail chart on every outcome. The
 * needsSummaryUpdate flag is shared between the selection methods and renderMainChart, so the
 * summaries are redrawn once after each subject or period-type change or return to top.
 */
package com.peltaren.uschool.activities.studyreport.studyreport;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.activtiy.basemodule.callback.ActivityTaskCallback;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ReportPeriod;

public class StudyReportPresenter implements StudyReportContract.Presenter {

    // 为 true 时下次渲染主图会刷新汇总信息
    private boolean needsSummaryUpdate = true;

    private StudyReportContract.Model model;
    private StudyReportContract.View2 view;
    private ViewHelper baseView;
    private Activity activity;

    public StudyReportPresenter(StudyReportContract.View2 view, ViewHelper baseView, Activity activity) {
        this.view = view;
        this.baseView = baseView;
        this.activity = activity;
        // The presenter creates its own model from the activity, so every caller shares this one
        // selection state.
        this.model = new StudyReportModel(activity);
    }

    /**
     * startLoading and both refresh methods invalidate nothing and leave needsSummaryUpdate as it
     * is. Summaries are redrawn only if an earlier selection left the flag set.
     */
    @Override
    public void startLoading() {
        loadReport();
    }

    @Override
    public void refreshMainChart() {
        loadReport();
    }

    @Override
    public void refreshDetailChart() {
        loadReport();
    }

    @Override
    public void selectSubject(int subjectId) {

        // A subject change affects both charts. The summaries are flagged and both data sets
        // invalidated before the new id is stored and the load starts.
        needsSummaryUpdate = true;

        view.scrollToTop(false);
        model.invalidateMainChartData();
        model.invalidateDetailChartData();

        model.updateCurrentSubjectId(subjectId);
        loadReport();
    }

    @Override
    public void selectPeriodType(ReportPeriod periodType) {
        needsSummaryUpdate = true;

        model.invalidateMainChartData();
        model.invalidateDetailChartData();

        model.updatePeriodType(periodType);
        loadReport();
    }

    @Override
    public void selectPeriod(String period) {
        // A period change only invalidates the detail chart. The main chart and the summary flag
        // are left alone.
        model.invalidateDetailChartData();
        model.updatePeriod(period);
        loadReport();
    }

    @Override
    public void returnToTop() {

        // Works the same as selectSubject but keeps the current subject.
        needsSummaryUpdate = true;

        view.scrollToTop(false);
        model.invalidateMainChartData();
        model.invalidateDetailChartData();

        loadReport();
    }

    private void loadReport() {
        // All four outcomes and the handled state call renderAll. Each section then shows whatever
        // valid data the model holds, or its error state. onCancelled and onFailure run the base
        // handling first.
        model.loadData(new ActivityTaskCallback<HttpResult>(baseView) {
            @Override
            public void onEmptyResult() {
                renderAll();
            }

            @Override
            public void onSuccess(@NonNull HttpResult result) {
                renderAll();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                renderAll();
            }

            @Override
            public void onFailure(@NonNull String err) {
                super.onFailure(err);
                renderAll();
            }


            @Override
            public boolean handleState(int state, @NonNull String message, @NonNull HttpResult result) {

                boolean handled = false;

                // Any other state returns false and renders nothing here.
                if (state == 50001) {
                    // 该状态下仍然渲染已有数据, 并视为已处理
                    renderAll();
                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Each of the three steps checks its own validity flag, so one section can render while
     * another shows an error.
     */
    private void renderAll() {
        renderSubjects();
        renderMainChart();
        renderDetailChart();
    }

    private void renderSubjects() {
        if (model.isSubjectDataValid()) {
            view.showSubjects(model.getSubjects(), model.getCurrentSubjectId());
        }
    }

    private void renderMainChart() {
        // The content view or the error view is chosen by main chart validity alone, whatever the
        // state of the detail chart.
        if (model.isMainChartDataValid()) {

            baseView.showContentView();

            if (this.needsSummaryUpdate == true) {
                // The flag is cleared before showing, so a later valid render skips the summaries
                // until a selection sets it again.
                this.needsSummaryUpdate = false;
                // 这里我们刷了 summaries
                view.showSummaries(
                        model.getStudyReportSummarizeList(),
                        model.getCurrentPeriodType()
                );
            }

        } else {
            // 数据无效时显示错误状态
            baseView.showErrorView();
        }
    }

    private void renderDetailChart() {

        // 详情图是否可用
        view.showPartialError(model.isDetailChartDataValid());

        if (model.isDetailChartDataValid()) {

            // Only valid detail data is pushed, together with the current subject and period
            // selection.
            view.showAllData(
                    model.getSubjects(),
                    model.getCurrentSubjectId(),
                    model.getSubjectMasterDegree(),
                    model.getKnowledgeMasterDegree(),
                    model.getRecommendPracticeList(),
                    model.getStarTeachers(),
                    model.getCurrentPeriodType(),
                    model.getCurrentPeriodValue()
            );
        }
    }
}
