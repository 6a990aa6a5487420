/*
 * Asks the server for a recommended coupon for a city, a number of hours and a price. These three
 * values come from a RecommendParameter and are sent as three request parameters, and the reply is
 * declared as RecommendCouponResult.
 */
package com.peltaren.uschool.task.student.coupon;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 推荐优惠券的Task
 */
public class RecommendCouponTask extends LegacyHttpTask<RecommendCouponResult> {

    /**
     * Only the reference is kept, so changes to its fields made before addParam runs are what get
     * sent.
     */
    private RecommendParameter parameter;

    public RecommendCouponTask(Context context, TaskListener<RecommendCouponResult> listener,
                               RecommendParameter parameter) {
        super(context, listener, RecommendCouponResult.class);
        this.parameter = parameter;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Each value is passed to RequestParam as it stands, so a field left unset is handed on as
        // null.
        params.add(new RequestParam("hour", parameter.hour));
        params.add(new RequestParam("price", parameter.price));
        params.add(new RequestParam("city", parameter.city));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/coupon", "v1.5.11",
                "recommend");
    }

    /**
     * 推荐Task的参数
     */
    public static class RecommendParameter {
        public String city;
        public String hour;
        public String price;
    }
}
