/*
 * Binds the fixed header row of the home RecyclerView: the banner carousel, the subject grid, a
 * lesson area that differs between new and returning users, the star-teacher loading state, and
 * the assessment entry points. bind() stores the banner list first, because gotoWebViewActivity
 * later indexes that list by the carousel's current item, and then draws each section in turn.
 * Click handlers start activities directly, switch tabs through the MainActivity singleton, or,
 * when the user is logged out, start LoginMainActivity for a result on the host activity.
 * ButterKnife fills the view fields in the constructor.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BannerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;
import com.zennotor.common.model.Image;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.main.home.banner.BannerDetailWebViewActivity;
import com.peltaren.uschool.activities.studytest.StudyTestActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 那些静态的 Item holder 就放在这里吧。
 */
class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.home_banner)
    BannerView banner;

    /**
     * Kept so a banner click can map the carousel's current index back to its link URL. It is
     * replaced on every bind and may be null.
     */
    ArrayList<Image> banners;

    // 明师
    @BindView(R.id.star_teacher_error_view)
    LinearLayout starTeacherErrorView;

    @BindView(R.id.star_teacher_null_view)
    LinearLayout starTeacherNullView;

    @BindView(R.id.star_teacher_title)
    LinearLayout starTeacherTitle;

    @BindView(R.id.month_tv)
    TextView monthTv;

    @BindView(R.id.day_tv)
    TextView dayTv;

    @BindView(R.id.teacher_grade_subject_tv)
    TextView teacherGradeSubjectTv;

    @BindView(R.id.course_time_tv)
    TextView courseTimeTv;

    @BindView(R.id.course_address_tv)
    TextView courseAddressTv;

    @BindView(R.id.teach_subjects_container)
    GridView teachSubjectContainer;

    @BindView(R.id.door_password_view)
    DoorPasswordView doorPasswordView;

    @BindView(R.id.home_fragment_old_user_content)
    View homeFragmentOldUserContent;

    @BindView(R.id.recent_lesson_no_lesson)
    TextView recentLessonNone;

    @BindView(R.id.recent_lesson_container)
    View recentLessonContainer;

    @BindView(R.id.recent_lesson_buttons_top_divider)
    View recentLessonButtonsTopDivider;

    @BindView(R.id.recent_lesson_buttons_top_place_hold)
    View recentLessonButtonsTopPlaceHold;

    @BindView(R.id.recent_lesson_buttons_ll)
    View recentLessonButtonsLl;


    @BindView(R.id.home_fragment_i_want_arrange_lesson)
    View iWantArrangeLesson;

    @BindView(R.id.home_fragment_i_want_change_lesson)
    View iWantChangeLesson;


    @BindView(R.id.home_fragment_lesson_try_content)
    View homeFragmentLessonTryContent;

    @BindView(R.id.home_fragment_listening_have_not_try)
    View homeFragmentLessonHaveNotTry;

    @BindView(R.id.home_fragment_listening_have_tried)
    View homeFragmentLessonHaveTried;

    // 已有 xxx 人预约了
    @BindView(R.id.home_fragment_arranged_person_count)
    TextView homeFragmentArrangedPersonCount;

    @BindView(R.id.home_fragment_arranged_lesson_name)
    TextView homeFragmentArrangedLessonName;


    /**
     * The fragment supplies the context, the host for the listening-test page, and the activity
     * that receives login results.
     */
    BaseCommonFragment fragment;
    Context context;
    HomeRecyclerAdapter.ReloadListener listener;

    public HeaderHolder(View itemView, BaseCommonFragment fragment, HomeRecyclerAdapter.ReloadListener listener) {
        super(itemView);
        // Must run before anything reads the @BindView fields. Each id has to exist in itemView.
        ButterKnife.bind(this, itemView);

        this.fragment = fragment;
        context = fragment.getContext();
        this.listener = listener;
    }

    /**
     * The sections are independent. state selects the star-teacher display: 10001 shows the error
     * view, 10003 shows the title only, and any other value shows the title plus the empty view.
     */
    public void bind(ArrayList<Image> banners, HomeSubjectViewModel viewModel, HomeItemInfo homeInfo, int state) {
        this.banners = banners;
        setBanners(banners);
        setSubjects(viewModel);
        setLessonState(homeInfo);
        setStarTeacherState(state);

    }


    /**
     * A null or empty list leaves the carousel's previous URLs in place. URLs are collected in
     * list order, so carousel index i matches banners.get(i). For example, with 3 banners the
     * carousel gets 3 URLs, and index 2 links to the third banner.
     */
    private void setBanners(ArrayList<Image> banners) {
        if (banners != null && banners.size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (Image banner : banners) {
                urls.add(banner.getImgUrl());
            }
            this.banner.setImageUrls(urls);
        }
    }


    private void setSubjects(HomeSubjectViewModel viewModel) {
        // viewModel and its subject list must be non-null. An empty list hides the grid. A new
        // adapter is built on every bind.
        teachSubjectContainer.setVisibility(viewModel.getSubjectData().size() == 0 ? View.GONE : View.VISIBLE);
        teachSubjectContainer.setAdapter(new HomeSubjectAdapter(context, viewModel));
        teachSubjectContainer.setFocusable(false);
    }

    /**
     * There are three outcomes: null hides both lesson areas, an enabled info shows the
     * trial-lesson area, and anything else shows the returning-user area.
     */
    private void setLessonState(HomeItemInfo homeItemInfo) {
        if (homeItemInfo == null) {// 统一隐藏掉
            homeFragmentOldUserContent.setVisibility(View.GONE);
            homeFragmentLessonTryContent.setVisibility(View.GONE);
            homeFragmentLessonHaveNotTry.setVisibility(View.GONE);
            homeFragmentLessonHaveTried.setVisibility(View.GONE);
            return;
        }

        if (homeItemInfo.isEnabled()) {// 新用户
            // 试听课区域
            homeFragmentOldUserContent.setVisibility(View.GONE);
            homeFragmentLessonTryContent.setVisibility(View.VISIBLE);

            HomeItemInfo.GradeInfo gradeInfo = homeItemInfo.getGradeInfo();

            // gradeInfo is dereferenced without a check, so an enabled HomeItemInfo must carry
            // one.
            if (!gradeInfo.isBranch()) {
                // 已有 xxx 人预约了
                homeFragmentLessonHaveNotTry.setVisibility(View.VISIBLE);
                homeFragmentLessonHaveTried.setVisibility(View.GONE);
                // Example: a count of 25 shows "已有 25 人预约了试听课".
                homeFragmentArrangedPersonCount.setText("已有 " + gradeInfo.getCount() +" 人预约了试听课");

                // Only the not-yet-assigned case makes the trial area clickable. Tapping it opens
                // the listening test through the fragment.
                homeFragmentLessonTryContent.setOnClickListener(v -> WebViewActivity.startListeningTestFromFragment(fragment));

            } else {// 在线下有分班的情况下，显示年级和班级等信息
                homeFragmentLessonHaveNotTry.setVisibility(View.GONE);
                homeFragmentLessonHaveTried.setVisibility(View.VISIBLE);

                // 这个地方是要显示分班的名字的时候就不需要注册点击了。
                homeFragmentArrangedLessonName.setText(gradeInfo.getGradeAndBranch().getGrade().gradeName + gradeInfo.getSubjectName() +"试听课");

                // Holders are rebound, so a listener set by an earlier non-branch bind must be
                // removed here.
                homeFragmentLessonTryContent.setOnClickListener(null);
            }


        } else {// 老用户
            homeFragmentOldUserContent.setVisibility(View.VISIBLE);
            homeFragmentLessonTryContent.setVisibility(View.GONE);

            HomeItemInfo.LessonInfo lessonInfo = homeItemInfo.getLessonInfo();

            // Both button listeners are attached whether or not lessonInfo is null, because they
            // open MainActivity tabs without reading it.
            bindArrangeLesson(lessonInfo);
            bindChangeLesson(lessonInfo);

            // A non-empty tip takes priority: it replaces the lesson card even when lesson data
            // exists.
            if (!TextUtils.isEmpty(homeItemInfo.getTip())) {// 有提示文字时只显示提示
                recentLessonNone.setVisibility(View.VISIBLE);
                recentLessonContainer.setVisibility(View.GONE);
                recentLessonNone.setText(homeItemInfo.getTip());
            } else {
                // With no lesson or no start time, both the tip text and the card stay hidden, and
                // the check below then styles the buttons as a standalone block.
                if (lessonInfo == null || TextUtils.isEmpty(lessonInfo.getStartTime())) {
                    recentLessonNone.setVisibility(View.GONE);
                    recentLessonContainer.setVisibility(View.GONE);
                } else {
                    recentLessonNone.setVisibility(View.GONE);
                    // Every field on the card derives from lessonInfo. Month, day and time range
                    // are parsed from startTime by TimeUtils. The address line is the classroom
                    // name, two spaces, the seat label and the seat; for example, a seat of 12
                    // ends in "座位号12".
                    recentLessonContainer.setVisibility(View.VISIBLE);

                    // 最近的一节课，区域点击
                    bindRecentLesson(lessonInfo);

                    // 日期显示
                    monthTv.setText(TimeUtils.getMonthText(lessonInfo.getStartTime()) + "月");
                    dayTv.setText(TimeUtils.getDayText(lessonInfo.getStartTime()));

                    // 老师名字，年级分支信息显示
                    teacherGradeSubjectTv.setText(lessonInfo.getTeacherName() + "老师 " + lessonInfo
                            .getLessonName());

                    // 时间显示
                    courseTimeTv.setText(TimeUtils.getTimeRangeText(lessonInfo.getStartTime(), lessonInfo.getEndTime()));

                    // 座位显示
                    courseAddressTv.setText(lessonInfo.getClassroomName() + "  座位号" + lessonInfo.getSeat());

                    // 门锁显示
                    doorPasswordView.setData(lessonInfo.getDoorPassword(), lessonInfo.getDoorPasswordStatus());
                }
            }

            // This repeats the "nothing shown above" condition from earlier. With no card or tip,
            // the button row gets the full rounded background and a top placeholder. Otherwise it
            // gets the _bottom drawable and a divider, so it sits under the card.
            if (TextUtils.isEmpty(homeItemInfo.getTip()) && (lessonInfo == null || TextUtils.isEmpty
                    (lessonInfo.getStartTime()))) {

                recentLessonButtonsLl.setBackgroundResource(R.drawable.shape_round_rect_c3_1_8dp);
                recentLessonButtonsTopDivider.setVisibility(View.GONE);
                recentLessonButtonsTopPlaceHold.setVisibility(View.VISIBLE);
            } else {
                recentLessonButtonsLl.setBackgroundResource(R.drawable.shape_round_rect_c3_1_8dp_bottom);
                recentLessonButtonsTopDivider.setVisibility(View.VISIBLE);
                recentLessonButtonsTopPlaceHold.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Exactly one combination of title, empty view and error view is shown per state; see bind for
     * the values.
     */
    private void setStarTeacherState(int state) {

        /// 这里是明师模块，加载状态的设置
        switch (state) {
            case 10001:// 显示错误视图
                starTeacherTitle.setVisibility(View.GONE);
                starTeacherNullView.setVisibility(View.GONE);
                starTeacherErrorView.setVisibility(View.VISIBLE);
                break;
            case 10003:// 只显示标题
                starTeacherTitle.setVisibility(View.VISIBLE);
                starTeacherNullView.setVisibility(View.GONE);
                starTeacherErrorView.setVisibility(View.GONE);
                break;
            default:
                starTeacherTitle.setVisibility(View.VISIBLE);
                starTeacherNullView.setVisibility(View.VISIBLE);
                starTeacherErrorView.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick(R.id.home_banner)
    public void gotoWebViewActivity() {
        // An analytics event is logged before the bounds check, so it counts clicks even when no
        // banner can be opened.
        MobclickAgent.onEvent(context, "16007");// 轮播图的点击数量统计
        int currentItemIndex = banner.getCurrentItem();
        // Guards against a null list or a carousel index outside the stored list. For example,
        // with 3 banners, index 3 returns without navigating.
        if (banners == null || currentItemIndex < 0 || currentItemIndex >= banners.size()) {
            return;
        }
        String url = banners.get(currentItemIndex).getLinkUrl();
        BannerDetailWebViewActivity.startActivity(context, url);
    }


    ////////////////////  最近要上的一节课，区域点击内容

    private void bindArrangeLesson(HomeItemInfo.LessonInfo lessonInfo) {
        // MainActivity.getInstance() can return null, in which case the click does nothing.
        iWantArrangeLesson.setOnClickListener(v -> {
            MainActivity activity = MainActivity.getInstance();
            if (activity != null) {
                activity.openLessonTab();
            }
        });
    }

    private void bindChangeLesson(HomeItemInfo.LessonInfo lessonInfo) {
        iWantChangeLesson.setOnClickListener(v -> {
            MainActivity activity = MainActivity.getInstance();
            if (activity != null) {
                // Passing null opens the syllabus without a specific date.
                activity.openSyllabusForDate(null);
            }
        });
    }

    private void bindRecentLesson(HomeItemInfo.LessonInfo lessonInfo) {
        // The lambda captures lessonInfo from this bind, so a click opens the date of the lesson
        // that was shown when the holder was last bound.
        recentLessonContainer.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "16009");
            MainActivity activity = MainActivity.getInstance();
            if (activity != null) {
                // getMonth returns text that goes through Integer.parseInt, so it must be plain
                // digits. Year and day come from TimeUtils unchanged.
                activity.openSyllabusForDate(new CalendarDate(TimeUtils.getYear(lessonInfo.getStartTime()),
                        Integer.parseInt(TimeUtils.getMonth(lessonInfo.getStartTime())), TimeUtils.getDay(lessonInfo.getStartTime())));
            }
        });
    }


    ////////////////   评测系统的跳转

    /**
     * 家长评测
     */
    @OnClick(R.id.parent_assessment)
    public void parentAssessment() {
        MobclickAgent.onEvent(context, "16011");
        // Logged-in users go straight to the assessment. Otherwise the login result is routed by
        // request code.
        if (SettingsManager.getInstance().isLogin()) {
            StudyTestActivity.startParentAssessment(context);
        } else {
            // Logged-out users log in first. The login's result goes to MainActivity, which then
            // opens the assessment: request code 10003 for the parent one, 10002 for the student one.
            fragment.getActivity().startActivityForResult(new Intent(context, LoginMainActivity.class), 10003);
        }
    }


    /**
     * 学习能力评测
     */
    @OnClick(R.id.student_assessment)
    public void studentAssessment() {
        MobclickAgent.onEvent(context, "16013");
        if (SettingsManager.getInstance().isLogin()) {
            StudyTestActivity.startStudentAssessment(context);
        } else {
            fragment.getActivity().startActivityForResult(new Intent(context, LoginMainActivity.class), 10002);
        }
    }

    /**
     * 明星教师刷新按钮
     */
    @OnClick(R.id.reload_btn)
    public void reloadData() {
        // If no reload listener was given, the reload button does nothing.
        if (listener != null) {
            listener.onReload();
        }
    }
}
