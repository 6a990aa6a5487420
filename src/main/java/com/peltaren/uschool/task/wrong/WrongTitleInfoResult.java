/*
 * Holds the parsed reply to the wrong-question book request and turns it into the app's
 * WrongTitleInfo model. Field names match the reply's keys, and every count arrives as a string
 * that convertToModel passes through LessonUtils.toInt.
 */
package com.peltaren.uschool.task.wrong;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.wrong.WrongSubjectInfo;
import com.peltaren.uschool.model.wrong.WrongTitleInfo;
import com.peltaren.uschool.model.wrong.WrongTotalInfo;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

/** The wrong-question book: total {unfinished, today_new, today_finished, total_wrong} and subjects [{subject_id, subject_name, image_url, total_wrong, unfinished}]. */
public class WrongTitleInfoResult extends HttpResult {
    private Total total;
    private List<SubjectBean> subjects;

    public WrongTitleInfo convertToModel() {
        WrongTitleInfo info = new WrongTitleInfo();
        // The totals object is created even when the reply has no total, so the model never
        // carries a null total; its counts then keep their defaults.
        WrongTotalInfo totalInfo = new WrongTotalInfo();
        if (total != null) {
            totalInfo.setUnfinishedCount(LessonUtils.toInt(total.unfinished));
            totalInfo.setTodayNew(LessonUtils.toInt(total.today_new));
            totalInfo.setTodayFinished(LessonUtils.toInt(total.today_finished));
            totalInfo.setTotalWrong(LessonUtils.toInt(total.total_wrong));
        }
        info.setWrongTotalInfo(totalInfo);
        // An empty list rather than null when subjects is missing, so callers can iterate without
        // a check.
        ArrayList<WrongSubjectInfo> subjectInfos = new ArrayList<>();
        if (subjects != null) {
            for (SubjectBean subject : subjects) {
                // Null entries are skipped, so the model's list can be shorter than the reply's
                // array.
                if (subject != null) {
                    subjectInfos.add(new WrongSubjectInfo(LessonUtils.toInt(subject.subject_id), subject.subject_name, subject.image_url,
                            LessonUtils.toInt(subject.total_wrong), LessonUtils.toInt(subject.unfinished)));
                }
            }
        }
        info.setWrongSubjectInfos(subjectInfos);
        return info;
    }

    public static class Total {
        public String unfinished;
        public String today_new;
        public String today_finished;
        public String total_wrong;
    }

    public static class SubjectBean {
        public String subject_id;
        public String subject_name;
        public String image_url;
        public String total_wrong;
        public String unfinished;
    }
}
