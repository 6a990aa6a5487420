/*
 * Wraps the list of review answers to submit and makes it Parcelable. Elements go through Parcel's
 * generic writeList/readList rather than a typed list, so each element is written with its type
 * information and rebuilt using QuestionReviewSubmitParam's class loader.
 */
package com.peltaren.uschool.model.wrongquestion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionReviewSubmit implements Parcelable {

    private List<QuestionReviewSubmitParam> questions;

    /**
     * Keeps the passed list itself, so later changes the caller makes to that list show up here.
     */
    public QuestionReviewSubmit(List<QuestionReviewSubmitParam> questions) {
        this.questions = questions;
    }

    public List<QuestionReviewSubmitParam> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionReviewSubmitParam> questions) {
        this.questions = questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.questions);
    }

    public QuestionReviewSubmit() {
    }

    protected QuestionReviewSubmit(Parcel in) {
        // A fresh list is created before reading, so an unparcelled instance never has a null
        // list; a null list written out comes back empty.
        this.questions = new ArrayList<QuestionReviewSubmitParam>();
        in.readList(this.questions, QuestionReviewSubmitParam.class.getClassLoader());
    }

    public static final Creator<QuestionReviewSubmit> CREATOR = new Creator<QuestionReviewSubmit>() {
        @Override
        public QuestionReviewSubmit createFromParcel(Parcel source) {
            return new QuestionReviewSubmit(source);
        }

        @Override
        public QuestionReviewSubmit[] newArray(int size) {
            return new QuestionReviewSubmit[size];
        }
    };
}
