/*
 * Lets the user pick a lesson date from a nested year, month and day map passed in the launching
 * intent, and returns the chosen date as the activity result. The intent data is read first. Then
 * a preselected date is restored, or the first entries are chosen. Then the three wheels are built
 * in year, month, day order. Each wheel's listener rebuilds the lists below it, keeping the
 * current month or day when the new list still has it and falling back to the first entry
 * otherwise; the selected fields, the index fields and the shared months/days lists carry this
 * state between listeners.
 */
package com.peltaren.uschool.activities.lessondetail.changelessondetailactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.zennotor.common.model.LessonDurationItem;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 调课日期选取界面
 */
public class AdjustDatePickerActivity extends Activity {
    /**
     * Extra keys: the time map and the optional preselected date arrive under the first two, and
     * the picked date goes back under the third.
     */
    private static String TIME_MAP_KEY = "time_map";
    private static String DATE_KEY = "date";
    private static String PICK_DAY_KEY = "pickDay";
    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;
    @BindView(R.id.picker_day)
    ScrollPickerView dayPicker;

    /**
     * Maps year key to month key to day key to that day's lessons; every key must be an integer
     * string, because sortNumeric parses each one.
     */
    private HashMap<String, HashMap<String, HashMap<String, ArrayList<LessonDurationItem>>>> timeMap;
    /**
     * Optional preselected date in year-month-day form; null means start at the first available
     * date.
     */
    private String selectedDate;
    //选中的 日期
    String selectedYear = "1950", selectedMonth = "1", selectedDay = "1";
    //选中年月日的位置
    private int yearIndex = 0, monthIndex = 0, dayIndex = 0;
    //选中年份的月数据
    private HashMap<String, HashMap<String, ArrayList<LessonDurationItem>>> monthMap;
    //选中月份的日数据
    private HashMap<String, ArrayList<LessonDurationItem>> dayMap;
    //首次加载
    private boolean isFirstLoad = true;
    //年份 数据
    private List<String> years = new ArrayList<>();
    //选中年月日的数据
    private List<String> months = new ArrayList<>(), days = new ArrayList<>();
    //年月日适配器
    private ScrollPickerAdapter yearAdapter;
    /**
     * Unlike the year adapter, the month and day adapters read the months/days fields on every
     * call, so they follow those lists after they are cleared, refilled or replaced.
     */
    private ScrollPickerAdapter monthAdapter;
    private ScrollPickerAdapter dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        ButterKnife.bind(this);
        // Order matters: restoreSelection needs timeMap and selectedDate, and the pickers need the
        // lists and indexes it fills.
        loadIntentData();
        restoreSelection();
        setupYearPicker();
        // Setting up the month picker already rebuilds the days and sets up the day picker once,
        // which uses dayIndex and clears isFirstLoad; the next call runs it again and finds
        // selectedDay in the same list, so the index stays the same.
        setupMonthPicker();
        setupDayPicker();
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The map must hold at least one year, and each year and month in it at least one entry,
        // or selectDefaults fails on get(0).
        timeMap = (HashMap<String, HashMap<String, HashMap<String, ArrayList<LessonDurationItem>>>>) bundle.getSerializable(TIME_MAP_KEY);
        selectedDate = bundle.getString(DATE_KEY);
    }

    /**
     *  恢复 的日期选择
     */
    public void restoreSelection() {
        //1、year
        //1.1 填充数据
        for (String year : timeMap.keySet()) {
            years.add(year);
        }
        // Numeric order, not text order, so "9" sorts before "10".
        sortNumeric(years);
        if (selectedDate == null) {
            selectDefaults();
        } else {
            // Parts are matched against map keys by exact string equality, so "2019-03-05" only
            // finds a month keyed "03", not "3".
            String splitYear = selectedDate.split("-")[0];
            String splitMonth = selectedDate.split("-")[1];
            String splitDay = selectedDate.split("-")[2];

            // Candidates are built in locals so the fields stay untouched unless the whole date is
            // found.
            List<String> splitMonths = new ArrayList<>();
            List<String> splitDays = new ArrayList<>();
            if (years.contains(splitYear)) {
                //年数据
                int selectYearIndex = years.indexOf(splitYear);
                HashMap<String, HashMap<String, ArrayList<LessonDurationItem>>> splitMonthMap = timeMap.get(splitYear);
                for (String key : splitMonthMap.keySet()) {
                    splitMonths.add(key);
                }
                sortNumeric(splitMonths);
                if (splitMonths.contains(splitMonth)) {
                    //2、month
                    int selectMonthIndex = splitMonths.indexOf(splitMonth);
                    HashMap<String, ArrayList<LessonDurationItem>> splitDayMap = splitMonthMap.get(splitMonth);
                    for (String key : splitDayMap.keySet()) {
                        splitDays.add(key);
                    }
                    sortNumeric(splitDays);
                    // A missing day, month or year falls back to the very first date in the map,
                    // not to the first day of the matched month.
                    if (splitDays.contains(splitDay)) {
                        //日期数据
                        int selectDayIndex = splitDays.indexOf(splitDay);
                        // The fields are committed only here, once year, month and day all exist.
                        selectedYear = splitYear;
                        yearIndex = selectYearIndex;

                        monthMap = splitMonthMap;
                        months = splitMonths;
                        selectedMonth = splitMonth;
                        monthIndex = selectMonthIndex;

                        dayMap = splitDayMap;
                        days = splitDays;
                        selectedDay = splitDay;
                        //first load为true 定位到指定日期
                        dayIndex = selectDayIndex;
                    } else {
                        //如果此年没有此日期（年份与月份正确）传入默认值
                        selectDefaults();
                    }
                } else {
                    //如果没有此月传入默认值
                    selectDefaults();
                }
            } else {
                //如果没有此年传入默认值
                selectDefaults();
            }
        }
    }

    /**
     * 默认选中第一个年月日
     */
    private void selectDefaults() {
        // Appends without clearing, which works because it only runs from restoreSelection while
        // months and days are still empty.
        selectedYear = years.get(0);
        yearIndex = 0;
        monthMap = timeMap.get(years.get(0));
        for (String key : monthMap.keySet()) {
            months.add(key);
        }
        sortNumeric(months);
        selectedMonth = months.get(0);
        monthIndex = 0;
        dayMap = monthMap.get(months.get(0));
        for (String key : dayMap.keySet()) {
            days.add(key);
        }
        sortNumeric(days);
        selectedDay = days.get(0);
        dayIndex = 0;
    }


    //--------年份
    private void setupYearPicker() {
        //构建适配器
        setupYearAdapter();
        yearPicker.setCurrentSelectIndex(yearIndex);
        yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                // Changing the year keeps the chosen month and day where the new year still has
                // them; updateMonths rebuilds the lower wheels.
                selectedYear = (String) yearAdapter.getItem(selectedIndex);
                updateMonths(selectedIndex);
            }
        });
    }

    private void setupYearAdapter() {
        // The count is captured once, which matches the list only because years never changes
        // after restoreSelection.
        final int count = years.size();
        yearAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return years.get(position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getString(int position) {
                return years.get(position);
            }
        };
        yearPicker.setAdapter(yearAdapter);
    }

    //--------月份
    private void updateMonths(int index) {
        // The same months list is cleared and refilled, so the month adapter sees the new
        // contents.
        monthMap = timeMap.get(years.get(index));
        months.clear();
        for (String key : monthMap.keySet()) {
            months.add(key);
        }
        sortNumeric(months);
        setupMonthPicker();
    }

    private void setupMonthPicker() {
        //构建适配器
        setupMonthAdapter();
        // On first load this is the restored monthIndex. Afterwards the current month is kept if
        // present, else index 0 is used. Example: month "3" selected, new year has months [1, 4],
        // giving index 0 and selectedMonth "1".
        int currentMonthIndex = resolveMonthIndex();
        //更新月份
        monthPicker.setCurrentSelectIndex(currentMonthIndex);
        // Days are rebuilt from the resolved month before the listener is attached, so the day
        // wheel matches the month shown.
        updateDays(currentMonthIndex);
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                selectedMonth = (String) monthAdapter.getItem(selectedIndex);
                updateDays(selectedIndex);
            }
        });
    }

    /**
     * 解析 更新的月份下标
     */
    private int resolveMonthIndex() {
        int result = 0;
        if (isFirstLoad) {
            result = monthIndex;
        } else {
            if (months.contains(selectedMonth)) {
                result = months.indexOf(selectedMonth);
            } else {
                result = 0;
                selectedMonth = months.get(0);
            }
        }
        return result;
    }

    private void setupMonthAdapter() {
        monthAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return months.size();
            }

            @Override
            public Object getItem(int position) {
                return months.get(position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getString(int position) {
                return months.get(position);
            }
        };
        monthPicker.setAdapter(monthAdapter);
    }

    //-------日期
    private void updateDays(int index) {
        // monthMap must already belong to the selected year, which updateMonths and
        // restoreSelection both ensure.
        dayMap = monthMap.get(months.get(index));
        days.clear();
        for (String key : dayMap.keySet()) {
            days.add(key);
        }
        sortNumeric(days);
        setupDayPicker();
    }

    private void setupDayPicker() {
        //构建适配器
        setupDayAdapter();
        int currentDayIndex = resolveDayIndex();
        dayPicker.setCurrentSelectIndex(currentDayIndex);
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                selectedDay = (String) dayAdapter.getItem(selectedIndex);
            }
        });
    }

    /**
     * 解析 更新的天数的下标
     */
    private int resolveDayIndex() {
        // Only this method clears isFirstLoad, so resolveMonthIndex sees it still true during the
        // first month setup. Later, example: day "31" selected and the new month's days are [2,
        // 9], giving index 0 and selectedDay "2".
        int result = 0;
        if (isFirstLoad) {
            result = dayIndex;
            //年月日初始化
            isFirstLoad = false;
        } else {
            //如果更新的月包含此天则选中，否则选择第一个
            if (days.contains(selectedDay)) {
                result = days.indexOf(selectedDay);
            } else {
                result = 0;
                selectedDay = days.get(0);
            }
        }
        return result;
    }

    private void setupDayAdapter() {
        dayAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return days.size();
            }

            @Override
            public Object getItem(int position) {
                return days.get(position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getString(int position) {
                return days.get(position);
            }
        };
        dayPicker.setAdapter(dayAdapter);
    }

    /**
     *  --------------  click
     */
    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel sets no result, so the caller receives the default cancelled result.
                closePicker();
                break;
            case R.id.ensure:
                //确认日期 返回上一个页面
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        // Keys are joined as stored, with no padding: year "2019", month "3", day "5" gives
        // "2019-3-5".
        String dateString = String.format("%s-%s-%s", selectedYear, selectedMonth, selectedDay);
        Intent intent = new Intent();
        intent.putExtra(PICK_DAY_KEY, dateString);
        setResult(RESULT_OK, intent);
        closePicker();
    }

    /**
     * sort ascend
     */
    private void sortNumeric(List<String> data) {
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareValues((String) lhs, (String) rhs);
            }

            public int compareValues(String first, String second) {
                // Subtracting the parsed values orders ascending; any non-integer key throws
                // NumberFormatException.
                return Integer.parseInt(first) - Integer.parseInt(second);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_out_up, R.anim.push_out_down);
    }

    private void closePicker() {
        finish();
        overridePendingTransition(R.anim.push_out_up, R.anim.push_out_down);
    }

    @Override
    public void finish() {
        // Back, cancel and confirm all close through here, so this exit transition is set on every
        // one of them before the caller's own transition call.
        super.finish();
        overridePendingTransition(0, R.anim.slide_in_top);
    }
}
