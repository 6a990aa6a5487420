/*
 * Describes one subject's mastery level with a name, a code, a description and a ProgressNodes set
 * for its progress bar, all parcelable so it can be handed to another component. The nested
 * ProgressNodes is parcelled as a whole through writeParcelable and readParcelable, so its nodes
 * travel with it.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectMasterDegree implements Parcelable {
    private String name = "";
    private String code = "";
    private String description = "";
    /**
     * Starts as an empty node list; setProgressNodes swaps in the caller's object by reference.
     */
    private ProgressNodes progressNodes = new ProgressNodes();

    public SubjectMasterDegree()
    {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ProgressNodes getProgressNodes() {
        return progressNodes;
    }

    public void setProgressNodes(ProgressNodes progressNodes) {
        this.progressNodes = progressNodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.description);
        // writeParcelable records the class name before the data, which is why the constructor
        // passes ProgressNodes' class loader to readParcelable. A null written here is read back
        // as null.
        dest.writeParcelable(this.progressNodes, flags);
    }

    protected SubjectMasterDegree(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.progressNodes = in.readParcelable(ProgressNodes.class.getClassLoader());
    }

    public static final Creator<SubjectMasterDegree> CREATOR = new Creator<SubjectMasterDegree>() {
        @Override
        public SubjectMasterDegree createFromParcel(Parcel source) {
            return new SubjectMasterDegree(source);
        }

        @Override
        public SubjectMasterDegree[] newArray(int size) {
            return new SubjectMasterDegree[size];
        }
    };
}
