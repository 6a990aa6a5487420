/*
 * Models a school subject that is read from server JSON, saved as JSON with Gson, and passed
 * between screens as a Parcelable. The static helpers convert between practice-subject ids and
 * teaching-subject ids. They also build a teaching-subject list and look up a name by id. Because
 * the two id spaces are the same, the conversions return their input unchanged.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A school subject. Parsed from the server and cached with Gson, so the fields carry the JSON keys
 * (id, name, image_url, enable_sync_practice, enable_knowledge_practice; flags are 1 = on).
 * Teaching subjects (the tutoring side) share the id space of the practice subjects.
 */
public class Subject implements Parcelable {
    /**
     * Gson maps JSON keys to these field names, so renaming a field breaks both parsing and the
     * cache.
     */
    private int id;
    private String name;
    private String image_url;
    private int enable_sync_practice;
    private int enable_knowledge_practice;

    public Subject() {
    }

    public Subject(String name) {
        this.name = name;
    }

    public Subject(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * The other flag, enable_knowledge_practice, stays 0 here.
     */
    public Subject(String name, int id, int enableSyncPractice) {
        this(name, id);
        this.enable_sync_practice = enableSyncPractice;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public int getEnable_sync_practice() { return enable_sync_practice; }
    public int getEnable_knowledge_practice() { return enable_knowledge_practice; }

    public String toJson() {
        // Writes every field under its own name, the same shape parseJson reads.
        return new Gson().toJson(this);
    }

    public static Subject parseJson(String json) {
        try {
            // Returns null on malformed JSON, since Gson's JsonSyntaxException is a
            // RuntimeException. A null input also gives null, so callers must check.
            return new Gson().fromJson(json, Subject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getSubjectIdFromTeachSubjectId(String teachSubjectId) {
        return teachSubjectId;
    }

    public static int getTeachSubjectIdFromSubjectId(int subjectId) {
        return subjectId;
    }

    /**
     * Each copy carries only the name and id; image_url and both flags are left at their defaults.
     * A null list gives an empty one.
     */
    public static ArrayList<Subject> getTeachSubjectsFromSubjects(List<Subject> subjects) {
        ArrayList<Subject> teachSubjects = new ArrayList<>();
        if (subjects != null) {
            for (Subject subject : subjects) {
                teachSubjects.add(new Subject(subject.name, getTeachSubjectIdFromSubjectId(subject.id)));
            }
        }
        return teachSubjects;
    }

    /** Name of the subject with this id in the list, or "" when it is not there. */
    public static String getSubjectName(int id, List<Subject> subjects) {
        // Returns the first match. Duplicate ids resolve to the earlier entry.
        if (subjects != null) {
            for (Subject subject : subjects) {
                if (subject.id == id) {
                    return subject.name;
                }
            }
        }
        return "";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image_url);
        dest.writeInt(enable_sync_practice);
        dest.writeInt(enable_knowledge_practice);
    }

    protected Subject(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image_url = in.readString();
        enable_sync_practice = in.readInt();
        enable_knowledge_practice = in.readInt();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) { return new Subject(source); }

        @Override
        public Subject[] newArray(int size) { return new Subject[size]; }
    };
}
