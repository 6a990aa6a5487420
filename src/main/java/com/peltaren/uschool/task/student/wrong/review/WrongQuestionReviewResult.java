/*
 * Converts a wrong-question review reply into ChoiceQuestion items and reports the server's total
 * of wrong questions. getListModel walks questions in order, copying each field into a new
 * ChoiceQuestion, including wrong_question_id as the question-answer id, and builds KnowledgePoint
 * and KnowledgePractice lists from the nested entries. getServiceQuestionTotalAmount parses
 * total_wrong, giving ListTaskResult a count separate from the number of items in questions.
 */
package com.peltaren.uschool.task.student.wrong.review;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.zennotor.common.model.KnowledgePractice;
import com.zennotor.common.model.enums.QuestionType;
import com.zennotor.common.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionReviewResult extends ListTaskResult<ChoiceQuestion> {
    /**
     * Public here, unlike the detail result; when it is null or empty, getListModel returns an
     * empty list.
     */
    public List<Question> questions;
    /**
     * Kept as text and parsed only when the total is asked for, e.g. "37" gives 37.
     */
    public String total_wrong;

    public WrongQuestionReviewResult() {
    }

    /**
     * Same shape as the detail Question, plus wrong_question_id.
     */
    public static class Question {
        public String question_id;
        public String qid;
        /**
         * Copied to the item's question-answer id, which the detail result never sets.
         */
        public String wrong_question_id;
        public String type;
        public String content;
        public String option_a;
        public String option_b;
        public String option_c;
        public String option_d;
        public String your_answer;
        public String answer;
        public String analyses;
        public String difficulty;
        public String level_difficulty;
        public String duration;
        public String last_did_at;
        public String is_correct;
        public List<Knowledge_list> knowledge_list;
        public List<Knowledge_practices> knowledge_practices;
    }

    public static class Knowledge_list {
        public String name;
    }

    /**
     * In getListModel, id goes to the knowledge id, recommend to the practice id and difficultys
     * to the difficulty.
     */
    public static class Knowledge_practices {
        public String name;
        public String id;
        public String recommend;
        public String difficultys;
        public String level_difficulty;
    }

    @Override
    public int getServiceQuestionTotalAmount() {
        return ConvertUtils.toInt(total_wrong);
    }

    @Override
    public ArrayList<ChoiceQuestion> getListModel() {
        ArrayList<ChoiceQuestion> items = new ArrayList<>();
        if (ConvertUtils.isNotNull(questions)) {
            if (!questions.isEmpty()) {
                for (int i = 0; i < questions.size(); i++) {
                    Question question = questions.get(i);
                    // Created before the null check, so a null question still yields a blank item
                    // and the result size always equals questions.size(); e.g. [q1, null, q2]
                    // gives three items.
                    ChoiceQuestion item = new ChoiceQuestion();
                    if (ConvertUtils.isNotNull(question)) {
                        item.setId(ConvertUtils.toSafeString(question.question_id));
                        item.setQid(ConvertUtils.toSafeString(question.qid));
                        item.setQuestionAnswerId(ConvertUtils.toSafeString(question.wrong_question_id));
                        // type is read as an int and looked up through QuestionType.valueOf, e.g.
                        // "1" becomes QuestionType.valueOf(1).
                        item.setType(QuestionType.valueOf(ConvertUtils.toInt(question.type)));
                        item.setContent(ConvertUtils.toSafeString(question.content));
                        item.setOptionA(ConvertUtils.toSafeString(question.option_a));
                        item.setOptionB(ConvertUtils.toSafeString(question.option_b));
                        item.setOptionC(ConvertUtils.toSafeString(question.option_c));
                        item.setOptionD(ConvertUtils.toSafeString(question.option_d));
                        item.setAnswer(ConvertUtils.toSafeString(question.answer));
                        item.setAnalyses(ConvertUtils.toSafeString(question.analyses));
                        item.setDifficulty(ConvertUtils.toSafeString(question.difficulty));
                        // is_correct feeds the master state; duration below is the only other
                        // field parsed to an int.
                        item.setMasterState(ConvertUtils.toSafeString(question.is_correct));
                        item.setLastDidTime(ConvertUtils.toSafeString(question.last_did_at));
                        item.setYourAnswer(ConvertUtils.toSafeString(question.your_answer));
                        item.setDuration(ConvertUtils.toInt(question.duration));
                        item.setDifficultyLevel(ConvertUtils.toSafeString(question.level_difficulty));
                        // When knowledge_list is null or empty, setKnowledgeList is not called for
                        // this item.
                        if (ConvertUtils.isNotNull(question.knowledge_list) && !question.knowledge_list.isEmpty()) {
                            List<KnowledgePoint> knowledgePointList = new ArrayList<>();
                            for (int j = 0; j < question.knowledge_list.size(); j++) {
                                // Null entries are dropped, so two entries with one null give one
                                // KnowledgePoint.
                                if (question.knowledge_list.get(j) != null) {
                                    KnowledgePoint knowledgePoint = new KnowledgePoint();
                                    knowledgePoint.setName(ConvertUtils.toSafeString(question.knowledge_list.get(j).name));
                                    knowledgePointList.add(knowledgePoint);
                                }
                            }
                            item.setKnowledgeList(knowledgePointList);
                        }
                        // Practices follow the same rule: a null or empty list skips the call, and
                        // null entries are dropped.
                        if (ConvertUtils.isNotNull(question.knowledge_practices) && !question.knowledge_practices.isEmpty()) {
                            List<KnowledgePractice> knowledgePracticeList = new ArrayList<>();
                            for (int j = 0; j < question.knowledge_practices.size(); j++) {
                                if (question.knowledge_practices.get(j) != null) {
                                    KnowledgePractice knowledgePractice = new KnowledgePractice();
                                    knowledgePractice.setName(ConvertUtils.toSafeString(question.knowledge_practices.get(j).name));
                                    knowledgePractice.setKnowledgeId(ConvertUtils.toSafeString(question.knowledge_practices.get(j).id));
                                    // The practice id comes from recommend, while id is used as
                                    // the knowledge id.
                                    knowledgePractice.setPracticeId(ConvertUtils.toSafeString(question.knowledge_practices.get(j).recommend));
                                    knowledgePractice.setDifficulty(ConvertUtils.toSafeString(question.knowledge_practices.get(j).difficultys));
                                    // Converted to a number here, while the question's own
                                    // level_difficulty stays a string.
                                    knowledgePractice.setDifficultyLevel(ConvertUtils.toFloat(question.knowledge_practices.get(j).level_difficulty));
                                    knowledgePracticeList.add(knowledgePractice);
                                }
                            }
                            item.setKnowledgePractices(knowledgePracticeList);
                        }
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

}
