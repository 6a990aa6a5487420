/*
 * Requests the classroom list for one teacher near a location. The caller fills a
 * ClassroomListParameter and hands it to the constructor. addParam later reads its three public
 * fields into request parameters, and getPath names the classroomList endpoint under
 * student/teacher, version v1.1.0.
 */
package com.peltaren.uschool.task.student.teacher.classroomlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 微课堂(教室信息列表)任务
 */
public class ClassroomListTask extends LegacyHttpTask<ClassroomResult> {
    /**
     * Held by reference, so any field changes made after construction and before addParam runs
     * appear in the request.
     */
    private ClassroomListParameter parameter;

    public ClassroomListTask(Context context, TaskListener<ClassroomResult> listener, ClassroomListParameter parameter) {
        super(context, listener, ClassroomResult.class);
        this.parameter = parameter;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The strings set on the parameter object are sent as they are, with no conversion or
        // check here, so a field left unset passes null.
        params.add(new RequestParam("latitude", parameter.latitude));
        params.add(new RequestParam("longitude", parameter.longitude));
        params.add(new RequestParam("teacher_id", parameter.teacherId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/teacher", "v1.1.0", "classroomList");
    }

    /**
     * A plain holder with public string fields. All three stay null until set.
     */
    public static class ClassroomListParameter {
        /**
         * 纬度
         */
        public String latitude;
        /**
         * 经度
         */
        public String longitude;
        /**
         * 教师ID
         */
        public String teacherId;
    }
}
