/*
 * Parcelable record for one targeted practice item linked to a question, holding its name, id,
 * difficulty, recommendation and difficulty level, all as strings. The fields go into and come out
 * of a Parcel in one fixed order, so an instance can be passed between Android components.
 */
package com.peltaren.uschool.model.practiceanalyze;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgePracticesModel implements Parcelable {
    /**
     * 专项知识点名称
     */
    private String name;
    /**
     * 专项知识点id
     */
    private String id;
    /**
     * 难易度
     */
    private String difficultys;
    /**
     * 推荐情况
     */
    private String recommend;
    /**
     * 难易度等级
     */
    private String level_difficulty;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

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
        // The write order is id, name, difficultys, recommend, level_difficulty, which differs
        // from the declaration order. The constructor below must read in exactly this sequence, or
        // values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.difficultys);
        dest.writeString(this.recommend);
        dest.writeString(this.level_difficulty);
    }

    protected KnowledgePracticesModel(Parcel in) {
        // These reads mirror writeToParcel one for one. A field added to one method has to be
        // added at the same position in the other.
        this.id = in.readString();
        this.name = in.readString();
        this.difficultys = in.readString();
        this.recommend = in.readString();
        this.level_difficulty = in.readString();
    }

    public static final Parcelable.Creator<KnowledgePracticesModel> CREATOR = new Parcelable.Creator<KnowledgePracticesModel>() {
        public KnowledgePracticesModel createFromParcel(Parcel source) {
            return new KnowledgePracticesModel(source);
        }

        public KnowledgePracticesModel[] newArray(int size) {
            return new KnowledgePracticesModel[size];
        }
    };
}
