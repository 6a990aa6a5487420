/*
 * Builds the request payload for submitting one lesson homework from a Homework model, with field
 * names that become the JSON keys. The constructor copies the provide type, completion flag and
 * id, and converts every choice question into an HPHomeworkData entry. It then places those
 * entries, or the joined photo ids, under the branch that matches the provide type, and the unused
 * branches keep their empty defaults.
 */
package com.peltaren.uschool.task.lesson.homework.submit;

import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class HPSubmitLessonHomework {
    private String is_finished = "";
    private String provide_type = "";
    private String homework_id = "";

    private HPHomework homework = new HPHomework();

    public HPSubmitLessonHomework(Homework homework) {
        this.provide_type = "" + homework.getProvideType().typeId;
        // A completion status matched by neither case leaves is_finished as the empty string.
        switch (homework.getCompleteStatus()) {
            case NOT_DONE:
                this.is_finished = "0";
                break;
            case DONE:
                this.is_finished = "1";
                break;
        }
        this.homework_id = homework.getId();
        List<HPHomeworkData> hpHomeworkDataList = new ArrayList<>();
        // The answer list is built for every provide type, but only the intelligence and manual
        // branches store it.
        for (ChoiceQuestion question : homework.getChoiceQuestions()) {
            HPHomeworkData data = new HPHomeworkData();
            data.id = question.getQuestionAnswerId();
            data.question_id = question.getId();
            data.answer = question.getYourAnswer();
            // The duration is sent as text, so 45 becomes "45".
            data.duration = "" + question.getDuration();
            hpHomeworkDataList.add(data);
        }
        switch (homework.getProvideType()) {
            case INTELLIGENCE:
                this.homework.intelligent_homework = hpHomeworkDataList;
                break;
            case MANUAL:
                this.homework.manual_homework = hpHomeworkDataList;
                break;
            case PHOTOGRAPH:
                // Photograph homework sends only its photo question ids joined into one string,
                // and the choice-question list built above is dropped.
                this.homework.picture_homework.answer_pids = MessageFormatter.join(homework.getPhotoQuestion().getPhotoQuestionIds());
                break;
        }
    }

    /**
     * Every branch starts non-null, so the serialized body carries all three keys even when only
     * one is filled.
     */
    public static class HPHomework {
        private List<HPHomeworkData> intelligent_homework = new ArrayList<>();
        private List<HPHomeworkData> manual_homework = new ArrayList<>();
        private HPPictureHomework picture_homework = new HPPictureHomework();
    }

    public static class HPPictureHomework {
        private String answer_pids = "";
    }

    public static class HPHomeworkData {
        private String id = "";
        private String question_id = "";
        private String answer = "";
        private String duration = "";
    }
}
