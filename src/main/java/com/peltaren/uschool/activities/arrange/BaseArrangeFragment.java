/*
 * Drives a lesson-arrangement screen where the user picks a week mode, a lesson length, a school,
 * a date and one or more time slots before confirming. The date, time and school pickers are
 * separate activities; their results come back through onActivityResult, which routes request
 * codes 2901, 2902 and 2903 to onSchoolResult, onDateResult and onDurationResult. Those handlers
 * update shared fields (selectedDate, selectedDurations, classroom) and the change flags that
 * hasPendingChanges combines. Subclasses supply the time-pick flow, confirmation, date loading and
 * window-end handling. loadClassroom must run before a school result arrives, because
 * onSchoolResult reads classroom and the two school ids it sets.
 */
package com.peltaren.uschool.activities.arrange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrangcommunityschool.SelecSchoolActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.reversecourse.SelectCommunityModel;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the selected-slot list, so tapping an entry removes that
 * slot.
 */
public abstract class BaseArrangeFragment extends Fragment
		implements SelectedDurationAdapter.OnItemClickListener {
	/**
	 * Views must be bound before initData and initViews, because initViews touches the bound
	 * widgets. The isRegistered check matters because EventBus rejects a second registration of
	 * the same subscriber.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup parent,
							 @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_base_arrange, parent, false);

		ButterKnife.bind(this, contentView);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault()
					.register(this);
		}
		// activity has to be set before initData, because loadStudentAddress passes it to
		// AppPreferences.
		activity = (BaseActivity) getActivity();
		initData();
		initViews();

		return contentView;
	}

	/**
	 * Runs on the main thread, so it can update views directly. Only the "CHANGE_STUDENT_ADDRESS"
	 * message has an effect: it re-reads the stored student address and redraws the address view.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String message) {
		if (message
				.equals("CHANGE_STUDENT_ADDRESS")) {
			updateAddressView();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		EventBus.getDefault()
				.unregister(this);
	}

	/** 2: 一周一课, 3: 一周多课, 4: 两周一课 */
	protected int selectedWeekMode = 1;

	/**
	 * The mode field above starts at 1, which matches none of the three radios, so
	 * updateWeekRadios leaves them as they are until the user picks a mode.
	 */
	@BindView(R.id.time_title_view) ChangeLessonBoardTitleView msgTitle;
	@BindView(R.id.arrange_course_type_rg) LinearLayout arrangeCourseTypeRg;
	@BindView(R.id.one_week_one_rb) RadioButton oneWeekOneRb;
	@BindView(R.id.one_week_many_rb) RadioButton oneWeekManyRb;
	@BindView(R.id.two_week_one_rb) RadioButton twoWeekOneRb;
	@BindView(R.id.success_view) NestedScrollView successView;
	@BindView(R.id.error_view) LinearLayout errorView;
	@BindView(R.id.unit_duration_single_selector) SingleSelectorView unitDurationSingleSelector;
	@BindView(R.id.address_view) SelectSchoolAddressView addressView;

	@BindView(R.id.select_date_view) RelativeLayout selectDateView;
	@BindView(R.id.date_title_view) TextView dateTitleView;
	@BindView(R.id.date_view) TextView dateView;
	@BindView(R.id.select_time_view) RelativeLayout selectTimeView;
	@BindView(R.id.time_view) TextView timeView;
	@BindView(R.id.enter_pick_time) ImageView enterPickTimeIv;
	@BindView(R.id.continue_add_duration) RelativeLayout continueAddDurationRl;
	@BindView(R.id.selected_durations_rv) RecyclerView selectedDurationsRv;
	@BindView(R.id.confirm_button) Button confirmButton;

	protected BaseActivity activity;
	private Address studentAddress = new Address();
	/**
	 * Each value in the map below is cast to ArrayList<Duration> in filterAvailableDates.
	 * Insertion order is kept, so availableDates follows the same date order.
	 */
	protected ArrangeDataHolder dataManager = ArrangeDataHolder.getInstance();
	/** 日期与当日可用时间段列表的对应. */
	protected LinkedHashMap<String, Object> durationsByDate = new LinkedHashMap<>();

	/**
	 * 填充过滤后, 在当前环境下的可用的日期列表, 用于可用日期展示
	 */
	private ArrayList<String> availableDates = new ArrayList<>();
	protected ArrayList<Duration> selectedDurations = new ArrayList<>();

	/** 已选择上课日期或时间段. */
	boolean needsRefresh;
	/** 所选学校与原学校不同. */
	private boolean schoolChanged;
	/** 执行上课时间选择条件. */
	protected boolean timePickPending;
	/** 上课时长已被修改. */
	boolean durationChanged;
	/**
	 * 用于记录一周一课，一周多课，两周一课的改变.
	 * {@link #hasPendingChanges()} 本方法判断此数值
	 */
	boolean modeChanged;

	/**
	 * Durations are in minutes, and the selector moves in 30-minute steps from minDuration.
	 * maxDuration is kept between 120 and 720 by clampDuration.
	 */
	protected long lessonDuration = 120L;
	protected long maxDuration = 720;
	protected long minDuration = 120L;
	protected int timeInterval = 10;

	protected long lastSelectedTime;

	/**
	 * originalSchoolId: classroom默认的学校id.
	 * currentSchoolId: 当前classroom的学校id, 如果两次选择了同一个学校, 不会重置已选的日期和时间.
	 */
	protected Classroom classroom;
	private String originalSchoolId = "";
	private String currentSchoolId = "";
	/** 选择的日期, 注意与selectedDateText的区别. */
	protected String selectedDate = "";
	/** 上一次选择的日期. */
	protected String lastSelectedDate = "";
	/** 界面显示用的选择日期 */
	private String selectedDateText = "";
	/** 界面显示用的选择时间 */
	private String selectedTimeText = "";

	/** 当前选中的上课时长, 不论是否在合法的取值范围(120~720). */
	protected long requestedDuration = lessonDuration;

	/**
	 * Holds the slot last returned by the time picker; it is also passed back to the picker as
	 * SELECT_DURATION.
	 */
	protected Duration selectedDuration = new Duration();

	/**
	 * True once a date or slot has been picked. While it is true, changing the week mode asks for
	 * confirmation first.
	 */
	public boolean needsRefresh() {
		return needsRefresh;
	}

	/**
	 * True if any one of the four change flags is set.
	 */
	public boolean hasPendingChanges() {
		return needsRefresh || durationChanged || schoolChanged || modeChanged;
	}

	/**
	 * setupDurationList creates durationAdapter, which onItemClick and hideDurationList depend on.
	 */
	protected void initViews() {
		setupWeekRadios();
		setupTitle();
		setupDurationList();
	}

	private void setupDurationList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		selectedDurationsRv.setLayoutManager(layoutManager);
		// Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
		// instead of on its own.
		selectedDurationsRv.setNestedScrollingEnabled(false);
		selectedDurationsRv.setFocusable(false);

		// The adapter receives the selectedDurations list itself, and removals go through
		// setDurations.
		durationAdapter = new SelectedDurationAdapter(activity, selectedDurations);
		durationAdapter.setOnItemClickListener(this);
		selectedDurationsRv.setAdapter(durationAdapter);

	}

	@Override
	public void onItemClick(View view, int position) {
		// An empty list is ignored so remove(position) is never reached with nothing to remove.
		if (selectedDurations == null || selectedDurations.size() <= 0) {
			return;
		}

		selectedDurations.remove(position);
		// Removing the last slot hides the list and puts the time placeholder back, so the next
		// pick goes through the time view.
		if (selectedDurations.size() == 0) {
			hideDurationList();
			//重置上课时间
			selectedTimeText = "";
			showTimePlaceholder();
		}
		durationAdapter.setDurations(selectedDurations);

	}

	private void setupTitle() {
		msgTitle.setImageTitleData("上课时间", false, false, R.drawable.change_lesson_time);
	}

	private void updateAddressView() {
		// A stored address replaces the current one only if it exists; otherwise the address from
		// loadStudentAddress is kept.
		if(AppPreferences.hasStudentAddress(activity)){
			studentAddress = AppPreferences.getStudentAddress(activity);
		}
		addressView.setViewDataAtStudent(classroom, studentAddress, view -> {
			String teacherId = ArrangeDataHolder.getInstance().getCourse().getTeacher().getId();
			Intent intent = new Intent(activity, SelecSchoolActivity.class);
			intent.putExtra("school_id", classroom.getId());
			intent.putExtra("teacher_id", teacherId);
			// Request code 2901 is the one onActivityResult routes to onSchoolResult.
			getActivity().startActivityForResult(intent, 2901);
		});
		addressView.setInnerStyle();
	}

	/**
	 * Modes: 2 is one lesson a week, 3 is several a week, 4 is one every two weeks. Each click
	 * checks its own radio right away. Clicking the mode that is already active does nothing. With
	 * nothing picked yet, the mode switches at once and modeChanged is set. Otherwise the choice
	 * goes to confirmWeekChange.
	 */
	private void setupWeekRadios() {
		oneWeekOneRb.setOnClickListener(v -> {
			if (selectedWeekMode != 2) {
				oneWeekOneRb.setChecked(true);
				oneWeekManyRb.setChecked(false);
				twoWeekOneRb.setChecked(false);
				if (needsRefresh()) {
					confirmWeekChange(2);
				} else {
					selectedWeekMode = 2;
					updateWeekRadios();
					modeChanged = true;
				}
			}
		});
		oneWeekManyRb.setOnClickListener(v -> {
			if (selectedWeekMode != 3) {
				oneWeekOneRb.setChecked(false);
				oneWeekManyRb.setChecked(true);
				twoWeekOneRb.setChecked(false);
				if (needsRefresh()) {
					confirmWeekChange(3);
				} else {
					selectedWeekMode = 3;
					updateWeekRadios();
					modeChanged = true;
				}
			}
		});
		twoWeekOneRb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedWeekMode != 4) {
					oneWeekOneRb.setChecked(false);
					oneWeekManyRb.setChecked(false);
					twoWeekOneRb.setChecked(true);
					if (needsRefresh()) {
						confirmWeekChange(4);
					} else {
						selectedWeekMode = 4;
						updateWeekRadios();
						modeChanged = true;
					}
				}
			}
		});
	}

	/**
	 * Both cancel and dismiss call updateWeekRadios, which restores the radios to the mode still
	 * in selectedWeekMode. For example, in mode 2 with a date picked, tapping mode 3 checks radio
	 * 3 at once; cancelling re-checks radio 2. Confirming applies the new mode, clears every pick
	 * and resets needsRefresh.
	 */
	private void confirmWeekChange(final int selectedWeek) {
		ConfirmDialog.create(activity, "确认更换约课周期", "取消", "确定",
				() -> updateWeekRadios(),
				() -> {
					selectedWeekMode = selectedWeek;
					updateWeekRadios();
					resetSelection();
					needsRefresh = false;
					modeChanged = true;
				})
				.setOnDismissListener(dialog -> updateWeekRadios());
	}

	/**
	 * Any value other than 2, 3 or 4 leaves all radios untouched.
	 */
	private void updateWeekRadios() {
		if (selectedWeekMode == 2) {
			oneWeekOneRb.setChecked(true);
			oneWeekManyRb.setChecked(false);
			twoWeekOneRb.setChecked(false);
		}
		if (selectedWeekMode == 3) {
			oneWeekOneRb.setChecked(false);
			oneWeekManyRb.setChecked(true);
			twoWeekOneRb.setChecked(false);
		}
		if (selectedWeekMode == 4) {
			oneWeekOneRb.setChecked(false);
			oneWeekManyRb.setChecked(false);
			twoWeekOneRb.setChecked(true);
		}
	}

	/** 每次刷新时间, 重新填充可以预约日期列表, 完全根据可选时间列表获得. 如果刷新之后可以预约的时间为0,那么日期列表为0, 就不能选择日期了 */
	protected void filterAvailableDates() {
		availableDates.clear();
		// 预约日 与 可以预约时间段 的关联map
		LinkedHashMap<String, Object> filterDuration = durationsByDate;
		for (String dateStr : filterDuration.keySet()) {
			ArrayList<Duration> allDurationList = (ArrayList<Duration>) filterDuration.get(dateStr);
			for (Duration duration : allDurationList) {
				if (duration.getPeriod() >= lessonDuration * 60) {
					availableDates.add(dateStr);
					break;
				}
			}
		}
	}

	/**
	 * clearTexts empties selectedDate, so refreshDateAndTime shows both placeholders even though
	 * selectedDateText still holds the old text.
	 */
	protected void resetSelection() {
		selectedDuration.clear();
		clearTexts();
		refreshDateAndTime();
		hideDurationList();
		selectedDurations.clear();
	}

	@OnClick(R.id.date_view)
	public void selectDate() {
		// The date picker receives the current date and the filtered dates under request code
		// 2902. An empty list shows the no-available-dates toast instead.
		if (availableDates != null && availableDates.size() > 0) {
			Intent intent = new Intent(activity, DatePickerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("CURRENT_DATE", selectedDate);
			bundle.putStringArrayList("DATE_LIST", availableDates);

			intent.putExtras(bundle);
			getActivity().startActivityForResult(intent, 2902);
			getActivity().overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
		} else {
			ToastUtils.show(activity, "无可用上课日期");
		}
	}

	protected void openTimePicker() {
		// The picker opens only when timePickPending is true, and the flag is cleared afterwards,
		// so each launch needs it set again. Otherwise mode 3 reports that no slots are left, and
		// the other modes report that the chosen date has no time left.
		if (timePickPending) {
			Intent intent = new Intent(activity, TimePickerActivity.class);
			intent.putExtra("LESSON_DURATION", lessonDuration);
			intent.putExtra("LESSON_TIME_INTERVAL", timeInterval);
			intent.putExtra("SELECT_DURATION", selectedDuration);

			getActivity().startActivityForResult(intent, 2903);
			getActivity().overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);

			timePickPending = false;
		} else if (selectedWeekMode == 3) {
			ToastUtils.show(activity, "没有可用上课时间段了");
		} else {
			ToastUtils.show(activity, "您选择的日期已无可用上课时间");
		}
	}

	protected void initData() {
		loadStudentAddress();
		clearTexts();
	}

	private void clearTexts() {
		lastSelectedDate = "";
		selectedDate = "";
		selectedTimeText = "";
	}

	private void loadStudentAddress() {
		studentAddress = AppPreferences.getStudentAddress(activity);
	}

	/**
	 * Rebuilds the whole selector. onDurationScrolled below only moves its current index.
	 */
	public void onDurationSelected(long value, int interval) {
		clampDuration(value, interval);
		setupDurationSelector();
	}

	public void onDurationScrolled(long value, int interval) {
		clampDuration(value, interval);
		int index = (int) (lessonDuration - minDuration) / 30;
		unitDurationSingleSelector.setCurrentSelectIndex(index);
	}

	/** 最大上课时长限制在120~720分钟之间 */
	private void clampDuration(long value, int interval) {
		maxDuration = value;
		requestedDuration = value;
		if (maxDuration > 720) {
			maxDuration = 720;
		} else if (maxDuration <= 120) {
			maxDuration = 120;
		}
		timeInterval = interval;	//时间刻度
	}

	private void setupDurationSelector() {
		durationLabels.clear();
		// There is one label per 30-minute step from minDuration to maxDuration. With 120 to 720
		// that is 600 / 30 + 1 = 21 labels, 2 to 12 hours. For i = 1 the label is 150 / 60 = 2.5
		// hours.
		for (int i = 0; i < (maxDuration - minDuration) / 30 + 1; i++) {
			durationLabels.add(ChoiceUtils.formatNumber((minDuration + i * 30) / 60f) + "小时");
		}
		unitDurationSingleSelector.setAdapter(new SingleSelectorView.Adapter() {
			@Override
			public int getCount() {
				return durationLabels.size();
			}

			@Override
			public String getString(int position) {
				return durationLabels.get(position);
			}
		});

		// lessonDuration 120 gives index 0, and 180 gives index 2.
		int selectedIndex = (int) (lessonDuration - minDuration) / 30;
		unitDurationSingleSelector.setCurrentSelectIndex(selectedIndex);
		// Picking index 3 sets lessonDuration to 120 + 90 = 210. Dates are refiltered against the
		// new length before the selection is cleared, so the date picker only offers days that can
		// fit it.
		unitDurationSingleSelector.setOnSelectedIndexChangedListener(index -> {
			lessonDuration = minDuration + index * 30;
			filterAvailableDates();
			resetSelection();
			durationChanged = true;
		});
	}

	private ArrayList<String> durationLabels = new ArrayList<>();

	protected abstract void onWindowEndSet(long windowEnd);

	/**
	 * Both school ids start at the copied classroom's id, so later school results are compared
	 * against it.
	 */
	public void loadClassroom() {
		ArrangeDataHolder dataManager = ArrangeDataHolder.getInstance();
		classroom = dataManager.getClassroomCopy();
		originalSchoolId = classroom.getId();
		currentSchoolId = originalSchoolId;
		updateAddressView();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2901) {
			onSchoolResult(resultCode, data);
		} else if (requestCode == 2902) {
			onDateResult(resultCode, data);
		} else if (requestCode == 2903) {
			onDurationResult(resultCode, data);
		}
	}

	/**
	 * The picked community's id, name, address and parsed coordinates are written into the
	 * classroom copy. schoolChanged is set whenever the new id differs from the original, and this
	 * method never clears it. Dates and slots are cleared only when the id differs from the
	 * current school, so choosing the same school twice keeps them.
	 */
	protected void onSchoolResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			SelectCommunityModel communityModel = data.getParcelableExtra("school_detail");

			classroom.setId(communityModel.getId());

			Address address = new Address(communityModel.getName(),
					communityModel.getAddress(),
					MessageFormatter.parseDouble(communityModel.getLatitude()),
					MessageFormatter.parseDouble(communityModel.getLongitude()));
			classroom.setAddress(address);
			classroom.setName(communityModel.getName());

			if (!classroom.getId()
					.equals(originalSchoolId)) {
				schoolChanged = true;
			}

			if (!classroom.getId()
					.equals(currentSchoolId)) {
				currentSchoolId = classroom.getId();
				needsRefresh = false;
				resetSelection();
			}

			updateAddressView();
		}

	}

	/**
	 * Picking the same date again updates only selectedDateText and leaves the labels and slots
	 * unchanged. A new date sets needsRefresh and drops all time slots.
	 */
	private void onDateResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			selectedDate = data.getStringExtra("PICK_DAY");
			selectedDateText = formatDateText();

			if (!lastSelectedDate.equals(selectedDate)) {
				needsRefresh = true;
				lastSelectedDate = selectedDate;
				resetOnDateChange();
			}
		}
	}

	/**
	 * The last three characters of selectedDate are dropped before parsing, so the value must have
	 * at least three characters. The rest is parsed and reformatted for display.
	 */
	private String formatDateText() {
		String day = selectedDate.substring(0, selectedDate.length() - 3);
		long time = TimeUtils.parseDate(day);
		return TimeUtils.formatDate(time);
	}

	/**
	 * Unlike resetSelection, this keeps the new date and clears only the time side.
	 */
	private void resetOnDateChange() {
		selectedTimeText = "";

		refreshDateAndTime();
		hideDurationList();
		selectedDurations.clear();
	}

	/**
	 * Each label shows its text when set and its placeholder when empty. Null is normalized to ""
	 * so later equals and isEmpty checks work.
	 */
	private void refreshDateAndTime() {
		if (selectedDate == null || TextUtils.isEmpty(selectedDate)) {
			selectedDate = "";
			showDatePlaceholder();
		} else {
			showDateText();
		}

		if (selectedTimeText == null || TextUtils.isEmpty(selectedTimeText)) {
			selectedTimeText = "";
			showTimePlaceholder();
		} else {
			showTimeText();
		}
	}

	/**
	 * Hiding the list brings back the time label and its arrow, so the first slot is always picked
	 * through the time view.
	 */
	private void hideDurationList() {
		selectedDurationsRv.setVisibility(View.GONE);
		durationAdapter.clearDurations();
		continueAddDurationRl.setVisibility(View.GONE);

		timeView.setVisibility(View.VISIBLE);
		enterPickTimeIv.setVisibility(View.VISIBLE);
	}

	/**
	 * Picked values are larger (16) and highlighted; placeholders are smaller (15) and use the
	 * c2_4 color.
	 */
	private void showDateText() {
		dateView.setText(selectedDateText);
		dateView.setTextColor(Color.parseColor("#3dacef"));
		dateView.setTextSize(16);
	}

	private void showTimeText() {
		timeView.setText(selectedTimeText);
		timeView.setTextColor(Color.parseColor("#3dacef"));
		timeView.setTextSize(16);

	}

	protected void showDatePlaceholder() {
		dateView.setText("选择上课日期");
		dateView.setTextColor(getResources().getColor(R.color.c2_4));
		dateView.setTextSize(15);
	}

	private void showTimePlaceholder() {
		timeView.setText("选择上课时间段");
		timeView.setTextColor(getResources().getColor(R.color.c2_4));
		timeView.setTextSize(15);
	}

	protected void onDurationResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// A slot with a period of zero or less is ignored. A valid one is appended to
			// selectedDurations, sets needsRefresh and is shown as the time text.
			selectedDuration = data.getParcelableExtra("PICK_DURATION");
			if (selectedDuration.getPeriod() > 0) {
				needsRefresh = true;
				selectedTimeText = selectedDuration.convertToFormateDuration();
				selectedDurations.add(selectedDuration);
				refreshDateAndTime();
			}
		}
	}

	/**
	 * Both the time label and the add-another-slot row trigger this.
	 */
	@OnClick({R.id.time_view, R.id.continue_add_duration})
	protected abstract void selectTime();

	@OnClick(R.id.confirm_button)
	protected abstract void confirmArrange();

	public void showSuccess() {
		successView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	public void showError() {
		successView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Subclass hook that receives the set of date strings.
	 */
	protected abstract void onDatesLoaded(Set<String> result);

	/**
	 * Created in setupDurationList, so it is null until initViews has run.
	 */
	protected SelectedDurationAdapter durationAdapter;
}
