/*
 * Holds the lesson list from the schedule list response and converts each lesson into a
 * CurrentLesson model. The conversion walks the list once. It copies scalar fields and wraps the
 * teacher, classroom and subject in CurrentLesson's nested types. It also builds the grade model
 * from the grade and stage strings. Each non-null action_text label becomes a LessonButtonType
 * carrying the lesson's status and ids. Within this file the nested Lesson, Teacher, Classroom and
 * Action fields are read only by that conversion.
 */
package com.peltaren.uschool.task.student.schedule.list;

import android.annotation.SuppressLint;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses Android lint's ParcelCreator check, which flags Parcelable types without a CREATOR
 * field; this class declares none.
 */
@SuppressLint("ParcelCreator")
public class CurrentLessonResult extends HttpResult {

    private ArrayList<Lesson> list;

    public void setList(ArrayList<Lesson> list) {
        this.list = list;
    }

    public List<Lesson> getList() {
        // Returns the stored list itself, so a caller that changes it changes this result too.
        return this.list;
    }

    public ArrayList<CurrentLesson> convertToCurrentLessonList() {
        ArrayList<CurrentLesson> currentLessonList = new ArrayList<>();
        // A null or empty list returns an empty list, never null.
        if (this.list != null) {
            if (this.list.size() > 0) {
                for (Lesson lesson : list) {
                    // Null entries are skipped, so the result can be shorter than list.
                    if (lesson != null) {
                        CurrentLesson currentLesson = new CurrentLesson();
                        currentLesson.setId(lesson.id);
                        currentLesson.setStatus(lesson.status);
                        currentLesson.setStatusText(lesson.status_text);
                        // Only teach_at, break_at and the button ids go through nullToEmpty; the
                        // other strings are copied unchanged, nulls included.
                        currentLesson.setTeachAt(MessageFormatter.nullToEmpty(lesson.teach_at));
                        currentLesson.setBreakAt(MessageFormatter.nullToEmpty(lesson.break_at));
                        currentLesson.setHomeworkStatus(lesson.homework_status);
                        currentLesson.setSeat(lesson.seat);
                        currentLesson.setPassword(lesson.password_tip);
                        // password_status arrives as a string and becomes an int through toInt.
                        currentLesson.setPasswordStatus(MessageFormatter.toInt(lesson.password_status));

                        CurrentLesson.Teacher teacher = new CurrentLesson.Teacher();
                        // Each lesson must carry a teacher and a classroom. Both are dereferenced
                        // directly, and a missing one throws NullPointerException out of the
                        // method, dropping the whole list.
                        teacher.setId(lesson.teacher.id);
                        teacher.setName(lesson.teacher.name);
                        currentLesson.setTeacher(teacher);

                        CurrentLesson.ClassRoom classRoom = new CurrentLesson.ClassRoom();
                        classRoom.setId(lesson.classroom.id);
                        classRoom.setName(lesson.classroom.name);
                        currentLesson.setClassroom(classRoom);

                        // grade and stage must be decimal integer strings, because
                        // Integer.parseInt throws NumberFormatException for null, empty or
                        // non-numeric text. For example, "7" and "2" give GradeAndBranch(7, 2).
                        currentLesson.setGradeModel(new GradeAndBranch(Integer.parseInt(lesson.grade), Integer.parseInt(lesson.stage)));

                        CurrentLesson.TeachSubject teachSubject = new CurrentLesson.TeachSubject();
                        teachSubject.setId(lesson.teach_subject_id);
                        teachSubject.setName(lesson.teach_subject);
                        currentLesson.setTeachSubject(teachSubject);

                        // The lesson is added before its buttons are built. The button list is set
                        // on this same object below, so the added entry still ends up with them.
                        currentLessonList.add(currentLesson);

                        List<CurrentLesson.LessonButtonType> lessonButtonTypes = new ArrayList<>();
                        // Without action_text the lesson still gets an empty, non-null button
                        // list.
                        if (lesson.action_text != null) {

                            // Labels are collected in a fixed order, skipping nulls: begin,
                            // handle, finish, adjust, feedback, homework, comment. This becomes
                            // the button order, so a lesson with only begin and feedback set gets
                            // two buttons with begin first.
                            ArrayList<String> allLessonButtonTypes = new ArrayList<>();
                            if (lesson.action_text.begin != null) {
                                allLessonButtonTypes.add(lesson.action_text.begin);
                            }
                            if (lesson.action_text.handle != null) {
                                allLessonButtonTypes.add(lesson.action_text.handle);
                            }
                            if (lesson.action_text.finish != null) {
                                allLessonButtonTypes.add(lesson.action_text.finish);
                            }

                            if (lesson.action_text.adjust != null) {
                                allLessonButtonTypes.add(lesson.action_text.adjust);
                            }

                            if (lesson.action_text.feedback != null) {
                                allLessonButtonTypes.add(lesson.action_text.feedback);
                            }

                            if (lesson.action_text.homework != null) {
                                allLessonButtonTypes.add(lesson.action_text.homework);
                            }

                            if (lesson.action_text.comment != null) {
                                allLessonButtonTypes.add(lesson.action_text.comment);
                            }

                            // Each button repeats the lesson's status and adds its adjustment,
                            // course and lesson ids. Unlike the id set on the lesson itself, these
                            // ids pass through nullToEmpty.
                            for (String type : allLessonButtonTypes) {
                                CurrentLesson.LessonButtonType lessonButtonType = new CurrentLesson.LessonButtonType();
                                lessonButtonType.setStatus(lesson.status);
                                lessonButtonType.setText(type);
                                lessonButtonType.setLessonAdjustmentId(MessageFormatter.nullToEmpty(lesson.lesson_adjustment_id));
                                lessonButtonType.setCourseId(MessageFormatter.nullToEmpty(lesson.courseid));
                                lessonButtonType.setLessonId(MessageFormatter.nullToEmpty(lesson.id));
                                lessonButtonTypes.add(lessonButtonType);
                            }
                        }
                        currentLesson.setLessonButtonTypeList(lessonButtonTypes);
                    }
                }
            }
        }

        return currentLessonList;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing CurrentLessonResult.
     */
    public class Lesson {
        /**
         * 课程ID
         */
        private String id;

        /**
         * 教师的信息
         */
        private Teacher teacher;

        /**
         * 教室的信息
         */
        private Classroom classroom;

        /**
         * 座位号
         */
        private String seat;

        /**
         * 课程状态
         */
        private String status;

        /**
         * 课程状态文案
         */
        private String status_text;

        /**
         * 上课时间
         */
        private String teach_at;

        /**
         * 下课时间
         */
        private String break_at;

        /**
         * 年级
         */
        private String grade;

        /**
         * 学段
         */
        private String stage;

        /**
         * 科目id
         */
        private String teach_subject_id;

        /**
         * 科目
         */
        private String teach_subject;

        /**
         * 作业状态
         */
        private String homework_status;

        /**
         * Copied into CurrentLesson's password field; no separate tip field exists there.
         */
        private String password_tip;

        /**
         * Kept as text here; it is turned into an int only during conversion.
         */
        private String password_status;

        /**
         * 调课id
         */
        private String lesson_adjustment_id;

        /**
         * 课程id
         */
        private String courseid;

        /**
         * 按钮上应显示的文字
         */
        private Action action_text;
    }

    /**
     * mobile is never copied into CurrentLesson; only id and name are.
     */
    public static class Teacher {
        /**
         * 教师名称
         */
        private String name;

        /**
         * 教师id
         */
        private String id;

        /**
         * 教师手机号
         */
        private String mobile;
    }

    /**
     * Only id and name exist, and the conversion copies both.
     */
    public static class Classroom {
        /**
         * 教室id
         */
        private String id;

        /**
         * 教室名称
         */
        private String name;

    }

    /**
     * Each field holds a label, not a flag: a non-null value becomes one button's text, and a null
     * value means no button for that action.
     */
    public class Action {
        /**
         * 进入上课
         */
        private String begin;

        /**
         * 进入课堂
         */
        private String handle;

        /**
         * 完成课堂
         */
        private String finish;

        /**
         * 调整课程
         */
        private String adjust;

        /**
         * 课程反馈
         */
        private String feedback;

        /**
         * 作业按钮
         */
        private String homework;

        /**
         * 评分按钮
         */
        private String comment;
    }
}
