/*
 * Shows a month or week lesson calendar with the chosen day's lessons listed below it, and acts as
 * the view for a SyllabusPresenter created in onCreate. Views are bound in onCreateView but set up
 * lazily, on the first safe visibility or when view state is restored; after that, each visit asks
 * the presenter to refresh for selectedDate. The presenter answers through the LessonView methods.
 * setLessonDates supplies the map of days with lessons, which decides whether a picked date needs
 * a load at all, and each show method puts a new EventAdapter on the list. EventBus events only
 * set the needsReload and needsRefresh flags, and onResume acts on them.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.uschool.widget.LazyFragment;
import com.zennotor.common.event.checker.StringEventChecker;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.zennotor.ldf.calendar.Utils;
import com.zennotor.ldf.calendar.component.CalendarAttr;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.interf.OnSelectDateListener;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.MonthPager;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.guide.GuideHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课表
 */
public class SyllabusFragment extends LazyFragment implements SyllabusContract.LessonView {
    @BindView(R.id.back_today_button)
    TextView backTodayButton;
    @BindView(R.id.content_container)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.show_year_view)
    TextView textViewYearDisplay;
    @BindView(R.id.show_month_view)
    TextView textViewMonthDisplay;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.syllabus_lesson_list)
    CustomRecyclerView eventListView;
    @BindView(R.id.syllabus_switcher_container)
    RelativeLayout syllabusSwitcherContainer;
    @BindView(R.id.syllabus_switcher)
    ImageView syllabusSwitcher;
    @BindView(R.id.current_lesson_container)
    LinearLayout currentLessonContainer;

    @BindView(R.id.choose_date_view)
    LinearLayout chooseDateView;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.normal_view)
    LinearLayout normalView;

    /**
     * The date used by every load and every new adapter. It is replaced, not changed in place, by
     * date picks, page changes, the today button, setYearMonth and DateEvent.
     */
    private CalendarDate selectedDate;
    private CalendarViewAdapter calendarViewAdapter;
    /**
     * Reassigned from the adapter's pagers on every page change; the empty list only fills the
     * field until then.
     */
    private ArrayList<Calendar> calendars = new ArrayList<>();
    private OnSelectDateListener calendarListener;
    private CalendarDate today = new CalendarDate();
    private Context context;
    /**
     * Null until the presenter calls setLessonDates; its keys are matched against
     * CalendarDate.toString().
     */
    private HashMap<String, String> lessonDates;
    private SyllabusContract.LessonPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists, so events
        // that arrive while the view is gone still set the flags that onResume reads.
        EventBus.getDefault().register(this);
        context = getActivity();
        presenter = new SyllabusPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_curriculum, container, false);
        ButterKnife.bind(this, rootView);
        // 初始化Date
        initSelectedDate();
        Log.e("ldf", "onCreateView");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload runs before refresh. If both flags are set, refreshLessons runs twice, the second
        // time for today after a login.
        if (needsReload) {
            refreshLessons();
            needsReload = false;
        }
        if (needsRefresh) {
            initSelectedDate();
            showCurrentDate();
            refreshLessons();
            needsRefresh = false;
        }
    }

    /**
     * Counts two one-time conditions: the first visibility, and the first lesson dates arriving.
     * Each boolean lets its condition add to the count only once, so the guide waits for both. For
     * example, visible gives 1, then dates arrive and give 2, and setLessonDates shows the guide.
     */
    private int loadedCount = 0;
    private boolean visibleCounted = false;
    private boolean dateDataLoaded = false;

    @Override
    protected void onVisible() {
        if (!visibleCounted) {
            loadedCount++;
            visibleCounted = true;
        }
        // The count stays at 2 afterwards, so this branch is reached again on every later
        // onVisible call.
        if (loadedCount == 2) {
            GuideHelper.showSyllabusGuide(getActivity());
        }
    }

    private boolean viewInitialized = false;

    @Override
    protected void onSafeVisible() {
        super.onSafeVisible();
        // onSafeVisible builds the views only once. onViewStateRestored always runs initViews and
        // then sets the same flag.
        if (!viewInitialized) {
            Log.e("ldf", "onSafeVisible");
            initViews();
            viewInitialized = true;
        }
        // Runs on every safe visibility, not only the first, so returning to the tab always
        // refreshes selectedDate.
        refreshLessons();
    }

    private void refreshLessons() {
        presenter.refreshLessons(selectedDate);
    }

    private boolean needsReload = false;
    private boolean needsRefresh = false;

    /**
     * 1.作用：监听Action
     * 2.作用：监听登录的成功的ACTION
     * 3.数据重新布局和界面的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only flags are set here; the work waits for the next onResume. Login also resets the
        // date to today, while the homework and refresh events just reload the selected date.
        if (event.equals("login_success")) {
            needsRefresh = true;
        }
        if ("SUBMIT_LESSON_HOMEWORK".equals(event)) {
            needsReload = true;
        }
        if ("SUBMIT_PICTURE_HOMEWORK".equals(event)) {
            needsReload = true;
        }
        if (StringEventChecker.isRefreshEvent(event)) {
            needsReload = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Utils.setMarkData(dateCache);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("ldf", "onViewStateRestored");
        // Builds the views and loads right away, and sets viewInitialized so that a later
        // onSafeVisible does not set the views up a second time.
        initViews();
        viewInitialized = true;
        refreshLessons();
    }

    /**
     * 下拉刷新的监听的设置
     */
    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.c1_1));
        // Pull-to-refresh reloads only the selected day, through refreshSelectedDay, rather than
        // the full refreshLessons.
        refreshLayout.setOnRefreshListener(() -> reloadSelectedLessons());
    }

    /**
     * 刷新课程列表
     */
    final void reloadSelectedLessons() {
        presenter.refreshSelectedDay(selectedDate);
    }

    /**
     * 1.默认选择的时间为当前时间
     */
    private void initSelectedDate() {
        selectedDate = new CalendarDate();
    }

    private void setSelectedDate(CalendarDate date) {
        this.selectedDate = date;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Order matters: setupCalendar reads the refresh layout and the list that the two calls
        // before it configure, and the header needs selectedDate, which onCreateView has already
        // set.
        showCurrentDate();
        setupRefreshLayout();
        setupEventList();
        setupCalendar();
    }

    /**
     * 显示当前的时间和样式
     */
    private void showCurrentDate() {
        textViewYearDisplay.setText(selectedDate.getYear() + "年");
        textViewMonthDisplay.setText((selectedDate.getMonth()) + "");
    }

    /**
     * 1.RecyCleWView 设置相应的内容
     * 2.防止滚动的卡顿
     */
    private void setupEventList() {
        eventListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        eventListView.setLayoutManager(layoutManager);
        // 防止页面滚动卡住
        eventListView.setNestedScrollingEnabled(true);
    }

    /**
     * 用EventAdapter显示当前的课程列表
     *
     * @param lessonList 课程列表
     */
    private void displayLessonList(ArrayList<CurrentLesson> lessonList) {
        // Each result gets a new adapter instead of an update to the old one, so the adapter also
        // takes the current selectedDate.
        EventAdapter eventAdapter = new EventAdapter(context, selectedDate, lessonList);
        eventListView.setAdapter(eventAdapter);
    }

    /**
     * 日历的设置
     */
    private void setupCalendar() {
        // This must run before the adapter is built, because calendarListener is passed into the
        // CalendarViewAdapter constructor; if the order were swapped, the adapter would get null.
        setupListeners();
        // 自定义日期样式
        CustomDayView customDayView = new CustomDayView(context, R.layout.view_syllabus_custom_day);
        calendarViewAdapter = new CalendarViewAdapter(context, calendarListener, CalendarAttr.CalendarType.MONTH, customDayView);
        // 周/月切换时更新列表位置、切换图标和下拉刷新
        calendarViewAdapter.setOnCalendarTypeChangedListener(mode -> {
            // Month mode enables pull-to-refresh and week mode disables it. In both modes the list
            // goes back to the top and the switcher icon follows the mode.
            if (mode == CalendarAttr.CalendarType.MONTH) {
                eventListView.scrollToPosition(0);
                syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_up);
                refreshLayout.setEnabled(true);
            } else {
                eventListView.scrollToPosition(0);
                refreshLayout.setEnabled(false);
                syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_down);
            }
        });
        setupMonthPager();
    }

    /**
     * 相应的监听设置
     */
    private void setupListeners() {
        // 切换按钮区域的点击不做处理
        syllabusSwitcherContainer.setOnClickListener(view -> {
        });
        // 当前课程
        currentLessonContainer
                .setOnClickListener(view -> {
                });
        //日期选择的监听
        calendarListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // 友盟统计事件
                MobclickAgent.onEvent(getActivity(), "16030");
                // 记住选中的日子
                setSelectedDate(date);
                showDateHeader(date);
                loadLessonsForDate(date);
            }

            @Override
            public void onSelectOtherMonth(int rowIndex) {
                monthPager.selectOtherMonth(rowIndex);
            }
        };
    }

    @OnClick(R.id.syllabus_switcher_container)
    public void customSwitch() {
        if (calendarViewAdapter.getCalendarType() == CalendarAttr.CalendarType.WEEK) {
            // Expanding to month scrolls the content by the pager's full view height, and
            // collapsing to week scrolls by one cell height, both over 300 ms.
            Utils.scrollTo(coordinatorLayout, currentLessonContainer, monthPager.getViewHeight(), 300);
            calendarViewAdapter.switchToMonth();
            eventListView.scrollToPosition(0);
            syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_up);
        } else {
            Utils.scrollTo(coordinatorLayout, currentLessonContainer, monthPager.getCellHeight(), 300);
            calendarViewAdapter.switchToWeek(monthPager.getRowIndex());
            eventListView.scrollToPosition(0);
            syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_down);
        }
    }

    /**
     * 设置月份显示
     */
    private void setupMonthPager() {
        monthPager.setAdapter(calendarViewAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by sqrt(1 − |position|): the centred page (0) stays fully opaque, a
        // half-swiped page (±0.5) is about 0.71, and an off-screen page (±1) is fully transparent.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                calendars = calendarViewAdapter.getPagers();
                // position % size maps the pager's page index onto the adapter's small set of
                // reused Calendar pages. For example, with 3 pagers, position 1000 uses page 1.
                if (null != calendars.get(position % calendars.size()) && calendars.get(position % calendars.size()) instanceof Calendar) {
                    // The page's seed date becomes the selection, and onSelectDate then logs the
                    // analytics event and loads lessons for that date.
                    CalendarDate date = calendars.get(position % calendars.size()).getSeedDate();
                    selectedDate = date;
                    //通知选中日期的变化
                    calendarListener.onSelectDate(selectedDate);
                    //更新年月的显示
                    textViewYearDisplay.setText(date.getYear() + "年");
                    textViewMonthDisplay.setText((date.getMonth()) + "");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadLessonsForDate(CalendarDate date) {
        // The presenter is asked only for dates in lessonDates; any other date gets an empty list
        // with no request. Before setLessonDates has been called, every date counts as empty.
        if (hasLessonsOn(date)) {
            presenter.loadDateLessons(date);
        } else {
            EventAdapter eventAdapter = new EventAdapter(context, selectedDate, new ArrayList<CurrentLesson>());
            eventListView.setAdapter(eventAdapter);
        }
    }

    /**
     * 缓存的判断
     */
    private boolean hasLessonsOn(CalendarDate date) {
        if (lessonDates != null && lessonDates.size() > 0) {
            // The key lookup works only while the presenter's date strings use the same format as
            // CalendarDate.toString().
            return lessonDates.containsKey(date.toString());
        } else {
            return false;
        }
    }

    /**
     * 初始化日期数据
     */
    @Override
    public void setLessonDates(HashMap<String, String> lessonDates) {
        this.lessonDates = lessonDates;
        // 初始化日历数据
        calendarViewAdapter.setMarkData(lessonDates);
        if (!dateDataLoaded) {
            loadedCount++;
            dateDataLoaded = true;
        }
        // Reached again on every later call once the count is 2, just as in onVisible.
        if (loadedCount == 2) {
            GuideHelper.showSyllabusGuide(getActivity());
        }
    }

    /**
     * 显示日期到UI界面的渲染
     *
     * @param date 指定日期
     */
    private void showDateHeader(CalendarDate date) {
        textViewYearDisplay.setText(date.getYear() + "年");
        textViewMonthDisplay.setText(date.getMonth() + "");
    }

    private HashMap<String, String> dateCache = new HashMap<>();

    /**
     * 课程的时间的选择
     *
     * @param yearMonth 月份格式的日期
     */
    public void setYearMonth(String yearMonth) {
        // Characters 0 to 3 are the year, and everything after index 4 is the month. This is the
        // form built at the picker launch: year, '-', then the month without padding. Text that is
        // not a number throws NumberFormatException.
        int year = Integer.parseInt(yearMonth.substring(0, 4));
        int month = Integer.parseInt(yearMonth.substring(5, yearMonth.length()));

        CalendarDate firstDay = new CalendarDate(year, month, 1);
        selectedDate = firstDay;
        showDateHeader(firstDay);
        // Moves the calendar to the first of the month. The listener then loads that day's
        // lessons, or shows an empty list when the day has none.
        calendarViewAdapter.notifyDataChanged(firstDay);
        if (calendarListener != null) {
            calendarListener.onSelectDate(firstDay);
        }
    }

    /**
     * 年和月的选择
     */
    @OnClick(R.id.choose_date_view)
    public void onClickChooseDateView() {
        MobclickAgent.onEvent(getActivity(), "16029");
        Intent intent = new Intent(context, YearMonthPickerActivity.class);
        // The picker receives the current year and month in the same year-month form that
        // setYearMonth parses.
        intent.putExtra("extra_year_month", selectedDate.getYear() + "-" + selectedDate.getMonth());

        // The transition is set after the launch. The result arrives in the host activity's
        // onActivityResult under request code 40009.
        getActivity().startActivityForResult(intent,
                40009);
        getActivity().overridePendingTransition(R.anim.dialog_enter,
                R.anim.hold_static);
    }

    /**
     * 回到今天
     */
    @OnClick(R.id.back_today_button)
    public void onClickBackToDayBtn() {
        // 友盟统计事件
        MobclickAgent.onEvent(getActivity(), "16028");
        // A new CalendarDate is today, as in initSelectedDate. The calendar jumps there and the
        // list is loaded for it without a full refresh.
        CalendarDate date = new CalendarDate();
        setSelectedDate(date);
        showDateHeader(date);
        calendarViewAdapter.notifyDataChanged(date);
        loadLessonsForDate(date);
    }

    /**
     * 重试请求
     */
    @OnClick(R.id.reload_btn)
    public void onClickReloadBtn() {
        refreshLessons();
    }


    @Override
    public void showLessons(ArrayList<CurrentLesson> lessonList) {
        displayLessonList(lessonList);
    }

    @Override
    public void showLessonsByState(int loadState) {
        // This adapter is built from a load state alone, with no lesson list, so the row shows
        // that state.
        eventListView.setAdapter(new EventAdapter(context, selectedDate, loadState));
    }

    @Override
    public void setViewState(int loadState) {
        switch (loadState) {
            case SyllabusModel.SYLLABUS_NORMAL:
                errorView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                break;
            // NULL and NETERROR both show the error view. Any other value leaves the current
            // visibility unchanged.
            case SyllabusModel.SYLLABUS_NULL:
                errorView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                break;
            case SyllabusModel.SYLLABUS_NETERROR:
                errorView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyLessons() {
        eventListView.setAdapter(new EventAdapter(context, selectedDate, new ArrayList<CurrentLesson>()));
    }

    /**
     * 显示刷新的界面
     */
    @Override
    public void showRefreshing() {
        // The spinner appears only after 200 ms.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    /**
     * 延时关闭刷新的加载圈
     */
    @Override
    public void stopRefreshDelayed() {
        // The spinner stays for 700 ms after loading ends before it is hidden.
        refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 700);
    }

    /**
     * Posted to ask for a specific date. A null date only triggers a refresh of the current
     * selection.
     */
    public static class DateEvent {
        public CalendarDate date;

        public DateEvent(CalendarDate date) {
            this.date = date;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageClick(DateEvent dateEvent) {
        Log.e("ldf", "onHomePageClick");
        if (dateEvent.date != null) {
            // The new date is refreshed here and then also passed to onSelectDate, which logs the
            // analytics event and calls loadLessonsForDate. A day with lessons can therefore be
            // requested twice.
            selectedDate = dateEvent.date;
            refreshLessons();
            calendarViewAdapter.notifyDataChanged(selectedDate);
            if (calendarListener != null) {
                calendarListener.onSelectDate(selectedDate);
            }
        } else {
            refreshLessons();
        }
    }

}
