/*
 * Builds the teacher page around TeacherPagePresenter. onCreate binds the views, records the page
 * in a weak static reference, wires the course panel and asks the presenter for the teacher. The
 * presenter answers through the TeacherPageCallback methods. The first showTeacherInfo fills the
 * header and builds the four tabs, and later calls only refresh the header and the introduction's
 * communities. Submitting the course panel goes to presenter.createOrder. onOrderCreate hides the
 * panel and, PANEL_ANIMATION_MS later, posts an OrderSubmitRunnable. onOrderSubmit then opens the
 * order confirm screen.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.simpleadapter.SimpleTabFragmentAdapter;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;
import com.zennotor.im.ImLauncher;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.order.orderconfirm.OrderConfirmActivity;
import com.peltaren.uschool.activities.teacherpage.fragment.availableschedule.AvailableScheduleFragment;
import com.peltaren.uschool.activities.teacherpage.fragment.studentcomment.StudentCommentFragment;
import com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.TeacherIntroductionFragment;
import com.peltaren.uschool.activities.teacherpage.fragment.teachlog.TeachLogFragment;
import com.peltaren.uschool.activities.teacherpage.view.SelectCourseView;
import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.widget.filter.FilterPanel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师主页: the teacher's header (photo, name, star, price, statistics, certifications), the tabs
 * introduction / free time / comments / teaching log, and the actions consult the teacher, call
 * the assistant, book a trial lesson and select a course, which goes on to the order confirm
 * screen. Extras: "teacher_id", "grade_id", "stage_id", "subject_id" ("-1" when unknown).
 */
public class TeacherPageActivity extends BaseAdaptActivity implements TeacherPageContract.TeacherPageCallback {

    /** The page open now, so that finishPage() can close it. */
    private static WeakReference<TeacherPageActivity> current;

    /** How long SelectCourseView takes to slide out before the next screen opens. */
    private static final long PANEL_ANIMATION_MS = 300;

    /**
     * These view fields are set by ButterKnife.bind in onCreate and stay null before that.
     * initViews and every callback must therefore run after binding.
     */
    TextView stars;
    TextView teacherName;
    ImageView teacherSex;
    TextView teacherPrice;
    TextView teacherIntroduction;
    TextView teachAgeText;
    LinearLayout teachAgeLayout;
    TextView teachTimeText;
    LinearLayout teachTimeLayout;
    TextView onTimeRateText;
    LinearLayout onTimeRateLayout;
    TextView positiveRatioText;
    LinearLayout positiveRatioLayout;
    ImageView realNameCertificationIcon;
    TextView realNameCertificationText;
    ImageView educationCertificationIcon;
    TextView educationCertificationText;
    ImageView teacherCertificationIcon;
    TextView teacherCertificationText;
    TextView hqCertificationText;
    ImageView hqCertificationIcon;
    HQTabLayout tablayout;
    ViewPager viewpager;
    SuspendedLayout scrollableLayout;
    FrameLayout frameLayout;
    LinearLayout consultTeacherView;
    ImageView consultTeacherLine;
    LinearLayout startIMButton;
    LinearLayout selectCourseBtnView;
    LinearLayout linearLayoutBottom;
    SelectCourseView selectCourseView;
    ImageView teacherPhoto;
    LinearLayout teacherPriceLayout;
    ImageView returnTop;
    View tryContentLine;
    LinearLayout tryContentLayout;

    /**
     * The presenter receives this page as its callback when it is created in onCreate.
     */
    private TeacherPagePresenter presenter;
    private String teacherId;
    /**
     * Stays null until the first showTeacherInfo. Until then, onClick ignores consult and call
     * assistant clicks.
     */
    private TeacherDetailInfo detailInfo;
    /**
     * Empty until setupTabs runs, and showTeacherInfo uses that to build the tabs only once.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in setupTabs. Later detail refreshes pass new communities to it.
     */
    private TeacherIntroductionFragment introductionFragment;

