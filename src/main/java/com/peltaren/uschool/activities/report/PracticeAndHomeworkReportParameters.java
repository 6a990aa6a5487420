/*
 * Carries the report screen's five values between screens as a Parcelable. One constructor takes
 * the numeric entry type directly. The other derives the entry type from the answer board's text
 * and then delegates. The stage, subject and entry type can be changed after construction, while
 * the id and title cannot. writeToParcel and the Parcel constructor move the fields in the same
 * order.
 */
package com.peltaren.uschool.activities.report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the practice / homework report screen needs: the practice or homework id and title, the
 * stage and subject (for the report's recommendations and analysis) and the entry type
 * (1002 lesson homework, 1003 practice).
 */
public class PracticeAndHomeworkReportParameters implements Parcelable {

    private String id;
    private String title;
    private String stage;
    private String subjectId;
    private int entryType;

    public PracticeAndHomeworkReportParameters(String id, String title, String stage, String subjectId, int entryType) {
        this.id = id;
        this.title = title;
        this.stage = stage;
        this.subjectId = subjectId;
        this.entryType = entryType;
    }

    /**
     * With the answer board's practice type text ("entry type practice" or
     * "entry type lesson homework").
     */
    public PracticeAndHomeworkReportParameters(String id, String title, String stage, String subjectId, String practiceType) {
        // Only the exact text "entry type practice" maps to 1003, and any other text maps to 1002.
        // That includes null, since equals is called on the literal.
        this(id, title, stage, subjectId, "entry type practice".equals(practiceType) ? 1003 : 1002);
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, stage, subject and entry type.
     */
    protected PracticeAndHomeworkReportParameters(Parcel in) {
        id = in.readString();
        title = in.readString();
        stage = in.readString();
        subjectId = in.readString();
        entryType = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getId.
     */
    public String getPracticeId() {
        return id;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getPracticeTitle() {
        return title;
    }

    /**
     * Returns the field that setStage sets.
     */
    public String getStageId() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(stage);
        dest.writeString(subjectId);
        dest.writeInt(entryType);
    }

    /**
     * Android uses this static CREATOR to rebuild the parameters from a Parcel.
     */
    public static final Creator<PracticeAndHomeworkReportParameters> CREATOR = new Creator<PracticeAndHomeworkReportParameters>() {
        @Override
        public PracticeAndHomeworkReportParameters createFromParcel(Parcel source) {
            return new PracticeAndHomeworkReportParameters(source);
        }

        @Override
        public PracticeAndHomeworkReportParameters[] newArray(int size) {
            return new PracticeAndHomeworkReportParameters[size];
        }
    };
}
