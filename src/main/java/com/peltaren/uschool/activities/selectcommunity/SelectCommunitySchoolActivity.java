/*
 * Lets the user pick one community classroom from a list passed in by the caller, and returns the
 * chosen CommunityModel as the activity result. onCreate reads the list and the current community
 * id from the intent and shows the saved student address. It then attaches the shared communities
 * list to SelectCommunityAdapter and registers itself for clicks. The reload button fetches
 * classrooms near the selected address through ClassroomListTask, whose callback refills the same
 * list and notifies the adapter. Tapping a row opens its school details; selecting a row marks it,
 * puts it in the result intent and finishes.
 */
package com.peltaren.uschool.activities.selectcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomListTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomResult;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCommunitySchoolActivity extends BaseActivity implements SelectCommunityAdapter.OnItemClickListener {
    /**
     * Shared with the adapter by reference; populateItems clears and refills it in place, so the
     * adapter always reads the current contents.
     */
    private List<SelectCommunityViewModel> communities = new ArrayList<>();
    @BindView(R.id.recycle_view) RecyclerView recycleView;

    @BindView(R.id.address_name_view) TextView addressNameView;
    @BindView(R.id.address_view) LinearLayout addressView;

    @BindView(R.id.reload_btn) TextView reloadBtn;
    @BindView(R.id.error_view) LinearLayout errorView;

    private ClassroomListTask classroomTask;

    private Address selectedAddress = new Address();
    private String teacherId = "-1";
    private SelectCommunityAdapter adapter;
    private String communityId = "-1";
    /**
     * When true, the next task start skips the loading indicator and resets the flag, so it
     * affects only one request.
     */
    private boolean skipNextProgress = false;

    @Override
    protected CharSequence getTitleText() {
        return getActivityTitle();
    }
    
    public static void start(BaseActivity activity, String communityId, ArrayList<CommunityModel> communities) {
        Intent intent = new Intent(activity, SelectCommunitySchoolActivity.class);
        intent.putParcelableArrayListExtra("community_model_list", communities);
        intent.putExtra("community_id", communityId);
        // The caller receives the choice in onActivityResult under request code 1001, with the
        // chosen model in the community_data extra.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters here: the intent list is loaded before setupAdapter hands communities to
        // the adapter. loadAddress sets the layout manager before the adapter is attached.
        // bindAdapterListener needs the adapter that setupAdapter creates.
        readIntentExtras();
        loadAddress();
        setupAdapter();
        bindAdapterListener();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_community;
    }

    protected String getActivityTitle() {
        return "选择社区学堂";
    }

    private void readIntentExtras() {
        ArrayList<CommunityModel> models = getIntent().getParcelableArrayListExtra("community_model_list");
        communityId = getIntent().getStringExtra("community_id");
        populateItems(models);
    }

    private void loadAddress() {
        refreshAddress();
        initRecyclerView();
    }

    private void refreshAddress() {
        // With no saved address, the placeholder prompt is shown and selectedAddress keeps its
        // previous value, which starts as an empty Address.
        if (!AppPreferences.hasStudentAddress(this)) {
            setAddressText("搜索我的地址");
            return;
        }

        selectedAddress = AppPreferences.getStudentAddress(this);
        setAddressText(selectedAddress.getSummary());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
    }
    
    private void setAddressText(String text) {
        addressNameView.setTextColor(getResources().getColor(textColorFor(text)));
        addressNameView.setText(text);
    }

    /**
     * The color depends only on the text: the placeholder prompt gets c1_1, and any real address
     * summary gets c1_3.
     */
    private int textColorFor(String text) {
        return TextUtils.equals(text, "搜索我的地址") ?
                R.color.c1_1
                :
                R.color.c1_3;
    }

    private void bindAdapterListener() {
        adapter.setOnItemClickListener(this);
    }

    private void requestClassrooms() {
        ClassroomListTask.ClassroomListParameter parameter = buildParameter();
        classroomTask = new ClassroomListTask(this, classroomCallback, parameter);
        classroomTask.execute();
    }

    private ClassroomListTask.ClassroomListParameter buildParameter() {
        ClassroomListTask.ClassroomListParameter parameter = new ClassroomListTask.ClassroomListParameter();
        // Coordinates are sent as strings built by concatenation; for example, a longitude of
        // 116.4 is sent as "116.4".
        parameter.longitude = "" + selectedAddress.getLongitude();
        parameter.latitude = "" + selectedAddress.getLatitude();
        parameter.teacherId = teacherId;
        return parameter;
    }

    private void setupAdapter() {
        // The adapter is created only once, so later calls just attach the same instance to the
        // RecyclerView again.
        if (this.adapter == null) {
            adapter = new SelectCommunityAdapter(this, communities);
        }
        recycleView.setAdapter(adapter);
    }

    private void setErrorVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    /**
     * task callbacks
     */
    private TaskListener<ClassroomResult> classroomCallback = new TaskListener<ClassroomResult>() {
        @Override
        public void onTaskStart(TaskListener taskListener) {
            if (!skipNextProgress) {
                vHelper.showLoading();
            } else {
                skipNextProgress = false;
            }
        }

        @Override
        public void onTaskComplete(TaskListener taskListener, ClassroomResult classroomResult, Exception e) {
            handleClassroomResult(taskListener, classroomResult, e);
        }

        @Override
        public void onCancel() {

        }

        public void handleClassroomResult(TaskListener<ClassroomResult> taskListener, ClassroomResult classroomResult, Exception e) {
            // A successful result replaces the list. An unsuccessful one shows its message as a
            // toast and keeps the old list. A null result shows the error view with its reload
            // button. The loading indicator is hidden in all three cases.
            if (classroomResult != null && classroomResult.isSuccess()) {
                // Wrapped in an ArrayList because populateItems takes that type.
                populateItems(new ArrayList<>(classroomResult.getCommunities()));
                adapter.notifyDataSetChanged();
                setErrorVisibility(View.GONE);
            } else if (classroomResult != null) {
                ToastUtils.showToast(SelectCommunitySchoolActivity.this, classroomResult.getMessage());
                setErrorVisibility(View.GONE);
            } else {
                setErrorVisibility(View.VISIBLE);
            }
            vHelper.hideLoading();
        }
    };

    private void populateItems(ArrayList<CommunityModel> models) {
        communities.clear();
        for (CommunityModel model : models) {
            SelectCommunityViewModel viewModel = new SelectCommunityViewModel();
            viewModel.setModel(model);
            // A null community id leaves every item unselected; otherwise only items whose id
            // equals it are selected.
            if (communityId != null) {
                viewModel.setSelected(communityId.equals(model.getId()));
            }
            communities.add(viewModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // classroomTask is set only by requestClassrooms, so it stays null if reload was never
        // pressed.
        if (classroomTask != null) {
            classroomTask.cancel();
        }
    }

    @OnClick(R.id.address_view)
    public void onAddressClick() {
        Intent intent = new Intent(this, SearchAddressActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search started in onAddressClick. Only a confirmed result
        // rereads the saved address, and the list is not fetched again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshAddress();
        }
    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        requestClassrooms();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // The community id goes under the pagePosition key.
        intent.putExtra("pagePosition",communities.get(position).getModel().getId());
        startActivity(intent);
    }

    @Override
    public void onItemSelect(View view, int position) {
        // The original launch intent is reused as the result, so its community_model_list and
        // community_id extras go back to the caller along with community_data.
        setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        Intent intent = getIntent();
        intent.putExtra("community_data",communities.get(position).getModel());
        setResult(RESULT_OK,intent);
        finish();
    }

    private void setSelectedIndex(int position) {
        // An in-range position leaves exactly one item selected; for example, position 2 in a list
        // of 4 sets items 0, 1 and 3 to false and item 2 to true. An out-of-range position leaves
        // none selected.
        for(int i=0;i<communities.size();i++){
            if(i==position){
                communities.get(i).setSelected(true);
            }else{
                communities.get(i).setSelected(false);
            }
        }
    }
}
