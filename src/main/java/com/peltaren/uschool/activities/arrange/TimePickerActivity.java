/*
 * Dialog-style screen for picking a lesson slot. It reads the holder's enableDurationMap and the
 * length and interval extras, lists the dates whose duration lists are not empty, and splits the
 * first date's durations into lesson-length slots. The week picker shows the dates; choosing one
 * rebuilds the time picker. The two listeners write the pick back into pickedDuration. Ensure
 * returns it as "PICK_DURATION" with RESULT_OK; cancel and back finish without a result. onCreate
 * must keep its order: the map before the dates, the dates before the adapters, and the time
 * adapter before the initial selection is applied.
 */
package com.peltaren.uschool.activities.arrange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ChoiceUtils;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TimePickerActivity extends Activity {

    @BindView(R.id.picker_time)
    ScrollPickerView timePicker;
    @BindView(R.id.picker_week)
    ScrollPickerView weekPicker;

    private ArrayList<String> dates = new ArrayList<>();
    private ArrayList<Duration> durations = new ArrayList<>();
    private ArrayList<Duration> dateDurations = new ArrayList<>();
    private LinkedHashMap<String, Object> enableDurationMap = new LinkedHashMap<>();

    /**
     * Package-private so TimePickerListener can overwrite it on each scroll.
     */
    Duration pickedDuration = new Duration();
    private Duration initialDuration = new Duration();
    private long lessonDuration = 0;
    private int timeInterval = 0;
    private String selectedDate;

    protected ArrangeDataHolder dataHolder;
    /**
     * Package-private so TimePickerListener can read items from whichever adapter is current.
     */
    ScrollPickerAdapter timeAdapter;
    private ScrollPickerAdapter weekAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) finish();
        setContentView(R.layout.activity_time_picker);
        ButterKnife.bind(this);

        readIntent();

        initSelection();
        initPickers();
        bindTimePicker();

        applyInitialSelection();
    }

    private void applyInitialSelection() {
        // The extra is null when the caller sent no SELECT_DURATION; the picker then stays on the
        // first slot.
        if (initialDuration == null || initialDuration.isNosense()) return;
        int initialIndex = findInitialIndex();
        timePicker.setCurrentSelectIndex(initialIndex);
    }

    private int findInitialIndex() {
        int index = 0;
        for (Duration duration : durations) {
            // Matches by equals in list order. With no match it falls back to 0, the same as the
            // first slot.
            if (initialDuration.equals(duration)) return index;
            index++;
        }
        return 0;
    }

    private void readIntent() {
        dataHolder = ArrangeDataHolder.getInstance();
        enableDurationMap = dataHolder.getEnableDurationMap();
        initialDuration = getIntent().getParcelableExtra("SELECT_DURATION");
        // Without extras the length is 120 and the interval 10.
        lessonDuration = getIntent().getLongExtra("LESSON_DURATION", 120);
        timeInterval = getIntent().getIntExtra("LESSON_TIME_INTERVAL", 10);
    }

    //设置初始选中项以显示
    private void initSelection() {
        refreshDateList();
        //初始化可上课时段
		loadDurationsAt(0);
        if(durations.size() > 0) {
			pickedDuration = durations.get(0);
        }
    }

    private void initPickers() {
        buildWeekAdapter();
        weekPicker.setOnSelectedIndexChangedListener(WeekPickerListener.create(this));
    }

	final void onWeekSelected(int index){
		// Order matters: the slots are reloaded before the adapter is rebuilt, because the adapter
		// fixes its count when it is built.
		loadDurationsAt(index);
		buildTimeAdapter();
        timePicker.setCurrentSelectIndex(0);
	}

	private void loadDurationsAt(int index){
		// An index beyond the date list leaves the date, the slots and the pick unchanged.
		if(dates.size() > index) {
			selectedDate = dates.get(index);
			dateDurations = (ArrayList<Duration>) enableDurationMap.get(selectedDate);
			durations.clear();
			// Both values are multiplied by 60 first: the defaults 120 and 10 become 7200 and 600.
			durations = ChoiceUtils.splitDurations(dateDurations, lessonDuration * 60, timeInterval * 60);
			if(durations.size() > 0) {
				pickedDuration = durations.get(0);
			} else {
				// With no slot, an empty Duration is kept, and ensure would return that.
				pickedDuration = new Duration();
			}
		}
	}

    private void refreshDateList(){
    	Log.e("ldf", "refreshDateList");
    	dates.clear();
    	Log.e("ldf", "enableDurationMap.keySet() ="  + enableDurationMap.keySet().size());
    	// Keeps only keys whose list is not empty, in the map's insertion order.
    	for(String date :enableDurationMap.keySet()){
    		if(((ArrayList)enableDurationMap.get(date)).size() > 0){
    			dates.add(date);
    		}
    	}
    	
    }

    //选择时段
    private void bindTimePicker() {
        buildTimeAdapter();
        timePicker.setOnSelectedIndexChangedListener(TimePickerListener.create(this));
    }

    private void buildTimeAdapter() {
        // The count is fixed when the adapter is built, while getItem reads the durations field
        // live, so the adapter must be rebuilt whenever the durations field is replaced.
        final int count = durations.size();
        timeAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int index) {
                return durations.get(index);
            }

            @Override
            public String getString(int index) {
                return durations.get(index).convertToFormateDuration();
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        timePicker.setAdapter(timeAdapter);
    }

    //选择日期
    private void buildWeekAdapter() {
        final int count = dates.size();
        weekAdapter = new ScrollPickerAdapter() {
            @Override
            public int getCount() {
            	Log.e("ldf", "count = " + count);
                return count;
            }

            @Override
            public Object getItem(int index) {
                return dates.get(index);
            }

            @Override
            public String getString(int index) {
                String date = dates.get(index);
                // Shows only the last two characters of the date key; a key shorter than two
                // characters would throw here.
                return date.substring(date.length() - 2, date.length());
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        weekPicker.setAdapter(weekAdapter);
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                closeDialog();
                break;

            case R.id.ensure:
                setPickedResult();
                closeDialog();
                break;
        }
    }

    private void setPickedResult(){
        Intent intent = new Intent();
        // Sends whatever pickedDuration holds, including an empty Duration when the date had no
        // slots.
        intent.putExtra("PICK_DURATION",pickedDuration);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void onBackPressed() {
        // No setResult is called, so the caller receives RESULT_CANCELED.
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    private void closeDialog() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, whatever the path, ends with the dialog_exit animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }

}
