/*
 * Holds one knowledge category of a forecast: its own id, the syllabus category id, a name, the
 * total number of knowledge points and how many of them are high-frequency. It is filled through
 * setters, shown by name through toString and passed between components as a Parcelable.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

/** A category of knowledge points of a forecast, with its counts. */
public class KnowledgeCategory implements Parcelable {
    private String categoryId;
    private String syllabusCategoryId;
    private String categoryName;
    private int totalKnowledgeCount;
    /**
     * With 12 points in all and 5 of them high-frequency, totalKnowledgeCount is 12 and this field
     * is 5.
     */
    private int highFrequencyKnowledgeCount;

    public KnowledgeCategory() {
    }

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getSyllabusCategoryId() { return syllabusCategoryId; }
    public void setSyllabusCategoryId(String syllabusCategoryId) { this.syllabusCategoryId = syllabusCategoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public int getTotalKnowledgeCount() { return totalKnowledgeCount; }
    public void setTotalKnowledgeCount(int totalKnowledgeCount) { this.totalKnowledgeCount = totalKnowledgeCount; }
    public int getHighFrequencyKnowledgeCount() { return highFrequencyKnowledgeCount; }
    public void setHighFrequencyKnowledgeCount(int highFrequencyKnowledgeCount) { this.highFrequencyKnowledgeCount = highFrequencyKnowledgeCount; }

    @Override
    public String toString() {
        // Returning the name lets views that render items with toString, such as an ArrayAdapter
        // list or spinner, show the category name directly.
        return categoryName;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(syllabusCategoryId);
        dest.writeString(categoryName);
        dest.writeInt(totalKnowledgeCount);
        dest.writeInt(highFrequencyKnowledgeCount);
    }

    /**
     * Reads three strings and then two ints, in exactly the order writeToParcel wrote them; adding
     * a field means adding it at the same place on both sides.
     */
    protected KnowledgeCategory(Parcel in) {
        categoryId = in.readString();
        syllabusCategoryId = in.readString();
        categoryName = in.readString();
        totalKnowledgeCount = in.readInt();
        highFrequencyKnowledgeCount = in.readInt();
    }

    public static final Creator<KnowledgeCategory> CREATOR = new Creator<KnowledgeCategory>() {
        @Override
        public KnowledgeCategory createFromParcel(Parcel source) { return new KnowledgeCategory(source); }

        @Override
        public KnowledgeCategory[] newArray(int size) { return new KnowledgeCategory[size]; }
    };
}
