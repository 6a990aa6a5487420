/*
 * Declares the three roles of the study report screen's model-view-presenter split. Presenter
 * takes user actions such as choosing a subject, a period type or a period. Model keeps the
 * selection, per-section validity flags and loaded data, and fetches in one loadData call whatever
 * is invalid. View2 renders what it is given, and StudyReportModel below implements Model.
 */
package com.peltaren.uschool.activities.studyreport.studyreport;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.KnowledgeMasteryReport;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.RecommendPractice;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ReportPeriod;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.StudyReportSummary;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.SubjectMasterDegree;
import com.peltaren.uschool.model.starteacher.StarTeacher;

import java.util.ArrayList;
import java.util.List;

public interface StudyReportContract {

  /**
   * Display calls; each takes the values it renders as arguments.
   */
  interface View2 {
    void showSubjects(List<Subject> subjects, int currentSubjectId);

    void showSummaries(ArrayList<StudyReportSummary> summaries, ReportPeriod currentPeriod);

    /**
     * Renders every section in one call. Its arguments match the Model getters, so a new section
     * needs both a parameter here and a getter there.
     */
    void showAllData(List<Subject> subjects, int currentSubjectId, SubjectMasterDegree subjectMasterDegree,
                     KnowledgeMasteryReport knowledgeMasteryReport, ArrayList<RecommendPractice> recommendPracticeList,
                     ArrayList<StarTeacher> starTeachers, ReportPeriod currentPeriod, String currentPeriodValue);

    void scrollToTop(boolean smooth);

    void showPartialError(boolean isValid);
  }

  /**
   * The invalidate methods only mark a section for refetch. loadData then requests just the
   * sections whose flag is false.
   */
  interface Model {
    void invalidateMainChartData();

    void invalidateDetailChartData();

    void updateCurrentSubjectId(int subjectId);

    void updatePeriodType(ReportPeriod period);

    void updatePeriod(String period);

    void loadData(TaskListener<HttpResult> listener);

    boolean isSubjectDataValid();

    boolean isMainChartDataValid();

    boolean isDetailChartDataValid();

    List<Subject> getSubjects();

    ArrayList<StudyReportSummary> getStudyReportSummarizeList();

    SubjectMasterDegree getSubjectMasterDegree();

    KnowledgeMasteryReport getKnowledgeMasterDegree();

    ArrayList<RecommendPractice> getRecommendPracticeList();

    ArrayList<StarTeacher> getStarTeachers();

    int getCurrentSubjectId();

    ReportPeriod getCurrentPeriodType();

    String getCurrentPeriodValue();
  }

  /**
   * User actions that change the selection or ask for a section to be refreshed.
   */
  interface Presenter {
    void startLoading();

    void selectSubject(int subjectId);

    void selectPeriodType(ReportPeriod period);

    void selectPeriod(String period);

    void refreshMainChart();

    void refreshDetailChart();

    void returnToTop();
  }
}
