/*
 * Requests one page of invalid coupons. The constructor copies start and count from a Parameter,
 * and addParam sends them as decimal strings. If the parameter is null both stay 0, so the request
 * carries start "0" and count "0". For example, start 20 with count 10 gives the parameters "20"
 * and "10".
 */
package com.peltaren.uschool.task.student.coupon.invalidlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class InvalidListTask extends LegacyHttpTask<InvalidListResult> {

    /**
     * Copied once in the constructor, so changing the Parameter object afterwards does not affect
     * this task.
     */
    private int count; // 数量
    private int start; // 起始位置

    public InvalidListTask(Context context, TaskListener<InvalidListResult> listener, Parameter parameter) {
        super(context, listener, InvalidListResult.class);
        if (parameter != null) {
            start = parameter.start;
            count = parameter.count;
        }
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/coupon", "v1.5.11", "invalidList");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Integer concatenation with an empty string produces the decimal text, so -1 would be
        // sent as "-1".
        params.add(new RequestParam("start", start+""));
        params.add(new RequestParam("count", count+""));
    }

    /**
     * Plain mutable holder, not Parcelable; it is read only by the task constructor.
     */
    public static class Parameter{

        public int count; // 数量
        public int start; // 起始位置

    }
}
