/*
 * API response carrying the list of textbook editions, built on HttpResult so it can also be
 * passed between components as a Parcelable.
 */
package com.peltaren.uschool.model.apiresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.practice.TextbookEdition;

import java.util.List;

/**
 * 科目教材版本列表返回值
 */
public class MaterialListResult extends HttpResult {
    private List<TextbookEdition> materials;

    public List<TextbookEdition> getMaterials() {
        return materials;
    }

    public void setMaterials(List<TextbookEdition> materials) {
        this.materials = materials;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base HttpResult fields go first here, and the Parcel constructor calls super(in)
        // first too, so both sides stay aligned before the materials list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.materials);
    }

    public MaterialListResult() {
    }

    protected MaterialListResult(Parcel in) {
        super(in);
        // Rebuilt with TextbookEdition.CREATOR to match writeTypedList; a list written as null
        // comes back null.
        this.materials = in.createTypedArrayList(TextbookEdition.CREATOR);
    }

    public static final Creator<MaterialListResult> CREATOR = new Creator<MaterialListResult>() {
        @Override
        public MaterialListResult createFromParcel(Parcel source) {
            return new MaterialListResult(source);
        }

        @Override
        public MaterialListResult[] newArray(int size) {
            return new MaterialListResult[size];
        }
    };
}
