/*
 * Holds one choice question: its text, up to four options, the answer key, the student's answer,
 * time and practice state, and linked knowledge points. Options are only exposed together through
 * getOptions, which drops unused trailing slots. Knowledge points are exposed only as their names.
 * Both lists are kept non-null by their field initializers and setters. The whole object can be
 * passed through a Parcel, with the enum written as an ordinal and the booleans written as bytes.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.zennotor.common.model.enums.QuestionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A choice question with the student's answer state. Answers are option letters; duration is the
 * time spent in seconds; masterState "1" marks a mastered wrong-book question.
 */
public class ChoiceQuestion implements Parcelable {
    private String id;
    private String qid;
    private String number;
    private String questionAnswerId;
    /**
     * Starts as UNKNOWN rather than null. After a Parcel round trip, though, a null type stays
     * null.
     */
    private QuestionType type = QuestionType.UNKNOWN;
    private String content;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Defaults to an empty string so a new question has a non-null answer key until setAnswer is
     * called.
     */
    private String answer = "";
    private String yourAnswer;
    private String analyses;
    private String difficulty;
    private String difficultyLevel;
    private int duration;
    private String lastDidTime;
    private String masterState;
    private boolean haveDonePractice;
    private boolean showAnalysis;
    /**
     * Both lists start empty, and their setters replace null with a new empty list, so
     * getKnowledgeList can iterate without a null check.
     */
    private List<KnowledgePoint> knowledgeList = new ArrayList<>();
    private List<KnowledgePractice> knowledgePractices = new ArrayList<>();

    public ChoiceQuestion() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getQid() { return qid; }
    public void setQid(String qid) { this.qid = qid; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getQuestionAnswerId() { return questionAnswerId; }
    public void setQuestionAnswerId(String questionAnswerId) { this.questionAnswerId = questionAnswerId; }
    public QuestionType getType() { return type; }
    public void setType(QuestionType type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setOptionA(String optionA) { this.optionA = optionA; }
    public void setOptionB(String optionB) { this.optionB = optionB; }
    public void setOptionC(String optionC) { this.optionC = optionC; }
    public void setOptionD(String optionD) { this.optionD = optionD; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getYourAnswer() { return yourAnswer; }
    public void setYourAnswer(String yourAnswer) { this.yourAnswer = yourAnswer; }
    public String getAnalyses() { return analyses; }
    public void setAnalyses(String analyses) { this.analyses = analyses; }
    public String getDifficulty() { return difficulty; }
    public void setDifficulty(String difficulty) { this.difficulty = difficulty; }
    public String getDifficultyLevel() { return difficultyLevel; }
    public void setDifficultyLevel(String difficultyLevel) { this.difficultyLevel = difficultyLevel; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getLastDidTime() { return lastDidTime; }
    public void setLastDidTime(String lastDidTime) { this.lastDidTime = lastDidTime; }
    public String getMasterState() { return masterState; }
    public void setMasterState(String masterState) { this.masterState = masterState; }
    public boolean isHaveDonePractice() { return haveDonePractice; }
    public void setHaveDonePractice(boolean haveDonePractice) { this.haveDonePractice = haveDonePractice; }
    public boolean isShowAnalysis() { return showAnalysis; }
    public void setShowAnalysis(boolean showAnalysis) { this.showAnalysis = showAnalysis; }
    public List<KnowledgePractice> getKnowledgePractices() { return knowledgePractices; }
    public void setKnowledgePractices(List<KnowledgePractice> practices) {
        this.knowledgePractices = practices == null ? new ArrayList<KnowledgePractice>() : practices;
    }

    public void setKnowledgeList(List<KnowledgePoint> knowledgeList) {
        this.knowledgeList = knowledgeList == null ? new ArrayList<KnowledgePoint>() : knowledgeList;
    }

    /** Names of the knowledge points. */
    public List<String> getKnowledgeList() {
        // Builds a new list on each call, so changing the returned names does not affect the
        // stored knowledge points. Each stored point must be non-null, or getName throws.
        List<String> names = new ArrayList<>();
        for (KnowledgePoint point : knowledgeList) {
            names.add(point.getName());
        }
        return names;
    }

    /** The options A to D, without the empty ones at the end (a 3-option question gives 3). */
    public String[] getOptions() {
        String[] options = {optionA, optionB, optionC, optionD};
        int count = options.length;
        // Counts down from the last slot while it is null or empty. Only trailing gaps are
        // removed: with A, B and C set and D null the result has 3 options, with B empty but C set
        // all three stay, and with every option empty the result is an empty array.
        while (count > 0 && (options[count - 1] == null || options[count - 1].isEmpty())) {
            count--;
        }
        return Arrays.copyOf(options, count);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 16 text fields go first in this order. The Parcel constructor reads them back with
        // the same sequence of readString calls.
        for (String s : new String[]{id, qid, number, questionAnswerId, content, optionA, optionB, optionC, optionD,
                answer, yourAnswer, analyses, difficulty, difficultyLevel, lastDidTime, masterState}) {
            dest.writeString(s);
        }
        // -1 marks a null type. Any other value is the constant's ordinal, so the reader must have
        // QuestionType constants declared in the same order.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(duration);
        // Parcel is written with no boolean method here, so each flag becomes one byte, 1 or 0.
        // The reader treats any non-zero byte as true.
        dest.writeByte((byte) (haveDonePractice ? 1 : 0));
        dest.writeByte((byte) (showAnalysis ? 1 : 0));
        // Each list is written as typed Parcelable items, and createTypedArrayList in the
        // constructor rebuilds them with the element types' CREATOR fields.
        dest.writeTypedList(knowledgeList);
        dest.writeTypedList(knowledgePractices);
    }

    protected ChoiceQuestion(Parcel in) {
        id = in.readString();
        qid = in.readString();
        number = in.readString();
        questionAnswerId = in.readString();
        content = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        answer = in.readString();
        yourAnswer = in.readString();
        analyses = in.readString();
        difficulty = in.readString();
        difficultyLevel = in.readString();
        lastDidTime = in.readString();
        masterState = in.readString();
        int typeOrdinal = in.readInt();
        // Turns the ordinal back into a constant with values(). A value that is neither -1 nor a
        // valid index throws ArrayIndexOutOfBoundsException.
        type = typeOrdinal == -1 ? null : QuestionType.values()[typeOrdinal];
        duration = in.readInt();
        haveDonePractice = in.readByte() != 0;
        showAnalysis = in.readByte() != 0;
        knowledgeList = in.createTypedArrayList(KnowledgePoint.CREATOR);
        knowledgePractices = in.createTypedArrayList(KnowledgePractice.CREATOR);
    }

    public static final Creator<ChoiceQuestion> CREATOR = new Creator<ChoiceQuestion>() {
        @Override
        public ChoiceQuestion createFromParcel(Parcel source) { return new ChoiceQuestion(source); }

        @Override
        public ChoiceQuestion[] newArray(int size) { return new ChoiceQuestion[size]; }
    };
}
