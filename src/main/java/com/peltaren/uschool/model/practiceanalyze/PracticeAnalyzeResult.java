/*
 * Turns a server list of practice-analysis questions into ChoiceQuestion objects for the shared
 * question-list screen. getListModel builds a fresh list on every call by copying each raw
 * Question field through ConvertUtils. Along the way it chooses between paired alternative field
 * names and converts the knowledge-point and targeted-practice entries.
 * getServiceQuestionTotalAmount reports the total, preferring the server's total string and
 * falling back to the number of questions received.
 */
package com.peltaren.uschool.model.practiceanalyze;

import android.text.TextUtils;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.zennotor.common.model.KnowledgePractice;
import com.zennotor.common.model.enums.QuestionType;
import com.zennotor.common.utils.ConvertUtils;
import com.peltaren.uschool.task.student.wrong.detail.WrongQuestionContentResult;

import java.util.ArrayList;
import java.util.List;

public class PracticeAnalyzeResult extends ListTaskResult<ChoiceQuestion> {

    /**
     * Raw total from the server. getServiceQuestionTotalAmount parses it to an int, and a parsed
     * value of zero means questions.size() is used instead.
     */
    public String total = "";

    private List<Question> questions;

    @Override
    public ArrayList<ChoiceQuestion> getListModel() {
        // A new list is returned on each call, empty when questions is null or empty, so callers
        // never receive null.
        ArrayList<ChoiceQuestion> choiceQuestions = new ArrayList<ChoiceQuestion>();
        if (ConvertUtils.isNotNull(questions) && !questions.isEmpty()) {
            Question question;
            ChoiceQuestion choiceQuestion;
            for (int i = 0; i < questions.size(); i++) {
                question = questions.get(i);

                // This is created before the null check, so a null Question still yields a blank
                // ChoiceQuestion. The output therefore keeps the same size and order as questions.
                choiceQuestion = new ChoiceQuestion();

                if (ConvertUtils.isNotNull(question)) {
                    choiceQuestion.setId(ConvertUtils.toSafeString(question.id));
                    choiceQuestion.setQid(ConvertUtils.toSafeString(question.qid));
                    choiceQuestion.setNumber(ConvertUtils.toSafeString(question.no));
                    // The numeric type code is looked up through QuestionType.valueOf(int); for
                    // example, a type of "2" becomes QuestionType.valueOf(2).
                    choiceQuestion.setType(QuestionType.valueOf(ConvertUtils.toInt(question.type)));
                    choiceQuestion.setContent(ConvertUtils.toSafeString(question.content));
                    choiceQuestion.setOptionA(ConvertUtils.toSafeString(question.option_a));
                    choiceQuestion.setOptionB(ConvertUtils.toSafeString(question.option_b));
                    choiceQuestion.setOptionC(ConvertUtils.toSafeString(question.option_c));
                    choiceQuestion.setOptionD(ConvertUtils.toSafeString(question.option_d));
                    choiceQuestion.setAnswer(ConvertUtils.toSafeString(question.answer));
                    choiceQuestion.setAnalyses(ConvertUtils.toSafeString(question.analyses));

                    // The server may send the student's choice as your_answer or as
                    // student_answer. your_answer wins when it is non-empty; otherwise
                    // student_answer is used, even if it is also empty.
                    if (!TextUtils.isEmpty(question.your_answer)) {
                        choiceQuestion.setYourAnswer(ConvertUtils.toSafeString(question.your_answer));
                    } else {
                        choiceQuestion.setYourAnswer(ConvertUtils.toSafeString(question.student_answer));
                    }

                    // Same pairing for difficulty, which is preferred over difficultys;
                    // QuestionDetailModel.getDifficultys uses the reverse order.
                    if (!TextUtils.isEmpty(question.difficulty)) {
                        choiceQuestion.setDifficulty(ConvertUtils.toSafeString(question.difficulty));
                    } else {
                        choiceQuestion.setDifficulty(ConvertUtils.toSafeString(question.difficultys));
                    }

                    // The answer time may come as duration or as durations. For example, a null
                    // duration with durations set uses durations.
                    if (!TextUtils.isEmpty(question.duration)) {
                        choiceQuestion.setDuration(ConvertUtils.toInt(question.duration));
                    } else {
                        choiceQuestion.setDuration(ConvertUtils.toInt(question.durations));
                    }

                    choiceQuestion.setDifficultyLevel(ConvertUtils.toSafeString(question.level_difficulty));

                    // Knowledge point names are copied into KnowledgePoint objects, skipping null
                    // entries. Only the name is carried over.
                    if (ConvertUtils.isNotNull(question.knowledge_list) && !question.knowledge_list.isEmpty()) {
                        List<KnowledgePoint> knowledgePoints = new ArrayList<>();

                        for (int k = 0; k < question.knowledge_list.size(); k++) {

                            if (question.knowledge_list.get(k) != null) {
                                KnowledgePoint knowledgePoint = new KnowledgePoint();
                                knowledgePoint.setName(ConvertUtils.toSafeString(question.knowledge_list.get(k).name));
                                knowledgePoints.add(knowledgePoint);
                            }
                        }

                        choiceQuestion.setKnowledgeList(knowledgePoints);
                    }


                    // This block runs after the knowledge_list block, so when both lists are
                    // present and non-empty, the knowledge list replaces the one set above.
                    if (ConvertUtils.isNotNull(question.knowledge) && !question.knowledge.isEmpty()) {

                        List<KnowledgePoint> knowledgePoints = new ArrayList<>();

                        for (int k = 0; k < question.knowledge.size(); k++) {

                            if (question.knowledge.get(k) != null) {
                                KnowledgePoint knowledgePoint = new KnowledgePoint();
                                knowledgePoint.setName(ConvertUtils.toSafeString(question.knowledge.get(k).name));
                                knowledgePoints.add(knowledgePoint);
                            }
                        }

                        choiceQuestion.setKnowledgeList(knowledgePoints);
                    }

                    // Each targeted practice maps name to name, id to knowledgeId, recommend to
                    // practiceId, difficultys to difficulty, and level_difficulty to a float
                    // difficulty level. Null entries are skipped.
                    if (ConvertUtils.isNotNull(question.knowledge_practices) && !question.knowledge_practices.isEmpty()) {

                        List<KnowledgePractice> knowledgePractices = new ArrayList<>();

                        for (int k = 0; k < question.knowledge_practices.size(); k++) {
                            if (question.knowledge_practices.get(k) != null) {
                                KnowledgePractice knowledgePractice = new KnowledgePractice();
                                knowledgePractice.setName(ConvertUtils.toSafeString(question.knowledge_practices.get(k).name));
                                knowledgePractice.setKnowledgeId(ConvertUtils.toSafeString(question.knowledge_practices.get(k).id));
                                knowledgePractice.setPracticeId(ConvertUtils.toSafeString(question.knowledge_practices.get(k).recommend));
                                knowledgePractice.setDifficulty(ConvertUtils.toSafeString(question.knowledge_practices.get(k).difficultys));
                                knowledgePractice.setDifficultyLevel(ConvertUtils.toFloat(question.knowledge_practices.get(k).level_difficulty));
                                knowledgePractices.add(knowledgePractice);
                            }
                        }
                        choiceQuestion.setKnowledgePractices(knowledgePractices);
                    }
                }
                choiceQuestions.add(choiceQuestion);
            }
        }
        return choiceQuestions;
    }

