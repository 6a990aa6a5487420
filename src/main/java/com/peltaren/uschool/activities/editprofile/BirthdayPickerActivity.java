/*
 * Shows year, month and day wheels opened on a date from the incoming intent, and returns the
 * chosen date as zero-padded text. onCreate parses the start date, builds the year and month
 * lists, then fills the day list for that year and month. A listener shared by the year and month
 * wheels refills the days whenever either one moves. Confirming writes the result; cancelling just
 * closes.
 */
package com.peltaren.uschool.activities.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dialog-style birthday picker: three wheels for year, month and day. It opens on the
 * "birthdayDay" extra (yyyy-MM-dd) and returns the picked date under the same key.
 */
public class BirthdayPickerActivity extends Activity implements View.OnClickListener {

    /**
     * Earliest year offered, unless the start date is older; the last year is the current one, or
     * the start year if that is later.
     */
    private static final int FIRST_YEAR = 1950;

    private ScrollPickerView yearPicker;
    private ScrollPickerView monthPicker;
    private ScrollPickerView dayPicker;

    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        yearPicker = (ScrollPickerView) findViewById(R.id.picker_year);
        monthPicker = (ScrollPickerView) findViewById(R.id.picker_month);
        dayPicker = (ScrollPickerView) findViewById(R.id.picker_day);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ensure).setOnClickListener(this);

        // Example of the year range: a start of 1945-03-10 gives the years 1945 to the current
        // year, with 1945 at index 0.
        int[] date = parseDate(getIntent().getStringExtra("birthdayDay"));
        int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), date[0]);
        for (int year = Math.min(FIRST_YEAR, date[0]); year <= lastYear; year++) {
            years.add(String.valueOf(year));
        }
        for (int month = 1; month <= 12; month++) {
            months.add(twoDigits(month));
        }

        yearPicker.setAdapter(new ListAdapter(years));
        monthPicker.setAdapter(new ListAdapter(months));
        yearPicker.setCurrentSelectIndex(years.indexOf(String.valueOf(date[0])));
        monthPicker.setCurrentSelectIndex(date[1] - 1);
        // fillDays reads the year and month wheels' current indexes, so both must be set before it
        // runs.
        fillDays();
        dayPicker.setAdapter(new ListAdapter(days));
        // parseDate accepts any day up to 31, so the day is clamped to the month here: 2001-02-30
        // selects index 27, the 28th.
        dayPicker.setCurrentSelectIndex(Math.min(date[2], days.size()) - 1);

        ScrollPickerView.OnSelectedIndexChangedListener monthLengthListener =
                new ScrollPickerView.OnSelectedIndexChangedListener() {
                    @Override
                    public void onSelectedIndexChanged(int selectedIndex) {
                        // The number of days follows the year and month; the day stays where it
                        // was unless the new month is shorter.
                        int day = dayPicker.getCurrentSelectIndex();
                        fillDays();
                        dayPicker.setAdapter(new ListAdapter(days));
                        // Example: the 31st of January (index 30), then a move to April with 30
                        // days, gives index 29, the 30th.
                        dayPicker.setCurrentSelectIndex(Math.min(day, days.size() - 1));
                    }
                };
        // One listener serves both wheels, because a change of year can also change February's
        // length.
        yearPicker.setOnSelectedIndexChangedListener(monthLengthListener);
        monthPicker.setOnSelectedIndexChangedListener(monthLengthListener);
    }

    /**
     * @return year, month (1-12) and day of "yyyy-MM-dd"; 2000-01-01 when it can't be read
     */
    private static int[] parseDate(String text) {
        // Fields are copied only when all three parse and lie in range, so a half-valid text keeps
        // the whole default rather than mixing values.
        int[] date = {2000, 1, 1};
        if (text == null) {
            return date;
        }
        String[] parts = text.trim().split("-");
        if (parts.length != 3) {
            return date;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (year > 0 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                date[0] = year;
                date[1] = month;
                date[2] = day;
            }
        } catch (NumberFormatException e) {
            // keeps the default date
        }
        return date;
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops today's day of month. Otherwise, on the 31st, setting February would roll
        // the lenient calendar into March before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(years.get(yearPicker.getCurrentSelectIndex())));
        // The month wheel's index is already 0-based, as Calendar.MONTH expects.
        calendar.set(Calendar.MONTH, monthPicker.getCurrentSelectIndex());
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int day = 1; day <= dayCount; day++) {
            days.add(twoDigits(day));
        }
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Only the confirm button sets a result. The cancel button finishes without one, leaving the
     * activity's default cancelled result. Example of a result: 1998-03-07.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ensure) {
            String birthday = years.get(yearPicker.getCurrentSelectIndex()) + "-"
                    + months.get(monthPicker.getCurrentSelectIndex()) + "-"
                    + days.get(dayPicker.getCurrentSelectIndex());
            Intent intent = new Intent();
            intent.putExtra("birthdayDay", birthday);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    /**
     * Reads the list it was given on each call, without copying it.
     */
    private static class ListAdapter extends ScrollPickerAdapter {
        private final List<String> items;

        ListAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public String getString(int index) {
            return items.get(index);
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }
    }
}
