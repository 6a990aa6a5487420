/*
 * Carries the header texts of a study report (title, conclusion, date range, note and footer)
 * together with its period, and moves them between Android components as a Parcelable. The fields
 * are public and also have getters and setters, so both routes read and write the same values.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportSummary implements Parcelable {
    /**
     * Defaults to WEEK. Because the field is public it can be set to null directly, which
     * writeToParcel encodes as -1.
     */
    public ReportPeriod period = ReportPeriod.WEEK;
    public String title = "";
    public String conclusion = "";
    /**
     * Dates are plain strings passed through without parsing or checks, so the start and end may
     * be in any format or order.
     */
    public String startDate = "";
    public String endDate = "";
    public String note = "";
    public String footer = "";

    public StudyReportSummary() {

    }

    public ReportPeriod getPeriod() {
        return period;
    }

    public void setPeriod(ReportPeriod period) {
        this.period = period;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the period as its ordinal, or -1 for null, then the six strings in the order the
        // Parcel constructor reads them back; both sides must change together.
        dest.writeInt(this.period == null ? -1 : this.period.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.conclusion);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.note);
        dest.writeString(this.footer);
    }

    protected StudyReportSummary(Parcel in) {
        int tmpPeriod = in.readInt();
        // A non-negative value indexes ReportPeriod.values() directly; for example, 0 gives WEEK.
        this.period = tmpPeriod == -1 ? null : ReportPeriod.values()[tmpPeriod];
        this.title = in.readString();
        this.conclusion = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.note = in.readString();
        this.footer = in.readString();
    }

    public static final Creator<StudyReportSummary> CREATOR = new Creator<StudyReportSummary>() {
        @Override
        public StudyReportSummary createFromParcel(Parcel source) {
            return new StudyReportSummary(source);
        }

        @Override
        public StudyReportSummary[] newArray(int size) {
            return new StudyReportSummary[size];
        }
    };
}
