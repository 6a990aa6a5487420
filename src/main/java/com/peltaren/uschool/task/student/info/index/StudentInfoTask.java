/*
 * Requests the student home data with no parameters and parses the reply as HRStudentInfo, whose
 * convertToLesson builds the home item from it.
 */
package com.peltaren.uschool.task.student.info.index;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class StudentInfoTask extends LegacyHttpTask<HRStudentInfo> {

    public StudentInfoTask(@Nullable Context context, @Nullable TaskListener listener) {
        super(context, listener, HRStudentInfo.class);
    }

    /**
     * Adds nothing, so this class puts no parameters on the request.
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.7.0", "index");
    }
}
