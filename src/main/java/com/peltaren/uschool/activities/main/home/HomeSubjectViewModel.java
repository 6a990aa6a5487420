/*
 * Parcelable holder for the home screen's subject list and the URL and label of its "more" button,
 * plus a static lookup from subject id to a local default icon. Fields cross the Parcel in a fixed
 * order: subject list, then URL, then name.
 */
package com.peltaren.uschool.activities.main.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;

import java.util.ArrayList;

/**
 * Subject View Model
 */
public class HomeSubjectViewModel implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of the requested size.
     */
    public static final Parcelable.Creator<HomeSubjectViewModel> CREATOR = new Parcelable.Creator<HomeSubjectViewModel>() {
        public HomeSubjectViewModel createFromParcel(Parcel source) {
            return new HomeSubjectViewModel(source);
        }

        public HomeSubjectViewModel[] newArray(int size) {
            return new HomeSubjectViewModel[size];
        }
    };
    private ArrayList<Subject> subjectData = new ArrayList<>();
    private String moreBtnUrl = "";
    private String moreBtnName = "";

    public HomeSubjectViewModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other would
     * put values into the wrong fields.
     */
    protected HomeSubjectViewModel(Parcel in) {
        this.subjectData = in.createTypedArrayList(Subject.CREATOR);
        this.moreBtnUrl = in.readString();
        this.moreBtnName = in.readString();
    }

    public ArrayList<Subject> getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(ArrayList<Subject> subjectData) {
        this.subjectData = subjectData;
    }

    public String getMoreBtnUrl() {
        return moreBtnUrl;
    }

    public void setMoreBtnUrl(String moreBtnUrl) {
        this.moreBtnUrl = moreBtnUrl;
    }

    public String getMoreBtnName() {
        return moreBtnName;
    }

    public void setMoreBtnName(String moreBtnName) {
        this.moreBtnName = moreBtnName;
    }

    /**
     * Ids 1 through 9 map to fixed subject drawables and -1 maps to the "more" drawable. Any other
     * id returns 0 (for example, 10 gives 0), so 0 means no drawable matched.
     */
    public static int getLocalDefaultImageSrcIdByTeachSubjectId(int subjectId) {
        int result = 0;
        switch (subjectId) {
            case 1:
                result = R.drawable.ic_subject_chinese;
                break;
            case 2:
                result = R.drawable.ic_subject_math;
                break;
            case 3:
                result = R.drawable.ic_subject_english;
                break;
            case 4:
                result = R.drawable.ic_subject_biology;
                break;
            case 5:
                result = R.drawable.ic_subject_physics;
                break;
            case 6:
                result = R.drawable.ic_subject_chemistry;
                break;
            case 7:
                result = R.drawable.ic_subject_politics;
                break;
            case 8:
                result = R.drawable.ic_subject_geographic;
                break;
            case 9:
                result = R.drawable.ic_subject_history;
                break;
            case -1:
                result = R.drawable.ic_subject_more;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeTypedList(this.subjectData);
        dest.writeString(this.moreBtnUrl);
        dest.writeString(this.moreBtnName);
    }
}
