/*
 * Asks the server for recommended teachers near a location and for the current subject, and has
 * the reply parsed into `HRRecommendTeacher`. `addParam` appends four request parameters taken
 * from a caller-supplied `Param`, and `getPath` names the endpoint. The subject id is not stored
 * in `Param`; it is pulled from the abstract `getCurrentSubjectId` each time parameters are built.
 */
package com.peltaren.uschool.task.student.teacher.recommend;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 推荐老师列表
 */
public class RecommendTeacherTask extends LegacyHttpTask<HRRecommendTeacher> {

    /**
     * Dereferenced in `addParam`, so it must be non-null by the time the request is built.
     */
    private Param param;

    public RecommendTeacherTask(Context context,
                                TaskListener<HRRecommendTeacher> taskListener,
                                Param param) {
        super(context, taskListener, HRRecommendTeacher.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        // `getCurrentSubjectId` is called here at build time and turned into text by
        // concatenation, e.g. 3 becomes "3".
        param.add(new RequestParam("subject_id", this.param.getCurrentSubjectId() + ""));//subject_id
        param.add(new RequestParam("province", this.param.province));
        param.add(new RequestParam("longitude", this.param.longitude));
        param.add(new RequestParam("latitude", this.param.latitude));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/teacher", "v1.7.0", "recommend");
    }


    /**
     * Abstract so each caller supplies `getCurrentSubjectId`; the location and province fields are
     * set once through the constructor.
     */
    public static abstract class Param {

        /**
         * subjectId不在这里，每次使用时通过getCurrentSubjectId()动态获得当前科目的ID。
         */
        public String longitude;//经度
        public String latitude;//纬度
        public String province;//省

        public Param(String longitude, String latitude, String province) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.province = province;
        }

        /**
         * Called from `addParam` on every build of the request parameters, so it should return the
         * subject selected at that moment.
         */
        public abstract int getCurrentSubjectId();

    }
}
