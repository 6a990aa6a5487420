/*
 * Describes one textbook: id and name have no setters and so come only from deserialization or the
 * parcel constructor, while subject and edition name are set afterwards by the picker. The class
 * can be written to and rebuilt from an Android Parcel to travel between screens, and toString
 * gives its display label.
 */
package com.peltaren.uschool.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Subject;

/** A textbook of the sync practice (JSON id, name); the picker adds its subject and edition name. */
public class Textbook implements Parcelable {
    private int id;
    private String name;
    private Subject subject;
    private String textbookEditionName;

    public Textbook() {
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public Subject getSubject() { return subject; }
    public void setSubject(Subject subject) { this.subject = subject; }
    public String getTextbookEditionName() { return textbookEditionName; }
    public void setTextbookEditionName(String name) { this.textbookEditionName = name; }

    @Override
    public String toString() {
        // Without an edition name the label is the name alone, and String.valueOf turns a null
        // name into "null"; with edition "X" and name "Y" it gives "X Y".
        return textbookEditionName == null ? String.valueOf(name) : textbookEditionName + " " + name;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the exact order the parcel constructor reads them; changing one
        // order without the other mixes the fields up.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeParcelable(subject, flags);
        dest.writeString(textbookEditionName);
    }

    protected Textbook(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The subject is read with its own class's loader, as writeParcelable stored its class
        // name along with its data.
        subject = in.readParcelable(Subject.class.getClassLoader());
        textbookEditionName = in.readString();
    }

    public static final Creator<Textbook> CREATOR = new Creator<Textbook>() {
        @Override
        public Textbook createFromParcel(Parcel source) { return new Textbook(source); }

        @Override
        public Textbook[] newArray(int size) { return new Textbook[size]; }
    };
}
