/*
 * Holds one knowledge-point practice entry as five string fields and lets it be passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. CREATOR is what the platform calls to rebuild single instances and
 * typed arrays.
 */
package com.peltaren.uschool.model.wrongquestion;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgePracticesModel implements Parcelable{
    private String id;
    private String name;
    private String difficultys;
    private String level_difficulty;
    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    private String recommend;
    public String getLevel_difficulty() {
        return level_difficulty;
    }

    public void setLevel_difficulty(String level_difficulty) {
        this.level_difficulty = level_difficulty;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDifficultys() {
        return difficultys;
    }

    public void setDifficultys(String difficultys) {
        this.difficultys = difficultys;
    }

    public KnowledgePracticesModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.difficultys);
        dest.writeString(this.recommend);
        dest.writeString(this.level_difficulty);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; parcel strings carry no field
     * names, so swapping two reads here would silently put each value into the other field.
     */
    protected KnowledgePracticesModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.difficultys = in.readString();
        this.recommend = in.readString();
        this.level_difficulty = in.readString();
    }

    public static final Parcelable.Creator<KnowledgePracticesModel> CREATOR = new Parcelable.Creator<KnowledgePracticesModel>() {
        @Override
        public KnowledgePracticesModel createFromParcel(Parcel source) {
            return new KnowledgePracticesModel(source);
        }

        @Override
        public KnowledgePracticesModel[] newArray(int size) {
            return new KnowledgePracticesModel[size];
        }
    };
}
