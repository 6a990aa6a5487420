/*
 * A per-subject knowledge summary: syllabus and subject ids, the subject name, counts and scores
 * for high-frequency and all points, an image URL and a sync switch. Fields use snake_case while
 * accessors use camelCase names. The object is passed as a Parcelable, and its constructor from
 * Parcel must read in the order writeToParcel writes.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectKnowledge implements Parcelable {
    private String syllabus_id;
    private String subject_id;
    private String subject_name;
    private int high_knowledge_count;
    private float high_freq_score;
    private int all_knowledge_count;
    private float total_score;
    private String image_url;
    /**
     * Starts as true only for the no-arg constructor. The Parcel constructor overwrites it with
     * the stored byte.
     */
    private boolean enable_sync = true;

    /**
     * Reads three strings, an int, a float, an int, a float, a string and a byte. This mirrors
     * writeToParcel, so any added field must go into both at the same position.
     */
    protected SubjectKnowledge(Parcel in) {
        syllabus_id = in.readString();
        subject_id = in.readString();
        subject_name = in.readString();
        high_knowledge_count = in.readInt();
        high_freq_score = in.readFloat();
        all_knowledge_count = in.readInt();
        total_score = in.readFloat();
        image_url = in.readString();
        enable_sync = in.readByte() != 0;
    }

    public static final Creator<SubjectKnowledge> CREATOR = new Creator<SubjectKnowledge>() {
        @Override
        public SubjectKnowledge createFromParcel(Parcel in) {
            return new SubjectKnowledge(in);
        }

        @Override
        public SubjectKnowledge[] newArray(int size) {
            return new SubjectKnowledge[size];
        }
    };

    /**
     * Leaves strings null and counts and scores at zero, while enable_sync keeps its true default.
     */
    public SubjectKnowledge() {

    }

    public String getSyllabusId() {
        return syllabus_id;
    }

    public void setSyllabusId(String syllabus_id) {
        this.syllabus_id = syllabus_id;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubjectName() {
        return subject_name;
    }

    public void setSubjectName(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getHighKnowledgeCount() {
        return high_knowledge_count;
    }

    public void setHighKnowledgeCount(int high_knowledge_count) {
        this.high_knowledge_count = high_knowledge_count;
    }

    public float getHighFreqScore() {
        return high_freq_score;
    }

    public void setHighFreqScore(float high_freq_score) {
        this.high_freq_score = high_freq_score;
    }

    public int getAllKnowledgeCount() {
        return all_knowledge_count;
    }

    public void setAllKnowledgeCount(int all_knowledge_count) {
        this.all_knowledge_count = all_knowledge_count;
    }

    public float getTotalScore() {
        return total_score;
    }

    public void setTotalScore(float total_score) {
        this.total_score = total_score;
    }

    public boolean isEnableSync() {
        return enable_sync;
    }

    public void setEnableSync(boolean enable_sync) {
        this.enable_sync = enable_sync;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay the same as the Parcel constructor's reads.
        dest.writeString(syllabus_id);
        dest.writeString(subject_id);
        dest.writeString(subject_name);
        dest.writeInt(high_knowledge_count);
        dest.writeFloat(high_freq_score);
        dest.writeInt(all_knowledge_count);
        dest.writeFloat(total_score);
        dest.writeString(image_url);
        // Written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (enable_sync ? 1 : 0));
    }
}
