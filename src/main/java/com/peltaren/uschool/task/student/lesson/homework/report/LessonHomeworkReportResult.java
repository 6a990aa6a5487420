/*
 * Carries a lesson homework report response as string-valued fields and turns it into a
 * HomeworkReport model. getHomeworkReport copies the summary, converts some numeric strings with
 * MessageFormatter, and builds answer-card, knowledge and recommendation lists, skipping any part
 * that is null. The result and its four nested beans are Parcelable. The result writes its
 * base-class data first and then its own fields, and its Parcel constructor must read them back in
 * exactly that order.
 */
package com.peltaren.uschool.task.student.lesson.homework.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.homeworkreoprt.AnswerCard;
import com.peltaren.uschool.model.homeworkreoprt.HomeworkReport;
import com.peltaren.uschool.model.homeworkreoprt.KnowledgeCard;
import com.peltaren.uschool.model.homeworkreoprt.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情 任务返回 数据
 */
public class LessonHomeworkReportResult  extends HttpResult {

    /**
     * Holds the totals for the whole homework. When it is null, getHomeworkReport calls none of
     * the summary setters.
     */
    private SummaryBean summary;
    private String comment;
    private List<CardBean> card;
    private List<KnowledgeBean> knowledge;
    private List<KnowledgePracticesBean> knowledge_practices;

    /**
     * stage and subject_id are carried through the parcel and exposed by getters, but they are not
     * copied into the HomeworkReport.
     */
    private String stage;
    private String subject_id;