    @Override
    public int getServiceQuestionTotalAmount() {
        // Example: a parsed total of 30 is returned as is. A parsed total of 0 with 12 questions
        // returns 12, and with questions null it returns 0 instead of calling size on null.
        int count= ConvertUtils.toInt(total);
        if (count == 0 && questions == null) {
            return 0;
        }
        return count == 0 ? questions.size() : count;
    }

    /**
     * Raw question as sent by the server, with every scalar held as a string. Several values have
     * two alternative field names, which getListModel resolves.
     */
    public static class Question {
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
         * knowledge_practices : [{"name":"(专项)有理数乘法","id":"291","recommend":0,"difficultys":2, "level_difficulty":0.2}]
         */

        public String id;
        public String no;
        public String qid;
        public String durations;
        public String duration;
        public String type;
        public String content;
        public String option_a;
        public String option_b;
        public String option_c;
        public String option_d;
        public String answer;
        public String your_answer;
        public String student_answer;
        public String difficultys;
        public String difficulty;
        public String level_difficulty;
        public String analyses;
        /**
         * knowledge_list and knowledge carry the same kind of entry under two field names.
         * knowledge_practices entries hold the targeted practice data read in getListModel.
         */
        public List<WrongQuestionContentResult.Knowledge_list> knowledge_list;
        public List<WrongQuestionContentResult.Knowledge_list> knowledge;
        public List<WrongQuestionContentResult.Knowledge_practices> knowledge_practices;

    }

    /**
     * Flat holder for one targeted practice entry, with the same fields as KnowledgePracticesModel
     * kept as public strings.
     */
    public static class Knowledge_practices {
        /**
         * name : (专项)有理数乘法
         * id : 291
         * recommend : 0
         * difficultys : 2
         */

        public String name;
        public String id;
        public String recommend;
        public String difficultys;
        public String level_difficulty;

    }

    /**
     * Holder for a knowledge point entry that carries only its name.
     */
    public static class Knowledge_list {
        public String name;
    }
}
