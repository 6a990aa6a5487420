/*
 * Carries a server reply holding a list of question details and a wrong-question total on top of
 * whatever HttpResult holds, and makes it Parcelable. The parent's parcel data is written and read
 * first, then the list, then the total.
 */
package com.peltaren.uschool.model.wrongquestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.practiceanalyze.QuestionDetailModel;

import java.util.List;

public class QuestionDetailResult extends HttpResult{
    private List<QuestionDetailModel> questions;
    /**
     * Kept as the text the server sent; nothing here parses it into a number.
     */
    private String total_wrong;

    public String getTotal_wrong() {
        return total_wrong;
    }

    public void setTotal_wrong(String total_wrong) {
        this.total_wrong = total_wrong;
    }

    public QuestionDetailResult() {
    }

    public List<QuestionDetailModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionDetailModel> questions) {
        this.questions = questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores a count and then each element; a null list is written as a count
        // of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(questions);
        dest.writeString(this.total_wrong);
    }

    protected QuestionDetailResult(Parcel in) {
        super(in);
        this.questions = in.createTypedArrayList(QuestionDetailModel.CREATOR);
        this.total_wrong = in.readString();
    }

    public static final Parcelable.Creator<QuestionDetailResult> CREATOR = new Parcelable.Creator<QuestionDetailResult>() {
        @Override
        public QuestionDetailResult createFromParcel(Parcel source) {
            return new QuestionDetailResult(source);
        }

        @Override
        public QuestionDetailResult[] newArray(int size) {
            return new QuestionDetailResult[size];
        }
    };
}
