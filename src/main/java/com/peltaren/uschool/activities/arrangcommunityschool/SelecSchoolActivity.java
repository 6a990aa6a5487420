/*
 * Lists a teacher's classrooms for the student's saved address, marks the one whose id matches the
 * given school id, and returns the tapped one as the result. The address is read from
 * AppPreferences, and each load goes through ClassroomListPresenter, which answers in
 * onClassroomsLoaded. That answer switches the screen between the list, the error view and the
 * empty view. Picking a new address on the search screen re-reads it, posts the text
 * CHANGE_STUDENT_ADDRESS on the EventBus, and loads the list again.
 */
package com.peltaren.uschool.activities.arrangcommunityschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennotor.common.model.Address;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.ClassroomListCallback;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.ClassroomListPresenter;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.SelectCommunityAdapter;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.SelectClassroomResult;
import com.peltaren.uschool.model.reversecourse.SelectCommunityModel;
import com.peltaren.uschool.task.reversecourse.SelectClassroomListTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择社区学堂: lists the classrooms of a teacher (extra "teacher_id") near the student's address,
 * with the current one (extra "school_id") selected, and returns the chosen one as "school_detail".
 */
public class SelecSchoolActivity extends BaseAdaptActivity implements SelectCommunityAdapter.ItemClickListener, ClassroomListCallback {

    /**
     * onActivityResult acts only on this request code together with RESULT_OK.
     */
    private static final int REQUEST_ADDRESS = 1;

    private RecyclerView recycleView;
    private TextView addressNameView;
    private View errorView;
    private View emptyView;

    private SelectCommunityAdapter adapter;
    /**
     * onClassroomsLoaded replaces this list with the server's list and passes it to the adapter,
     * so the positions in the click callbacks index this list.
     */
    private List<SelectCommunityModel> communities = new ArrayList<>();
    private ClassroomListPresenter presenter;

    /**
     * After every load, this is compared with each classroom id to choose the selected row.
     */
    private String schoolId;
    private String teacherId;
    /**
     * Null when no address is saved; in that case the request sends -1 for both coordinates.
     */
    private Address address;

    @Override
    protected int getContentView() {
        return R.layout.activity_selec_school;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "选择社区学堂";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schoolId = getIntent().getStringExtra("school_id");
        teacherId = getIntent().getStringExtra("teacher_id");

        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        addressNameView = (TextView) findViewById(R.id.address_name_view);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.group_empty_view);
        findViewById(R.id.address_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SelecSchoolActivity.this, SearchAddressActivity.class), REQUEST_ADDRESS);
            }
        });
        // A retry uses whatever address is current at the time of the tap.
        findViewById(R.id.reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassrooms();
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCommunityAdapter(this, communities);
        adapter.setOnItemClickListener(this);
        recycleView.setAdapter(adapter);

        presenter = new ClassroomListPresenter(this, this);
        // readAddress must run before loadClassrooms so that the first request already uses the
        // saved coordinates.
        readAddress();
        loadClassrooms();
    }

    /**
     * Shows the saved address summary in one colour, or the search prompt in another colour when
     * none is saved, and sets the address field to match.
     */
    private void readAddress() {
        if (AppPreferences.hasStudentAddress(this)) {
            address = AppPreferences.getStudentAddress(this);
            addressNameView.setText(address.getSummary());
            addressNameView.setTextColor(getResources().getColor(R.color.c1_3));
        } else {
            address = null;
            addressNameView.setText("搜索我的地址");
            addressNameView.setTextColor(getResources().getColor(R.color.c1_1));
        }
    }

    private void loadClassrooms() {
        SelectClassroomListTask.SelectClassroomListParameter parameter = new SelectClassroomListTask.SelectClassroomListParameter();
        parameter.teacherId = teacherId;
        // Coordinates are sent as text: "-1" for both when there is no address, otherwise the
        // values turned to text by string concatenation.
        if (address == null) {
            parameter.latitude = "-1";
            parameter.longitude = "-1";
        } else {
            parameter.latitude = "" + address.getLatitude();
            parameter.longitude = "" + address.getLongitude();
        }
        presenter.loadClassrooms(parameter);
    }

    @Override
    public void onClassroomsLoaded(SelectClassroomResult result) {
        // On a null or failed answer the previous list stays untouched. The server's message is
        // shown only when an answer arrived, and the error view takes the place of the empty view.
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                ToastUtils.showToast(this, result.getMessage());
            }
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        errorView.setVisibility(View.GONE);
        List<SelectCommunityModel> loaded = result.getCommunityModel();
        // A missing list is treated as empty, so the empty view appears.
        communities = loaded == null ? new ArrayList<SelectCommunityModel>() : loaded;
        emptyView.setVisibility(communities.isEmpty() ? View.VISIBLE : View.GONE);
        for (SelectCommunityModel community : communities) {
            // Only a valid classroom whose id equals school_id is marked; every other one is
            // cleared, so each reload resets the marks from the school id.
            community.setSelected(community.isValid() && TextUtils.equals(community.getId(), schoolId));
        }
        adapter.updateCommunities(communities);
    }

    @Override
    public void onDetailClick(View v, int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // The detail screen receives the classroom id under the extra name "pagePosition".
        intent.putExtra("pagePosition", communities.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onItemSelect(View v, int position) {
        // Marks only the tapped classroom, then returns it as "school_detail" with RESULT_OK and
        // closes the screen. Putting the model object into an Intent requires it to be Parcelable
        // or Serializable.
        SelectCommunityModel chosen = communities.get(position);
        for (SelectCommunityModel community : communities) {
            community.setSelected(community == chosen);
        }
        adapter.notifyDataSetChanged();
        Intent data = new Intent();
        data.putExtra("school_detail", chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search changes nothing. After a pick, the address is re-read from
        // preferences, announced on the EventBus, and used for a fresh load.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            readAddress();
            EventBus.getDefault().post("CHANGE_STUDENT_ADDRESS");
            loadClassrooms();
        }
    }
}
