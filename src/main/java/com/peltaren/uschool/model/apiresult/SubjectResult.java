/*
 * API response combining a practice setting with a list of subjects. Both are Parcelable and are
 * written after the base HttpResult fields: the setting first, then the subjects.
 */
package com.peltaren.uschool.model.apiresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.model.PracticeSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目和练习设置结果
 *
 */
public class SubjectResult extends HttpResult {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.setting, flags);
        dest.writeTypedList(this.subjects);
    }

    /**
     * Reads in the same order writeToParcel writes: the base fields, then the setting via
     * readParcelable with PracticeSetting's class loader, then the subjects via Subject.CREATOR.
     * The subjects read here replace the empty list set up by the field initializer.
     */
    protected SubjectResult(Parcel in) {
        super(in);
        this.setting = in.readParcelable(PracticeSetting.class.getClassLoader());
        this.subjects = in.createTypedArrayList(Subject.CREATOR);
    }

    public static final Creator<SubjectResult> CREATOR = new Creator<SubjectResult>() {
        @Override
        public SubjectResult createFromParcel(Parcel source) {
            return new SubjectResult(source);
        }

        @Override
        public SubjectResult[] newArray(int size) {
            return new SubjectResult[size];
        }
    };

    private PracticeSetting setting;

    public PracticeSetting getSetting() {
        return setting;
    }

    public void setSetting(PracticeSetting setting) {
        this.setting = setting;
    }

    /**
     * Starts as an empty list, so a SubjectResult made with the no-argument constructor returns an
     * empty list rather than null.
     */
    private List<Subject> subjects = new ArrayList<>();

    public SubjectResult() {
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }
}
