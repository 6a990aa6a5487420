/*
 * Practice report as received from the server, with every scalar kept as raw text.
 * getHomeworkReport turns it into a HomeworkReport: counts, duration and difficulty are copied as
 * text, accuracy is parsed, and the three lists become AnswerCard, KnowledgeCard and Recommend
 * items. The class and its three nested beans are Parcelable. In each one, writeToParcel and the
 * Parcel constructor must handle fields in the same order, and the outer class handles the
 * HttpResult state first.
 */
package com.peltaren.uschool.task.student.practice.report;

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

public class AnalysisAnswerReport extends HttpResult {

    /**
     * Accuracy stays as text and is parsed only when getHomeworkReport runs.
     */
    private String accuracy;
    private String questions;
    private String corrects;
    private String durations;
    /**
     * difficultys feeds setDifficulty, while level_difficulty feeds setDegreeOfDifficulty.
     */
    private String difficultys;
    private String level_difficulty;
    /**
     * Any of the three lists may be null when absent. getHomeworkReport skips null lists, and the
     * parcel code carries the null across.
     */
    private ArrayList<QuestionListBean> question_list;
    private ArrayList<KnowledgeListBean> knowledge_list;
    private ArrayList<KnowledgePracticesBean> knowledge_practices;

    /**
     * Builds a new HomeworkReport on each call. The id comes from the argument because no field
     * here holds one.
     */
    public HomeworkReport getHomeworkReport(String practiceId) {
        HomeworkReport result = new HomeworkReport();
        result.setDifficulty(difficultys);
        result.setDegreeOfDifficulty(level_difficulty);
        result.setCorrectCount(corrects);
        result.setQuestionCount(questions);
        result.setPracticeDuration(durations);
        result.setAccuracy(MessageFormatter.parseNumber(accuracy));
        result.setId(practiceId);
        // A null list leaves the matching setter uncalled, so the report keeps its own default. An
        // empty list still sets an empty list.
        if (question_list != null) {
            List<AnswerCard> answerCards = new ArrayList<>();
            for (QuestionListBean bean : question_list) {
                // The id passes through as text, while is_correct and no are turned into numbers
                // by parseNumber.
                answerCards.add(new AnswerCard(bean.id, MessageFormatter.parseNumber(bean.is_correct), MessageFormatter.parseNumber(bean.no)));
            }
            result.setAnswerCards(answerCards);
        }
        if (knowledge_list != null) {
            List<KnowledgeCard> knowledgeCards = new ArrayList<>();
            for (KnowledgeListBean bean : knowledge_list) {
                // parseProgress's result is scaled by 100 before the int cast, which drops the
                // fraction. For example, 0.756 becomes 75.6, which becomes 75. The bean's level
                // field is not carried over.
                knowledgeCards.add(new KnowledgeCard(bean.name, (int) (MessageFormatter.parseProgress(bean.proficiency) * 100)));
            }
            result.setKnowledgeCards(knowledgeCards);
        }
        if (knowledge_practices != null) {
            List<Recommend> recommends=new ArrayList<>();
            for (KnowledgePracticesBean bean : knowledge_practices) {
                // Recommend takes id, name, level_difficulty, difficultys, recommend in that
                // order, which differs from the bean's field order. All five values are passed as
                // text.
                recommends.add(new Recommend(bean.id,bean.name,bean.level_difficulty,bean.difficultys,bean.recommend));
            }
            result.setRecommends(recommends);
        }
        return result;
    }

    /**
     * The accessors below hand out and accept the raw strings without parsing.
     */
    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getCorrects() {
        return corrects;
    }

    public void setCorrects(String corrects) {
        this.corrects = corrects;
    }

    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public String getDifficultys() {
        return difficultys;
    }

    public void setDifficultys(String difficultys) {
        this.difficultys = difficultys;
    }

    public String getLevel_difficulty() {
        return level_difficulty;
    }

    public void setLevel_difficulty(String level_difficulty) {
        this.level_difficulty = level_difficulty;
    }

