package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable view model for a knowledge-mastery report. Every field starts non-null, so an
 * instance built with the no-argument constructor has no null fields until a setter or the parcel
 * reader stores one.
 */
public class KnowledgeMasteryReport implements Parcelable {
    private ReportPeriod period = ReportPeriod.WEEK;
    private String title = "";
    private String conclusion = "";
    private String strengths = "";
    private String weaknesses = "";
    private String suggestion = "";
    private String chartLabel = "";

    private String startDate = "";
    private String endDate = "";

    private String rank = "";

    /**
     * Unlike the other fields, summary is public, so it can also change without going through
     * setSummary.
     */
    public String summary = "";

    public KnowledgeMasteryReport() {

    }

    public ReportPeriod getPeriod() {
        return period;
    }

    public void setPeriod(ReportPeriod period) {
        this.period = period;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getStrengths() {
        return strengths;
    }

    public void setStrengths(String strengths) {
        this.strengths = strengths;
    }

    public String getWeaknesses() {
        return weaknesses;
    }

    public void setWeaknesses(String weaknesses) {
        this.weaknesses = weaknesses;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getChartLabel() {
        return chartLabel;
    }

    public void setChartLabel(String chartLabel) {
        this.chartLabel = chartLabel;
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The period is stored as its ordinal, or -1 for null. Reordering or inserting
        // ReportPeriod constants changes which period an already-written parcel reads back as.
        dest.writeInt(this.period == null ? -1 : this.period.ordinal());
        // Fields are positional. This write order must match the read order in the Parcel
        // constructor exactly, or every later field shifts.
        dest.writeString(this.title);
        dest.writeString(this.conclusion);
        dest.writeString(this.strengths);
        dest.writeString(this.weaknesses);
        dest.writeString(this.suggestion);
        dest.writeString(this.chartLabel);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.rank);
        dest.writeString(this.summary);
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. A -1 ordinal becomes a
     * null period. Any other out-of-range ordinal makes values() throw
     * ArrayIndexOutOfBoundsException.
     */
    protected KnowledgeMasteryReport(Parcel in) {
        int tmpPeriod = in.readInt();
        this.period = tmpPeriod == -1 ? null : ReportPeriod.values()[tmpPeriod];
        this.title = in.readString();
        this.conclusion = in.readString();
        this.strengths = in.readString();
        this.weaknesses = in.readString();
        this.suggestion = in.readString();
        this.chartLabel = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.rank = in.readString();
        this.summary = in.readString();
    }

    public static final Creator<KnowledgeMasteryReport> CREATOR = new Creator<KnowledgeMasteryReport>() {
        @Override
        public KnowledgeMasteryReport createFromParcel(Parcel source) {
            return new KnowledgeMasteryReport(source);
        }

        @Override
        public KnowledgeMasteryReport[] newArray(int size) {
            return new KnowledgeMasteryReport[size];
        }
    };
}
