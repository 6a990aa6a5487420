/*
 * Holds one homework report: counts, practice duration, difficulty codes, title, comment, an
 * accuracy int and three typed lists. Derived getters turn the duration into clock text, the
 * difficulty code into a one-character label and accuracy into a progress drawable. The report
 * travels as a Parcelable, with writeToParcel and the Parcel constructor using the same field
 * order.
 */
package com.peltaren.uschool.model.homeworkreoprt;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;

import java.util.List;

public class HomeworkReport implements Parcelable {

    public static final String REPORT_MODEL = "report_model";

    /**
     * String fields start as "" so a report built with the no-arg constructor returns empty text
     * rather than null. The three lists stay null until set.
     */
    private String id = "";
    private String questionCount = "";
    private String correctCount = "";
    private String practiceDuration = "";
    private String difficulty = "";
    private String degreeOfDifficulty = "";
    private String title = "";
    private String comment = "";
    private int accuracy = 0;
    private List<AnswerCard> answerCards;
    private List<KnowledgeCard> knowledgeCards;
    private List<Recommend> recommends;

    public HomeworkReport() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The lists are rebuilt
     * through each element type's CREATOR.
     */
    protected HomeworkReport(Parcel in) {
        this.id = in.readString();
        this.questionCount = in.readString();
        this.correctCount = in.readString();
        this.practiceDuration = in.readString();
        this.difficulty = in.readString();
        this.degreeOfDifficulty = in.readString();
        this.title = in.readString();
        this.comment = in.readString();
        this.accuracy = in.readInt();
        this.answerCards = in.createTypedArrayList(AnswerCard.CREATOR);
        this.knowledgeCards = in.createTypedArrayList(KnowledgeCard.CREATOR);
        this.recommends = in.createTypedArrayList(Recommend.CREATOR);
    }

    public static final Creator<HomeworkReport> CREATOR = new Creator<HomeworkReport>() {
        @Override
        public HomeworkReport createFromParcel(Parcel source) {
            return new HomeworkReport(source);
        }

        @Override
        public HomeworkReport[] newArray(int size) {
            return new HomeworkReport[size];
        }
    };

    /**
     * Parses practiceDuration as seconds through MessageFormatter.stringToInt and builds
     * zero-padded clock text, showing hours only when nonzero. For example, "3725" gives hour 1,
     * minute (3725-3600)/60 = 2 and second 125 % 60 = 5, so "01:02:05"; "75" gives "01:15". Any
     * exception during this yields "00:00".
     */
    public String getTime() {
        String time = "";
        try {
            int durationSeconds = MessageFormatter.stringToInt(practiceDuration);
            int hour = (durationSeconds) / 3600;
            int minute = (durationSeconds - hour * 3600) / 60;
            // Takes the leftover after whole hours modulo 60. Whole minutes have already been
            // counted, so only the seconds remain.
            int second = (durationSeconds - hour * 3600) % 60;
            // Pads only values below 10, so 100 or more hours print with all their digits.
            String hourStr = hour < 10 ? "0" + hour : "" + hour;
            String minuteStr = minute < 10 ? "0" + minute : "" + minute;
            String secondStr = second < 10 ? "0" + second : "" + second;
            time = hour != 0 ? hourStr + ":" + minuteStr + ":" + secondStr
                    : minuteStr + ":" + secondStr;
        } catch (Exception e) {
            time = "00:00";
            e.toString();
        }
        return time;
    }

    public String getDifText() {
        String difStr = "";
        // Maps codes "1", "2" and "3" to 易, 中 and 难. Anything else, including the default "",
        // falls back to 中. The field must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (degreeOfDifficulty) {
            case "1":
                difStr = "易";
                break;
            case "2":
                difStr = "中";
                break;
            case "3":
                difStr = "难";
                break;
            default:
                difStr = "中";
                break;
        }
        return difStr;
    }

    /**
     * Picks a drawable band by accuracy. Below 30 gives progress_0_3 and 30 to 69 gives
     * progress_3_7. 70 to 100 gives progress_7_10, and values above 100 fall back to progress_0_3.
     * For example, 70 gives progress_7_10.
     */
    public int getProgressBag() {
        int drawable = R.drawable.progress_0_3;
        if (accuracy < 30)
            return drawable;

        if (accuracy < 70)
            return R.drawable.progress_3_7;

        if (accuracy <= 100)
            return R.drawable.progress_7_10;

        return drawable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(String correctCount) {
        this.correctCount = correctCount;
    }

    public String getPracticeDuration() {
        return practiceDuration;
    }

    public void setPracticeDuration(String practiceDuration) {
        this.practiceDuration = practiceDuration;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getDegreeOfDifficulty() {
        return degreeOfDifficulty;
    }

    public void setDegreeOfDifficulty(String degreeOfDifficulty) {
        this.degreeOfDifficulty = degreeOfDifficulty;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public List<AnswerCard> getAnswerCards() {
        return answerCards;
    }

    public void setAnswerCards(List<AnswerCard> answerCards) {
        this.answerCards = answerCards;
    }

    public List<KnowledgeCard> getKnowledgeCards() {
        return knowledgeCards;
    }

    public void setKnowledgeCards(List<KnowledgeCard> knowledgeCards) {
        this.knowledgeCards = knowledgeCards;
    }

    public List<Recommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, counts, duration, difficulty, degree, title, comment, accuracy,
        // then the three lists. It must match the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.questionCount);
        dest.writeString(this.correctCount);
        dest.writeString(this.practiceDuration);
        dest.writeString(this.difficulty);
        dest.writeString(this.degreeOfDifficulty);
        dest.writeString(this.title);
        dest.writeString(this.comment);
        dest.writeInt(this.accuracy);
        dest.writeTypedList(this.answerCards);
        dest.writeTypedList(this.knowledgeCards);
        dest.writeTypedList(this.recommends);
    }
}