    /**
     * Returns the stored list itself, so edits made through it appear in later getHomeworkReport
     * calls and parcelling.
     */
    public ArrayList<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(ArrayList<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    public ArrayList<KnowledgeListBean> getKnowledge_list() {
        return knowledge_list;
    }

    public void setKnowledge_list(ArrayList<KnowledgeListBean> knowledge_list) {
        this.knowledge_list = knowledge_list;
    }

    public ArrayList<KnowledgePracticesBean> getKnowledge_practices() {
        return knowledge_practices;
    }

    public void setKnowledge_practices(ArrayList<KnowledgePracticesBean> knowledge_practices) {
        this.knowledge_practices = knowledge_practices;
    }

    /**
     * One answered question: its id, its position number and its correctness, all kept as strings.
     */
    public static class QuestionListBean implements Parcelable {

        private String id;
        private String no;
        private String is_correct;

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

        public String getIs_correct() {
            return is_correct;
        }

        public void setIs_correct(String is_correct) {
            this.is_correct = is_correct;
        }


        @Override
        public int describeContents() {
            // Zero means the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.no);
            dest.writeString(this.is_correct);
        }

        public QuestionListBean() {
        }

        /**
         * Called only through CREATOR. readString returns null for a string written as null, so
         * null fields survive the round trip.
         */
        protected QuestionListBean(Parcel in) {
            this.id = in.readString();
            this.no = in.readString();
            this.is_correct = in.readString();
        }

        /**
         * Android reads this static CREATOR to rebuild beans, and the outer class's
         * createTypedArrayList uses it for question_list.
         */
        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel source) {
                return new QuestionListBean(source);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };
    }

    /**
     * One knowledge point with its proficiency as text. level is parcelled but is not read by
     * getHomeworkReport.
     */
    public static class KnowledgeListBean implements Parcelable {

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
            dest.writeString(this.name);
            dest.writeString(this.proficiency);
            dest.writeString(this.level);
        }

        public KnowledgeListBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them.
         */
        protected KnowledgeListBean(Parcel in) {
            this.name = in.readString();
            this.proficiency = in.readString();
            this.level = in.readString();
        }

        /**
         * Used by the outer class to rebuild knowledge_list from a Parcel.
         */
        public static final Creator<KnowledgeListBean> CREATOR = new Creator<KnowledgeListBean>() {
            @Override
            public KnowledgeListBean createFromParcel(Parcel source) {
                return new KnowledgeListBean(source);
            }

            @Override
            public KnowledgeListBean[] newArray(int size) {
                return new KnowledgeListBean[size];
            }
        };
    }

    /**
     * One recommended practice. getHomeworkReport passes all five fields into a Recommend.
     */
    public static class KnowledgePracticesBean implements Parcelable {

        private String id;
        private String name;
        private String difficultys;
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

        public String getDifficultys() {
            return difficultys;
        }

        public void setDifficultys(String difficultys) {
            this.difficultys = difficultys;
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
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.difficultys);
            dest.writeString(this.level_difficulty);
            dest.writeString(this.recommend);
        }

        public KnowledgePracticesBean() {
        }

        /**
         * Any mismatch with the write order above would assign values to the wrong fields without
         * raising an error, since every field is a string.
         */
        protected KnowledgePracticesBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.difficultys = in.readString();
            this.level_difficulty = in.readString();
            this.recommend = in.readString();
        }

        /**
         * Used by the outer class to rebuild knowledge_practices from a Parcel.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.accuracy);
        dest.writeString(this.questions);
        dest.writeString(this.corrects);
        dest.writeString(this.durations);
        dest.writeString(this.difficultys);
        dest.writeString(this.level_difficulty);
        // writeTypedList writes the size and then each element's own writeToParcel output. A null
        // list is written as a marker, so createTypedArrayList returns null for it.
        dest.writeTypedList(this.question_list);
        dest.writeTypedList(this.knowledge_list);
        dest.writeTypedList(this.knowledge_practices);
    }

    public AnalysisAnswerReport() {
    }

    /**
     * super(in) must run first so the HttpResult portion is consumed before this class's fields
     * are read.
     */
    protected AnalysisAnswerReport(Parcel in) {
        super(in);
        this.accuracy = in.readString();
        this.questions = in.readString();
        this.corrects = in.readString();
        this.durations = in.readString();
        this.difficultys = in.readString();
        this.level_difficulty = in.readString();
        // Each list is rebuilt through its own bean's CREATOR. The three reads must follow the
        // three writes in order, or elements would be decoded with the wrong bean type.
        this.question_list = in.createTypedArrayList(QuestionListBean.CREATOR);
        this.knowledge_list = in.createTypedArrayList(KnowledgeListBean.CREATOR);
        this.knowledge_practices = in.createTypedArrayList(KnowledgePracticesBean.CREATOR);
    }

    /**
     * Builds AnalysisAnswerReport instances through the protected Parcel constructor when a report
     * is read from a Parcel.
     */
    public static final Parcelable.Creator<AnalysisAnswerReport> CREATOR = new Parcelable.Creator<AnalysisAnswerReport>() {
        @Override
        public AnalysisAnswerReport createFromParcel(Parcel source) {
            return new AnalysisAnswerReport(source);
        }

        @Override
        public AnalysisAnswerReport[] newArray(int size) {
            return new AnalysisAnswerReport[size];
        }
    };
}
