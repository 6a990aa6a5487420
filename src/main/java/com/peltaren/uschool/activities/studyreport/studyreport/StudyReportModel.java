/*
 * Holds the study report's selection and loaded data, and fetches the sections that are not yet
 * valid. Each section has a validity flag; loadData builds one HTTP task per invalid section and
 * runs them together, and each task's success callback stores its result and sets its flag. The
 * four detail parts share one combined flag that turns true only after all four have succeeded.
 * Tasks read the subject id and period value through their parameter objects, while the period
 * type code is fixed when each task is created.
 */
package com.peltaren.uschool.activities.studyreport.studyreport;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.callback.EmptyTaskCallback;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.KnowledgeMasteryReport;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.RecommendPractice;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ReportPeriod;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.StudyReportSummary;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.SubjectMasterDegree;
import com.peltaren.uschool.model.apiresult.SubjectResult;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.task.practice.SubjectsTask;
import com.peltaren.uschool.task.student.studyreport.assess.AssessTask;
import com.peltaren.uschool.task.student.studyreport.assess.HRAssess;
import com.peltaren.uschool.task.student.studyreport.knowledge.HRKnowledgeMasterDegree;
import com.peltaren.uschool.task.student.studyreport.knowledge.KnowledgeTask;
import com.peltaren.uschool.task.student.studyreport.practice.HRRecommendPractice;
import com.peltaren.uschool.task.student.studyreport.practice.RecommendPracticeTask;
import com.peltaren.uschool.task.student.studyreport.summarize.HRSummarize;
import com.peltaren.uschool.task.student.studyreport.summarize.SummarizeTask;
import com.peltaren.uschool.task.student.teacher.recommend.HRRecommendTeacher;
import com.peltaren.uschool.task.student.teacher.recommend.RecommendTeacherTask;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class StudyReportModel implements StudyReportContract.Model {
  private Context context;

  /**
   * All start false, so the first loadData requests every section. The last four track the detail
   * parts separately and feed isDetailChartDataValid.
   */
  private boolean isSubjectDataValid = false;
  private boolean isMainChartDataValid = false;
  private boolean isDetailChartDataValid = false;
  private boolean isKnowledgeDataValid = false;
  private boolean isAssessDataValid = false;
  private boolean isPracticeDataValid = false;
  private boolean isTeacherDataValid = false;

  /**
   * These start as empty objects rather than null, so the getters return something before any load
   * succeeds.
   */
  private List<Subject> subjects;
  private ArrayList<StudyReportSummary> studyReportSummarizeList;
  private SubjectMasterDegree subjectMasterDegree;
  private KnowledgeMasteryReport knowledgeMasterDegree;
  private ArrayList<RecommendPractice> recommendPracticeList;
  private ArrayList<StarTeacher> starTeachers;
  private int currentSubjectId;
  private ReportPeriod currentPeriodType;
  private String currentPeriodValue;

  /**
   * The subject id starts at -1, meaning none is chosen until subjects load. The period starts as
   * week with an empty period value.
   */
  public StudyReportModel(Context context) {
    this.subjects = new ArrayList<>();
    this.studyReportSummarizeList = new ArrayList<>();
    this.subjectMasterDegree = new SubjectMasterDegree();
    this.knowledgeMasterDegree = new KnowledgeMasteryReport();
    this.recommendPracticeList = new ArrayList<>();
    this.starTeachers = new ArrayList<>();
    this.currentSubjectId = -1;
    this.currentPeriodType = ReportPeriod.WEEK;
    this.currentPeriodValue = "";
    this.context = context;
  }

  @Override
  public void invalidateMainChartData() {
    isMainChartDataValid = false;
  }

  @Override
  public void invalidateDetailChartData() {
    isDetailChartDataValid = false;
  }

  @Override
  public void updateCurrentSubjectId(int currentSubjectId) {
    this.currentSubjectId = currentSubjectId;
  }

  @Override
  public void updatePeriodType(ReportPeriod currentPeriodType) {
    this.currentPeriodType = currentPeriodType;
  }

  @Override
  public void updatePeriod(String currentPeriodValue) {
    this.currentPeriodValue = currentPeriodValue;
  }

  /**
   * Sections that are already valid are skipped. For example, after only invalidateMainChartData,
   * with subjects and details valid, the request holds just the summary task.
   */
  @Override
  public void loadData(TaskListener<HttpResult> listener) {
    List<LegacyHttpTask> tasks = new ArrayList<>();
    if (!isSubjectDataValid) {
      tasks.add(getSubjectTask());
    }
    if (!isMainChartDataValid) {
      tasks.add(getMainChartTask());
    }
    // Detail validity becomes true only when all four detail parts have succeeded. The teacher part
    // counts as done at once with an empty list when the address is invalid.
    if (!isDetailChartDataValid) {
      // Reset so the combined flag can only turn true again once every part of this round has
      // succeeded.
      isKnowledgeDataValid = false;
      isAssessDataValid = false;
      isPracticeDataValid = false;
      isTeacherDataValid = false;
      tasks.add(getKnowledgeMasterDegreeTask());
      tasks.add(getSubjectMasterDegreeTask());
      tasks.add(getRecommendPracticeTask());
      // With an invalid address this returns null, after already marking the teacher part valid,
      // so only three detail tasks are sent.
      if (getRecommendTeacherTask() != null) {
        tasks.add(getRecommendTeacherTask());
      }
    }

    // Runs all collected tasks as one request. The listener gets the request's outcome, while the
    // callbacks above update this model's fields.
    new LegacyHttpRequest(context, listener).withTasks(
            tasks.toArray(new LegacyHttpTask[tasks.size()])
    ).execute();
  }

  /**
   * The subject request is scoped by the stage id of the stored grade, sent as a string.
   */
  private LegacyHttpTask getSubjectTask() {
    // An empty subject list leaves the flag false, so the next loadData asks again.
    return new SubjectsTask(context, new EmptyTaskCallback<SubjectResult>() {
      @Override
      public void onSuccess(@NonNull SubjectResult result) {
        List<Subject> subjectList = result.getSubjects();
        if (!MessageFormatter.isEmpty(subjectList)) {
          subjects = subjectList;
          isSubjectDataValid = true;
          // A successful subject load also resets the current subject to the default, replacing
          // any earlier choice.
          updateCurrentSubjectId(getDefaultSubjectId());
        }
      }
    }, "" + AppPreferences.getGradeAndBranch(context).getGrade().stageId);
  }

  /**
   * Prefers the last answered subject saved in preferences; when that yields -1, it falls back to
   * the first loaded subject. For example, a stored "5" gives 5.
   */
  private int getDefaultSubjectId() {
    int subjectId = MessageFormatter.parseInt(AppPreferences.getLastAnswerSubjectId(context), -1);
    if (subjectId == -1) {
      subjectId = getLoadedFirstSubjectId();
    }
    return subjectId;
  }

  /**
   * Returns 1 only when no subjects are held.
   */
  private int getLoadedFirstSubjectId() {
    return MessageFormatter.isNotEmpty(subjects) ? subjects.get(0).getId() : 1;
  }

  /**
   * Fetches summaries for the current period type, whose code is fixed when the task is built.
   */
  private LegacyHttpTask getMainChartTask() {
    return new SummarizeTask(context, new EmptyTaskCallback<HRSummarize>() {
      @Override
      public void onSuccess(@NonNull HRSummarize result) {
        studyReportSummarizeList = result.getStudyReportSummarizes();
        // The flag is set even when the returned list is empty.
        isMainChartDataValid = true;

        // The last summary's footer becomes the period value that the detail requests read. With
        // three summaries, that is the footer at index 2.
        if (!MessageFormatter.isEmpty(studyReportSummarizeList, true)) {
          updatePeriod(studyReportSummarizeList.get(studyReportSummarizeList.size() - 1).getFooter());
        }
      }
    }, new SummarizeTask.Param(currentPeriodType.code) {
      // Reads the field when called, so it reports whichever subject is current at that moment,
      // not the one current when the task was built.
      @Override
      public int getCurrentSubjectId() {
        return currentSubjectId;
      }
    });
  }

  private LegacyHttpTask getKnowledgeMasterDegreeTask() {
    return new KnowledgeTask(context, new EmptyTaskCallback<HRKnowledgeMasterDegree>() {
      @Override
      public void onSuccess(@NonNull HRKnowledgeMasterDegree result) {
        knowledgeMasterDegree = result.getKnowledgeMasterDegree();
        isKnowledgeDataValid = true;
        // Each detail callback re-evaluates the combined flag, so only the last of the four to
        // succeed turns it true.
        updateDetailChartDataValid();
      }
    }, new KnowledgeTask.Param(currentPeriodType.code) {
      @Override
      public int getCurrentSubjectId() {
        return currentSubjectId;
      }

      @Override
      public String getCurrentPeriodValue() {
        return currentPeriodValue;
      }
    });
  }

  private LegacyHttpTask getSubjectMasterDegreeTask() {
    return new AssessTask(context, new EmptyTaskCallback<HRAssess>() {
      @Override
      public void onSuccess(@NonNull HRAssess result) {
        subjectMasterDegree = result.getSubjectMasterDegree();
        isAssessDataValid = true;
        updateDetailChartDataValid();
      }
    }, new AssessTask.Param(currentPeriodType.code) {
      @Override
      public int getCurrentSubjectId() {
        return currentSubjectId;
      }

      @Override
      public String getCurrentPeriodValue() {
        return currentPeriodValue;
      }
    });
  }

  private LegacyHttpTask getRecommendPracticeTask() {
    return new RecommendPracticeTask(context, new EmptyTaskCallback<HRRecommendPractice>() {
      @Override
      public void onSuccess(@NonNull HRRecommendPractice result) {
        recommendPracticeList = result.getRecommendPractice();
        isPracticeDataValid = true;
        updateDetailChartDataValid();
      }
    }, new RecommendPracticeTask.Param(currentPeriodType.code) {
      @Override
      public int getCurrentSubjectId() {
        return currentSubjectId;
      }

      @Override
      public String getCurrentPeriodValue() {
        return currentPeriodValue;
      }
    });
  }

  private LegacyHttpTask getRecommendTeacherTask() {
    RecommendTeacherTask task = null;
    Address address = AppPreferences.getStudentAddress(context);
    if (!address.isValid()) {
      // Without a valid address there are no teachers to recommend
      starTeachers = new ArrayList<>();
      isTeacherDataValid = true;
      updateDetailChartDataValid();
    } else {
      // Longitude and latitude are sent as strings, together with the province.
      task = new RecommendTeacherTask(context, new EmptyTaskCallback<HRRecommendTeacher>() {
        @Override
        public void onSuccess(@NonNull HRRecommendTeacher result) {
          starTeachers = result.getRecommendTeacherResult();
          isTeacherDataValid = true;
          updateDetailChartDataValid();
        }
      }, new RecommendTeacherTask.Param("" + address.getLongitude(), "" + address.getLatitude(), address.getProvince()) {
        @Override
        public int getCurrentSubjectId() {
          return currentSubjectId;
        }
      });
    }

    return task;
  }

  /**
   * For example, if knowledge, assess and practice succeed but the teacher request fails, the flag
   * stays false and the next loadData refetches all four.
   */
  private void updateDetailChartDataValid() {
    isDetailChartDataValid = isKnowledgeDataValid && isAssessDataValid && isPracticeDataValid && isTeacherDataValid;
  }

  @Override
  public boolean isSubjectDataValid() {
    return isSubjectDataValid;
  }

  @Override
  public boolean isMainChartDataValid() {
    return isMainChartDataValid;
  }

  @Override
  public boolean isDetailChartDataValid() {
    return isDetailChartDataValid;
  }

  /**
   * The getters return the held objects themselves, so a caller that changes a returned list
   * changes the model's data.
   */
  @Override
  public List<Subject> getSubjects() {
    return subjects;
  }

  @Override
  public ArrayList<StudyReportSummary> getStudyReportSummarizeList() {
    return studyReportSummarizeList;
  }

  @Override
  public SubjectMasterDegree getSubjectMasterDegree() {
    return subjectMasterDegree;
  }

  @Override
  public KnowledgeMasteryReport getKnowledgeMasterDegree() {
    return knowledgeMasterDegree;
  }

  @Override
  public ArrayList<RecommendPractice> getRecommendPracticeList() {
    return recommendPracticeList;
  }

  @Override
  public ArrayList<StarTeacher> getStarTeachers() {
    return starTeachers;
  }

  @Override
  public int getCurrentSubjectId() {
    return currentSubjectId;
  }

  @Override
  public ReportPeriod getCurrentPeriodType() {
    return currentPeriodType;
  }

  @Override
  public String getCurrentPeriodValue() {
    return currentPeriodValue;
  }
}
