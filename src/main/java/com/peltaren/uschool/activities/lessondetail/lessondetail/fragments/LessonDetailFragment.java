/*
 * Renders a lesson's schedule details: adjustment status, student behavior scores, class time and
 * place, and the list of node times. It reads the Lesson that the host LessonDetailActivity
 * already holds, so it makes no request of its own. The first lazyLoad while pendingLoad is set
 * hides the activity's loading indicator, copies the lesson and the adjustable flag from the
 * activity, and runs showLessonDetail, which fills four sections in turn; each section hides its
 * container when its data is empty. markForReload sets pendingLoad again, so the next
 * loadIfPending or setLoadingVisible call rebuilds every section from the activity's current
 * lesson.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.LoadingView;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonAdjustInfo;
import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.LessonTimeView;
import com.zennotor.common.widget.SchoolAddressView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.basemodule.BaseFragment;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程安排详情：课程安排，上课时间，学生表现
 */
public class LessonDetailFragment extends BaseFragment implements LoadingView, MultiScrollableViewHelper.ScrollableContainer {
    /**
     * LessonDetailFragment_ViewBinding fills each bound field when ButterKnife.bind runs in
     * initViews and sets it back to null on unbind, so no setup method may run before initViews or
     * after the views are unbound.
     */
    @BindView(R.id.adjust_lesson_state_tv) TextView adjustLessonStateTv;
    @BindView(R.id.adjust_lesson_time_tv) TextView adjustLessonTimeTv;
    @BindView(R.id.adjust_lesson_area) LinearLayout adjustLessonArea;
    @BindView(R.id.star_level_view) StarRatingBar starLevelView;
    @BindView(R.id.student_behavior_describe_tv) TextView studentBehaviorDescribeTv;
    @BindView(R.id.score_study_attitude) TextView scoreStudyAttitude;
    @BindView(R.id.score_study_effect) TextView scoreStudyEffect;
    @BindView(R.id.score_study_result) TextView scoreStudyResult;
    @BindView(R.id.student_behavior_area) LinearLayout studentBehaviorArea;
    @BindView(R.id.rect_btn_view) TextView rectBtnView;
    @BindView(R.id.class_begin_time_tv) TextView classBeginTimeTv;
    @BindView(R.id.school_name_tv) TextView schoolNameTv;
    @BindView(R.id.distance_tv) TextView distanceTv;
    @BindView(R.id.distance_content_ll) LinearLayout distanceContentLl;
    @BindView(R.id.school_address_tv) TextView schoolAddressTv;
    @BindView(R.id.seat_number_tv) TextView seatNumberTv;
    @BindView(R.id.school_detail_btn) TextView schoolDetailBtn;
    @BindView(R.id.class_info_container) LinearLayout classInfoContainer;
    @BindView(R.id.lesson_time_item_container) LinearLayout lessonTimeItemContainer;
    @BindView(R.id.lesson_time_area) LinearLayout lessonTimeArea;
    @BindView(R.id.tag_tv) TextView classLateTag;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.door_password_view) DoorPasswordView doorPasswordView;

    /**
     * Starts true so the first lazyLoad renders. It is cleared before rendering and set again only
     * by markForReload, so repeated visibility callbacks do not rebuild the views.
     */
    private boolean pendingLoad = true;

    /**
     * Taken from LessonDetailActivity on each load rather than from arguments. Every setup method
     * reads this one object, so the screen keeps showing it until markForReload is followed by
     * another load.
     */
    private Lesson lesson;

    /**
     * Read only by setupChangeButton, where it decides whether the change-lesson button is
     * visible.
     */
    private boolean canChangeLesson;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_detail;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Must run before lazyLoad, because every setup method writes to the views bound here.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void lazyLoad() {
        // The flag is cleared before any view work, so an exception during rendering leaves the
        // fragment marked as loaded.
        if (pendingLoad) {
            pendingLoad = false;
            ((BaseActivity2) activity).getViewHelper().hideLoading();
            lesson = ((LessonDetailActivity) getActivity()).getLesson();
            canChangeLesson = ((LessonDetailActivity) getActivity()).isAdjustable();
            showLessonDetail();
        }
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    /**
     * The four sections do not depend on each other. setupClassInfo can still hide the whole
     * class-info block, and with it the change button, the time and the distance row.
     */
    private void showLessonDetail() {
        setupAdjustInfo(lesson);
        setupStudentBehavior(lesson);
        setupClassInfo(lesson);
        setupLessonTimes(lesson);
    }

    /**
     * 显示课程调整的状态
     */
    private void setupAdjustInfo(final Lesson lesson) {
        LessonAdjustInfo adjustInfo = lesson.getLessonAdjustInfo();
        // When the info is empty, the area is hidden and no listener is attached. A listener set
        // by an earlier load stays on the hidden view.
        if (adjustInfo.isEmpty()) {
            pageHelper.hideView(adjustLessonArea);
        } else {
            pageHelper.showView(adjustLessonArea);
            //显示调课时间
            adjustLessonTimeTv.setText(TimeUtils.formatDateTime(adjustInfo.getApplyTime()));
            //显示调课状态
            adjustLessonStateTv.setText(adjustInfo.getStatusText());
            //调课状态可以点击进入查看详细
            adjustLessonArea.setOnClickListener(new SingleClickListener() {
                @Override protected void onViewClick(View view) {
                    openChangeLessonDetail(lesson);
                }
            });
        }
    }

    /**
     * 进入调课详情
     */
    private void openChangeLessonDetail(Lesson lesson) {
        // Opens the detail screen by adjustment id, then posts the literal string on the default
        // EventBus, where any subscriber to String events receives it.
        ChangeLessonDetailActivity.start(activity, ChangeLessonDetailActivity.class,
                lesson.getLessonAdjustInfo().getLessonAdjustmentId());
        EventBus.getDefault().post("CHECKOUT_CHANGE_LESSON_DETAIL");
    }

    //-------------------------- 展示学习行为数据 ----------------

    private void setupStudentBehavior(Lesson lesson) {
        LessonStudentBehavior behavior = lesson.getLessonStudentBehavior();
        // The same hide-on-empty rule as the adjustment area applies. When shown, the average
        // score drives the star bar and the content text fills the description.
        if (behavior.isEmpty()) {
            pageHelper.hideView(studentBehaviorArea);
        } else {
            pageHelper.showView(studentBehaviorArea);
            starLevelView.setCurrentRate(behavior.getAverageScore());
            studentBehaviorDescribeTv.setText(behavior.getContent());
            scoreStudyAttitude.setText(String.format("", behavior.getLearningAttitudeScore()));
            scoreStudyEffect.setText(String.format("", behavior.getLearningEffectScore()));
            scoreStudyResult.setText(String.format("", behavior.getLearningResultScore()));
        }
    }

    //-------------------------- 管理上课信息区域 ---------------

    private void setupClassInfo(Lesson lesson) {
        // The classroom is fetched before the status check, but it is used only in the visible
        // branch.
        Classroom room = lesson.getClassroom();
        //状态为"8"时隐藏上课信息区域
        if (lesson.getStatus().equals("8")) {
            pageHelper.hideView(classInfoContainer);
        } else {
            // Only this branch refreshes the button, time, school and distance views. When the
            // container is hidden, they keep whatever an earlier load put there.
            pageHelper.showView(classInfoContainer);
            setupChangeButton(lesson);
            setupClassTime(lesson);
            setupSchool(room);
            setupDistance(room);
        }
    }

    private void setupChangeButton(final Lesson lesson) {
        // Visibility follows canChangeLesson, but the listener is attached either way; a hidden
        // button cannot be tapped.
        pageHelper.setViewVisible(rectBtnView, canChangeLesson);
        rectBtnView.setOnClickListener(new SingleClickListener() {
            @Override protected void onViewClick(View view) {
                onChangeLessonClick(lesson);
            }
        });
    }

    /**
     * 点击调课
     */
    private void onChangeLessonClick(Lesson lesson) {
        // Records an analytics event through MobclickAgent before opening ChangeLessonActivity
        // with the lesson id.
        MobclickAgent.onEvent(activity, "10071");
        ChangeLessonActivity.start(activity, lesson.getLessonId());

    }

    private void setupClassTime(Lesson lesson) {
        String startTime = lesson.getTeachAt();
        // Date, weekday and time are all derived from the same teachAt string and joined in that
        // order, with two spaces between the parts.
        classBeginTimeTv.setText(TimeUtils.formatDate(startTime) + "  " + TimeUtils.formatWeekday(startTime)
                + "  " + TimeUtils.formatTime(startTime));
        // INVISIBLE rather than GONE keeps the tag's space in the layout when it is not shown.
        classLateTag.setVisibility(isLateArrival(startTime, lesson.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        seatNumberTv.setText(lesson.getSeatNo());
        // The door password widget gets both the password and its status, and decides for itself
        // how to present them.
        doorPasswordView.setData(lesson.getDoorPassword(), lesson.getDoorPasswordStatus());
    }

    private void setupSchool(final Classroom classroom) {
        schoolNameTv.setText(classroom.getName());
        schoolAddressTv.setText(classroom.getAddress().getDetail());
        //进入学校详情页
        schoolDetailBtn.setOnClickListener(new SingleClickListener() {
            @Override protected void onViewClick(View view) {
                Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
                // The classroom id is sent under the key pagePosition, so SchoolDetailActivity
                // must read it under that same key.
                intent.putExtra("pagePosition", classroom.getId());
                startActivity(intent);
            }
        });
    }

    private void setupDistance(Classroom classroom) {
        // Distance is shown only when both the classroom address and the student address stored in
        // AppPreferences pass isCalculatePossible and the computed text is non-empty. Every other
        // case sets the row to GONE.
        if (SchoolAddressView.isCalculatePossible(classroom.getAddress()) &&
                SchoolAddressView.isCalculatePossible(AppPreferences.getStudentAddress(activity))) {
            String distance = calculateDistance(classroom);
            if (TextUtils.isEmpty(distance)) {
                distanceContentLl.setVisibility(View.GONE);
            } else {
                distanceContentLl.setVisibility(View.VISIBLE);
                distanceTv.setText(distance);
            }
        } else {
            distanceContentLl.setVisibility(View.GONE);
        }
    }

    private String calculateDistance(Classroom classroom) {
        // Reads the student address from AppPreferences again rather than reusing the value
        // checked in setupDistance.
        return SchoolAddressView.getValidDistance(classroom.getAddress(), AppPreferences.getStudentAddress(activity));
    }

    // 状态为"3"且已过上课时间时显示迟到标记
    private boolean isLateArrival(String startTime, String status) {
        // The status must be non-null, since equals is called on it. Any status other than "3"
        // returns false without parsing the time.
        if (!status.equals("3")) {
            return false;
        } else {
            // For status "3", the tag shows once the current time passes the parsed start. For
            // example, a 09:00 start checked at 09:01 yields true, and the same start checked at
            // 08:59 yields false.
            return new Date().after(new Date(TimeUtils.parseDate(startTime)));
        }
    }


    //--------------------------------- 课程时间区域 ---------------------------

    /**
     * 设置课程的节点时间
     */
    private void setupLessonTimes(Lesson lesson) {
        if (lesson.getLessonNodeTimes().isEmpty()) {
            pageHelper.hideView(lessonTimeArea);
        } else {
            pageHelper.showView(lessonTimeArea);
            // Clears items left by an earlier load, so a reload after markForReload does not
            // append a second copy of every item.
            lessonTimeItemContainer.removeAllViews();

            int itemCount = lesson.getLessonNodeTimes().size();
            // Gives one row of three flags per item. Row i supplies the last three constructor
            // arguments of item i, so the array must have at least itemCount rows.
            boolean[][] viewStateArray = LessonTimeView.getTimeViewStateArray(itemCount);
            for (int i = 0; i < itemCount; i++) {
                LessonTimeView itemView = new LessonTimeView(activity, lesson.getLessonNodeTimes().get(i),
                        false, viewStateArray[i][0], viewStateArray[i][1], viewStateArray[i][2]);
                lessonTimeItemContainer.addView(itemView);
            }
        }
    }


    /**
     * Delegates to lazyLoad, so nothing happens unless markForReload or the initial state left
     * pendingLoad set.
     */
    @Override public void loadIfPending() {
        lazyLoad();
    }

    /**
     * The argument is ignored here; any call only triggers a pending load.
     */
    @Override public void setLoadingVisible(boolean isViewALoading) {
        loadIfPending();
    }

    /**
     * Does not redraw immediately. The next loadIfPending, setLoadingVisible or lazyLoad call
     * rebuilds the sections.
     */
    @Override public void markForReload() {
        // 标记下次需要重新加载
        pendingLoad = true;
    }
}
