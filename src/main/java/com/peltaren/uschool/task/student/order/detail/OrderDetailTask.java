/*
 * Requests one order's detail and has the reply parsed into HROrderDetail. The id given to the
 * constructor is sent as the order_id parameter to the student/order detail path at v1.5.0.
 */
package com.peltaren.uschool.task.student.order.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class OrderDetailTask extends LegacyHttpTask<HROrderDetail> {

    private String orderId;

    /**
     * 构造方法
     *
     * @param context
     * @param listener
     */
    public OrderDetailTask(Context context, TaskListener<HROrderDetail> listener, String orderId) {
        super(context, listener, HROrderDetail.class);
        this.orderId = orderId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("order_id", orderId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.5.0", "detail");
    }
}
