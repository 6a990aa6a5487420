/*
 * Models a review reply with a question-detail list and a wrong-question total, layered on
 * HttpResult and made Parcelable. Its fields and parcel layout match QuestionDetailResult, but the
 * two are separate types and each CREATOR builds only its own class.
 */
package com.peltaren.uschool.model.wrongquestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.practiceanalyze.QuestionDetailModel;

import java.util.List;

public class QuestionReviewResult extends HttpResult {
    private List<QuestionDetailModel> questions;
    private String total_wrong;

    public String getTotal_wrong() {
        return total_wrong;
    }

    public void setTotal_wrong(String total_wrong) {
        this.total_wrong = total_wrong;
    }

    public QuestionReviewResult() {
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
        dest.writeTypedList(questions);
        dest.writeString(this.total_wrong);
    }

    protected QuestionReviewResult(Parcel in) {
        // super(in) must come first because the parent wrote its data before the list and total;
        // reading in any other order would misalign every later value.
        super(in);
        this.questions = in.createTypedArrayList(QuestionDetailModel.CREATOR);
        this.total_wrong = in.readString();
    }

    public static final Parcelable.Creator<QuestionReviewResult> CREATOR = new Parcelable.Creator<QuestionReviewResult>() {
        @Override
        public QuestionReviewResult createFromParcel(Parcel source) {
            return new QuestionReviewResult(source);
        }

        @Override
        public QuestionReviewResult[] newArray(int size) {
            return new QuestionReviewResult[size];
        }
    };
}
