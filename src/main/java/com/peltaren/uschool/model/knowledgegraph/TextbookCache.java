/*
 * Bundles the chosen syllabus, subject, teaching material and Textbook into one Parcelable. The
 * constructor sets every field, and only the material id, the material name and the textbook have
 * getters.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

/** The teaching material and textbook chosen for a subject; saved with Gson and returned in an Intent. */
public class TextbookCache implements Parcelable {
    private String syllabusId;
    private String subjectId;
    private String subjectName;
    private String teachingMaterialId;
    private String teachingMaterialName;
    /**
     * The nested Textbook goes through writeParcelable, so Textbook must itself be Parcelable;
     * Parcel accepts null for this field.
     */
    private Textbook textbook;

    public TextbookCache(String syllabusId, String subjectId, String subjectName, String teachingMaterialId,
                         String teachingMaterialName, Textbook textbook) {
        this.syllabusId = syllabusId;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.teachingMaterialId = teachingMaterialId;
        this.teachingMaterialName = teachingMaterialName;
        this.textbook = textbook;
    }

    public String getTeachingMaterialID() { return teachingMaterialId; }
    public String getTeachingMaterialName() { return teachingMaterialName; }
    public Textbook getTextbook() { return textbook; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syllabusId);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(teachingMaterialId);
        dest.writeString(teachingMaterialName);
        // Writes the textbook last, after the five strings, passing the same flags down.
        dest.writeParcelable(textbook, flags);
    }

    protected TextbookCache(Parcel in) {
        syllabusId = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        teachingMaterialId = in.readString();
        teachingMaterialName = in.readString();
        // Textbook's class loader is passed so that the nested object can be found and rebuilt;
        // the read order matches writeToParcel field for field.
        textbook = in.readParcelable(Textbook.class.getClassLoader());
    }

    public static final Creator<TextbookCache> CREATOR = new Creator<TextbookCache>() {
        @Override
        public TextbookCache createFromParcel(Parcel source) { return new TextbookCache(source); }

        @Override
        public TextbookCache[] newArray(int size) { return new TextbookCache[size]; }
    };
}