    /**
     * Builds a new HomeworkReport on every call from the current fields. The comment is always
     * copied, even when null. Each of the four sections is set only if its source is non-null, so
     * an empty list gives an empty model list, but a null list leaves that setter uncalled.
     */
    public HomeworkReport getHomeworkReport() {
        HomeworkReport homeworkReport = new HomeworkReport();
        homeworkReport.setComment(comment);
        if (summary != null) {
            homeworkReport.setDifficulty(summary.difficulty);
            // difficulty goes to setDifficulty and level_difficulty to setDegreeOfDifficulty. The
            // counts, the id and the duration are passed on as strings; only accuracy is parsed to
            // an int.
            homeworkReport.setDegreeOfDifficulty(summary.level_difficulty);
            homeworkReport.setCorrectCount(summary.correct_count);
            homeworkReport.setId(summary.lesson_homework_id);
            homeworkReport.setQuestionCount(summary.question_count);
            homeworkReport.setPracticeDuration(summary.duration);
            homeworkReport.setAccuracy(MessageFormatter.toInt(summary.accuracy));
        }

        if (card != null) {
            List<AnswerCard> cardList = new ArrayList<>();
            // status and no are parsed from strings to ints.
            for (CardBean cardBean: card){
                cardList.add(new AnswerCard(cardBean.id,MessageFormatter.toInt(cardBean.status),MessageFormatter.toInt(cardBean.no)));

            }
            homeworkReport.setAnswerCards(cardList);
        }

        if (knowledge != null) {
            List<KnowledgeCard> cardList = new ArrayList<>();
            for (KnowledgeBean knowledgeBean: knowledge){
                // Proficiency is read as a fraction and scaled to a whole percentage, and the int
                // cast truncates toward zero. For example, "0.856" becomes 85.6 and then 85.
                cardList.add(new KnowledgeCard(knowledgeBean.name, (int)(MessageFormatter.toFloat(knowledgeBean.proficiency) * 100.0F)));
            }
            homeworkReport.setKnowledgeCards(cardList);
        }

        if (knowledge_practices != null) {
            List<Recommend> recommends = new ArrayList<>();
            for (KnowledgePracticesBean practice : knowledge_practices) {
                // The Recommend constructor takes level_difficulty before difficulty, the reverse
                // of the bean's field and parcel order.
                recommends.add(new Recommend(practice.id,practice.name,practice.level_difficulty,practice.difficulty,practice.recommend));
            }
            homeworkReport.setRecommends(recommends);
        }
        return homeworkReport;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<CardBean> getCard() {
        return card;
    }

    public void setCard(List<CardBean> card) {
        this.card = card;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<KnowledgeBean> knowledge) {
        this.knowledge = knowledge;
    }

    public List<KnowledgePracticesBean> getKnowledge_practices() {
        return knowledge_practices;
    }

    public void setKnowledge_practices(List<KnowledgePracticesBean> knowledge_practices) {
        this.knowledge_practices = knowledge_practices;
    }

    public String getStage() {
        return stage;
    }


    public String getSubjectId() {
        return subject_id;
    }

    /**
     * No-argument constructor that creates an empty result, separate from the protected Parcel
     * constructor below.
     */
    public LessonHomeworkReportResult() {
    }

    /**
     * Summary totals of one homework, all kept as strings and parcelled in declaration order.
     */
    public static class SummaryBean implements Parcelable {

        private String lesson_homework_id;
        private String accuracy;
        private String question_count;
        private String correct_count;
        private String duration;
        private String difficulty;
        private String level_difficulty;

        public String getLesson_homework_id() {
            return lesson_homework_id;
        }

        public void setLesson_homework_id(String lesson_homework_id) {
            this.lesson_homework_id = lesson_homework_id;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getCorrect_count() {
            return correct_count;
        }

        public void setCorrect_count(String correct_count) {
            this.correct_count = correct_count;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getLevel_difficulty() {
            return level_difficulty;
        }

        public void setLevel_difficulty(String level_difficulty) {
            this.level_difficulty = level_difficulty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in field order, and the Parcel constructor reads them back in
         * the same order. Adding a field means changing both methods and keeping their positions
         * aligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lesson_homework_id);
            dest.writeString(this.accuracy);
            dest.writeString(this.question_count);
            dest.writeString(this.correct_count);
            dest.writeString(this.duration);
            dest.writeString(this.difficulty);
            dest.writeString(this.level_difficulty);
        }

        public SummaryBean() {
        }

        /**
         * Mirrors writeToParcel. A mismatch in order would shift every later value into the wrong
         * field.
         */
        protected SummaryBean(Parcel in) {
            this.lesson_homework_id = in.readString();
            this.accuracy = in.readString();
            this.question_count = in.readString();
            this.correct_count = in.readString();
            this.duration = in.readString();
            this.difficulty = in.readString();
            this.level_difficulty = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor. It delegates to the protected
         * Parcel constructor.
         */
        public static final Creator<SummaryBean> CREATOR = new Creator<SummaryBean>() {
            @Override
            public SummaryBean createFromParcel(Parcel source) {
                return new SummaryBean(source);
            }

            @Override
            public SummaryBean[] newArray(int size) {
                return new SummaryBean[size];
            }
        };
    }

    /**
     * One answer-card entry. getHomeworkReport later parses no and status to ints; id is passed
     * through as is.
     */
    public static class CardBean implements Parcelable {

        private String id;
        private String no;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, no, status must match the reads in the Parcel constructor.
            dest.writeString(this.id);
            dest.writeString(this.no);
            dest.writeString(this.status);
        }

        public CardBean() {
        }

        protected CardBean(Parcel in) {
            this.id = in.readString();
            this.no = in.readString();
            this.status = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild the card list.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
    }

    /**
     * level is parcelled, but it is not passed to KnowledgeCard, which receives only the name and
     * the scaled proficiency.
     */
    public static class KnowledgeBean implements Parcelable {

        private String name;
        private String proficiency;
        private String level;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProficiency() {
            return proficiency;
        }

        public void setProficiency(String proficiency) {
            this.proficiency = proficiency;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order name, proficiency, level must match the reads in the Parcel
            // constructor.
            dest.writeString(this.name);
            dest.writeString(this.proficiency);
            dest.writeString(this.level);
        }

        public KnowledgeBean() {
        }

        protected KnowledgeBean(Parcel in) {
            this.name = in.readString();
            this.proficiency = in.readString();
            this.level = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild the knowledge
         * list.
         */
        public static final Creator<KnowledgeBean> CREATOR = new Creator<KnowledgeBean>() {
            @Override
            public KnowledgeBean createFromParcel(Parcel source) {
                return new KnowledgeBean(source);
            }

            @Override
            public KnowledgeBean[] newArray(int size) {
                return new KnowledgeBean[size];
            }
        };
    }

    /**
     * One recommended practice. getHomeworkReport passes all five strings to a Recommend
     * unchanged.
     */
    public static class KnowledgePracticesBean implements Parcelable {

        private String id;
        private String name;
        private String difficulty;
        private String level_difficulty;
        private String recommend;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getLevel_difficulty() {
            return level_difficulty;
        }

        public void setLevel_difficulty(String level_difficulty) {
            this.level_difficulty = level_difficulty;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, name, difficulty, level_difficulty, recommend must match the
            // reads in the Parcel constructor.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.difficulty);
            dest.writeString(this.level_difficulty);
            dest.writeString(this.recommend);
        }

        public KnowledgePracticesBean() {
        }

        protected KnowledgePracticesBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.difficulty = in.readString();
            this.level_difficulty = in.readString();
            this.recommend = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild the practice
         * list.
         */
        public static final Creator<KnowledgePracticesBean> CREATOR = new Creator<KnowledgePracticesBean>() {
            @Override
            public KnowledgePracticesBean createFromParcel(Parcel source) {
                return new KnowledgePracticesBean(source);
            }

            @Override
            public KnowledgePracticesBean[] newArray(int size) {
                return new KnowledgePracticesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is: base HttpResult data, then summary, then the comment, stage and subject_id
     * strings, then the three typed lists. writeParcelable records the class name, so a null
     * summary is written and later read back as null. writeTypedList marks a null list, so
     * createTypedArrayList returns null for it rather than an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.summary, flags);
        dest.writeString(this.comment);
        dest.writeString(this.stage);
        dest.writeString(this.subject_id);
        dest.writeTypedList(this.card);
        dest.writeTypedList(this.knowledge);
        dest.writeTypedList(this.knowledge_practices);
    }

    protected LessonHomeworkReportResult(Parcel in) {
        // The base class must consume its own data first so this class reads from the right
        // position.
        super(in);
        // The SummaryBean class loader lets readParcelable load the nested class named in the
        // parcel.
        this.summary = in.readParcelable(SummaryBean.class.getClassLoader());
        this.comment = in.readString();
        this.stage = in.readString();
        this.subject_id = in.readString();
        // Each list is rebuilt with its bean's CREATOR, in the same order as the writeTypedList
        // calls in writeToParcel.
        this.card = in.createTypedArrayList(CardBean.CREATOR);
        this.knowledge = in.createTypedArrayList(KnowledgeBean.CREATOR);
        this.knowledge_practices = in.createTypedArrayList(KnowledgePracticesBean.CREATOR);
    }

    /**
     * Rebuilds a whole result through the protected Parcel constructor, including its base-class
     * part.
     */
    public static final Parcelable.Creator<LessonHomeworkReportResult> CREATOR = new Parcelable.Creator<LessonHomeworkReportResult>() {
        @Override
        public LessonHomeworkReportResult createFromParcel(Parcel source) {
            return new LessonHomeworkReportResult(source);
        }

        @Override
        public LessonHomeworkReportResult[] newArray(int size) {
            return new LessonHomeworkReportResult[size];
        }
    };
}
