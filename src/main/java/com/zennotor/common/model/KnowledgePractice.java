/*
 * Describes one practice recommended for a question's knowledge point: its ids, name, difficulty
 * text and a numeric difficulty level. It is filled through setters and crosses screens as a
 * Parcelable whose field order is fixed by writeToParcel.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A practice recommended for the knowledge point of a question. */
public class KnowledgePractice implements Parcelable {
    private String practiceId;
    private String knowledgeId;
    private String name;
    private String difficulty;
    /**
     * A number, separate from the difficulty text above.
     */
    private float difficultyLevel;

    public KnowledgePractice() {
    }

    public String getPracticeId() { return practiceId; }
    public void setPracticeId(String practiceId) { this.practiceId = practiceId; }
    public String getKnowledgeId() { return knowledgeId; }
    public void setKnowledgeId(String knowledgeId) { this.knowledgeId = knowledgeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDifficulty() { return difficulty; }
    public void setDifficulty(String difficulty) { this.difficulty = difficulty; }
    public float getDifficultyLevel() { return difficultyLevel; }
    public void setDifficultyLevel(float difficultyLevel) { this.difficultyLevel = difficultyLevel; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below must read these five values in this exact order. Null strings
        // survive, because Parcel writes a null marker that readString turns back into null.
        dest.writeString(practiceId);
        dest.writeString(knowledgeId);
        dest.writeString(name);
        dest.writeString(difficulty);
        dest.writeFloat(difficultyLevel);
    }

    protected KnowledgePractice(Parcel in) {
        practiceId = in.readString();
        knowledgeId = in.readString();
        name = in.readString();
        difficulty = in.readString();
        difficultyLevel = in.readFloat();
    }

    public static final Creator<KnowledgePractice> CREATOR = new Creator<KnowledgePractice>() {
        @Override
        public KnowledgePractice createFromParcel(Parcel source) { return new KnowledgePractice(source); }

        @Override
        public KnowledgePractice[] newArray(int size) { return new KnowledgePractice[size]; }
    };
}
