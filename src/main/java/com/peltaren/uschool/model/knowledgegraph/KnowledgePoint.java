/*
 * A mutable knowledge-point record with id, name, an int importance marker, answer count, float
 * accuracy and a high-frequency flag. It is passed as a Parcelable in a fixed field order.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgePoint implements Parcelable {
    private String id;
    private String name;
    private int important;//是否重要或高频
    private int answerCount;
    private float accuracy;
    private boolean frequency;//是否是高频

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isFrequency() {
        return frequency;
    }

    public void setFrequency(boolean frequency) {
        this.frequency = frequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.important);
        dest.writeInt(this.answerCount);
        dest.writeFloat(this.accuracy);
        // The boolean goes in as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte(this.frequency ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves strings null and numbers at zero until setters run.
     */
    public KnowledgePoint() {
    }

    /**
     * Reads string, string, int, int, float, byte, matching writeToParcel exactly. Changing one
     * side alone corrupts every later field.
     */
    protected KnowledgePoint(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.important = in.readInt();
        this.answerCount = in.readInt();
        this.accuracy = in.readFloat();
        this.frequency = in.readByte() != 0;
    }

    public static final Parcelable.Creator<KnowledgePoint> CREATOR = new Parcelable.Creator<KnowledgePoint>() {
        @Override
        public KnowledgePoint createFromParcel(Parcel source) {
            return new KnowledgePoint(source);
        }

        @Override
        public KnowledgePoint[] newArray(int size) {
            return new KnowledgePoint[size];
        }
    };
}
