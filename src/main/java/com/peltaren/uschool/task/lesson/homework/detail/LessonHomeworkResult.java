/*
 * Parses a homework detail response whose achievement is an object with a name and a type. It
 * offers the data in several shapes: lists of question and answer entries, a HomeworkEvaluation
 * and a full HomeworkDetailModel. Each of these reads through the single Data wrapper and its
 * Picture_homework. When either is missing, the result is an empty list, an empty model or null.
 */
package com.peltaren.uschool.task.lesson.homework.detail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.activities.imageforanswer.HomeworkDetailModel;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkResult extends HttpResult {
    private Data data;

    /**
     * Returns a new empty list when data or picture_homework is absent; otherwise the list is
     * whatever splitToList yields for the comma-separated question string.
     */
    public List<String> getQuestionUrls() {
        List<String> ids = new ArrayList<>();
        if (data == null || data.getPicture_homework() == null) {
        } else {
            ids = LessonUtils.splitToList(data.getPicture_homework().getQuestion_pids(), ",");
        }
        return ids;
    }

    /**
     * Works like getQuestionUrls, but for the answer string.
     */
    public List<String> getAnswerUrls() {
        List<String> ids = new ArrayList<>();
        if (data == null || data.getPicture_homework() == null) {
        } else {
            ids = LessonUtils.splitToList(data.getPicture_homework().getAnswer_pids(), ",");
        }
        return ids;
    }

    /**
     * Returns null unless data, picture_homework and achievement are all present; the comment is
     * passed as is and may itself be null. For example, an achievement named "A" with type "1" and
     * the comment "good" becomes HomeworkEvaluation("A", "1", "good").
     */
    public HomeworkEvaluation getEvaluation() {
        return data == null || data.getPicture_homework() == null || data.getPicture_homework().achievement == null ? null
                : new HomeworkEvaluation(data.getPicture_homework().achievement.name, data.getPicture_homework().achievement.type, data.getPicture_homework().comment);
    }

    /**
     * Unlike getEvaluation, only the achievement name reaches the model and its type is dropped.
     * Each field is set only when non-null, and the title is the formatted create_at plus a fixed
     * suffix.
     */
    public HomeworkDetailModel getHomeWorkDetail() {
        HomeworkDetailModel model = new HomeworkDetailModel();
        if (data != null && data.getPicture_homework() != null) {
            if (data.getPicture_homework().comment != null) {
                model.setComment(data.getPicture_homework().comment);
            }
            if (data.getPicture_homework().achievement != null) {
                model.setAchievement(data.getPicture_homework().getAchievement().name);
            }
            if (data.getPicture_homework().create_at != null) {
                model.setTitleName(TimeUtils.formatDate(data.getPicture_homework().create_at) + "作业");
            }
            if (data.getPicture_homework().getQuestion_pids() != null) {
                model.setQuestionImageUrls(LessonUtils.splitToList(data.getPicture_homework().getQuestion_pids(), ","));
            }
            if (data.getPicture_homework().getAnswer_pids() != null) {
                model.setAnswerImageUrls(LessonUtils.splitToList(data.getPicture_homework().getAnswer_pids(), ","));
            }
        }
        return model;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        private Picture_homework picture_homework;

        public void setPicture_homework(Picture_homework picture_homework) {
            this.picture_homework = picture_homework;
        }

        public Picture_homework getPicture_homework() {
            return picture_homework;
        }

    }

    /**
     * The fields are private but the outer class reads them directly, which Java allows for nested
     * classes.
     */
    public class Picture_homework {
        private Achievement achievement;

        private String comment;

        private String create_at;
        private String question_urls;
        private String answer_urls;

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }


        /**
         * The setters and getters named with pids below store into question_urls and answer_urls,
         * so the field names and the accessor names differ.
         */
        public void setQuestion_pids(String question_pids) {
            this.question_urls = question_pids;
        }

        public String getQuestion_pids() {
            return question_urls;
        }

        public void setAnswer_pids(String answer_pids) {
            this.answer_urls = answer_pids;
        }

        public String getAnswer_pids() {
            return answer_urls;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setAchievement(Achievement achievement) {
            this.achievement = achievement;
        }

        public Achievement getAchievement() {
            return achievement;
        }
    }

    public class Achievement {
        public String name;
        public String type;
    }
}
