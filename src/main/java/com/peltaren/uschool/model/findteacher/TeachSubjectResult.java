/*
 * An HTTP result that carries a list of Subject items and can be passed as a Parcelable.
 * HttpResult writes and reads its own fields first, then the typed list follows.
 */
package com.peltaren.uschool.model.findteacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Subject;

import java.util.ArrayList;

/**
 * 教授科目列表返回值
 */
public class TeachSubjectResult extends HttpResult {

    public ArrayList<Subject> data;

    public TeachSubjectResult() {
        super();
    }

    /**
     * Reads the superclass part before the list, the same order writeToParcel writes them.
     * Swapping either side would misread the parcel. The list is rebuilt through Subject.CREATOR.
     */
    protected TeachSubjectResult(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(Subject.CREATOR);
    }

    public static final Parcelable.Creator<TeachSubjectResult> CREATOR = new Parcelable.Creator<TeachSubjectResult>() {
        @Override
        public TeachSubjectResult createFromParcel(Parcel in) {
            return new TeachSubjectResult(in);
        }

        @Override
        public TeachSubjectResult[] newArray(int size) {
            return new TeachSubjectResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the super call so the layout matches the Parcel constructor.
        dest.writeTypedList(data);
    }

}
