/*
 * Response for one practice session: its id and the raw Question list from the server.
 * getListModel converts those questions into ChoiceQuestion objects for display. setAnswers and
 * setDurations write the user's per-question answers and times back into the same Question objects
 * by index, so all three rely on the list order staying fixed. For Parcel transport the base
 * HttpResult fields go first, then the id and the questions.
 */
package com.peltaren.uschool.model.apiresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.enums.QuestionType;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.utils.ConvertUtils;
import com.peltaren.uschool.model.question.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeQuestionListResult extends HttpResult implements Serializable {

    private String practice_id;
    private List<Question> questions;

    /**
     * Builds a new list with one ChoiceQuestion per question, in the same order; a null or empty
     * question list yields an empty list.
     */
    public ArrayList<ChoiceQuestion> getListModel() {
        ArrayList<ChoiceQuestion> infos = new ArrayList<>();
        if (ConvertUtils.isNotNull(questions) && !questions.isEmpty()) {
            for (int i = 0; i < questions.size(); i++) {
                Question question = this.questions.get(i);
                ChoiceQuestion choiceQuestion = new ChoiceQuestion();
                // A null entry still adds a blank ChoiceQuestion, so output index i matches
                // question i and the two sizes agree.
                if (ConvertUtils.isNotNull(question)) {
                    choiceQuestion.setId(ConvertUtils.nullToEmpty(question.getId()));
                    choiceQuestion.setQid(MessageFormatter.format(question.getQid()));
                    choiceQuestion.setQuestionAnswerId(ConvertUtils.nullToEmpty(question.getPractice_question_id()));
                    // The stored type string is converted to an int and then mapped to a
                    // QuestionType.
                    choiceQuestion.setType(QuestionType.valueOf(ConvertUtils.toInt(question.getType())));
                    choiceQuestion.setContent(ConvertUtils.nullToEmpty(question.getContent()));
                    choiceQuestion.setOptionA(ConvertUtils.nullToEmpty(question.getOption_a()));
                    choiceQuestion.setOptionB(ConvertUtils.nullToEmpty(question.getOption_b()));
                    choiceQuestion.setOptionC(ConvertUtils.nullToEmpty(question.getOption_c()));
                    choiceQuestion.setOptionD(ConvertUtils.nullToEmpty(question.getOption_d()));
                    // The answer stored by setAnswers becomes the user's answer on the
                    // ChoiceQuestion.
                    choiceQuestion.setYourAnswer(ConvertUtils.nullToEmpty(question.getAnswer()));
                    // Durations stored by setDurations are strings, so they are converted back to
                    // an int here.
                    choiceQuestion.setDuration(ConvertUtils.toInt(question.getDurations()));
                }
                infos.add(choiceQuestion);

            }
        }
        return infos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.practice_id);
        dest.writeTypedList(this.questions);
    }

    public PracticeQuestionListResult(String practice_id, List<Question> questions) {
        super();
        this.practice_id = practice_id;
        this.questions = questions;
    }

    protected PracticeQuestionListResult(Parcel in) {
        super(in);
        this.practice_id = in.readString();
        this.questions = in.createTypedArrayList(Question.CREATOR);
    }

    public static final Creator<PracticeQuestionListResult> CREATOR = new Creator<PracticeQuestionListResult>() {
        @Override
        public PracticeQuestionListResult createFromParcel(Parcel source) {
            return new PracticeQuestionListResult(source);
        }

        @Override
        public PracticeQuestionListResult[] newArray(int size) {
            return new PracticeQuestionListResult[size];
        }
    };

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Stores answers by position: answers.get(i) becomes the string answer of question i, so
     * answers [2, 0, 1] on three questions give "2", "0" and "1". When the sizes differ, nothing
     * is changed at all rather than a partial prefix.
     */
    public void setAnswers(ArrayList<Integer> answers) {
        if (answers.size() == this.questions.size()) {
            for (int i = 0; i < this.questions.size(); i++) {
                this.questions.get(i).setAnswer(String.valueOf(answers.get(i)));
            }
        }
    }

    /**
     * Follows the same positional rule as setAnswers: each duration is stored as a string on the
     * matching question, and a size mismatch leaves every question untouched.
     */
    public void setDurations(ArrayList<Integer> durations) {
        if (durations.size() == this.questions.size()) {
            for (int i = 0; i < this.questions.size(); i++) {
                this.questions.get(i).setDurations(String.valueOf(durations.get(i)));
            }
        }
    }

}
