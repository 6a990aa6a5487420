/*
 * Requests the minimum hours for a teacher and a subject from the student/order minHour path at
 * v1.4.0, optionally narrowed by province, city and district. The reply is parsed into
 * MinHourResult.
 */
package com.peltaren.uschool.task.student.order.minhour;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class MinHourTask extends LegacyHttpTask<MinHourResult> {

    /**
     * Filled by setting fields directly; there is no constructor, so unset fields stay null.
     */
    public static class MinHourParameter {
        public String teacherId;
        public String teachSubjectId;
        public String province;
        public String city;
        public String district;
    }

    private MinHourParameter minHourParameter;

    public MinHourTask(Context context, TaskListener<MinHourResult> listener, MinHourParameter parameter) {
        super(context, listener, MinHourResult.class);
        this.minHourParameter = parameter;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Teacher and subject are always added, even when null; the location parts below are added
        // only when non-null.
        params.add(new RequestParam("teacher_id", minHourParameter.teacherId));
        params.add(new RequestParam("teach_subject_id", minHourParameter.teachSubjectId));
        // Any mix of the three may be given; for example, a province alone sends just the province
        // parameter.
        if (minHourParameter.province != null) {
            params.add(new RequestParam("province", minHourParameter.province));
        }
        if (minHourParameter.city != null) {
            params.add(new RequestParam("city", minHourParameter.city));
        }
        if (minHourParameter.district != null) {
            params.add(new RequestParam("district", minHourParameter.district));
        }
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.4.0", "minHour");
    }
}
