/*
 * Parcelable model of one analysed question for a detail view: the stem, four options, correct and
 * student answers, explanation, knowledge points and targeted practice items. Several values
 * arrive under two alternative field names. Getters such as getYour_answer, getDurations and
 * getDifficultys return the first name when it is non-empty and the second otherwise.
 * writeToParcel and the Parcel constructor share one field order, which must be kept in step.
 */
package com.peltaren.uschool.model.practiceanalyze;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailModel implements Parcelable {
    /**
     * id : 1
     * no : 1
     * qid : 3654561fa0689eed01a0ac2c5511e689
     * type : 2
     * content : 题干题干
     * option_a : 选项A
     * option_b : 选项B
     * option_c : 选项C
     * option_d : 选项D
     * answer : A
     * your_answer : B
     * student_answer:B
     * difficulty : 难易度系数(也可能为difficultys)
     * duration : 答题时间(秒)(也可能为durations)
     * analyses : 解析
     * knowledge_practices : [{"name":"(专项)有理数乘法","id":"291","recommend":0,"difficultys":2}]
     */
    /**
     * 题目id
     */
    private int id;

    /**
     * 序号
     */
    private int no;

    /**
     * 题目的qid
     */
    private String qid;

    /**
     * durations and duration are alternative names for the answer time. getDurations picks between
     * them, preferring durations.
     */
    private String durations;

    private String duration;

    /**
     * difficultys and difficulty are alternatives resolved in getDifficultys, which prefers
     * difficultys.
     */
    private String difficultys;

    private String difficulty;

    /**
     * 学生选择的答案
     */
    private String your_answer;

    /**
     * 学生的答案，your_answer为空时使用
     */
    private String  student_answer;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    /**
     * 题目类型
     */
    private int type;
    /**
     * 题目内容
     */
    private String content;
    /**
     * 选项a
     */
    private String option_a;
    /**
     * 选项b
     */
    private String option_b;
    /**
     * 选项c
     */
    private String option_c;
    /**
     * 选项d
     */
    private String option_d;
    /**
     * 正确答案
     */
    private String answer;
    /**
     * 解析
     */
    private String analyses;
    /**
     * 相关知识点
     */
    private List<KnowledgePoint> knowledge_list;

    /**
     * Alternative to knowledge_list. getKnowledgeList falls back to it only when knowledge_list is
     * null.
     */
    private List<KnowledgePoint> knowledge;
    /**
     * 专项训练题
     */
    private List<KnowledgePracticesModel> knowledge_practices;


    /**
     * id and no are ints here, while PracticeAnalyzeResult.Question holds them as strings.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getDurations() {
        // For example, a null durations with duration "60" returns "60". If both are empty,
        // duration is returned as is, possibly null.
        return !TextUtils.isEmpty(durations)?durations : duration;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDifficultys(String difficultys) {
        this.difficultys = difficultys;
    }

    public String[] getOptions() {
        // Options always come in A, B, C, D order, so index 0 is A. Missing options keep their
        // slot with whatever value the field holds rather than being dropped.
        return new String[]{getOption_a(),getOption_b(),getOption_c(),getOption_d()};
    }

    public List<String> getKnowledgeList() {
        // Names are taken from knowledge_list whenever it is non-null, so a non-null but empty
        // knowledge_list yields an empty result without consulting knowledge. With both lists
        // null, the result is an empty list.
        List<String> list = new ArrayList<>();
        if(knowledge_list != null){
            for (int i = 0; i < knowledge_list.size() ; i++) {
                list.add(knowledge_list.get(i).getName());
            }
        }else if (knowledge != null) {
                for (int i = 0; i < knowledge.size() ; i++) {
                    list.add(knowledge.get(i).getName());
            }
        }
        return list;
    }

    public String getYour_answer() {
        // Prefers your_answer; student_answer is returned when your_answer is null or empty.
        return !TextUtils.isEmpty(your_answer)?your_answer:student_answer;
    }

    public String getDifficultys() {
        // Prefers difficultys, the reverse of the order used in
        // PracticeAnalyzeResult.getListModel.
        return !TextUtils.isEmpty(difficultys)?difficultys:difficulty;
    }

    public String getStudent_answer() {
        // Returns the raw field with no fallback, unlike getYour_answer.
        return student_answer;
    }

    public void setStudent_answer(String student_answer) {
        this.student_answer = student_answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOption_a() {
        return option_a;
    }

    public void setOption_a(String option_a) {
        this.option_a = option_a;
    }

    public String getOption_b() {
        return option_b;
    }

    public void setOption_b(String option_b) {
        this.option_b = option_b;
    }

    public String getOption_c() {
        return option_c;
    }

    public void setOption_c(String option_c) {
        this.option_c = option_c;
    }

    public String getOption_d() {
        return option_d;
    }

    public void setOption_d(String option_d) {
        this.option_d = option_d;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setYour_answer(String your_answer) {
        this.your_answer = your_answer;
    }

    public String getAnalyses() {
        return analyses;
    }

    public void setAnalyses(String analyses) {
        this.analyses = analyses;
    }

    public List<KnowledgePoint> getKnowledge_list() {
        return knowledge_list;
    }

    public void setKnowledge_list(List<KnowledgePoint> knowledge_list) {
        this.knowledge_list = knowledge_list;
    }

    public List<KnowledgePracticesModel> getKnowledge_practices() {
        return knowledge_practices;
    }

    public void setKnowledge_practices(List<KnowledgePracticesModel> knowledge_practices) {
        this.knowledge_practices = knowledge_practices;
    }

    public QuestionDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, no, qid, content, options A to D, type, answer, student_answer,
        // your_answer, durations, duration, difficultys, difficulty, analyses, then the three
        // lists. This differs from the declaration order, and the constructor must read in exactly
        // this sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.no);
        dest.writeString(this.qid);
        dest.writeString(this.content);
        dest.writeString(this.option_a);
        dest.writeString(this.option_b);
        dest.writeString(this.option_c);
        dest.writeString(this.option_d);
        dest.writeInt(this.type);
        dest.writeString(this.answer);
        dest.writeString(this.student_answer);
        dest.writeString(this.your_answer);
        dest.writeString(this.durations);
        dest.writeString(this.duration);
        dest.writeString(this.difficultys);
        dest.writeString(this.difficulty);
        dest.writeString(this.analyses);
        // writeTypedList records a null list distinctly, and createTypedArrayList in the
        // constructor gives back null for it, so a missing list stays missing after the round
        // trip.
        dest.writeTypedList(this.knowledge_list);
        dest.writeTypedList(this.knowledge);
        dest.writeTypedList(this.knowledge_practices);
    }

    protected QuestionDetailModel(Parcel in) {
        // These reads mirror writeToParcel one for one. Adding a field means inserting its write
        // and its read at the same position in both methods.
        this.id = in.readInt();
        this.no = in.readInt();
        this.qid = in.readString();
        this.content = in.readString();
        this.option_a = in.readString();
        this.option_b = in.readString();
        this.option_c = in.readString();
        this.option_d = in.readString();
        this.type = in.readInt();
        this.answer = in.readString();
        this.student_answer = in.readString();
        this.your_answer = in.readString();
        this.durations = in.readString();
        this.duration = in.readString();
        this.difficultys = in.readString();
        this.difficulty = in.readString();
        this.analyses = in.readString();
        // Elements are rebuilt with KnowledgePoint.CREATOR and KnowledgePracticesModel.CREATOR, so
        // those types must stay Parcelable.
        this.knowledge_list = in.createTypedArrayList(KnowledgePoint.CREATOR);
        this.knowledge = in.createTypedArrayList(KnowledgePoint.CREATOR);
        this.knowledge_practices = in.createTypedArrayList(KnowledgePracticesModel.CREATOR);
    }

    public static final Creator<QuestionDetailModel> CREATOR = new Creator<QuestionDetailModel>() {
        public QuestionDetailModel createFromParcel(Parcel source) {
            return new QuestionDetailModel(source);
        }

        public QuestionDetailModel[] newArray(int size) {
            return new QuestionDetailModel[size];
        }
    };
}
