/*
 * Models one practice question: the server-supplied fields have only getters, so they are filled
 * by deserialization or by the parcel constructor, and only answer and durations can change
 * afterwards. Implementing Android's Parcelable lets a question, with its answer in progress, be
 * handed between screens. Every field is a string and may be null.
 */
package com.peltaren.uschool.model.question;

import android.os.Parcel;
import android.os.Parcelable;

/** A practice question as the server sends it; answer and durations are filled in as it is answered. */
public class Question implements Parcelable {
    private String id;
    /**
     * id, qid and practice_question_id are three separate identifiers; none is derived from
     * another here.
     */
    private String qid;
    private String practice_question_id;
    private String type;
    private String content;
    /**
     * The model has exactly four option fields, so any choice beyond option d has nowhere to be
     * stored.
     */
    private String option_a;
    private String option_b;
    private String option_c;
    private String option_d;
    private String answer;
    private String durations;

    public Question() {
    }

    public String getId() { return id; }
    public String getQid() { return qid; }
    public String getPractice_question_id() { return practice_question_id; }
    public String getType() { return type; }
    public String getContent() { return content; }
    public String getOption_a() { return option_a; }
    public String getOption_b() { return option_b; }
    public String getOption_c() { return option_c; }
    public String getOption_d() { return option_d; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getDurations() { return durations; }
    public void setDurations(String durations) { this.durations = durations; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the parcel constructor must list all eleven fields in the same order,
        // since a parcel is read back by position; writeString and readString carry null values
        // through unchanged.
        dest.writeString(id);
        dest.writeString(qid);
        dest.writeString(practice_question_id);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(option_a);
        dest.writeString(option_b);
        dest.writeString(option_c);
        dest.writeString(option_d);
        // The answer and durations travel with the parcel, so a question passed to another screen
        // keeps what has been answered so far.
        dest.writeString(answer);
        dest.writeString(durations);
    }

    protected Question(Parcel in) {
        id = in.readString();
        qid = in.readString();
        practice_question_id = in.readString();
        type = in.readString();
        content = in.readString();
        option_a = in.readString();
        option_b = in.readString();
        option_c = in.readString();
        option_d = in.readString();
        answer = in.readString();
        durations = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) { return new Question(source); }

        @Override
        public Question[] newArray(int size) { return new Question[size]; }
    };
}
