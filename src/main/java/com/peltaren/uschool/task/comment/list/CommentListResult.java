/*
 * Turns a parsed page of comments into Evaluate objects for display, one per non-null entry, in
 * list order. The nested Comment and Label classes mirror the reply's fields, and only the
 * conversion reads them.
 */
package com.peltaren.uschool.task.comment.list;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.DateUtils;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

/** A page of comments on a teacher: list [{id, student_id, student_name, student_thumb_url, grade, subject, score, content, created_at, label [{name}]}]. */
public class CommentListResult extends HttpResult {
    private List<Comment> list;

    public ArrayList<Evaluate> convertToEvaluateList() {
        ArrayList<Evaluate> evaluates = new ArrayList<>();
        // A reply with no list gives an empty result, not null.
        if (list == null) {
            return evaluates;
        }
        for (Comment c : list) {
            if (c == null) continue;
            Evaluate evaluate = new Evaluate();
            evaluate.setId(c.id);
            evaluate.setContent(c.content);
            // The date is passed through DateUtils.formatDate, so the stored create time has
            // year-month-day form.
            evaluate.setCreateTime(DateUtils.formatDate(c.created_at, "yyyy-MM-dd"));
            evaluate.setGradeName(c.grade);
            evaluate.setSubject(new Subject(c.subject));
            // The reply gives only the student's id, name and photo, so the other Student
            // constructor slots get an empty string and a fixed Gender.MALE.
            evaluate.setStudent(new Student(c.student_id, c.student_name, "", Gender.MALE, c.student_thumb_url));
            evaluate.setStarLevel(LessonUtils.toStar(c.score));
            // Null labels and labels with a null or empty name are dropped; a comment with no
            // usable labels still gets an empty list rather than null.
            ArrayList<String> labels = new ArrayList<>();
            if (c.label != null) {
                for (Label label : c.label) {
                    if (label != null && !TextUtils.isEmpty(label.name)) {
                        labels.add(label.name);
                    }
                }
            }
            evaluate.setEvaluteLabels(labels);
            evaluates.add(evaluate);
        }
        return evaluates;
    }

    public static class Comment {
        public String id;
        public String student_id;
        public String student_name;
        public String student_thumb_url;
        public String grade;
        public String subject;
        public String score;
        public String content;
        public String created_at;
        public List<Label> label;
    }

    public static class Label {
        public String name;
    }
}
