/*
 * Fetches the selectable class times for a course from course/time optional, parsing the reply as
 * SelectSchoolTimeResult. Unlike the other reverse-course tasks, it sends course_id and start_date
 * as two plain parameters rather than a JSON body. It does not override isGetMethod, so the base
 * class default applies.
 */
package com.peltaren.uschool.task.reversecourse;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.reversecourse.SelectSchoolTimeResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 反向选课 - 获取可选上课时间的task
 * 
 */
public class SelectTimeDetailTask extends LegacyHttpTask<SelectSchoolTimeResult> {

    /** 课程id */
    private String courseId;

    /** 开始时间 */
    private String startDate;

    /** 构造 */
    public SelectTimeDetailTask(Context context,
            TaskListener<SelectSchoolTimeResult> taskListener, String courseId,
            String startDate) {

        super(context, taskListener, SelectSchoolTimeResult.class);

        this.courseId = courseId;
        this.startDate = startDate;
    }


    @Override
    protected void addParam(List<RequestParam> params) {
        // Both values are passed through unchanged, with no format check on startDate here.
        params.add(new RequestParam("course_id", courseId));
        params.add(new RequestParam("start_date", startDate));
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("course/time", "v1.1.0", "optional");
    }

}
