/*
 * Cancels one student order by its id; the reply is read as a plain HttpResult, since no subclass
 * with extra fields is used.
 */
package com.peltaren.uschool.task.student.order.cancel;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class CancelOrderTask extends LegacyHttpTask<HttpResult> {

    /**
     * Package-private and mutable; whatever it holds when addParam runs is what is sent as
     * order_id.
     */
    String orderId;

    public CancelOrderTask(Context context, TaskListener<HttpResult> listener, String orderId) {
        super(context, listener, HttpResult.class);
        this.orderId = orderId;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("order_id", orderId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.1.0", "cancel");
    }
}
