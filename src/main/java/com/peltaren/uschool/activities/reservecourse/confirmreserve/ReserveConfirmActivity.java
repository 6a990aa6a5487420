/*
 * Shows the booking or adjustment request held in ReverseCourseStore, lets the user change its
 * time or place or call the teacher, and submits it. The "from" extra picks the mode: 0 means a
 * new booking and any other value an adjustment, which changes the title, the submit call and the
 * success path. On creation the stored info is shown at once if it already has a classroom;
 * otherwise school details are fetched by classroom id and turned into one. After a picker returns
 * RESULT_OK or a new intent arrives, the store is re-read and a fresh view model handed to the
 * adapter; a successful submission or a lesson-status change closes the pickers, clears the store
 * and finishes.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.ReverseCourseStore;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailPresenter;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailView;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.ReverseCourseInfo;
import com.peltaren.uschool.model.reversecourse.ReverseCourseInfoViewModel;
import com.peltaren.uschool.model.reversecourse.SaveReserveInfoResult;
import com.peltaren.uschool.model.schooldetail.SchoolDetailModel;
import com.peltaren.uschool.model.schooldetail.SchoolDetailResult;
import com.peltaren.uschool.utils.PhoneCallHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约确认界面
 */
public class ReserveConfirmActivity extends BaseAdaptActivity implements ReserveResultCallback, SchoolDetailView {

    ///////////////////////////////////////////////////////////////////////////
    // view binding
    ///////////////////////////////////////////////////////////////////////////

    @BindView(R.id.reserve_recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * successView and errorView are toggled as a pair, so exactly one of them is visible after
     * showSuccessView or showErrorView.
     */
    @BindView(R.id.success_view)
    RelativeLayout successView;

    @BindView(R.id.error_view)
    FrameLayout errorView;

    ///////////////////////////////////////////////////////////////////////////
    // fields
    ///////////////////////////////////////////////////////////////////////////

    private ReserveConfirmAdapter adapter;

    /**
     * Placeholder until loadReserveInfo replaces it with the store's object during onCreate.
     */
    private ReverseCourseInfo reverseCourseInfo = new ReverseCourseInfo();

    /**
     * Rebuilt from reverseCourseInfo after each change and handed to the adapter; this initial
     * empty instance is what the adapter first receives.
     */
    private ReverseCourseInfoViewModel viewModel = new ReverseCourseInfoViewModel();

    /**
     * 来自哪里
     */
    private int from;

    private ReserveInfoSubmitter submitPresenter;

    /**
     * Created only in initSchoolDetail, when the stored info has no classroom yet.
     */
    private SchoolDetailPresenter schoolDetailPresenter;

    /**
     * Starts as the course's classroom id and becomes the chosen classroom's id after an area
     * pick; it is both the key for loading school details and the place sent on submit.
     */
    private String classroomId;

    /**
     * Snapshot taken at load, used only to decide whether school details must be fetched.
     */
    private Classroom classroom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them, and readFromIntent must run
        // before initTitle, which reads from.
        ButterKnife.bind(this);
        initRecyclerView();
        readFromIntent();
        initTitle();
        initSubmitPresenter();
        loadReserveInfo();
        // The adapter has to exist before initSchoolDetail, which may call setCourseInfo on it
        // right away.
        initAdapter();
        initSchoolDetail();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reserve_confirm;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "课程调课";
    }

    /**
     * load data
     */

    private void initSchoolDetail() {
        if (classroom != null) {
            showSuccessView();
            viewModel = ReverseCourseInfoViewModel.transferInfoToViewmodel(reverseCourseInfo);
            adapter.setCourseInfo(viewModel);
        } else {
            schoolDetailPresenter = new SchoolDetailPresenter(this, this);
            // Without a stored classroom, one has to be built from the school details for
            // classroomId before the content can be completed.
            schoolDetailPresenter.loadSchoolDetail(classroomId);
        }
    }

    /**
     * init layout
     */

