/*
 * Saves a reservation of lesson times for a course in a classroom to student/course reserve,
 * parsing the reply as SaveReserveInfoResult. Fields are set once in the constructor and read only
 * when getBody builds the single JSON "body" parameter.
 */
package com.peltaren.uschool.task.reversecourse;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.model.reversecourse.SaveReserveInfoResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反向选课预约信息保存
 */
public class SaveReserveInfoTask extends LegacyHttpTask<SaveReserveInfoResult> {

    /** 教室id */
    private String classroomId;

    /** 组合状态数组 */
    private List<String> lessons;

    /** 课程 */
    private String courseId;

    /** 构造 */
    public SaveReserveInfoTask(Context context, TaskListener<SaveReserveInfoResult> taskListener,
            String classroomId, String courseId, List<String> lessons) {
        // Arguments come in the order classroomId, courseId, lessons. Both ids are strings, so a
        // swapped call still compiles.
        super(context, taskListener, SaveReserveInfoResult.class);

        this.classroomId = classroomId;
        this.courseId = courseId;
        this.lessons = lessons;
    }


    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }


    @Override
    protected boolean isGetMethod() {
        return false;
    }


    /**
     * Produces classroom_id, course_id and teach_at, with teach_at being whatever
     * LessonUtils.toJson returns for the list. A null id is dropped from the JSON because
     * JSONObject.put removes the key.
     */
    private String getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("classroom_id", classroomId);
            obj.put("course_id", courseId);
            obj.put("teach_at", LessonUtils.toJson(lessons));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(obj.toString());
        return obj.toString();
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "v1.1.0", "reserve");
    }

}