    public static void start(Context context, String teacherId, String gradeId, String stageId, String subjectId) {
        Intent intent = new Intent(context, TeacherPageActivity.class);
        intent.putExtra("teacher_id", teacherId);
        intent.putExtra("grade_id", gradeId);
        intent.putExtra("stage_id", stageId);
        intent.putExtra("subject_id", subjectId);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Without a subject: none is preselected in the course panel.
     */
    public static void start(Context context, String teacherId, String gradeId, String stageId) {
        // "-1" is the subject value that means unknown.
        start(context, teacherId, gradeId, stageId, "-1");
    }

    /**
     * Does the same as start; it only requires an Activity.
     */
    public static void launch(Activity activity, String teacherId, String gradeId, String stageId, String subjectId) {
        start(activity, teacherId, gradeId, stageId, subjectId);
    }

    /**
     * Closes the teacher page that is open, if any.
     */
    public static void finishPage() {
        // The reference is null before any page has been created, and get() returns null once that
        // page has been collected.
        TeacherPageActivity page = current == null ? null : current.get();
        if (page != null) {
            page.finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacher_page;
    }

    @Override
    protected String getTitleText() {
        return "老师主页";
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built again from the reloaded detail; the system can't restore the old
        // ones, whose data came through their constructors.
        super.onCreate(null);
        ButterKnife.bind(this);
        // Replaces any earlier page, so finishPage always closes the most recently created one.
        current = new WeakReference<>(this);
        teacherId = getIntent().getStringExtra("teacher_id");
        presenter = new TeacherPagePresenter(this);
        initViews();
        // Runs after initViews, so the callbacks find the panel listeners and the scroll listener
        // already set.
        presenter.loadTeacherData(teacherId);
    }

    @Override
    protected void onRestart() {
        // A logged-out student gets no refresh here.
        super.onRestart();
        // Back from login or the trial lesson page: the student's status may have changed.
        if (SettingsManager.getInstance().isLogin()) {
            presenter.onRefresh();
        }
    }

    @Override
    protected void reloadData() {
        // Reloads the detail for the same teacher id taken from the intent.
        presenter.loadTeacherData(teacherId);
    }

    @Override
    protected void onDestroy() {
        // The presenter can be on the EventBus, for example while waiting for "login_success". It
        // is removed here only if it is registered, so the bus stops delivering to it once the
        // page is gone.
        if (EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
        // Clears the reference only if it still points at this page. If page A is destroyed after
        // page B was created, current keeps pointing at B.
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        // The panel and the return-to-top button start hidden. The panel opens through
        // showSelectCourse, and the button appears through onScrolledInternal.
        selectCourseView.setVisibility(View.GONE);
        returnTop.setVisibility(View.GONE);
        scrollableLayout.setOnScrollListener(TeacherPageScrollListener.create(this));
        selectCourseView.setOnSubmitButtonClickListener(new SelectCourseView.SubmitListener() {
            @Override
            public void onSubmit(String subjectId, String gradeId, String stageId) {
                // Passes the panel's subject, grade and stage to the presenter.
                presenter.createOrder(subjectId, gradeId, stageId);
            }
        });
        selectCourseView.setListenerAndInitContent(new FilterPanel.BoardItemListener() {
            @Override
            public void onResultChosen(ArrayList<String> result, String nameText) {
            }

            @Override
            public void onReset() {
                // Resetting the filter closes the panel.
                selectCourseView.hide();
            }
        });
    }

    /**
     * The clicks bound by TeacherPageActivity_ViewBinding. Consult and call assistant need the
     * teacher's detail; once it is shown they go through TeacherPageClickListener instead.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.select_course_btn_view) {
            presenter.loadData();
        } else if (id == R.id.try_content_layout) {
            WebViewActivity.startListeningTestFromActivity(this);
        } else if (id == R.id.certification_layout) {
            presenter.loadCertification(teacherId);
        } else if (id == R.id.return_top) {
            // Jumps the whole page back to the top. That scroll then hides the button through
            // onScrolledInternal.
            scrollableLayout.scrollTo(0, 0);
        } else if (id == R.id.teach_time_layout) {
            vHelper.showDialog("老师在平台累计授课的时长", "授课时长");
        } else if (id == R.id.on_time_rate_layout) {
            vHelper.showDialog("上过老师课的学生中续购课程的比例", "续课率");
        } else if (id == R.id.positive_ratio_layout) {
            vHelper.showDialog("学生评价中好评所占的比例", "好评率");
        } else if (detailInfo != null && (id == R.id.consult_teacher_view || id == R.id.call_assistant_view)) {
            onClickInternal(detailInfo, view);
        }
    }

    void onClickInternal(TeacherDetailInfo info, View view) {
        if (view.getId() == R.id.consult_teacher_view) {
            presenter.onConsultClick();
            Map<String, String> extraInfo = new HashMap<>();
            // The teacher's phone number goes to the IM screen as an extra, together with the
            // teacher id.
            extraInfo.put("EXTRA_INFO_TEACHER_NUMBER", info.getPhoneNum());
            ImLauncher.launch(this, teacherId, extraInfo);
        } else if (view.getId() == R.id.call_assistant_view) {
            ConfirmDialog.createCallDialog(this, "拨打助教电话", info.getAssistantPhone());
        }
    }

    void onScrolledInternal(int scrollY) {
        // Any scroll past the top shows the button, and only scrollY 0 hides it.
        returnTop.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen course matched one of the teacher's courses: close the panel, then go on.
     */
    void onOrderCreate(OrderCreateTask.Param param) {
        // An empty or null course id shows a toast and leaves the panel open.
        if (TextUtils.isEmpty(param.teacherCourseId)) {
            vHelper.showToast("请选择课程");
            return;
        }
        selectCourseView.hide();
        // Waits for the panel to finish sliding out before posting the next step.
        vHelper.postDelayed(OrderSubmitRunnable.create(this, param), PANEL_ANIMATION_MS);
    }

    void onOrderSubmit(OrderCreateTask.Param param) {
        OrderConfirmActivity.start(this, param);
    }

    // ------------------------------------------------------------ TeacherPageCallback

    @Override
    public void startOrderCreate(OrderCreateTask.Param param) {
        vHelper.postDelayed(OrderCreateRunnable.create(this, param), 0);
    }

    /** The certification detail, as JSON of TeacherCertificationResult.DataBean. */
    @Override
    public void showCertificationDialog(String dataJson) {
        StringBuilder message = new StringBuilder();
        try {
            JSONObject data = new JSONObject(dataJson);
            JSONArray certifications = data.optJSONArray("certification");
            // A missing "certification" array gives null from optJSONArray, and the loop simply
            // doesn't run. The same holds for "other_prove" below.
            for (int i = 0; certifications != null && i < certifications.length(); i++) {
                // Types with no known name give null and are skipped. For example,
                // [{"type":"1"},{"type":"9"}] adds only the name for "1".
                String name = certificationName(certifications.getJSONObject(i).optString("type"));
                if (name != null) {
                    message.append(name).append('\n');
                }
            }
            JSONArray proves = data.optJSONArray("other_prove");
            for (int i = 0; proves != null && i < proves.length(); i++) {
                message.append(proves.getJSONObject(i).optString("name")).append('\n');
            }
        } catch (Exception e) {
            vHelper.showDefaultErrorToast();
            return;
        }
        // trim drops the final newline. With no entries at all, the dialog shows an empty message.
        vHelper.showDialog(message.toString().trim(), "认证信息");
    }

    @Override
    public void showToast(String message) {
        vHelper.showToast(message);
    }

    @Override
    public void showTeacherInfo(TeacherDetailInfo info, List<CommunityModel> communities) {
        // Kept so that onClick can use the phone numbers later.
        detailInfo = info;
        bindHeader(info);
        // Once the detail is known, these two buttons use a listener that carries it, instead of
        // the bound onClick.
        consultTeacherView.setOnClickListener(TeacherPageClickListener.create(this, info));
        startIMButton.setOnClickListener(TeacherPageClickListener.create(this, info));
        // Tabs are built only the first time. Later refreshes, such as from onRestart, do not
        // recreate the fragments.
        if (fragments.isEmpty()) {
            setupTabs(info, communities);
        } else if (introductionFragment.getView() != null) {
            introductionFragment.updateCommunities(communities);
        }
    }

    /** The teacher has no course of this student: no consulting. */
    @Override
    public void hideConsultTeacher() {
        consultTeacherView.setVisibility(View.GONE);
        consultTeacherLine.setVisibility(View.GONE);
    }

    /** The student has bought a course of this teacher: consulting is offered. */
    @Override
    public void showConsultTeacher() {
        consultTeacherView.setVisibility(View.VISIBLE);
        consultTeacherLine.setVisibility(View.VISIBLE);
    }

    /** Shows the course panel. */
    @Override
    public void showSelectCourse() {
        selectCourseView.show();
    }

    @Override
    public void showErrorView() {
        vHelper.showErrorView();
    }

    /** Data has arrived: the loading ends and the page shows. */
    @Override
    public void showContent() {
        vHelper.hideLoading();
        vHelper.showContentView();
    }

    /** The student's status is known: the trial lesson is offered to new students. */
    @Override
    public void updateTryContent() {
        // The trial lesson entry and its divider are shown only when AppPreferences marks the user
        // as new.
        boolean newUser = AppPreferences.isNewUser(this);
        vHelper.setVisible(tryContentLayout, newUser);
        vHelper.setVisible(tryContentLine, newUser);
    }

    @Override
    public void showCourseList(List<SelectCourseViewModel> list) {
        selectCourseView.setViewModels(list);
    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    /** Not logged in: log in first; the presenter goes on when "login_success" arrives. */
    @Override
    public void openLogin() {
        // Login is opened as a plain activity. This page stays underneath and is refreshed in
        // onRestart after a successful login.
        startActivity(new Intent(this, LoginMainActivity.class));
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
    }

    // ------------------------------------------------------------ header and tabs

    private void bindHeader(TeacherDetailInfo info) {
        ImageLoader.loadAvatar(this, info.getAvatarUrl(), teacherPhoto);
        teacherName.setText(info.getName());
        // The gender string is converted to an int and then a Gender. UNKNOWN hides the icon,
        // FEMALE gets the female icon, and any other gender gets the male icon.
        Gender gender = Gender.valueOf(LessonUtils.toInt(info.getGender()));
        vHelper.setVisible(teacherSex, gender != Gender.UNKNOWN);
        teacherSex.setImageResource(gender == Gender.FEMALE ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
        stars.setText(info.getStar() + "星级");
        teacherIntroduction.setText(info.getIntroduction());
        // The price row is hidden when the price string is empty.
        vHelper.setVisible(teacherPriceLayout, !TextUtils.isEmpty(info.getPrice()));
        // Integer division drops anything below 100, so a price of 12050 shows as "120元/小时".
        teacherPrice.setText(LessonUtils.toInt(info.getPrice()) / 100 + "元/小时");
        bindStatistic(teachAgeLayout, teachAgeText, info.getTeachYears(), "年");
        bindStatistic(teachTimeLayout, teachTimeText, info.getDuration(), "小时");
        bindStatistic(onTimeRateLayout, onTimeRateText, info.getRebuyRatio(), "%");
        bindStatistic(positiveRatioLayout, positiveRatioText, info.getPraiseRatio(), "%");
        bindCertifications(info);
    }

    private void bindStatistic(View layout, TextView textView, String value, String unit) {
        // An empty value hides the row, but the text is set either way. "5" with "年" shows "5年".
        vHelper.setVisible(layout, !TextUtils.isEmpty(value));
        textView.setText(value + unit);
    }

    /**
     * Types "1" real name, "2" education, "3" teacher qualification; the platform's own
     * certification goes with a star level.
     */
    private void bindCertifications(TeacherDetailInfo info) {
        // A null list counts as empty, which hides the three type-based certifications.
        List<String> types = info.getCertification() == null ? new ArrayList<String>() : info.getCertification();
        bindCertification(realNameCertificationIcon, realNameCertificationText, types.contains("1"), certificationName("1"));
        bindCertification(educationCertificationIcon, educationCertificationText, types.contains("2"), certificationName("2"));
        bindCertification(teacherCertificationIcon, teacherCertificationText, types.contains("3"), certificationName("3"));
        // The platform's certification depends only on a star level above 0. Its name comes from
        // index 3 of CERTIFICATION_STRINGS.
        bindCertification(hqCertificationIcon, hqCertificationText, LessonUtils.toInt(info.getStar()) > 0, TeacherInfoModel.CERTIFICATION_STRINGS[3]);
    }

    private void bindCertification(ImageView icon, TextView text, boolean certified, String name) {
        vHelper.setVisible(icon, certified);
        vHelper.setVisible(text, certified);
        text.setText(name);
    }

    private static String certificationName(String type) {
        // The type codes do not map to the array in order: "1" uses index 0, "2" uses index 2 and
        // "3" uses index 1. Any other code gives null.
        switch (type) {
            case "1":
                return TeacherInfoModel.CERTIFICATION_STRINGS[0];
            case "2":
                return TeacherInfoModel.CERTIFICATION_STRINGS[2];
            case "3":
                return TeacherInfoModel.CERTIFICATION_STRINGS[1];
            default:
                return null;
        }
    }

    private void setupTabs(TeacherDetailInfo info, List<CommunityModel> communities) {
        // The detail and communities go through the constructor, which is why onCreate passes null
        // to super.onCreate.
        introductionFragment = new TeacherIntroductionFragment(info, communities);
        fragments.add(introductionFragment);
        fragments.add(new AvailableScheduleFragment(teacherId));
        fragments.add(new StudentCommentFragment());
        fragments.add(new TeachLogFragment(teacherId));
        // A limit of 3, one less than the four tabs, keeps every tab alive, so switching tabs
        // never recreates one.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        viewpager.setAdapter(new SimpleTabFragmentAdapter(fragments, getSupportFragmentManager(),
                new String[]{"老师介绍", "空闲时间", "学生评价", "教学日志"}));
        tablayout.setupWithViewPager(viewpager);
        // The pager starts on the first tab, so that tab's fragment is the first scrollable
        // container.
        updateScrollableContainer(0);
        viewpager.addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateScrollableContainer(position);
            }
        });
    }

    private void updateScrollableContainer(int position) {
        // Points the suspended layout's helper at the selected tab. Each fragment must implement
        // ScrollableContainer, or this cast throws a ClassCastException.
        scrollableLayout.getHelper().setCurrentScrollableContainer(
                (MultiScrollableViewHelper.ScrollableContainer) fragments.get(position));
    }
}
