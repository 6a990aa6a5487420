// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): the cells of one calendar page, a month
// (6 rows of 7 days, Sunday first, with the days of the months around it) or one week.
package com.zennotor.ldf.calendar.component;

import com.zennotor.ldf.calendar.Utils;
import com.zennotor.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarComponent {
    public static final int MONTH_ROWS = 6;

    public enum State { CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT }

    /** One day cell of a page. */
    public static class CalendarCell {
        private final CalendarDate date;
        private final int row;
        private final int col;
        private final State state;

        CalendarCell(CalendarDate date, int row, int col, State state) {
            this.date = date;
            this.row = row;
            this.col = col;
            this.state = state;
        }

        public CalendarDate getDate() { return date; }

        public int getRow() { return row; }

        public int getCol() { return col; }

        public State getState() { return state; }

        public boolean isToday() { return date.equals(new CalendarDate()); }

        /** The mark set for this day (see Utils.setMarkData), or null. */
        public String getMark() { return Utils.loadMarkData().get(date.toString()); }
    }

    private final List<CalendarCell> cells = new ArrayList<>();
    private final int rows;

    public CalendarComponent(CalendarDate seed, CalendarAttr.CalendarType type, CalendarDate selected) {
        CalendarDate first;
        if (type == CalendarAttr.CalendarType.WEEK) {
            rows = 1;
            first = seed.modifyDay(-seed.dayOfWeek());
        } else {
            rows = MONTH_ROWS;
            first = seed.firstOfMonth();
            first = first.modifyDay(-first.dayOfWeek());
        }
        for (int i = 0; i < rows * 7; i++) {
            CalendarDate d = first.modifyDay(i);
            State state;
            if (d.equals(selected)) state = State.SELECT;
            else if (d.isSameMonth(seed)) state = State.CURRENT_MONTH;
            else if (d.getYear() * 12 + d.getMonth() < seed.getYear() * 12 + seed.getMonth()) state = State.PAST_MONTH;
            else state = State.NEXT_MONTH;
            cells.add(new CalendarCell(d, i / 7, i % 7, state));
        }
    }

    public List<CalendarCell> getCells() {
        return cells;
    }


    public CalendarCell getCell(int row, int col) {
        int i = row * 7 + col;
        return row < 0 || row >= rows || col < 0 || col > 6 ? null : cells.get(i);
    }

    /** The row holding date, or -1. */
    public int rowOf(CalendarDate date) {
        for (CalendarCell c : cells) {
            if (c.date.equals(date)) return c.row;
        }
        return -1;
    }
}
