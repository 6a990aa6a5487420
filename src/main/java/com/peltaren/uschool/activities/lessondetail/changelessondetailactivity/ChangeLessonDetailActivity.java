/*
 * Student-side screen for a teacher's lesson reschedule request, supplying the hooks its base
 * class calls. These cover which status events count as refreshes, which event to post, the
 * success text, the task that loads reschedule details, and how teacher and lesson data fill the
 * views. Refusing opens a separate refuse screen. Agreeing asks for confirmation, then sends the
 * agree request with the lesson and adjustment ids; success posts change events and refreshes,
 * while status code 60001 leaves for the lesson detail screen instead.
 */
package com.peltaren.uschool.activities.lessondetail.changelessondetailactivity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.callback.ActivityTaskCallback;
import com.zennotor.common.event.checker.StringEventChecker;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.task.BaseTask;
import com.zennotor.common.utils.activityhelper.changelessondetail.BaseChangeLessonDetailActivity;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.LessonInfoView;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.uschool.activities.reservecourse.refusechangecourse.StudentLessonRefuse;
import com.peltaren.uschool.task.student.course.lesson.adjustdetail.AdjustDetailTask;
import com.peltaren.uschool.task.student.course.lesson.adjustdetail.AdjustDetailTaskResult;
import com.peltaren.uschool.task.student.course.lesson.agree.AgreeAdjustLessonTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

/**
 * 学生端的调课确认页面
 */
public class ChangeLessonDetailActivity extends BaseChangeLessonDetailActivity {
    @Override
    protected boolean isStatusValid(String newStatus) {
        // A status change counts only when StringEventChecker recognises it as a refresh event.
        return StringEventChecker.isRefreshEvent(newStatus);
    }

    @Override
    protected void notifyLessonStatusChanged() {
        // The same event name is also posted after agreeing and when the server reports a status
        // change.
        vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
    }

    @Override
    protected String getSuccessMessage() {
        return "调课成功，请准时前往社区学堂上课";
    }

    @Override
    protected BaseTask createAdjustDetailTask(final ChangeCallback callback, String lessonId) {
        // Adapts the shared task callback to the base class's ChangeCallback: empty results, error
        // states and the loaded adjustment model each pass straight through, and handleState
        // returns whatever callback.onError decides.
        return new AdjustDetailTask(this,
                new ActivityTaskCallback<AdjustDetailTaskResult>(vHelper) {
                    @Override
                    public void onEmptyResult() {
                        callback.onEmpty();
                    }

                    @Override
                    public boolean handleState(int state, @NonNull String message, @NonNull AdjustDetailTaskResult result) {
                        return callback.onError(state, message);
                    }

                    @Override
                    public void onSuccess(@NonNull AdjustDetailTaskResult result) {
                        callback.onSuccess(result.getLessonAdjustModel());
                    }
                },
                lessonId);
    }

    @Override
    protected void fillTeacherInfo(IntroductionView introductionView, LessonChangeInfo lessonChangeInfo) {
        Teacher teacher = lessonChangeInfo.getTeacher();
        // The teacher's phone number fills two argument positions.
        introductionView.setAdjustLessonTeacherData(
                teacher.getImgUrl(),
                lessonChangeInfo.getSubjectName(),
                teacher.getPhoneNumber(),
                teacher.getName(),
                teacher.getAccountId(),
                teacher.getPhoneNumber(),
                teacher.getId()
        );
    }

    @Override
    protected void fillLessonInfo(LessonInfoView lessonInfoView, Lesson lesson) {
        // The third argument is empty and the last is null; the address comes from the student's
        // saved preferences, not from the lesson.
        lessonInfoView.setViewDataAtStudent(
                lesson.getTeachAt(), //上课时间
                lesson.getBreakAt(), //下课时间
                "",
                lesson.getClassroom(), // 学堂名称
                AppPreferences.getStudentAddress(this),
                null
        );
    }

    @Override
    protected void onRefuseClicked(LessonChangeInfo mLessonChangeInfo) {
        // Records an analytics event before opening the refuse screen.
        MobclickAgent.onEvent(activity, "10074");
        openRefusePage(mLessonChangeInfo);
    }

    private void openRefusePage(LessonChangeInfo lessonInfo) {
        // The refuse screen receives both ids in one object under the "instance" extra.
        StudentLessonRefuse mRefuseBean = new StudentLessonRefuse(lessonInfo.getLessonId(),
                lessonInfo.getLessonAdjustmentId());

        Intent intent = new Intent(this, RefuseActivity.class);
        intent.putExtra("instance", mRefuseBean);
        startActivity(intent);
        overridePendingTransition(com.peltaren.uschool.R.anim.push_out_up,
                com.peltaren.uschool.R.anim.hold_static);
    }

    @Override
    protected void onAgreeClicked(final LessonChangeInfo lessonChangeInfo) {
        MobclickAgent.onEvent(activity, "10075");
        // The first button has no listener here; only the second, confirming button sends the
        // agree request.
        ConfirmDialog.create(
                activity,
                "是否同意老师本次调课申请",
                "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        submitAgree(lessonChangeInfo);
                    }
                });
    }

    private void submitAgree(final LessonChangeInfo lessonChangeInfo) {
        new AgreeAdjustLessonTask(this, new ActivityTaskCallback<HttpResult>(vHelper) {
            @Override
            public void onEmptyResult() {
                vHelper.showEmptyView();
            }

            @Override
            public boolean handleState(int state, @NonNull String message, @NonNull HttpResult result) {
                // 60001：课次状态已发生变化
                if (state == 60001) {
                    navigateToLessonDetail(lessonChangeInfo.getLessonId(), message);
                    // Returning true marks this state as handled here; every other state returns
                    // false.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(@NonNull HttpResult result) {
                // Both change events are posted before refreshLessonInfo runs, so listening
                // screens learn of the change too.
                vHelper.showToast("已同意本次调课");
                vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
                vHelper.postEvent("CONFIRM_LESSON_ADJUST");
                refreshLessonInfo();
            }
        }, lessonChangeInfo.getLessonId(), lessonChangeInfo.getLessonAdjustmentId()).execute();
    }

    /**
     * 跳转到详情页
     */
    private void navigateToLessonDetail(String lessonId, String message) {
        vHelper.showToast(message);
        vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail screen in the back stack and removes
        // the screens above it; this screen then finishes itself.
        LessonDetailActivity.start(ChangeLessonDetailActivity.this,
                LessonDetailActivity.class, lessonId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }
}
