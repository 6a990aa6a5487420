/*
 * Lets the user pick one time of day inside a range passed in the launching intent, and returns it
 * as an "HH:MM" string. onCreate reads the range and the current time, then builds two adapters:
 * one with a row per hour, and one with a row per minute across the whole range, labelled with the
 * minute of the hour. Two listeners share the range fields and lastHourIndex to keep the pickers
 * aligned. The confirm button joins both labels into the result.
 */
package com.peltaren.uschool.activities.findteacher.fragments.timeselector;

import com.hq.hqlib.util.HqUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class TimeSelectorActivity extends Activity {

    @BindView(R.id.select_time_header_image)
    ImageView headerImage;

    @BindView(R.id.picker_hour)
    ScrollPickerView hourView;
    @BindView(R.id.picker_minute)
    ScrollPickerView minuteView;

    private ScrollPickerAdapter hourAdapter;
    private ScrollPickerAdapter minuteAdapter;

    /**
     * The range bounds and lastHourIndex are package-visible because the two picker listeners read
     * and write them.
     */
    int startHour;
    int startMinute;

    int endHour;
    int endMinute;

    private int currentHour;
    private int currentMinute;

    /**
     * Hour offset last synced between the two pickers.
     */
    int lastHourIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_begin_selector);
        ButterKnife.bind(this);

        applyHeaderImage();

        readIntentTimes();
        createHourAdapter();
        createMinuteAdapter();
        setupHourPicker();
        setupMinutePicker();
    }

    /**
     * A headerViewId extra of 0 or below, or no extra at all, keeps the layout's own image.
     */
    private void applyHeaderImage() {
        int resId = getIntent().getIntExtra("headerViewId", 0);
        if (resId > 0) {
            headerImage.setImageResource(resId);
        }
    }

    /**
     * Expects period as "H:M-H:M" and currentTime as "H:M". Defaults of 00:00 to 23:00 are set
     * first, and the current time starts at 00:00, not at the parsed start. A missing extra (split
     * on null) or a part without "-" or ":" throws; the exception is caught and printed, and each
     * field assigned before the throw keeps its parsed value.
     */
    private void readIntentTimes() {
        startHour = 0;
        startMinute = 0;
        endHour = 23;
        endMinute = 0;
        currentHour = startHour;
        currentMinute = startMinute;

        try {
            String period = getIntent().getStringExtra("period");
            String []hourAndMinutes = period.split("-");
            String []startTimes = hourAndMinutes[0].split(":");
            startHour = HqUtils.parseInt(startTimes[0], 0);
            startMinute = HqUtils.parseInt(startTimes[1], 0);
            String []endTimes = hourAndMinutes[1].split(":");
            endHour = HqUtils.parseInt(endTimes[0], 23);
            endMinute = HqUtils.parseInt(endTimes[1], 59);

            String currentTime = getIntent().getStringExtra("currentTime");
            String []currentTimes = currentTime.split(":");
            currentHour = HqUtils.parseInt(currentTimes[0], startHour);
            currentMinute = HqUtils.parseInt(currentTimes[1], startMinute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createHourAdapter() {
        hourAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // Both ends are inclusive: 8 to 10 gives 3 rows, labelled 08, 09 and 10.
                return endHour - startHour + 1;
            }

            @Override
            public Object getItem(int index) {
                return startHour + index;
            }

            @Override
            public String getString(int index) {
                return String.format("%02d", startHour + index);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
    }

    private void createMinuteAdapter() {
        minuteAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // One row per minute from start to end, inclusive: 8:30 to 10:15 gives 120 - 15 +
                // 1 = 106 rows.
                return (endHour - startHour) * 60 + (endMinute - startMinute) + 1;
            }

            @Override
            public Object getItem(int index) {
                // The item is the raw row index, not a clock value; only getString yields minute
                // text.
                return index;
            }

            @Override
            public String getString(int index) {
                // Shows only the minute of the hour. With startMinute 30, index 30 gives 60 % 60,
                // shown as "00", the first minute of the next hour.
                return String.format("%02d", (startMinute + index) % 60);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
    }

    private void setupHourPicker() {
        hourView.setAdapter(hourAdapter);
        hourView.setCurrentSelectIndex(currentHour - startHour);
        hourView.setOnSelectedIndexChangedListener(HourSelectedListener.create(this));
    }

    private void setupMinutePicker() {
        minuteView.setAdapter(minuteAdapter);
        // Uses the same minute offset as the listeners: a current time of 9:45 with start 8:30
        // gives 60 + 15 = 75. The result is then clamped to the first and last row.
        int currentMinuteIndex = (currentHour - startHour) * 60 + currentMinute - startMinute;
        if (currentMinuteIndex < 0) {
            currentMinuteIndex = 0;
        } else if (currentMinuteIndex > (endHour - startHour) * 60 + (endMinute - startMinute)) {
            currentMinuteIndex = (endHour - startHour) * 60 + (endMinute - startMinute);
        }
        minuteView.setCurrentSelectIndex(currentMinuteIndex);
        minuteView.setOnSelectedIndexChangedListener(MinuteSelectedListener.create(this));
    }


    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            // Joins the two labels, e.g. "09" and "45" into "09:45"; this holds only while the
            // listeners keep the hour picker matching the hour of the selected minute.
            case R.id.ensure:
                String strHour = hourAdapter.getString(hourView.getCurrentSelectIndex());
                String strMinute = minuteAdapter.getString(minuteView.getCurrentSelectIndex());
                String strTime = strHour + ":" + strMinute;
                Intent data = new Intent();
                data.putExtra("time", strTime);
                // Returned under the "time" extra; cancel finishes without setting a result.
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;

        }
    }

    /**
     * Covers both buttons and any other finish: no enter animation, and a push_out_down exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }

}
