/*
 * Holds one textbook edition and its textbooks, and can pass through an Android Parcel; the list
 * is written with writeTypedList and rebuilt with Textbook.CREATOR, so each textbook keeps its own
 * parcel layout.
 */
package com.peltaren.uschool.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A textbook edition and its textbooks (JSON name, textbooks). */
public class TextbookEdition implements Parcelable {
    private String name;
    private List<Textbook> textbooks;

    public TextbookEdition() {
    }

    public String getName() { return name; }
    public List<Textbook> getTextbooks() { return textbooks; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeTypedList writes a null list as a length of -1, and createTypedArrayList reads that
        // back as null, so a missing list survives the round trip.
        dest.writeTypedList(textbooks);
    }

    protected TextbookEdition(Parcel in) {
        name = in.readString();
        textbooks = in.createTypedArrayList(Textbook.CREATOR);
    }

    public static final Creator<TextbookEdition> CREATOR = new Creator<TextbookEdition>() {
        @Override
        public TextbookEdition createFromParcel(Parcel source) { return new TextbookEdition(source); }

        @Override
        public TextbookEdition[] newArray(int size) { return new TextbookEdition[size]; }
    };
}