    private void initAdapter() {
        adapter = new ReserveConfirmAdapter(this, viewModel);
        recycleView.setAdapter(adapter);
        initEditListener();
    }

    private void initEditListener() {
        // Codes other than 3, 4 and 5 are ignored.
        adapter.setOnEditTimeClickListener(new ReserveConfirmAdapter.EditTimeClickListener() {
            @Override
            public void onTimeClick(int type) {
                // 3: 上课时间, 4: 上课地点, 5: 联系老师
                if (type == 3) {
                    selectSchoolTime();
                } else if (type == 4) {
                    selectCourseArea();
                } else if (type == 5) {
                    callTeacher();
                }
            }
        });
    }

    private void callTeacher() {
        // Needs the stored course info to have a teacher; the analytics event is logged after the
        // call is started.
        PhoneCallHelper.call(this, reverseCourseInfo.getCourseInfo().getTeacher().getPhoneNumber(),
                reverseCourseInfo.getCourseInfo().getTeacher().getId());
        MobclickAgent.onEvent(this, "10060");
    }

    private void selectCourseArea() {
        Intent intent = new Intent(this, SelectCourseAreaActivity.class);
        intent.putExtra("from", 1);
        // Request code 1 is what onActivityResult maps back to onCourseAreaSelected; the time
        // picker below uses 0.
        startActivityForResult(intent, 1);
    }

    private void selectSchoolTime() {
        Intent intent = new Intent(this, SelectSchoolTimeActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, 0);
    }

    private void loadReserveInfo() {
        // The store must already hold the info before this screen opens, since its course info is
        // dereferenced at once.
        reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
        classroomId = reverseCourseInfo.getCourseInfo().getClassRoomId();
        classroom = reverseCourseInfo.getClassroom();
    }

    private void initSubmitPresenter() {
        submitPresenter = new ReserveInfoSubmitter(this, this);
    }

    private void initTitle() {
        if (from == 0) {
            titleView.setText("我要约课");
            submitBtn.setText("发起约课");
        }
    }

    private void readFromIntent() {
        // A missing extra gives -1, which counts as an adjustment everywhere, because only 0
        // selects a booking.
        from = getIntent().getIntExtra("from", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as RESULT_CANCELED after the back key, leaves the screen as
        // it was.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            onSchoolTimeSelected();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            onCourseAreaSelected();
        }
    }

    private void onCourseAreaSelected() {
        reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
        // Only an area pick moves classroomId to the chosen classroom, so the submission goes to
        // the new place; a time pick keeps the old id.
        classroomId = reverseCourseInfo.getClassroom().getId();
        viewModel = ReverseCourseInfoViewModel.transferInfoToViewmodel(reverseCourseInfo);
        adapter.setCourseInfo(viewModel);
    }

    private void onSchoolTimeSelected() {
        reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
        viewModel = ReverseCourseInfoViewModel.transferInfoToViewmodel(reverseCourseInfo);
        adapter.setCourseInfo(viewModel);
    }

    @OnClick(R.id.reload_btn)
    public void reLoadNetData() {
        // Reloads only with a network and a known classroom id; with a null id the button does
        // nothing.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (classroomId != null) {
                schoolDetailPresenter.loadSchoolDetail(classroomId);
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // from is not read again here, so the mode chosen at creation stays.
        reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
        viewModel = ReverseCourseInfoViewModel.transferInfoToViewmodel(reverseCourseInfo);
        adapter.setCourseInfo(viewModel);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
    }

    @Override
    public void onSchoolDetailResult(SchoolDetailResult result) {
        if (result != null && result.isSuccess()) {
            handleSchoolDetail(result);
        } else {
            // The server's message is shown when a result exists and the network-error text when
            // it is null; either way the error view replaces the content.
            ToastUtils.show(this, result != null ? result.getMessage() : getString(R.string.network_error));
            showErrorView();
        }
    }

