/*
 * An immutable recommended item whose difficulty code ("1", "2" or "3") drives three display
 * values: a label, a text color and a background drawable. The object is passed as a Parcelable
 * with a fixed field order.
 */
package com.peltaren.uschool.model.homeworkreoprt;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltaren.uschool.R;

public class Recommend implements Parcelable {

    private String id;
    private String title;
    private String difficulty;
    private String degreeOfDifficulty;
    private String recommend;

    public Recommend(String id, String title, String difficulty, String degreeOfDifficulty, String recommend) {
        this.id = id;
        this.title = title;
        this.difficulty = difficulty;
        this.degreeOfDifficulty = degreeOfDifficulty;
        this.recommend = recommend;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the label, not the raw code: "1" gives 易, "2" gives 中, "3" gives 难. Unknown codes
     * keep 中. A null difficulty throws NullPointerException in the switch.
     */
    public String getDifficulty() {
        String difficultyStr = "中";
        switch (difficulty) {
            case "1":
                difficultyStr = "易";
                break;
            case "2":
                difficultyStr = "中";
                break;
            case "3":
                difficultyStr = "难";
                break;
        }
        return difficultyStr;
    }

    /**
     * Returns an ARGB color int, not a resource id. Unknown codes keep the same color as "1". A
     * null difficulty throws in the switch, as in getDifficulty.
     */
    public int getDifTextColor() {
        int textColor = 0xff29c3f6;
        switch (difficulty) {
            case "1":
                textColor = 0xff29c3f6;
                break;
            case "2":
                textColor = 0xff26d9a0;
                break;
            case "3":
                textColor = 0xffe57373;
                break;
        }
        return textColor;
    }

    /**
     * Returns a drawable resource id. Unknown codes keep the easy shape, while getDifficulty
     * labels them 中, so the two can disagree for codes other than "1", "2" and "3".
     */
    public int getDifTextBag() {
        int drawable = R.drawable.shape_difficulty_degree_image_easy;
        switch (difficulty) {
            case "1":
                drawable = R.drawable.shape_difficulty_degree_image_easy;
                break;
            case "2":
                drawable = R.drawable.shape_difficulty_degree_image_normal;
                break;
            case "3":
                drawable = R.drawable.shape_difficulty_degree_image_hard;
                break;
        }
        return drawable;
    }

    public String getDegreeOfDifficulty() {
        return degreeOfDifficulty;
    }

    public String getRecommend() {
        return recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, difficulty, degreeOfDifficulty, recommend must match the Parcel
        // constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.difficulty);
        dest.writeString(this.degreeOfDifficulty);
        dest.writeString(this.recommend);
    }

    /**
     * Reads the five strings in the same order writeToParcel wrote them.
     */
    protected Recommend(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.difficulty = in.readString();
        this.degreeOfDifficulty = in.readString();
        this.recommend = in.readString();
    }

    public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
        @Override
        public Recommend createFromParcel(Parcel source) {
            return new Recommend(source);
        }

        @Override
        public Recommend[] newArray(int size) {
            return new Recommend[size];
        }
    };
}
