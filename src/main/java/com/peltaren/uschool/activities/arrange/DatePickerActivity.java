/*
 * Shows a dialog-style year/month/day picker limited to the dates passed in. The DATE_LIST extra
 * holds "year-month-day" strings, which are grouped into a year → month → days map in input order.
 * That map feeds three linked scroll pickers. CURRENT_DATE is preselected when it appears in the
 * list; otherwise the first year and its first month are used. Changing the year resets the month
 * to the first entry and the day to the first entry, and changing the month resets the day. Ensure
 * returns the three parts rejoined as PICK_DAY with RESULT_OK.
 */
package com.peltaren.uschool.activities.arrange;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * onCreate calls readExtras, then populateLists, then the year, month and day setups in that
 * order, because each step reads lists filled by the one before.
 */
public class DatePickerActivity extends Activity {
    private ScrollPickerAdapter dayAdapter;
    @BindView(R.id.picker_day)
    ScrollPickerView dayPicker;
    /**
     * The three selected* strings hold the current picks, updated by the picker listeners and
     * joined in submitPickedDate.
     */
    String selectedDay = "";
    String selectedMonth = "";
    String selectedYear = "";
    /**
     * Reset in readExtras to whether CURRENT_DATE is one of the listed dates. It decides between
     * preselecting that date and defaulting to the first entries.
     */
    private boolean hasCurrentDate = true;
    private ScrollPickerAdapter monthAdapter;
    @BindView(R.id.picker_month)
    ScrollPickerView monthPicker;
    private ScrollPickerAdapter yearAdapter;
    @BindView(R.id.picker_year)
    ScrollPickerView yearPicker;
    private String currentDate;
    /**
     * LinkedHashMap at both levels keeps years and months in the order they first appear in
     * DATE_LIST, which is the order the pickers show.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> dateMap = new LinkedHashMap<>();
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    /**
     * Reassigned to the selected year's month map whenever the year changes.
     */
    private LinkedHashMap<String, ArrayList<String>> monthMap = new LinkedHashMap<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
        }
        setContentView(R.layout.activity_date_picker);
        ButterKnife.bind(this);
        // readExtras must run before populateLists, which reads dateMap.
        readExtras();
        populateLists();
        setupYearPicker();
        setupMonthPicker();
        setupDayPicker();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        this.dateList = extras.getStringArrayList("DATE_LIST");
        this.currentDate = extras.getString("CURRENT_DATE");
        // List.contains uses equals, so CURRENT_DATE must match an entry character for character
        // to count as present.
        this.hasCurrentDate = this.dateList.contains(this.currentDate);
        if (this.dateList != null) {
            buildDateMap();
        }
    }

    // Groups the "year-month-day" dates by year, then by month
    private void buildDateMap() {
        // Dates that repeat add the same day again to their month's list, so the day picker would
        // show it twice.
        for (String date : this.dateList) {
            String year = parseYear(date);
            String month = parseMonth(date);
            String day = parseDay(date);
            // Creates the year's map and the month's list on first sight, then appends later days
            // to them.
            if (this.dateMap.containsKey(year)) {
                if (this.dateMap.get(year).containsKey(month)) {
                    this.dateMap.get(year).get(month).add(day);
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(day);
                    this.dateMap.get(year).put(month, list);
                }
            } else {
                LinkedHashMap<String, ArrayList<String>> monthList = new LinkedHashMap<>();
                ArrayList<String> dayList = new ArrayList<>();
                dayList.add(day);
                monthList.put(month, dayList);
                this.dateMap.put(year, monthList);
            }
        }
    }

    private String parseYear(String date) {
        // split("-") on an entry such as "a-b-c" gives a, b and c for year, month and day. Entries
        // with fewer parts throw ArrayIndexOutOfBoundsException in parseMonth or parseDay.
        return date.split("-")[0];
    }

    private String parseMonth(String date) {
        return date.split("-")[1];
    }

    private String parseDay(String date) {
        return date.split("-")[2];
    }

    private void populateLists() {
        // Both branches list every year. They differ only in which year's months and which month's
        // days are loaded first.
        if (this.hasCurrentDate) {
            this.years.addAll(this.dateMap.keySet());
            this.months.addAll(this.dateMap.get(parseYear(this.currentDate)).keySet());
            // days refers to the map's own list, so the day adapter reads straight from dateMap.
            this.days = this.dateMap.get(parseYear(this.currentDate)).get(parseMonth(this.currentDate));
            return;
        }
        this.years.addAll(this.dateMap.keySet());
        // Without a usable current date, the first year and the first month in that year's
        // insertion order are used.
        this.months.addAll(this.dateMap.get(this.years.get(0)).keySet());
        this.days = this.dateMap.get(this.years.get(0)).get(this.months.get(0));
    }

    private void setupYearPicker() {
        createYearAdapter();
        // Index 0 is the default; with a current date, its year's position is used instead.
        int selectIndex = 0;
        if (this.hasCurrentDate) {
            selectIndex = this.years.indexOf(parseYear(this.currentDate));
        }
        this.yearPicker.setCurrentSelectIndex(selectIndex);
        // Sets selectedYear directly, since setting the index here is not relied on to fire the
        // listener.
        this.selectedYear = this.years.get(selectIndex);
        this.yearPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                DatePickerActivity.this.selectedYear = (String) DatePickerActivity.this.yearAdapter.getItem(selectedIndex);
                DatePickerActivity.this.onYearChanged();
            }
        });
    }

    private void createYearAdapter() {
        // The count is captured once, because the years list is filled before this call and not
        // changed afterwards.
        final int yearCount = this.years.size();
        this.yearAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return yearCount;
            }

            @Override
            public Object getItem(int index) {
                return DatePickerActivity.this.years.get(index);
            }

            @Override
            public String getString(int index) {
                return DatePickerActivity.this.years.get(index);
            }

            @Override
            public boolean isEmpty() {
                // Always reports non-empty, so the picker treats every list as having items.
                return false;
            }
        };
        this.yearPicker.setAdapter(this.yearAdapter);
    }

    private void onYearChanged() {
        // The months list is refilled in place from the new year's map, keeping the same list
        // object.
        this.monthMap = this.dateMap.get(this.selectedYear);
        this.months.clear();
        for (String month : this.monthMap.keySet()) {
            this.months.add(month);
        }
        // After a year change the month goes back to the year's first month, and then the days are
        // reloaded for it.
        selectDefaultMonth();
    }

    private void selectDefaultMonth() {
        // A new adapter is attached so the picker redraws from the refilled months list.
        createMonthAdapter();
        this.selectedMonth = this.months.get(0);
        this.monthPicker.setCurrentSelectIndex(0);
        updateDayList();
    }

    private void setupMonthPicker() {
        createMonthAdapter();
        int selectIndex = 0;
        if (this.hasCurrentDate) {
            // Matches the current date's month within the preselected year. This works because
            // populateLists loaded that year's months.
            selectIndex = this.months.indexOf(parseMonth(this.currentDate));
        }
        this.monthPicker.setCurrentSelectIndex(selectIndex);
        this.selectedMonth = this.months.get(selectIndex);
        this.monthPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                DatePickerActivity.this.selectedMonth = (String) DatePickerActivity.this.monthAdapter.getItem(selectedIndex);
                DatePickerActivity.this.updateDayList();
            }
        });
    }

    private void createMonthAdapter() {
        this.monthAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // Size is read on every call, unlike the year adapter, because onYearChanged
                // refills months.
                return DatePickerActivity.this.months.size();
            }

            @Override
            public Object getItem(int position) {
                return DatePickerActivity.this.months.get(position);
            }

            @Override
            public String getString(int position) {
                return DatePickerActivity.this.months.get(position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        this.monthPicker.setAdapter(this.monthAdapter);
    }

    private void updateDayList() {
        // Uses the maps, not the adapters, so the day list always belongs to the selected year and
        // month together.
        this.days = this.dateMap.get(this.selectedYear).get(this.selectedMonth);
        selectFirstDay();
    }

    private void selectFirstDay() {
        // A fresh adapter is attached before resetting to index 0, so the picker shows the new
        // month's days.
        createDayAdapter();
        this.selectedDay = this.days.get(0);
        this.dayPicker.setCurrentSelectIndex(0);
    }

    private void setupDayPicker() {
        createDayAdapter();
        int selectIndex = 0;
        if (this.hasCurrentDate) {
            // Looks up the current date's day among the days of its month, which populateLists
            // loaded when hasCurrentDate is true.
            selectIndex = this.days.indexOf(parseDay(this.currentDate));
        }
        this.dayPicker.setCurrentSelectIndex(selectIndex);
        this.selectedDay = this.days.get(selectIndex);
        this.dayPicker.setOnSelectedIndexChangedListener(new ScrollPickerView.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                DatePickerActivity.this.selectedDay = (String) DatePickerActivity.this.dayAdapter.getItem(selectedIndex);
            }
        });
    }

    private void createDayAdapter() {
        this.dayAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return DatePickerActivity.this.days.size();
            }

            @Override
            public Object getItem(int position) {
                return DatePickerActivity.this.days.get(position);
            }

            @Override
            public String getString(int position) {
                return DatePickerActivity.this.days.get(position);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        this.dayPicker.setAdapter(this.dayAdapter);
    }

    /**
     * Both buttons share one handler, and the clicked view's id decides the action.
     */
    @OnClick({2131755223, 2131755224})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel /*2131755223*/:
                closeDialog();
                return;
            case R.id.ensure /*2131755224*/:
                submitPickedDate();
                return;
            default:
                return;
        }
    }

    private void submitPickedDate() {
        // The parts come from one year's map, one of its months and one of that month's days, so
        // the joined "year-month-day" string rebuilds one of the DATE_LIST entries.
        String pickedDate = String.format("%s-%s-%s", this.selectedYear, this.selectedMonth, this.selectedDay);
        Intent intent = new Intent();
        intent.putExtra("PICK_DAY", pickedDate);
        // Cancel and back set no result, which the caller receives as RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        closeDialog();
    }

    /**
     * Leaves with the same exit animation as the cancel button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    /**
     * Closes the dialog for both the cancel and ensure buttons.
     */
    private void closeDialog() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    /**
     * Every finish, including the one in onCreate and the ones called by closeDialog and
     * onBackPressed, gets the dialog exit animation without a separate call.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
