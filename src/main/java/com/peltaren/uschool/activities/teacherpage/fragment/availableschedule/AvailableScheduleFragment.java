/*
 * Shows one teacher's available lessons one week at a time in a scrollable table, and hands that
 * scroll view to an enclosing multi-scroll container. onCreateView fixes currentWeekTime as the
 * lower bound and loads that week through ScheduleLoader, which answers through the
 * ScheduleCallback methods here. The selected state of the previous and next buttons serves as a
 * limit flag: a selected button refuses to move and shows a toast instead. Loading and error
 * states go to the host activity's ViewHelper and to the fragment's own error view.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.availableschedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.schedule.ScheduleTableHelper;
import com.zennotor.common.activtiy.schedule.LessonSchedule;
import com.zennotor.common.utils.CollectionUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class AvailableScheduleFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer, ScheduleLoader.ScheduleCallback {


    @BindView(R.id.hours_indicator_container)
    LinearLayout hoursIndicatorContainer;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.week_index_container)
    LinearLayout weekIndexContainer;
    @BindView(R.id.pre_week_btn)
    TextView preWeekBtn;
    @BindView(R.id.next_week_btn)
    TextView nextWeekBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.table_layout)
    TableLayout tableLayout;
    private ScheduleTableHelper tableHelper;
    private long currentWeekTime;
    private long selectedWeekTime;
    private String teacherId;
    private Activity activity;
    private ScheduleLoader scheduleLoader;

    public AvailableScheduleFragment() {
    }

    /**
     * teacherId is set only by this constructor; the no-argument one leaves it null, and it is
     * passed unchanged to every load.
     */
    public AvailableScheduleFragment(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scheduleLoader = new ScheduleLoader(getActivity());
        currentWeekTime = TimeUtils.getCurrentTime();
        selectedWeekTime = currentWeekTime;
        View view = inflater.inflate(R.layout.fragment_available_schedule, container, false);
        ButterKnife.bind(this, view);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The previous button starts locked so the user cannot step back before the first week has
        // loaded.
        preWeekBtn.setSelected(true);
        // Uses the activity stored by onAttach, which the fragment lifecycle runs before
        // onCreateView.
        initTableHelper();
        loadWeek(currentWeekTime);
        return view;
    }

    private void initTableHelper() {
        tableHelper = new ScheduleTableHelper(activity, tableLayout, hoursIndicatorContainer, weekIndexContainer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public void onScheduleLoaded(long weekTime, LessonSchedule schedule) {
        // A null schedule leaves the selected week and the button states untouched.
        if (schedule == null) return;
        this.selectedWeekTime = weekTime;
        preWeekBtn.setSelected(false);
        nextWeekBtn.setSelected(false);
        // Both buttons were cleared above, and at most one is locked here. Example with steps of
        // 604800: a difference of 0 locks previous; after 25 next steps the difference is exactly
        // 15120000, which is not greater than 5040 * 3 * 1000, so next locks only once 26 steps
        // are shown.
        if (selectedWeekTime - currentWeekTime <= 0) {
            preWeekBtn.setSelected(true);
        } else if (selectedWeekTime - currentWeekTime > 5040 * 3 * 1000) {
            nextWeekBtn.setSelected(true);
        }
        if (schedule == null || CollectionUtils.isEmpty(schedule.getLessons())) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // 回顶部
        scrollView.scrollTo(0, 0);
        tableHelper.showSchedule(schedule);
    }

    @Override
    public void onErrorChanged(boolean showError) {
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        FragmentActivity activity = getActivity();
        // If the host is not a BaseActivity, or the fragment is detached, no loading indicator is
        // shown and the call does nothing.
        if (activity instanceof BaseActivity) {
            ViewHelper viewHelper = ((BaseActivity) activity).getViewHelper();
            if (loading) {
                viewHelper.showLoading();
            } else {
                viewHelper.hideLoading();
            }
        }
    }

    @OnClick({R.id.reload_btn, R.id.pre_week_btn, R.id.next_week_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            /*重新加载*/
            case R.id.reload_btn:
                // Retries selectedWeekTime, which only a successful load updates, so a failed step
                // leaves the user on the week still shown.
                loadWeek(selectedWeekTime);
                break;
            /*上一周*/
            case R.id.pre_week_btn:
                if (!view.isSelected()) {
                    // The step is taken from selectedWeekTime, which changes only after a load
                    // succeeds, so repeated taps before the result arrives request the same week
                    // again.
                    loadWeek(selectedWeekTime - 604800L);
                    MobclickAgent.onEvent(activity, "16123");
                } else {
                    ToastUtils.showToast(this.activity, "已处于当前周");
                }
                break;
            /*下一周*/
            case R.id.next_week_btn:
                if (!view.isSelected()) {
                    loadWeek(selectedWeekTime + 604800L);
                    MobclickAgent.onEvent(activity, "16122");
                } else {
                    ToastUtils.showToast(this.activity, "已经是最后一周");
                }
                break;
        }
    }

    private void loadWeek(long milliSec) {
        scheduleLoader.loadSchedule(teacherId, milliSec, this);
    }
}
