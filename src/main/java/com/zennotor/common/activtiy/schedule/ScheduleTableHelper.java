/*
 * Builds a week grid of the hours 8:00 to 21:00 across seven days from a LessonSchedule and places
 * it in three containers. weekIndex gets the day headings, hoursIndicator gets the hour labels,
 * and table gets a grid whose cells are coloured when any lesson overlaps that hour. showSchedule
 * clears all three containers first, so calling it again replaces the previous week.
 */
package com.zennotor.common.activtiy.schedule;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.lesson.Lesson;

import java.util.Calendar;
import java.util.List;

/**
 * Draws a week of a teacher's time as a grid: a column per day from the schedule's first day, a
 * row per hour, and the hours the lessons (free slots) cover filled in.
 */
public class ScheduleTableHelper {
	/**
	 * Rows run from FIRST_HOUR up to but not including LAST_HOUR, which gives 14 rows labelled
	 * 8:00 through 21:00.
	 */
	private static final int FIRST_HOUR = 8;
	private static final int LAST_HOUR = 22;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1.
	 */
	private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	private static final int FREE_COLOR = Color.parseColor("#CCE6FB");
	private static final int GRID_COLOR = Color.parseColor("#EEEEEE");

	private final Activity activity;
	private final ViewGroup table;
	private final LinearLayout hoursIndicator;
	private final LinearLayout weekIndex;
	private final int rowHeight;

	public ScheduleTableHelper(Activity activity, ViewGroup table, LinearLayout hoursIndicator, LinearLayout weekIndex) {
		this.activity = activity;
		this.table = table;
		this.hoursIndicator = hoursIndicator;
		this.weekIndex = weekIndex;
		// Each hour row is 40dp converted to pixels with the screen density; labels and grid rows
		// use the same height so they stay aligned.
		this.rowHeight = (int) (40 * activity.getResources().getDisplayMetrics().density);
	}

	public void showSchedule(LessonSchedule schedule) {
		Calendar day = Calendar.getInstance();
		// firstDay is in seconds. It is truncated to local midnight so the columns start at 00:00
		// whatever time of day the schedule gave.
		day.setTimeInMillis(schedule.getFirstDay() * 1000L);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		long weekStart = day.getTimeInMillis() / 1000L;

		weekIndex.removeAllViews();
		for (int i = 0; i < 7; i++) {
			TextView dayView = cell(WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1] + "\n"
					+ (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH));
			weekIndex.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}

		hoursIndicator.removeAllViews();
		for (int hour = FIRST_HOUR; hour < LAST_HOUR; hour++) {
			hoursIndicator.addView(cell(hour + ":00"), new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
		}

		LinearLayout grid = new LinearLayout(activity);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setBackgroundColor(GRID_COLOR);
		for (int hour = FIRST_HOUR; hour < LAST_HOUR; hour++) {
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
				// Slot bounds in epoch seconds; for the 10:00 row of the third column, slotStart
				// is that day's midnight plus 36000.
				long slotStart = dayStart(weekStart, dayIndex) + hour * 3600L;
				TextView slot = new TextView(activity);
				slot.setBackgroundColor(isFree(schedule.getLessons(), slotStart, slotStart + 3600L) ? FREE_COLOR : Color.WHITE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
				// The 1px margins let the GRID_COLOR background show between the cells as grid
				// lines.
				params.setMargins(1, 1, 1, 1);
				row.addView(slot, params);
			}
			grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
		}
		table.removeAllViews();
		table.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Midnight of the day dayIndex days after the week's start, in seconds (a calendar day, so
	 * daylight-saving shifts are kept).
	 */
	private long dayStart(long weekStart, int dayIndex) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(weekStart * 1000L);
		day.add(Calendar.DAY_OF_MONTH, dayIndex);
		return day.getTimeInMillis() / 1000L;
	}

	private static boolean isFree(List<Lesson> lessons, long from, long to) {
		if (lessons == null) {
			return false;
		}
		for (Lesson lesson : lessons) {
			long teachAt = parseSeconds(lesson.getTeachAt());
			long breakAt = parseSeconds(lesson.getBreakAt());
			// Half-open overlap: a lesson from 9:30 to 10:30 colours both the 9:00 and 10:00
			// slots, while one ending exactly at 10:00 leaves the 10:00 slot white.
			if (teachAt < to && breakAt > from) {
				return true;
			}
		}
		return false;
	}

	private static long parseSeconds(String value) {
		try {
			// A null or non-numeric time throws a NullPointerException or NumberFormatException,
			// which is caught and turned into 0, the epoch.
			return Long.parseLong(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private TextView cell(String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(12);
		view.setTextColor(Color.GRAY);
		return view;
	}
}
