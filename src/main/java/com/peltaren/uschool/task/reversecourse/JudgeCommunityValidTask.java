/*
 * Asks course/classroom check whether a set of lesson slots for one classroom can be saved,
 * parsing the reply as JudgeResult. The constructor only stores the classroom id and lesson list.
 * getBody packs them into one JSON "body" parameter when the base class calls addParam.
 */
package com.peltaren.uschool.task.reversecourse;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.model.reversecourse.JudgeResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反向选课组合状态保存检查
 */
public class JudgeCommunityValidTask extends LegacyHttpTask<JudgeResult> {

    /** 教室id */
    private String classroomId;

    /** 组合状态数组 */
    private List<String> lessons;

    /** 构造 */
    public JudgeCommunityValidTask(Context context, TaskListener<JudgeResult> taskListener,
            String classroomId, List<String> lessons) {
        super(context, taskListener, JudgeResult.class);

        this.classroomId = classroomId;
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
     * teach_at holds whatever LessonUtils.toJson returns for the list. JSONObject.put with a null
     * value removes the key, so a null classroomId leaves classroom_id out of the body.
     */
    private String getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("classroom_id", classroomId);
            obj.put("teach_at", LessonUtils.toJson(lessons));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(obj.toString());
        return obj.toString();
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("course/classroom", "v1.1.0", "check");
    }

}
