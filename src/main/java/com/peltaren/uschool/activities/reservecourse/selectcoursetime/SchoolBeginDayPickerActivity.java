/*
 * Lets the user pick a year, month and day and returns the date as a zero-padded "yyyy-MM-dd"
 * string. onCreate reads a starting date from the "beginDay" extra into the shared year, month and
 * day fields, builds the year picker, then fills the month and day pickers through updatePickers.
 * The pickers only list dates from today through 2050. Each selection listener writes its field
 * and rebuilds the pickers below it, clamping month and day so they never fall before today or
 * past the month's length. Ensure sends the three fields back as the result, while cancel or back
 * just finish with the exit animation.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

import java.util.Calendar;

public class SchoolBeginDayPickerActivity extends Activity {

    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;
    @BindView(R.id.picker_day)
    ScrollPickerView dayPicker;

    /**
     * The raw extra string, which is split once into the three fields below.
     */
    private String beginDay;

    int year = 1950; // 年选中值
    int month = 1; // 月选中值
    int day = 1; // 日选中值

    /**
     * Each listener maps a selected index back to a value through its adapter's getItem, and every
     * rebuild replaces the adapter, so the listeners read these fields rather than capturing an
     * adapter.
     */
    private ScrollPickerAdapter yearAdapter;
    private ScrollPickerAdapter monthAdapter;
    private ScrollPickerAdapter dayAdapter;

    /**
     * parseBeginDay must run before setupPickers, because selectYear turns the parsed year into an
     * index, and all three run after ButterKnife.bind so the picker fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_begin_day_picker);
        ButterKnife.bind(this);
        parseBeginDay();
        setupPickers();
        updatePickers();
    }

    /**
     * Worked example: if today is 2024-03-15 and the start date is 2024-03-20, the month list is
     * 3..12 (10 items) and the day list is 15..31 (17 items), with day index 17-(31-20+1)=5
     * showing 15+5=20. setupMonthsFromCurrent and setupMonthsFromJan already rebuild the day
     * picker, and the calls here rebuild it again from the same fields.
     */
    private void updatePickers() {
        if (year == currentYear()) {
            setupMonthsFromCurrent(month, 12 - currentMonth() + 1);
            if (month == currentMonth()) {
                setupDaysFromCurrent(day, daysInMonth(year, month) - currentDay() + 1);
            } else {
                setupDaysFromFirst(day, daysInMonth(year, month));
            }
        } else {
            setupMonthsFromJan(month, 12);
            setupDaysFromFirst(day, daysInMonth(year, month));
        }
    }

    /**
     * Expects at least three dash-separated numeric parts. A missing extra throws
     * NullPointerException, and a non-numeric part throws NumberFormatException.
     */
    private void parseBeginDay() {
        beginDay = getIntent().getStringExtra("beginDay");
        year = Integer.valueOf(beginDay.split("-")[0]);
        month = Integer.valueOf(beginDay.split("-")[1]);
        day = Integer.valueOf(beginDay.split("-")[2]);
    }

    /**
     * The year listener stores the chosen year, then rebuilds the months for that index. Index 0
     * is always the current year.
     */
    private void setupPickers() {
        createYearAdapter();
        selectYear();
        yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override public void onSelectedIndexChanged(int i) {
                year = (int) yearAdapter.getItem(i);
                refreshMonths(i);
            }
        });
    }

    /**
     * Item i of the year list is currentYear+i, so the index is the offset from this year, e.g.
     * 2026 in 2024 gives index 2. The year must lie within currentYear..2050 to match a listed
     * item.
     */
    private void selectYear() {
        int index = year - currentYear();
        yearPicker.setCurrentSelectIndex(index);
    }

    /**
     * count is fixed when the adapter is built, e.g. 2050-2024+1 = 27 entries for 2024..2050.
     * getItem reads the clock on each call.
     */
    private void createYearAdapter() {
        final int count = 2050 - currentYear() + 1;
        yearAdapter = new ScrollPickerAdapter() {
            @Override public int getCount() {
                return count;
            }

            @Override public Object getItem(int i) {
                return currentYear() + i;
            }

            @Override public String getString(int i) {
                return String.valueOf(currentYear() + i);
            }

            @Override public boolean isEmpty() {
                return false;
            }
        };
        yearPicker.setAdapter(yearAdapter);
    }

    /**
     * Only index 0, the current year, needs the month list cut to start at this month. Any later
     * year shows all twelve months and keeps the chosen month.
     */
    private void refreshMonths(int index) {
        int selectedMonth = month;
        if (index == 0) {
            clampMonth(selectedMonth);
        } else {
            setupMonthsFromJan(selectedMonth, 12);
        }
    }

    /**
     * A month already past this year is raised to the current month before the list is built, e.g.
     * month 1 in March becomes 3, with the list 3..12.
     */
    private void clampMonth(int selectedMonth) {
        if (month < currentMonth()) {
            selectedMonth = currentMonth();
            month = selectedMonth;
        }
        setupMonthsFromCurrent(selectedMonth, 12 - currentMonth() + 1);
    }

    /**
     * Item i is currentMonth+i, so the index is count-(12-selectedMonth+1). In March with count 10
     * and month 5, that is 10-8=2, which shows 3+2=5. The listener is set again on each rebuild
     * and reads the newest monthAdapter.
     */
    private void setupMonthsFromCurrent(int selectedMonth, final int count) {
        createMonthAdapterFromCurrent(count);
        monthPicker.setCurrentSelectIndex(count - (12 - selectedMonth + 1));
        updateDayPicker();
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override public void onSelectedIndexChanged(int i) {
                month = (int) monthAdapter.getItem(i);
                updateDayPicker();
            }
        });
    }

    private void createMonthAdapterFromCurrent(final int count) {
        monthAdapter = new ScrollPickerAdapter() {
            @Override public int getCount() {
                return count;
            }

            @Override public Object getItem(int i) {
                return currentMonth() + i;
            }

            @Override public String getString(int i) {
                return String.valueOf(currentMonth() + i);
            }

            @Override public boolean isEmpty() {
                return false;
            }
        };
        monthPicker.setAdapter(monthAdapter);
    }

    /**
     * Item i is i+1, so month m sits at index m-1. This path shows January through December.
     */
    private void setupMonthsFromJan(int selectedMonth, final int count) {
        createMonthAdapterFromJan(count);
        monthPicker.setCurrentSelectIndex(selectedMonth - 1);
        updateDayPicker();
        monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override public void onSelectedIndexChanged(int i) {
                month = (int) monthAdapter.getItem(i);
                updateDayPicker();
            }
        });
    }

    private void createMonthAdapterFromJan(final int count) {
        monthAdapter = new ScrollPickerAdapter() {
            @Override public int getCount() {
                return count;
            }

            @Override public Object getItem(int i) {
                return i + 1;
            }

            @Override public String getString(int i) {
                return String.valueOf(i + 1);
            }

            @Override public boolean isEmpty() {
                return false;
            }
        };
        monthPicker.setAdapter(monthAdapter);
    }

    /**
     * The day list starts at today only when the current year and month are both selected. days is
     * passed as both count and clamp limit, so a day past the month's end is pulled back, e.g. 31
     * becomes 30 in April.
     */
    private void updateDayPicker() {
        int days = daysInMonth(year, month);
        int selectedDay = day;
        if (year == currentYear() && month == currentMonth()) {
            setupDaysFromToday(days, selectedDay, days);
        } else {
            setupDaysInMonth(days, selectedDay, days);
        }
    }

    /**
     * The clamped value is written back to day so the returned date matches the shown selection,
     * e.g. day 30 in February 2023 (28 days) becomes 28.
     */
    private void setupDaysInMonth(int days, int selectedDay, int min) {
        selectedDay = selectedDay <= min ? selectedDay : min;
        day = selectedDay;
        setupDaysFromFirst(selectedDay, days);
    }

    /**
     * First raises a past day to today, then clamps it to the month length. count is the days left
     * including today, e.g. 31-15+1 = 17 on March 15.
     */
    private void setupDaysFromToday(int days, int selectedDay, int min) {
        if (day < currentDay()) {
            selectedDay = currentDay();
            day = selectedDay;
        }
        selectedDay = selectedDay <= min ? selectedDay : min;
        day = selectedDay;
        setupDaysFromCurrent(selectedDay, days - currentDay() + 1);
    }

    /**
     * Item i is currentDay+i. With count = daysInMonth-currentDay+1, the index reduces to
     * selectedDay-currentDay, e.g. day 20 on the 15th gives index 5.
     */
    private void setupDaysFromCurrent(int selectedDay, final int count) {
        createDayAdapterFromCurrent(count);
        final int daysInMonth = daysInMonth(year, month);
        int index = count - (daysInMonth - selectedDay + 1);
        dayPicker.setCurrentSelectIndex(index);
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override public void onSelectedIndexChanged(int i) {
                day = (int) dayAdapter.getItem(i);
            }
        });
    }

    private void createDayAdapterFromCurrent(final int count) {
        dayAdapter = new ScrollPickerAdapter() {
            @Override public int getCount() {
                return count;
            }

            @Override public Object getItem(int i) {
                return currentDay() + i;
            }

            @Override public String getString(int i) {
                return String.valueOf(currentDay() + i);
            }

            @Override public boolean isEmpty() {
                return false;
            }
        };
        dayPicker.setAdapter(dayAdapter);
    }

    /**
     * Item i is i+1, so day d sits at index d-1.
     */
    private void setupDaysFromFirst(int selectedDay, final int count) {
        createDayAdapterFromFirst(count);
        dayPicker.setCurrentSelectIndex(selectedDay - 1);
        dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override public void onSelectedIndexChanged(int i) {
                day = (int) dayAdapter.getItem(i);
            }
        });
    }

    private void createDayAdapterFromFirst(final int count) {
        dayAdapter = new ScrollPickerAdapter() {
            @Override public int getCount() {
                return count;
            }

            @Override public Object getItem(int i) {
                return i + 1;
            }

            @Override public String getString(int i) {
                return String.valueOf(i + 1);
            }

            @Override public boolean isEmpty() {
                return false;
            }
        };
        dayPicker.setAdapter(dayAdapter);
    }

    /**
     * Each helper reads a fresh Calendar in the default time zone, so values follow the clock at
     * the moment of the call.
     */
    private int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    private int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and the +1 makes it 1..12 to match the month fields and
        // lists.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int currentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * February uses the Gregorian leap rule (divisible by 4 but not by 100, or divisible by 400):
     * 2024 and 2000 give 29, and 1900 gives 28. A month outside 1..12 returns 0.
     */
    private int daysInMonth(int year, int month) {
        int day = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                day = year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;
                break;
            default:
                break;
        }
        return day;
    }

    /**
     * Bound by ButterKnife to both buttons and dispatched by view id.
     */
    @OnClick({ R.id.cancel, R.id.ensure })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                closeActivity();
                break;
            case R.id.ensure:
                returnResult();
                break;
        }
    }

    private void returnResult() {
        // Zero-padded, e.g. year 2024, month 3, day 5 gives "2024-03-05". It is stored under the
        // same "beginDay" key the start date was read from.
        String result = String.format("%04d-%02d-%02d", year, month, day);
        Intent data = new Intent();
        data.putExtra("beginDay", result);
        setResult(Activity.RESULT_OK, data);
        closeActivity();
    }

    @Override public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    /**
     * Every finish plays R.anim.dialog_exit for the leaving screen and no enter animation (0) for
     * the screen returned to.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