    private void handleSchoolDetail(SchoolDetailResult result) {
        // The classroom is stored first so that the rebuilt view model includes it, and only then
        // is the content shown.
        updateClassroom(buildClassroom(result));
        refreshViewModel();
        showSuccessView();
    }

    private void refreshViewModel() {
        viewModel = ReverseCourseInfoViewModel.transferInfoToViewmodel(reverseCourseInfo);
        adapter.setCourseInfo(viewModel);
    }

    private void updateClassroom(Classroom classroom) {
        reverseCourseInfo.setClassroom(classroom);
        reverseCourseInfo.getCourseInfo().setClassRoomId(reverseCourseInfo.getCourseInfo().getClassRoomId());
    }

    @NonNull
    private Classroom buildClassroom(SchoolDetailResult result) {
        SchoolDetailModel schoolDetail = result.getSchoolDetail();
        Address address = new Address();
        address.setDetail(schoolDetail.getAddress());
        // Double.parseDouble throws on a null or non-numeric coordinate string; a value such as
        // "39.9" becomes 39.9.
        address.setLongitude(Double.parseDouble(schoolDetail.getLongitude()));
        address.setLatitude(Double.parseDouble(schoolDetail.getLatitude()));
        Classroom classroom = new Classroom();
        // The id comes from the course info, not from the school details.
        classroom.setId(reverseCourseInfo.getCourseInfo().getClassRoomId());
        classroom.setName(schoolDetail.getName());
        classroom.setAddress(address);
        return classroom;
    }

    public void showSuccessView() {
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submit_btn)
    public void saveReserveInfo() {
        String courseId = reverseCourseInfo.getCourseInfo().getCourseId();
        List<String> reverseCouseNets = reverseCourseInfo.getReverseCouseNets();
        // The same three values go to either call; only from decides between a booking and an
        // adjustment request.
        if (from == 0) {
            submitPresenter.submitReserveInfo(classroomId, courseId, reverseCouseNets);
        } else {
            submitPresenter.submitAdjustInfo(classroomId, courseId, reverseCouseNets);
        }
    }

    @Override
    public void onResult(SaveReserveInfoResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                onSaveSuccess();
            } else if (result.getState() == 60001) {
                onLessonStatusChanged(result);
            } else {
                ToastUtils.show(this, result.getMessage());
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    private void onSaveSuccess() {
        if (from == 0) {
            onReserveSuccess();
        } else {
            onAdjustSuccess();
        }
    }

    private void onLessonStatusChanged(SaveReserveInfoResult result) {
        ToastUtils.show(this, result.getMessage());
        // Like the other posts, the event is a plain String, so subscribers tell events apart by
        // comparing the text.
        EventBus.getDefault().post("RESERVE_CONFIRM_ACTIVITY_LESSON_STATUS_CHANGE");
        closeSelectPages();
        ReverseCourseStore.setReverseCourseInfo(null);
        finish();
    }

    private void onAdjustSuccess() {
        ToastUtils.show(this, "提交调课申请成功");
        EventBus.getDefault().post("RESERVE_CONFIRM_ACTIVITY_ADJUST_LESSON_SUCCESS");
        closeSelectPages();
        ReverseCourseStore.setReverseCourseInfo(null);
        finish();
    }

    private void closeSelectPages() {
        // Both picker screens are closed through their static helpers before this screen finishes.
        SelectSchoolTimeActivity.finishCurrent();
        SelectCourseAreaActivity.finishActivity();
    }

    private void onReserveSuccess() {
        ToastUtils.show(this, "提交约课申请成功");
        EventBus.getDefault().post("RESERVE_CONFIRM_ACTIVITY_DATE_LESSON_SUCCESS");
        EventBus.getDefault().post("OrderStateChange");
        closeSelectPages();
        // The course id is read from the field, which clearing the store afterwards leaves in
        // place.
        openCourseDetail();
        ReverseCourseStore.setReverseCourseInfo(null);
        finish();
    }

    private void openCourseDetail() {
        CourseDetailActivity.start(this, reverseCourseInfo.getCourseInfo().getCourseId());
    }
}
