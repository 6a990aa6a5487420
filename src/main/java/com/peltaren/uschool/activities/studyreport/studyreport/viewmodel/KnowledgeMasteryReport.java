/*
 * Holds one knowledge-mastery report's figures as display strings, together with its period and
 * subject, and lets Android pass it between components as a Parcelable. Values go in through the
 * setters (or the public periodValue) and come back through the getters. writeToParcel and the
 * Parcel constructor move all eleven fields in one fixed order, and CREATOR rebuilds an instance
 * from that stream.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgeMasteryReport implements Parcelable {
    /**
     * Defaults to WEEK and becomes null only through setPeriod(null) or a parcel that carried -1.
     */
    private ReportPeriod period = ReportPeriod.WEEK;
    private String subjectId = "";
    /**
     * The counts are kept as strings and are never parsed here, so any text set is written and
     * read back unchanged.
     */
    private String homeworkCount = "";
    private String practiceCount = "";
    private String questionCount = "";
    private String knowledgeCount = "";
    private String weakKnowledgeCount = "";

    private String knowKnowledgeCount = "";
    private String familiarKnowledgeCount = "";

    private String masterKnowledgeCount = "";

    /**
     * Unlike the other fields, periodValue is public, so it can also change without going through
     * setPeriodValue.
     */
    public String periodValue = "";

    public KnowledgeMasteryReport() {

    }

    public ReportPeriod getPeriod() {
        return period;
    }

    public void setPeriod(ReportPeriod period) {
        this.period = period;
    }

    public String getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(String homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public String getPracticeCount() {
        return practiceCount;
    }

    public void setPracticeCount(String practiceCount) {
        this.practiceCount = practiceCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getKnowledgeCount() {
        return knowledgeCount;
    }

    public void setKnowledgeCount(String knowledgeCount) {
        this.knowledgeCount = knowledgeCount;
    }

    public String getWeakKnowledgeCount() {
        return weakKnowledgeCount;
    }

    public void setWeakKnowledgeCount(String weakKnowledgeCount) {
        this.weakKnowledgeCount = weakKnowledgeCount;
    }

    public String getKnowKnowledgeCount() {
        return knowKnowledgeCount;
    }

    public void setKnowKnowledgeCount(String knowKnowledgeCount) {
        this.knowKnowledgeCount = knowKnowledgeCount;
    }

    public String getFamiliarKnowledgeCount() {
        return familiarKnowledgeCount;
    }

    public void setFamiliarKnowledgeCount(String familiarKnowledgeCount) {
        this.familiarKnowledgeCount = familiarKnowledgeCount;
    }

    public String getMasterKnowledgeCount() {
        return masterKnowledgeCount;
    }

    public void setMasterKnowledgeCount(String masterKnowledgeCount) {
        this.masterKnowledgeCount = masterKnowledgeCount;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(String periodValue) {
        this.periodValue = periodValue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored as its ordinal, with -1 standing for null: WEEK writes 0 and MONTH
        // writes 1. Reordering or inserting ReportPeriod constants changes what existing parcels
        // decode to.
        dest.writeInt(this.period == null ? -1 : this.period.ordinal());
        // The string order here must match the read order in the Parcel constructor exactly;
        // swapping two writes silently swaps the fields on the other side.
        dest.writeString(this.subjectId);
        dest.writeString(this.homeworkCount);
        dest.writeString(this.practiceCount);
        dest.writeString(this.questionCount);
        dest.writeString(this.knowledgeCount);
        dest.writeString(this.weakKnowledgeCount);
        dest.writeString(this.knowKnowledgeCount);
        dest.writeString(this.familiarKnowledgeCount);
        dest.writeString(this.masterKnowledgeCount);
        dest.writeString(this.periodValue);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A string field written as null
     * comes back as null rather than the empty default.
     */
    protected KnowledgeMasteryReport(Parcel in) {
        int tmpPeriod = in.readInt();
        // Any value other than -1 indexes values() directly, so it must be a valid ordinal; for
        // example, 1 yields MONTH.
        this.period = tmpPeriod == -1 ? null : ReportPeriod.values()[tmpPeriod];
        this.subjectId = in.readString();
        this.homeworkCount = in.readString();
        this.practiceCount = in.readString();
        this.questionCount = in.readString();
        this.knowledgeCount = in.readString();
        this.weakKnowledgeCount = in.readString();
        this.knowKnowledgeCount = in.readString();
        this.familiarKnowledgeCount = in.readString();
        this.masterKnowledgeCount = in.readString();
        this.periodValue = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an empty array of the
     * requested size.
     */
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
