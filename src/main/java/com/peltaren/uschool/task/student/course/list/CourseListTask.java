/*
 * Requests one page of the student's course list. The caller fills a CourseListPram with status,
 * start and count strings, and the constructor keeps that object. addParam then copies the three
 * values into the request under keys of the same names, sent to the student/course list path.
 */
package com.peltaren.uschool.task.student.course.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 课程列表 Task
 */
public class CourseListTask extends LegacyHttpTask<CourseListResult> {


// ------------------------------ FIELDS ------------------------------

    private CourseListPram pram;

// --------------------------- CONSTRUCTORS ---------------------------

    public CourseListTask(Context context, TaskListener<CourseListResult> listener, CourseListPram param) {
        super(context, listener, CourseListResult.class);
        // The param object is kept by reference, so changes made to it before addParam runs still
        // reach the request; a null param only fails with a NullPointerException once addParam
        // reads its fields.
        this.pram = param;
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("status", pram.status));
        param.add(new RequestParam("start", pram.start));
        param.add(new RequestParam("count", pram.count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "", "list");
    }



    /**
     * Holds the three request values as strings that are sent exactly as given, so the caller must
     * format start and count as text itself.
     */
    public static class CourseListPram {
        public String start;
        public String count;
        public String status;
    }


}
