/*
 * Fetches the classrooms a teacher can be matched with from course/classroom optional at v1.5.0,
 * parsing the reply as SelectClassroomResult. Callers fill a SelectClassroomListParameter, and
 * getBody turns it into one JSON "body" parameter. The caller's location is sent only when both
 * coordinates are real values.
 */
package com.peltaren.uschool.task.reversecourse;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.reversecourse.SelectClassroomResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反向选课 - 获取教室列表的task
 * 
 */
public class SelectClassroomListTask extends LegacyHttpTask<SelectClassroomResult> {

    /**
     * 参数模型
     */
    public static class SelectClassroomListParameter {

        /** 教师id */
        public String teacherId;

        /** 纬度 */
        public String latitude;

        /** 经度 */
        public String longitude;
    }

    /** 查询参数模型 */
    private SelectClassroomListParameter parameter;

    /** 构造 */
    public SelectClassroomListTask(Context context,
            TaskListener<SelectClassroomResult> taskListener, SelectClassroomListParameter params) {

        super(context, taskListener, SelectClassroomResult.class);

        // Stored as given; getBody reads its fields only when the request is built.
        parameter = params;
    }


    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }


    @Override
    protected boolean isGetMethod() {
        return false;
    }


    private String getBody() {
        JSONObject obj = new JSONObject();
        try {
            // parameter must be non-null; otherwise this throws NullPointerException, which the
            // JSONException catch does not handle.
            obj.put("teacher_id", parameter.teacherId);

            // "-1" in either coordinate means no location, and then both are left out. For
            // example, latitude "31.2" with longitude "-1" sends only teacher_id. A null
            // coordinate passes this check, but JSONObject.put then drops that key.
            if (!TextUtils.equals(parameter.latitude, "-1") && !TextUtils.equals(parameter.longitude, "-1")) {
                obj.put("latitude", parameter.latitude);
                obj.put("longitude", parameter.longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(obj.toString());
        return obj.toString();
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("course/classroom", "v1.5.0", "optional");
    }

}
