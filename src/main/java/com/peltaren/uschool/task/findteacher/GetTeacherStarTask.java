/*
 * Builds a request for the price by teacher star for one location, parsed into TeacherStarResult.
 * The constructor copies province and city out of a Param, and addParam sends those two copies
 * with the request.
 */
package com.peltaren.uschool.task.findteacher;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetTeacherStarTask extends LegacyHttpTask<TeacherStarResult> {
    private String province;

    private String city;


    /**
     * param must be non-null, because its fields are read right away. Later changes to the Param
     * object do not reach the task, since the values are copied here.
     */
    public GetTeacherStarTask(Context context, TaskListener<TeacherStarResult> listener, Param param) {
        super(context, listener, TeacherStarResult.class);
        this.province = param.province;
        this.city = param.city;
    }

    @Override
    protected String getPath() {
        // Module "price", version "v1.1.0", action "bottomPriceByStar".
        return PathBuilder.build("price", "v1.1.0", "bottomPriceByStar");
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // Sent under the keys "province" and "city" in that order, with whatever values were
        // copied, including null.
        list.add(new RequestParam("province", province));
        list.add(new RequestParam("city", city));
    }

    public static class Param {
        public String province;
        public String city;
    }

}
