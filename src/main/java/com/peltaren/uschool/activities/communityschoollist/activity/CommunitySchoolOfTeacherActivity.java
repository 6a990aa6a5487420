/*
 * Lists the community schools tied to one teacher, placed around the student's saved location. The
 * teacher id arrives as an intent extra, and the location comes from saved preferences or from the
 * address search screen. Both feed a ClassroomListTask, whose callback rewrites the shared
 * communityModels list that the adapter displays. Every load path goes through loadClassrooms:
 * first open, pull-to-refresh, return from address search, and the reload button. The fromRefresh
 * flag is set by pull-to-refresh and consumed by the task's start callback, so the full-screen
 * loader is skipped for that one load.
 */
package com.peltaren.uschool.activities.communityschoollist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.peltaren.uschool.activities.communityschoollist.adapter.CommunitySchoolAdapter;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomListTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomResult;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunitySchoolOfTeacherActivity extends BaseAdaptActivity implements
        CommunitySchoolAdapter.OnItemClickListener {

	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshView;
	@BindView(R.id.address_name_view)
	TextView addressNameView;
	@BindView(R.id.address_view)
	LinearLayout addressView;
	@BindView(R.id.reload_btn)
	TextView reloadBtn;
	@BindView(R.id.error_view)
	LinearLayout errorView;

	private CommunitySchoolAdapter adapter;
	/**
	 * Shared by reference with the adapter; it is cleared and refilled in place, never reassigned,
	 * so the adapter always reads the current rows.
	 */
	private List<CommunityModel> communityModels = new ArrayList<CommunityModel>();
	/**
	 * Starts as a fresh Address and is replaced in initAddress once a student address has been
	 * saved; buildParameter reads its coordinates.
	 */
	private Address address = new Address();
	/**
	 * Overwritten in readTeacherId by the intent extra, which is null if the activity was started
	 * without one.
	 */
	private String teacherId = "-1";
	private ClassroomListTask classroomListTask;
	private static String EXTRA_TEACHER_ID = "teacher_id";
	/**
	 * Set only by pull-to-refresh and cleared by the next onTaskStart, so it affects exactly one
	 * load.
	 */
	private boolean fromRefresh = false;

	/**
	 * Carries the teacher id under EXTRA_TEACHER_ID, the same key readTeacherId reads back.
	 */
	public static void start(Activity activity, String teacherId) {
		Intent startIntent = new Intent(activity, CommunitySchoolOfTeacherActivity.class);
		startIntent.putExtra(EXTRA_TEACHER_ID, teacherId);
		activity.startActivity(startIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound first because every init step below touches them; readTeacherId and
		// initAddress must also run before loadClassrooms, since buildParameter reads teacherId
		// and address.
		ButterKnife.bind(this);
		readTeacherId();
		initViews();
		loadClassrooms();
		setupAdapter();
		bindListeners();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_community_school_of_teacher;
	}

	@Override
	protected boolean showStandardToolBar() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return "社区学堂列表";
	}

	private void readTeacherId() {
		teacherId = getIntent().getStringExtra(EXTRA_TEACHER_ID);
	}

	private void initViews() {
		initAddress();
		initRecyclerView();
		initRefreshLayout();
	}

	/**
	 * Re-run after address search returns, so the label and the coordinates pick up the newly
	 * saved address.
	 */
	private void initAddress() {
		if (AppPreferences.hasStudentAddress(this)) {
			address = AppPreferences.getStudentAddress(this);
			setAddressText(address.getSummary());
		} else {
			setAddressText("搜索我的地址");
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleView.setLayoutManager(manager);
	}

	private void initRefreshLayout() {
		refreshView.setColorSchemeResources(R.color.c1_1);
	}

	private void setAddressText(String address) {
		addressNameView.setTextColor(getResources().getColor(addressColorFor(address)));
		addressNameView.setText(address);
	}

	/**
	 * The prompt is recognised by its exact text, so changing the literal in initAddress without
	 * changing it here would colour the prompt like a real address.
	 */
	private int addressColorFor(String address) {
		return TextUtils.equals(address, "搜索我的地址") ? R.color.c1_1 : R.color.c1_3;
	}

	private void bindListeners() {
		adapter.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fromRefresh = true;
				loadClassrooms();
			}
		});
	}

	@OnClick(R.id.address_view)
	public void onAddressClick() {
		// Request code 1 must match the value onActivityResult checks.
		Intent intent = new Intent(this, SearchAddressActivity.class);
		MobclickAgent.onEvent(this, "10045");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled search, leaves the current address and list
		// untouched.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			initAddress();
			loadClassrooms();
		}
	}

	@OnClick(R.id.reload_btn)
	public void onReloadClick() {
		loadClassrooms();
	}

	/**
	 * Each call starts a new task and overwrites classroomListTask, so only the latest one is held
	 * for cancellation in onDestroy.
	 */
	private void loadClassrooms() {
		ClassroomListTask.ClassroomListParameter parameter = buildParameter();
		classroomListTask = new ClassroomListTask(this, classroomCallback, parameter);
		classroomListTask.execute();
	}

	@NonNull
	private ClassroomListTask.ClassroomListParameter buildParameter() {
		ClassroomListTask.ClassroomListParameter parameter = new ClassroomListTask
				.ClassroomListParameter();
		// Coordinates are sent as strings, built by concatenating whatever getLongitude and
		// getLatitude return with an empty suffix.
		parameter.longitude = address.getLongitude() + "";
		parameter.latitude = address.getLatitude() + "";
		parameter.teacherId = teacherId;
		return parameter;
	}

	private void setupAdapter() {
		// The null check keeps a single adapter instance bound to communityModels if this runs
		// again.
		if (adapter == null) {
			adapter = new CommunitySchoolAdapter(this, communityModels);
		}
		recycleView.setAdapter(adapter);
	}

	private TaskListener<ClassroomResult> classroomCallback = new TaskListener<ClassroomResult>() {

		@Override
		public void onTaskStart(TaskListener task) {
			// A pull-to-refresh already shows its own spinner.
			if (!fromRefresh) {
				vHelper.showLoading();
			} else {
				// Resetting here means the next non-refresh load, such as the reload button or an
				// address change, shows the loader again.
				fromRefresh = false;
			}
		}

		@Override
		public void onTaskComplete(TaskListener task, ClassroomResult result, Exception e) {
			// There are three outcomes. A successful result replaces the rows. A result that is
			// not successful keeps the old rows and toasts its message. No result at all shows the
			// error view with its reload button.
			if (result != null && result.isSuccess()) {
				setCommunities(result.getData());
				adapter.notifyDataSetChanged();
				setErrorVisibility(View.GONE);
			} else if (result != null) {
				ToastUtils.showToast(CommunitySchoolOfTeacherActivity.this, result.getMessage());
				setErrorVisibility(View.GONE);
			} else {
				setErrorVisibility(View.VISIBLE);
			}
			// Both indicators are cleared on every outcome, since either the swipe gesture or
			// onTaskStart may have shown one.
			refreshView.setRefreshing(false);
			vHelper.hideLoading();
		}

		@Override
		public void onCancel() {

		}
	};

	private void setErrorVisibility(int visibility) {
		errorView.setVisibility(visibility);
	}

	private void setCommunities(ArrayList<ClassroomResult.DataBean> communities) {
		// Clearing first means a successful result with no entries leaves an empty list rather
		// than stale rows.
		communityModels.clear();
		for (ClassroomResult.DataBean communityInfo : communities) {
			CommunityModel communityModel = new CommunityModel();
			communityModel.setId(communityInfo.getId());
			communityModel.setIconUrls(communityInfo.getImage_urls());
			communityModel.setAddress(communityInfo.getAddress());
			communityModel.setName(communityInfo.getName());
			communityModel.setDistance(communityInfo.getDistance());
			communityModels.add(communityModel);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// position is the adapter's layout position and indexes the same communityModels list the
		// adapter shows.
		Intent intent = new Intent(this, SchoolDetailActivity.class);
		// The community id travels under the key "pagePosition".
		intent.putExtra("pagePosition", communityModels.get(position)
		                                                        .getId());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("communityName", communityModels.get(position)
		                                        .getName());
		// Reports an analytics event tagged with the tapped community's name.
		MobclickAgent.onEvent(this, "10040", map);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (classroomListTask != null) {
			classroomListTask.cancel();
		}
	}
}
