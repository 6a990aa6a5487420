/*
 * Holds the parsed homework-list reply and turns each raw entry into a Homework model. It maps the
 * string fields to a question count, a completion status, a provide type and a teacher evaluation.
 * convertToHomeworkList never returns null: a null or empty list yields an empty ArrayList.
 */
package com.peltaren.uschool.task.lesson.homework.list;

import com.hq.hqlib.util.HqUtils;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.evaluate.EvaluateTag;

import java.util.ArrayList;

public class HRGetHomeworkList extends HttpResult{
    public ArrayList<HRList> list;

    public ArrayList<Homework> convertToHomeworkList() {
        ArrayList<Homework> result = null;
        if (null != list && list.size() > 0) {
            result = new ArrayList<>();
            for (HRList hrList : list) {
                Homework homework = new Homework();
                homework.setId(hrList.homework_id);
                // 0 is passed as the fallback count for a missing or non-numeric question_count.
                homework.setQuestionAmount(HqUtils.parseInt(hrList.question_count, 0));
                // Only the exact string "0" means not done; any other value, including null or
                // "2", is treated as done.
                homework.setCompleteStatus("0".equals(hrList.status) ? Homework.CompleteStatus.NOT_DONE : Homework.CompleteStatus.DONE);
                homework.setProvideType(Homework.ProvideType.getEnum(hrList.provide_type));
                homework.setCreatedTime(hrList.created_at);
                // A missing comment is replaced by an empty one and written back into the entry,
                // so the next two lines read null content and status instead of throwing.
                if (null == hrList.comment) {
                    hrList.comment = new HRComment();
                }
                homework.setTeacherEvaluateMsg(hrList.comment.content);
                // The comment status is parsed with 0 as its fallback and combined with the
                // achievement string to pick the evaluation tag.
                homework.setTeacherEvaluateTag(EvaluateTag.getEvaluateTag(HqUtils.parseInt(hrList.comment.status, 0), hrList.comment.achievement));
                result.add(homework);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public static class HRList {
        public String homework_id;
        public String question_count;
        public String status;
        public String provide_type;
        public String created_at;
        public HRComment comment;
    }

    public static class HRComment {
        public String status;
        public String content;
        public String achievement;
    }
}
