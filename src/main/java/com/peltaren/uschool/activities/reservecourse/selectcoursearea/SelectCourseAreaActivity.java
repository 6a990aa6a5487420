/*
 * Lets the user pick the classroom community for a course. The "from" extra decides where the
 * course data comes from and where the choice goes. Sources 0, 1 and 4 read and write the shared
 * ReverseCourseStore; sources 2 and 3 edit the ArrangingCourse passed in the intent and post it on
 * EventBus. The presenter loads communities near the stored address for the teacher, and the
 * result drives the error, empty or list views and preselects the current classroom. Choosing a
 * valid row marks it, writes it back and navigates per source; leaving without a choice asks for
 * confirmation.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.reservecourse.confirmreserve.ReserveConfirmActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.ReverseCourseStore;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.ReverseCourseInfo;
import com.peltaren.uschool.model.reversecourse.SelectClassroomResult;
import com.peltaren.uschool.model.reversecourse.SelectCommunityModel;
import com.peltaren.uschool.task.reversecourse.SelectClassroomListTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.PhoneCallHelper;
import com.peltaren.uschool.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上课地址
 */
public class SelectCourseAreaActivity extends BaseAdaptActivity implements SelectCommunityAdapter.ItemClickListener, ClassroomListCallback {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.address_name_view)
    TextView addressNameView;
    @BindView(R.id.address_view)
    LinearLayout addressView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.no_school_text_view)
    TextView noSchoolNotice;

    @BindView(R.id.group_empty_view)
    FrameLayout emptyView;

    private SelectCommunityAdapter adapter;

    /**
     * Starts as the same list object the adapter holds. After the first successful load it is
     * replaced by the result's list, and the adapter copies from that.
     */
    private List<SelectCommunityModel> communities = new ArrayList<>();
    private List<String> teachAtList = new ArrayList<>();


    private SelectClassroomListTask classroomListTask;
    private ClassroomListPresenter presenter;
    private ReverseCourseInfo reverseCourseInfo;
    /**
     * Set only for source 0, so finishActivity can close this screen from elsewhere. onDestroy
     * clears it only if it still points at this instance.
     */
    private static BaseAdaptActivity activeInstance;
    /**
     * The caller's "from" code, or -1 when absent. It selects both the data source in
     * readIntentExtras and the exit path in finishWithSelection.
     */
    private int fromSource;

    /**
     * Starts as an empty Address and is replaced by the stored student address when one exists.
     * Its coordinates feed the query.
     */
    private Address address = new Address();

    /**
     * Stays "0" when the source is none of 0 to 4, and is then sent as-is in the query.
     */
    private String teacherId = "0";

    private String classroomId = "-1";  //默认是没有小区id的
    private ArrangingCourse arrangingCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before layout and adapter setup touch them. The extras and address
        // must be read before initPresenter, which builds the query from teacherId and address and
        // starts loading at once.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupContactButton();
        readIntentExtras();

        initLayout();
        initAdapter();
        bindItemClick();
        initPresenter();
    }


    private void setupContactButton() {
        vHelper.showRightButton();
        // callTeacher reads the teacher of reverseCourseInfo for sources 0, 1 and 4, else of
        // arrangingCourse.
        vHelper.setRightButtonText("联系老师", AddressClickListener.create(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_course_area;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "上课地点";
    }

    private void initPresenter() {
        presenter = new ClassroomListPresenter(this, this);
        presenter.loadClassrooms(buildQueryParameter());
    }

    private void readIntentExtras() {

        Intent intent = getIntent();
        fromSource = intent.getIntExtra("from", -1);
        // Sources 0, 1 and 4 take the course, its teaching places, classroom id and teacher id
        // from the shared store. Sources 2 and 3 take them from the parcelable "arrangeCourse"
        // extra. Any other value keeps the field defaults.
        if (fromSource == 0) {
            activeInstance = this;
        }
        if (fromSource == 0 || fromSource == 1 || fromSource == 4) {
            reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
            teachAtList = reverseCourseInfo.getReverseCouseNets();

            classroomId = reverseCourseInfo.getCourseInfo().getClassRoomId();
            teacherId = reverseCourseInfo.getCourseInfo().getTeacher().getId();
        } else if (fromSource == 2 || fromSource == 3) {
            arrangingCourse = intent.getParcelableExtra("arrangeCourse");
            teachAtList = arrangingCourse.getTeachAt();
            classroomId = arrangingCourse.getClassroom().getId();
            teacherId = arrangingCourse.getTeacher().getId();
        }
    }

    public static void start(BaseAdaptActivity activity, int from, ArrangingCourse arrangingCourse) {
        // Puts the course and source code into the intent. A null course starts nothing.
        if (arrangingCourse != null) {
            Intent intent = new Intent(activity, SelectCourseAreaActivity.class);
            intent.putExtra("arrangeCourse", arrangingCourse);
            intent.putExtra("from", from);
            activity.startActivity(intent);
        }
    }

    //初始化
    private void initLayout() {
        initAddress();
        initRecyclerView();
    }

    //初始化地址
    private void initAddress() {
        // With a stored address the header shows its summary; otherwise it shows the search
        // prompt.
        if (AppPreferences.hasStudentAddress(this)) {
            address = AppPreferences.getStudentAddress(this);
            setAddressName(address.getSummary());
        } else {
            setAddressName("搜索我的地址");
        }
    }

    //拨打电话
    public void callTeacher() {
        Teacher teacher = reverseCourseInfo != null ? reverseCourseInfo.getCourseInfo().getTeacher() : arrangingCourse.getTeacher();
        PhoneCallHelper.callTeacher(this, teacher.getPhoneNumber(), teacher.getId());
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
    }

    //设置地址标题颜色
    private void setAddressName(String addressName) {
        addressNameView.setTextColor(getResources().getColor(getAddressTextColor(addressName)));
        addressNameView.setText(addressName);
    }

    private int getAddressTextColor(String text) {
        // The colour depends on an exact match with the prompt text set in initAddress, so
        // changing that text in only one place changes the colour.
        return TextUtils.equals(text, "搜索我的地址") ? R.color.c1_1 : R.color.c1_3;
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(this);
    }

    private SelectClassroomListTask.SelectClassroomListParameter buildQueryParameter() {
        SelectClassroomListTask.SelectClassroomListParameter parameter = new SelectClassroomListTask.SelectClassroomListParameter();

        // Coordinates are sent as strings built by concatenation, so a longitude of 121.5 becomes
        // "121.5". A null address sends "-1" for both.
        if (address == null) {
            parameter.latitude = "-1";
            parameter.longitude = "-1";
        } else { //地址存在
            parameter.longitude = "" + address.getLongitude();
            parameter.latitude = "" + address.getLatitude();
        }
        parameter.teacherId = teacherId;
        return parameter;
    }

    //初始化适配器
    private void initAdapter() {
        // An existing adapter is reused. A new one receives the initial communities list and later
        // refills it in place.
        if (adapter == null) {
            adapter = new SelectCommunityAdapter(this, communities);
        }
        recycleView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (classroomListTask != null) {
            classroomListTask.cancel();
        }
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    public static void finishActivity() {
        // Closes the source-0 instance if it is still alive, and does nothing otherwise.
        if (activeInstance != null) {
            activeInstance.finish();
        }
    }

    @OnClick(R.id.address_view)
    public void onAddressClick() {
        Intent intent = new Intent(this, SearchAddressActivity.class);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Re-reads the stored address instead of using the returned intent, and announces the
            // change with a plain string event. The header then shows the address detail, where
            // the initial header used the summary, and the list reloads for the new coordinates.
            address = AppPreferences.getStudentAddress(this);

            EventBus.getDefault().post("CHANGE_STUDENT_ADDRESS");

            setAddressName(address.getDetail());
            presenter.loadClassrooms(buildQueryParameter());
        }
    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // Without a network the tap does nothing and the error view stays.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadClassrooms(buildQueryParameter());
        }
    }


    @Override
    public void onDetailClick(View v, int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // The community id is sent under the "pagePosition" key.
        intent.putExtra("pagePosition", communities.get(position).getId());
        startActivity(intent);

    }

    @Override
    public void onItemSelect(View v, int position) {
        // Marks the row before refreshing so the adapter shows the new check, then writes the
        // choice back and leaves according to the source.
        selectOnly(position);
        refreshAdapter();
        finishWithSelection(position);
    }

    private void finishWithSelection(int position) {
        // Sources 0 and 4 save to the store and open the confirmation screen with the same code,
        // keeping this screen on the back stack. Source 1 saves and returns RESULT_OK. Source 2
        // posts the updated course, then closes the time screen and this one. Source 3 posts it
        // and returns RESULT_OK. Other codes stop after marking the row.
        switch (fromSource) {
            case 0:
                updateReverseCourse(position);
                Intent intent1 = new Intent(this, ReserveConfirmActivity.class);
                intent1.putExtra("from", 0);
                startActivity(intent1);
                break;
            case 2:
                updateArrangingCourse(position);
                EventBus.getDefault().post(arrangingCourse);
                SelectSchoolTimeActivity.finishCurrent();
                finish();
                break;
            case 1:
                updateReverseCourse(position);
                setResult(RESULT_OK);
                finish();
                break;
            case 4:
                updateReverseCourse(position);
                Intent intent = new Intent(this, ReserveConfirmActivity.class);
                intent.putExtra("from", 4);
                startActivity(intent);
                break;
            case 3:
                updateArrangingCourse(position);
                EventBus.getDefault().post(arrangingCourse);
                setResult(RESULT_OK);
                finish();
                break;
            default:
        }
    }


    private void updateArrangingCourse(int position) {
        SelectCommunityModel community = communities.get(position);
        Classroom classroom = arrangingCourse.getClassroom();
        // Keeps an existing classroom object so its other fields survive. Only the id, name and
        // address are replaced.
        if (classroom == null) {
            classroom = new Classroom();
        }
        classroom.setId(community.getId());
        classroom.setName(community.getName());
        classroom.setAddress(toAddress(community));

        arrangingCourse.setClassroom(classroom);
    }

    @NonNull
    private Address toAddress(SelectCommunityModel community) {
        Address address = new Address();
        address.setDetail(community.getAddress());
        // Double.parseDouble turns "31.23" into 31.23, but throws NumberFormatException on text
        // that is not a number.
        address.setLongitude(Double.parseDouble(community.getLongitude()));
        address.setLatitude(Double.parseDouble(community.getLatitude()));
        return address;
    }

    private void updateReverseCourse(int position) {

        // Reads the store afresh instead of the cached reverseCourseInfo. Sets both the classroom
        // and the course info's classroom id, then writes the whole object back.
        ReverseCourseInfo freshData = ReverseCourseStore.getReverseCourseInfo();
        SelectCommunityModel community = communities.get(position);
        Classroom classroom = freshData.getClassroom();

        if (classroom == null) {
            classroom = new Classroom();
        }
        classroom.setId(community.getId());
        classroom.setName(community.getName());

        classroom.setAddress(toAddress(community));
        freshData.setClassroom(classroom);
        freshData.getCourseInfo().setClassRoomId(community.getId());

        ReverseCourseStore.setReverseCourseInfo(freshData);
    }

    private void selectOnly(int position) {
        // Only valid rows change; invalid rows keep their flag. For example, with four valid rows
        // and position 2, row 2 ends selected and rows 0, 1 and 3 are cleared.
        for (int i = 0; i < communities.size(); i++) {
            if (communities.get(i).isValid()) {
                if (position == i) {
                    communities.get(i).setSelected(true);
                } else {
                    communities.get(i).setSelected(false);
                }
            }
        }
    }

    private void hideStatusViews() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClassroomsLoaded(SelectClassroomResult result) {
        // A null result shows the error view with no toast. An unsuccessful result also toasts its
        // message.
        if (result == null || !result.isSuccess()) {
            onLoadFailed(result);
            return;
        }
        handleClassroomResult(result);
    }

    private void onLoadFailed(SelectClassroomResult result) {
        if (result != null)
            ToastUtils.showToast(this, result.getMessage());
        showErrorView();
    }

    private void handleClassroomResult(SelectClassroomResult result) {
        // The emptiness test uses getClassrooms, while the rows come from getCommunityModel. On an
        // empty list the adapter is left untouched and only the empty view is shown.
        if (result.getClassrooms() != null && result.getClassrooms().size() > 0) {
            applyClassrooms(result);
        } else {
            showEmptyView();
        }
    }

    private void applyClassrooms(SelectClassroomResult result) {
        // Order matters. The notice and preselection read the new list, and preselection must run
        // before refreshAdapter so the first bind already shows the current classroom checked.
        communities = result.getCommunityModel();
        updateNoSchoolNotice();
        selectCurrentCommunity();
        refreshAdapter();
        hideStatusViews();
    }

    private void refreshAdapter() {
        adapter.updateCommunities(communities);
    }

    private void selectCurrentCommunity() {
        // Only sets flags and never clears them. Any valid community whose id equals classroomId
        // is marked.
        for (SelectCommunityModel community : communities) {
            String id = community.getId();
            if (community.isValid() && id.equals(classroomId))
                community.setSelected(true);
        }
    }

    private void updateNoSchoolNotice() {
        // The notice shows when no community in the list is valid, including when the list is
        // empty.
        if (hasValidCommunity()) {
            noSchoolNotice.setVisibility(View.GONE);
        } else {
            noSchoolNotice.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasValidCommunity() {
        for (SelectCommunityModel community : communities) {
            if (community.isValid())
                return true;
        }
        return false;
    }

    @Override
    public void onSafeBack() {
        back();
    }

    private boolean hasSelectedCommunity() {
        for (SelectCommunityModel community : communities) {
            if (community.isValid() && community.isSelected())
                return true;
        }
        return false;
    }

    @OnClick(R.id.back_icon)
    public void back() {
        exitOrConfirm();
    }

    private void showUnsavedDialog() {
        // The first button has no listener; only the second finishes the activity.
        ConfirmDialog.create(this,
                "还未选择上课地址，确定返回？",
                "取消",
                "确定",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        SelectCourseAreaActivity.this.finish();
                    }
                });
    }

    private void exitOrConfirm() {
        // Asks only when at least one valid community exists and none is selected. An empty list
        // or a choice already made exits at once.
        if (communities.size() > 0 && hasValidCommunity() && !hasSelectedCommunity()) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }
}
