// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): pages months (or weeks) of calendar
// around a seed date, keeps the selected date and the marked dates, and reports the picked date.
package com.zennotor.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.ldf.calendar.Utils;
import com.zennotor.ldf.calendar.interf.IDayRenderer;
import com.zennotor.ldf.calendar.interf.OnSelectDateListener;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private OnCalendarTypeChanged onCalendarTypeChanged;
    private CalendarAttr.CalendarType calendarType;
    private CalendarDate selectedDate = new CalendarDate();
    // The page seedPosition shows seedDate; the others are counted from it.
    private CalendarDate seedDate = selectedDate;
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, IDayRenderer dayView) {
        this.onSelectDateListener = onSelectDateListener;
        this.calendarType = calendarType;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayView == null ? null : dayView.copy()));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }


    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        onCalendarTypeChanged = listener;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        refresh();
    }

    /** Selects date and shows it on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        reseed(date, currentPosition);
    }

    public void switchToMonth() {
        calendarType = CalendarAttr.CalendarType.MONTH;
        reseed(selectedDate, currentPosition);
        if (onCalendarTypeChanged != null) onCalendarTypeChanged.onCalendarTypeChanged(calendarType);
    }

    /** Shows the week in row rowIndex of the current page, from the selected date if it is there. */
    public void switchToWeek(int rowIndex) {
        CalendarComponent page = currentPage() == null ? null : currentPage().getComponent();
        CalendarDate seed = selectedDate;
        if (page != null && page.rowOf(selectedDate) != rowIndex && page.getCell(rowIndex, 0) != null) {
            seed = page.getCell(rowIndex, 0).getDate();
        }
        calendarType = CalendarAttr.CalendarType.WEEK;
        reseed(seed, currentPosition);
        if (onCalendarTypeChanged != null) onCalendarTypeChanged.onCalendarTypeChanged(calendarType);
    }

    /** The row of the selected date on the current page, or 0. */
    public int getSelectedRow() {
        Calendar page = currentPage();
        int row = page == null || page.getComponent() == null ? -1 : page.getComponent().rowOf(selectedDate);
        return Math.max(row, 0);
    }

    /** A tap on a cell of page: selects its date; a day of another month turns to that month. */
    public void onCellPicked(Calendar page, CalendarComponent.CalendarCell cell) {
        selectedDate = cell.getDate();
        int offset = 0;
        if (calendarType == CalendarAttr.CalendarType.MONTH) {
            if (cell.getState() == CalendarComponent.State.PAST_MONTH) offset = -1;
            else if (cell.getState() == CalendarComponent.State.NEXT_MONTH) offset = 1;
        }
        reseed(cell.getDate(), page.getPosition() + offset);
        if (onSelectDateListener == null) return;
        if (offset != 0) onSelectDateListener.onSelectOtherMonth(offset);
        else onSelectDateListener.onSelectDate(selectedDate);
    }

    private CalendarDate seedFor(int position) {
        int offset = position - seedPosition;
        if (offset == 0) return seedDate;
        if (calendarType == CalendarAttr.CalendarType.WEEK) return seedDate.modifyDay(7 * offset);
        return seedDate.firstOfMonth().modifyMonth(offset);
    }

    private void reseed(CalendarDate date, int position) {
        seedDate = date;
        seedPosition = position;
        for (Calendar c : calendars) {
            if (c.getSeedDate() != null) c.showDate(c.getPosition(), seedFor(c.getPosition()));
        }
    }

    private void refresh() {
        for (Calendar c : calendars) {
            if (c.getSeedDate() != null) c.refresh();
        }
    }

    private Calendar currentPage() {
        for (Calendar c : calendars) {
            if (c.getSeedDate() != null && c.getPosition() == currentPosition) return c;
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            // Turning the page moves the selection to that page's seed date.
            currentPosition = position;
            selectedDate = seedFor(position);
            refresh();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        if (calendar.getParent() != null) ((ViewGroup) calendar.getParent()).removeView(calendar);
        calendar.showDate(position, seedFor(position));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Calendar calendar = (Calendar) object;
        if (calendar.getPosition() == position) container.removeView(calendar);
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
