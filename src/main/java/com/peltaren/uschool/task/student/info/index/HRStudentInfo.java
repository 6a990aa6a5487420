/*
 * Holds the student home response and maps it into a HomeItemInfo. The nested HRData carries a
 * type flag, a tip, the most recent lesson and an audition block. convertToLesson copies these
 * into a LessonInfo and a GradeInfo that are attached to the model first. It copies each block
 * inside its own try, so a missing or malformed block leaves its part unfilled without stopping
 * the other.
 */
package com.peltaren.uschool.task.student.info.index;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.main.home.HomeItemInfo;

public class HRStudentInfo extends HttpResult {

    public HRData data;

    public class HRData {
        String type;
        String tip;
        HRRecentLesson recent_lesson;
        HRAudition audition;
    }

    public class HRRecentLesson {
        String lesson_id;
        String course_lesson_name;
        String break_at;
        String teacher_name;
        String teach_at;
        String classroom_name;
        String seat;
        String password_tip;
        String password_status;
    }

    public class HRAudition {
        String grade;
        String count;
        String status;
        String teach_subject_id;
        String teach_subject_name;
    }

    public HomeItemInfo convertToLesson() {
        HomeItemInfo model = new HomeItemInfo();
        HomeItemInfo.LessonInfo lesson = new HomeItemInfo.LessonInfo();
        model.setLessonInfo(lesson);
        HomeItemInfo.GradeInfo gradeInfo = new HomeItemInfo.GradeInfo();
        model.setGradeInfo(gradeInfo);

        // Only type "1" enables the item, while "0", any other value or null gives false. data is
        // read outside any try, so it must be non-null here.
        model.setEnabled("1".equals(this.data.type));
        model.setTip(MessageFormatter.format(this.data.tip));

        try {
            lesson.setLessonId(MessageFormatter.format(this.data.recent_lesson.lesson_id));
            lesson.setLessonName(MessageFormatter.format(this.data.recent_lesson.course_lesson_name));
            lesson.setTeacherName(MessageFormatter.format(this.data.recent_lesson.teacher_name));
            // Start and end times are passed as received, while the other lesson fields go through
            // MessageFormatter.format.
            lesson.setStartTime(this.data.recent_lesson.teach_at);
            lesson.setEndTime(this.data.recent_lesson.break_at);
            lesson.setClassroomName(MessageFormatter.format(this.data.recent_lesson.classroom_name));
            lesson.setSeat(MessageFormatter.format(this.data.recent_lesson.seat));
            lesson.setDoorPassword(MessageFormatter.format(this.data.recent_lesson.password_tip));
            // Setters that ran before a throwing line keep their values, so a lesson can come out
            // half filled.
            lesson.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(MessageFormatter.parseInt(this.data.recent_lesson.password_status)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            gradeInfo.setCount(MessageFormatter.parseInt(this.data.audition.count));
            // Only status "2" sets branch to true. The grade goes into GradeAndBranch with 0 as
            // the second argument.
            gradeInfo.setBranch("2".equals(this.data.audition.status));
            gradeInfo.setGradeAndBranch(new GradeAndBranch(MessageFormatter.parseInt(this.data.audition.grade), 0));
            gradeInfo.setSubjectId(MessageFormatter.format(this.data.audition.teach_subject_id));
            gradeInfo.setSubjectName(MessageFormatter.format(this.data.audition.teach_subject_name));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }
}
