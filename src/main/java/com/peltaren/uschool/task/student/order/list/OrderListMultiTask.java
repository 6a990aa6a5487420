/*
 * Fetches one page of the student's orders, filtered by status. Param's type, start and count are
 * sent as decimal text under status, start and count to the student/order list path at v1.5.0. The
 * reply parses into HROrderList.
 */
package com.peltaren.uschool.task.student.order.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class OrderListMultiTask extends LegacyHttpTask<HROrderList> {
    /**
     * start is the offset of the first order and count the page size. For example, start 20 with
     * count 10 asks for the third page of ten.
     */
    public static class Param {
        public int type;    // 订单状态
        public int start;       // 起始位置
        public int count;         // 获取数量

        public Param(int type, int start, int count) {
            this.type = type;
            this.start = start;
            this.count = count;
        }

    }

    Param param;

    /**
     * 构造方法
     *
     * @param context
     * @param listener
     */
    public OrderListMultiTask(Context context, TaskListener<HROrderList> listener, Param param) {
        super(context, listener, HROrderList.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // type is sent under the key status.
        params.add(new RequestParam("status", String.valueOf(param.type)));
        params.add(new RequestParam("start", String.valueOf(param.start)));
        params.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.5.0", "list");
    }
}
