/*
 * Requests one page of the student's valid coupons as a GET and parses the reply into
 * CouponResult. The page window is sent as the start and count query parameters, both fixed when
 * the task is constructed.
 */
package com.peltaren.uschool.task.student.coupon.validlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取优惠券
 */
public class GetMyCouponTask extends LegacyHttpTask<CouponResult> {

    int start;
    int count;

    public GetMyCouponTask(Context context, TaskListener listener, int start, int count) {
        super(context, listener, CouponResult.class);
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List param) {
        // Both ints are sent as decimal strings. For example, start 20 and count 10 become "20"
        // and "10".
        param.add(new RequestParam("start", start + ""));
        param.add(new RequestParam("count", count + ""));
    }

    @Override
    protected String getPath() {
        // Combines the student/coupon group, a version string and the validList action into the
        // request path.
        return PathBuilder.build("student/coupon", "v1.5.11", "validList");
    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }
}
