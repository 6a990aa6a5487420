/*
 * An immutable answer-sheet entry holding an id, an answer state and a card number, passed between
 * components as a Parcelable.
 */
package com.peltaren.uschool.model.homeworkreoprt;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerCard implements Parcelable {

    public static final int NONE_ANSWER = 0;
    public static final int RIGHT_ANSWER = 1;
    public static final int ERROR_ANSWER = 2;

    private String Id;
    private int cardType; // 表示回答状态，0是未回答，1是回答对，2是回答错
    private int cardNum;

    /**
     * Stores cardType as given, without checking it against NONE_ANSWER, RIGHT_ANSWER or
     * ERROR_ANSWER.
     */
    public AnswerCard(String id, int cardType, int cardNum) {
        Id = id;
        this.cardType = cardType;
        this.cardNum = cardNum;
    }

    public String getId() {
        return Id;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardNum() {
        return cardNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Id, cardType, cardNum. The Parcel constructor reads them back in this exact
        // order, so the two must change together.
        dest.writeString(this.Id);
        dest.writeInt(this.cardType);
        dest.writeInt(this.cardNum);
    }

    /**
     * Mirrors writeToParcel field by field. A mismatch in order or type would shift every value
     * after it.
     */
    protected AnswerCard(Parcel in) {
        this.Id = in.readString();
        this.cardType = in.readInt();
        this.cardNum = in.readInt();
    }

    public static final Creator<AnswerCard> CREATOR = new Creator<AnswerCard>() {
        @Override
        public AnswerCard createFromParcel(Parcel source) {
            return new AnswerCard(source);
        }

        @Override
        public AnswerCard[] newArray(int size) {
            return new AnswerCard[size];
        }
    };
}
