/*
 * Parses the response that lists the questions of a homework to be done, and maps the raw fields
 * onto the app's ChoiceQuestion and Subject models. The raw beans keep every value as a string.
 * getListModel and getSubject convert them through MessageFormatter, turning numeric fields into
 * ints and the question type into a QuestionType.
 */
package com.peltaren.uschool.task.lesson.homework.dodo;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.enums.QuestionType;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkResult extends HttpResult {
    private String total;
    private HRSubject subject;

    public List<HRQuestions> questions;

    /**
     * Returns an empty list when questions is null or empty. Otherwise it adds one ChoiceQuestion
     * per entry, in order. A null entry still adds a ChoiceQuestion with no fields set, so three
     * entries with a null middle one give three items.
     */
    public ArrayList<ChoiceQuestion> getListModel() {
        ArrayList<ChoiceQuestion> list = new ArrayList<>();
        if (MessageFormatter.isNotNull(questions) && !questions.isEmpty()) {
            for (int i = 0; i < questions.size(); i++) {
                HRQuestions hrQuestion = questions.get(i);
                ChoiceQuestion question = new ChoiceQuestion();
                if (MessageFormatter.isNotNull(hrQuestion)) {
                    question.setId(MessageFormatter.safeString(hrQuestion.id));
                    question.setQid(MessageFormatter.safeString(hrQuestion.qid));
                    question.setQuestionAnswerId(MessageFormatter.safeString(hrQuestion.question_answer_id));
                    // The type string is first converted to an int, then looked up with
                    // QuestionType.valueOf.
                    question.setType(QuestionType.valueOf(MessageFormatter.toInt(hrQuestion.type)));
                    question.setContent(MessageFormatter.safeString(hrQuestion.content));
                    question.setOptionA(MessageFormatter.safeString(hrQuestion.option_a));
                    question.setOptionB(MessageFormatter.safeString(hrQuestion.option_b));
                    question.setOptionC(MessageFormatter.safeString(hrQuestion.option_c));
                    question.setOptionD(MessageFormatter.safeString(hrQuestion.option_d));
                    question.setYourAnswer(MessageFormatter.safeString(hrQuestion.student_answer));
                    question.setDuration(MessageFormatter.toInt(hrQuestion.duration));
                }
                list.add(question);
            }
        }
        return list;
    }


    /**
     * Always returns a non-null Subject; its fields are set only when subject is present.
     */
    public Subject getSubject() {
        Subject sub = new Subject();
        if (MessageFormatter.isNotNull(subject)) {
            sub.setId(MessageFormatter.toInt(subject.id));
            sub.setName(MessageFormatter.safeString(subject.name));
        }
        return sub;
    }

    public class HRQuestions {
        public String id;
        public String qid;
        public String question_answer_id;
        public String content;
        public String option_a;
        public String option_b;
        public String option_c;
        public String option_d;
        public String student_answer;
        public String duration;
        public String type;
        public String no;
    }

    public class HRSubject {
        private String id;
        private String name;
    }
}
