/*
 * Builds display strings for a reserved course from a ReverseCourseInfo. The static
 * transferInfoToViewmodel reads the course, the teacher, the chosen times and the classroom,
 * formats them, and fills a fresh instance through its setters. transListToString and
 * getSelectedString join the time strings with commas. The remaining members are plain getters and
 * setters that the view layer reads.
 */
package com.peltaren.uschool.model.reversecourse;

import android.support.annotation.NonNull;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆向课程信息展示Model
 */

public class ReverseCourseInfoViewModel {

    private ReverseCourseInfo reverseCousrseInfo;
    private com.zennotor.common.model.Classroom classroom;
    private com.zennotor.common.model.enums.Gender gender; // 性别
    private String imageUrl; // 头像URL
    private String gradeAndSubject;
    private String name; // 姓名 + 老师
    private String courseNum; // 课程数
    private String phone; // 电话
    private String schoolTime; // 课程Time
    /**
     * Both constructors set this to an empty list, so callers get an empty list rather than null
     * until setCourseDetails replaces it.
     */
    private List<CourseDetail> courseDetails;

    public ReverseCourseInfoViewModel(ReverseCourseInfo reverseCousrseInfo) {
        courseDetails = new ArrayList<>();
        this.reverseCousrseInfo = reverseCousrseInfo;
    }

    public ReverseCourseInfoViewModel() {
        courseDetails = new ArrayList<>();
    }

    /**
     * The course, its teacher, grade and subject must be non-null, or a NullPointerException is
     * thrown. The reverseCousrseInfo field is not filled in; only the derived display fields are.
     */
    public static ReverseCourseInfoViewModel transferInfoToViewmodel(ReverseCourseInfo reverseCourseInfo) {
        ReverseCourseInfoViewModel reverseCourseInfoViewModel = new ReverseCourseInfoViewModel();
        Course course = reverseCourseInfo.getCourseInfo();

        // 设置Info
        reverseCourseInfoViewModel.setImageUrl(course.getTeacher().getImgUrl());
        // Grade name and subject name are joined with no separator between them.
        reverseCourseInfoViewModel.setGradeAndSubject(LessonUtils.getGradeName(course.getGrade()) + course.getSubject().getName());
        reverseCourseInfoViewModel.setName(course.getTeacher().getName() + "老师");
        reverseCourseInfoViewModel.setGender(course.getTeacher().getGender());

        // 设置显示课时
        int classHour = Integer.parseInt(course.getClassHour());
        StringBuilder stringBuilder = new StringBuilder();
        // Each lesson counts as two class hours, using integer division: classHour 5 gives 5课时
        // 共2次课, and 6 gives 6课时 共3次课.
        stringBuilder.append(classHour + "")
                .append("课时").append(" ")
                .append("共").append(classHour / 2 + "")
                .append("次课");
        reverseCourseInfoViewModel.setCourseNum(stringBuilder.toString());
        reverseCourseInfoViewModel.setPhone(course.getTeacher().getPhoneNumber());

        // 上课时间
        List<String> reverseCourses = reverseCourseInfo.getReverseCourses();
        // Times are joined with commas, so the list [a, b] becomes "a,b" and an empty list becomes
        // an empty string.
        reverseCourseInfoViewModel.setSchoolTime(transListToString(reverseCourses));

        // 教室
        Classroom classroom = reverseCourseInfo.getClassroom();
        // Without a classroom, the classroom field stays null and courseDetails keeps the empty
        // list from the constructor.
        if (classroom != null) {
            reverseCourseInfoViewModel.setClassroom(classroom);

            List<CourseDetail> details = reverseCourseInfo.getCourseDetails();
            // Every detail gets the classroom name before the list is stored; a null details list
            // would throw here.
            for (CourseDetail detail : details) {
                detail.setSchoolName(classroom.getName());
            }
            reverseCourseInfoViewModel.setCourseDetails(details);
        }
        return reverseCourseInfoViewModel;
    }

    /**
     * Never returns null; an empty list gives an empty string.
     */
    @NonNull
    private static String transListToString(List<String> items) {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        getSelectedString(items, stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * Appends each item followed by a comma into the caller's builder, then drops the last
     * character, which is that trailing comma. The length check skips the deletion for an empty
     * list. This relies on the builder starting empty, as transListToString provides.
     */
    private static void getSelectedString(List<String> selected, StringBuilder stringBuilder) {
        for (String item : selected) {
            stringBuilder.append(item).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
    }

    public ReverseCourseInfo getReverseCousrseInfo() {
        return reverseCousrseInfo;
    }

    public void setReverseCousrseInfo(ReverseCourseInfo reverseCousrseInfo) {
        this.reverseCousrseInfo = reverseCousrseInfo;
    }

    public Classroom getClassroom() {
        return classroom;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGradeAndSubject() {
        return gradeAndSubject;
    }

    public void setGradeAndSubject(String gradeAndSubject) {
        this.gradeAndSubject = gradeAndSubject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSchoolTime() {
        return schoolTime;
    }

    public void setSchoolTime(String schoolTime) {
        this.schoolTime = schoolTime;
    }

    public List<CourseDetail> getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(List<CourseDetail> courseDetails) {
        this.courseDetails = courseDetails;
    }
}
