/*
 * Loads the data for a teacher page through tasks and reports every result to the DataListener
 * held in task. loadNetworkData stores the teacherId and context that later calls reuse, then
 * starts a student-info check, a teacher-detail load and a course-list load. A successful detail
 * result is kept in detailInfo and starts a classroom load, whose list is sent together with that
 * info through showTeacherDetail. A successful course result is kept and turned into view models
 * for showCourses. getOrderCreateTaskParam reads both stored results, so it needs both loads to
 * have succeeded first.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.content.Context;
import android.content.Intent;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.main.home.HomeItemInfo;
import com.peltaren.uschool.activities.teacherpage.TeacherPageContract.DataListener;
import com.peltaren.uschool.activities.teacherpage.TeacherPageContract.Model;
import com.peltaren.uschool.activities.teacherpage.TeacherPageContract.Presenter;
import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.model.teacherpage.TeacherCourseModel;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.peltaren.uschool.task.student.info.index.HRStudentInfo;
import com.peltaren.uschool.task.student.info.index.StudentInfoTask;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomListTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomResult;
import com.peltaren.uschool.task.student.teacher.detail.TeacherDetailResult;
import com.peltaren.uschool.task.student.teacher.detail.TeacherDetailTask;
import com.peltaren.uschool.task.student.teachercourse.list.TeacherCourseListResult;
import com.peltaren.uschool.task.student.teachercourse.list.TeacherCourseListTask;
import com.peltaren.uschool.task.teacher.certification.detail.TeacherCertificationResult;
import com.peltaren.uschool.task.teacher.certification.detail.TeacherCertificationTask;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

public class TeacherPageModel implements Model {

    /**
     * Set by loadNetworkData. Read by getOrderCreateTaskParam, getParams() and
     * getTeacherCourseModel.
     */
    private String teacherId;

    /**
     * Set by loadNetworkData and passed to both student-info tasks, the classroom load and
     * getParams(), so all of these need loadNetworkData first.
     */
    private Context context;

    /**
     * Holds the last successful course load. Both getOrderCreateTaskParam and
     * getTeacherCourseModel read it.
     */
    private TeacherCourseListResult courseListResult;
    private List<SelectCourseViewModel> viewModels;

    private TeacherDetailInfo detailInfo;

    /**
     * Every result goes to this listener. Where a method declares a local variable named task, the
     * code reaches this field as TeacherPageModel.this.task.
     */
    private DataListener task = null;
    /**
     * These stay "-1" until getIntentData replaces them. They are passed to
     * changeModelToViewModels when courses load.
     */
    private String gradeId = "-1";
    private String subjectId = "-1";
    private String stageId = "-1";

    /**
     * Only the DataListener is stored here, so teacherId, context and the loaded results stay null
     * until the loads run.
     */
    public TeacherPageModel(Presenter presenter, DataListener task) {
        this.task = task;
    }


    /**
     * Fills the teacher fields from detailInfo and the course fields from the loaded course that
     * matches all three ids. classroomId and courseTime are sent as empty strings.
     */
    @Override
    public OrderCreateTask.Param getOrderCreateTaskParam(String subjectId, String grade, String stageId) {
        OrderCreateTask.Param param = new OrderCreateTask.Param();
        param.classroomId = "";
        param.courseTime = "";
        param.faviconUrl = detailInfo.getAvatarUrl();
        param.teacherId = teacherId;
        param.teacherName = detailInfo.getName();
        param.province = detailInfo.getProvince();
        param.city = detailInfo.getCity();
        param.district = detailInfo.getDistrict();

        param.subjectId = subjectId;

        // Every course is checked. If several match, the last one wins: for example, courses
        // (math, g3, s1, fee 100) and (math, g3, s1, fee 120) with ids math/g3/s1 give a price of
        // 120. If none match, the subject name, stage, grade, price and course id stay unset.
        for (TeacherCourseListResult.DataBean bean : courseListResult.getData()) {
            // In the stage test stageId is the receiver, so a null bean stage gives false there
            // instead of throwing.
            if (bean.getTeach_subject_id().equals(subjectId) && bean.getGrade().equals(grade) && stageId.equals(bean.getStage())) {
                param.subjectName = bean.getTeach_subject_name();
                param.stage = bean.getStage();
                param.grade = bean.getGrade();
                param.price = bean.getFee();
                param.teacherCourseId = bean.getTeacher_course_id();
            }
        }
        return param;
    }

    /**
     * Overwrites the "-1" defaults. getStringExtra returns null for an absent extra, so a missing
     * extra leaves that id null.
     */
    @Override
    public void getIntentData(Intent intent) {
        subjectId = intent.getStringExtra("subject_id");
        gradeId = intent.getStringExtra("grade_id");
        stageId = intent.getStringExtra("stage_id");
    }


    @Override
    public void loadNetworkData(Context context, String teacherId) {
        // Both fields are stored before the tasks are built, because loadUserInfoAndHideLoading
        // reads the context field and the detail listener later reuses both fields.
        this.teacherId = teacherId;
        this.context = context;

        loadUserInfoAndHideLoading();
        // The detail and course loads report through the listener fields declared further down.
        new TeacherDetailTask(context, listener, teacherId).execute();
        new TeacherCourseListTask(context, courseTaskListener, teacherId).execute();
    }

    @Override
    public void loadCertification(Context context, String teacherId) {
        // The local task shadows the field, hence TeacherPageModel.this.task. Start shows loading,
        // success sends the raw JSON, a null or failed result calls showCertificationError, and
        // cancel hides loading.
        TeacherCertificationTask task = new TeacherCertificationTask(
                context,
                new TaskListener<TeacherCertificationResult>() {
                    @Override
                    public void onTaskStart(TaskListener<TeacherCertificationResult> taskListener) {
                        TeacherPageModel.this.task.showLoading();
                    }

                    @Override
                    public void onTaskComplete(TaskListener<TeacherCertificationResult> taskListener, TeacherCertificationResult result, Exception exception) {
                        if (result != null && result.isSuccess()) {
                            TeacherPageModel.this.task.showCertification(result.getDataJson());
                        } else {
                            TeacherPageModel.this.task.showCertificationError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        TeacherPageModel.this.task.hideLoading();
                    }
                },
                teacherId);
        task.execute();
    }

    /**
     * Does the same as getParams(Context, String) but uses the stored teacherId and context.
     */
    public ClassroomListTask.ClassroomListParameter getParams() {
        ClassroomListTask.ClassroomListParameter parameter = new ClassroomListTask.ClassroomListParameter();
        parameter.teacherId = teacherId;
        // Concatenation with "" turns each coordinate into a string. The student address is read
        // once for latitude and once for longitude.
        parameter.latitude = "" + AppPreferences.getStudentAddress(context).getLatitude();
        parameter.longitude = "" + AppPreferences.getStudentAddress(context).getLongitude();
        return parameter;
    }

    /**
     * Called by the detail listener after detailInfo is set, so its success branch can send that
     * info together with the classroom list. Nothing happens on start, and a failure reports an
     * empty message.
     */
    public void loadCommunity(Context context, String teacherId) {
        ClassroomListTask task = new ClassroomListTask(
                context,
                new TaskListener<ClassroomResult>() {
                    @Override
                    public void onTaskStart(TaskListener<ClassroomResult> taskListener) {
                    }

                    @Override
                    public void onTaskComplete(TaskListener<ClassroomResult> taskListener, ClassroomResult result, Exception exception) {
                        if (result != null && result.isSuccess()) {
                            TeacherPageModel.this.task.showTeacherDetail(detailInfo, result.getCommunities());
                        } else {
                            TeacherPageModel.this.task.showError("");
                        }
                    }

                    @Override
                    public void onCancel() {
                        TeacherPageModel.this.task.hideLoading();
                    }
                },
                this.getParams(context, teacherId));
        task.execute();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void loadUserInfo() {
        // This uses the stored context, so it needs loadNetworkData first. A failed result leaves
        // preferences untouched and only hides the loading state.
        StudentInfoTask task = new StudentInfoTask(context, new TaskListener<HRStudentInfo>() {
            @Override
            public void onTaskStart(TaskListener<HRStudentInfo> taskListener) {
                TeacherPageModel.this.task.showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HRStudentInfo> taskListener,
                                       HRStudentInfo result,
                                       Exception exception) {
                if (HRStudentInfo.isSuccess(result)) {
                    // The HomeItemInfo's enabled and branch flags decide the saved value. For
                    // example, enabled true with branch false saves true; any other pair saves
                    // false.
                    HomeItemInfo lessonInfo = result.convertToLesson();
                    boolean signedUp = lessonInfo.isEnabled();
                    boolean noGrade = lessonInfo.getGradeInfo().isBranch();
                    // Same rule as HomeModel: the user counts as new when lessons are enabled and
                    // the grade info's branch flag is not set.
                    boolean isNewUser = signedUp && !noGrade;
                    // The preference is saved before the listener is told, so showStudentStatus
                    // runs after the new value is stored.
                    AppPreferences.saveIsNewUser(context, isNewUser);
                    TeacherPageModel.this.task.showStudentStatus(true);
                } else {
                    TeacherPageModel.this.task.hideLoading();
                }
            }

            @Override
            public void onCancel() {
                TeacherPageModel.this.task.hideLoading();
            }
        });
        task.execute();
    }

    /**
     * Handles course results. A success replaces courseListResult and viewModels and sends the
     * view models. A null or failed result sends nothing and keeps the earlier course data. Cancel
     * hides loading.
     */
    protected TaskListener<TeacherCourseListResult> courseTaskListener = new TaskListener<TeacherCourseListResult>() {
        @Override
        public void onTaskStart(TaskListener<TeacherCourseListResult> taskListener) {

        }

        @Override
        public void onTaskComplete(TaskListener<TeacherCourseListResult> taskListener, TeacherCourseListResult result, Exception exception) {
            handleCourseResult(taskListener, result, exception);
        }

        public void handleCourseResult(
                TaskListener<TeacherCourseListResult> taskListener,
                TeacherCourseListResult result,
                Exception exception) {
            if (result != null && result.isSuccess()) {
                // Must be assigned before the next line, because getTeacherCourseModel reads
                // courseListResult.
                courseListResult = result;
                // Passes the ids from the intent, or "-1" for each one when getIntentData was
                // never called.
                viewModels = courseListResult.changeModelToViewModels(getTeacherCourseModel(), stageId, gradeId, subjectId);
                task.showCourses(viewModels);
            }
        }

        @Override
        public void onCancel() {
            task.hideLoading();
        }
    };

    /**
     * Differs from loadUserInfo only in its callbacks: nothing happens on start, failure or
     * cancel, so it never changes the loading state.
     */
    private void loadUserInfoAndHideLoading() {
        StudentInfoTask task = new StudentInfoTask(context, new TaskListener<HRStudentInfo>() {
            @Override
            public void onTaskStart(TaskListener<HRStudentInfo> taskListener) {
            }

            @Override
            public void onTaskComplete(TaskListener<HRStudentInfo> taskListener,
                                       HRStudentInfo result,
                                       Exception exception) {
                if (HRStudentInfo.isSuccess(result)) {
                    HomeItemInfo lessonInfo = result.convertToLesson();
                    boolean signedUp = lessonInfo.isEnabled();
                    boolean noGrade = lessonInfo.getGradeInfo().isBranch();
                    // Applies the same new-user rule as loadUserInfo.
                    boolean isNewUser = signedUp && !noGrade;
                    AppPreferences.saveIsNewUser(context, isNewUser);
                    TeacherPageModel.this.task.showStudentStatus(false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        task.execute();
    }

    /**
     * Builds classroom-list parameters from the given teacher id and the stored student address's
     * latitude and longitude.
     */
    public ClassroomListTask.ClassroomListParameter getParams(Context context, String teacherId) {
        ClassroomListTask.ClassroomListParameter parameter = new ClassroomListTask.ClassroomListParameter();
        parameter.teacherId = teacherId;
        parameter.latitude = "" + AppPreferences.getStudentAddress(context).getLatitude();
        parameter.longitude = "" + AppPreferences.getStudentAddress(context).getLongitude();
        return parameter;
    }


    /**
     * Needs courseListResult to be set. It pairs the stored teacherId with that result's subjects.
     */
    private TeacherCourseModel getTeacherCourseModel() {
        TeacherCourseModel model = new TeacherCourseModel();
        model.setTeacherId(teacherId);
        model.setSubjects(courseListResult.getSubjects());
        return model;
    }

    /**
     * Handles detail results. Start shows loading. A success stores detailInfo and then starts the
     * classroom load. A failed result shows its own message, a null result shows an empty message,
     * and cancel hides loading.
     */
    TaskListener<TeacherDetailResult> listener = new TaskListener<TeacherDetailResult>() {

        @Override
        public void onTaskStart(TaskListener<TeacherDetailResult> taskListener) {
            task.showLoading();
        }

        @Override
        public void onTaskComplete(TaskListener<TeacherDetailResult> taskListener, TeacherDetailResult result, Exception exception) {
            handleDetailResult(taskListener, result, exception);
        }

        public void handleDetailResult(
                TaskListener<TeacherDetailResult> taskListener,
                TeacherDetailResult result,
                Exception exception) {
            if (result != null && result.isSuccess()) {
                detailInfo = result.changeResultToTeacherInfoModel();
                // Uses the stored context and teacherId, which loadNetworkData set before starting
                // this task.
                loadCommunity(context, teacherId);
            } else if (result != null) {
                task.showError(result.getMessage());
            } else {
                task.showError("");
            }
        }

        @Override
        public void onCancel() {
            task.hideLoading();
        }
    };
}
