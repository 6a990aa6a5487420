/*
 * Defers an order-creation step: running it calls onOrderCreate on the given TeacherPageActivity
 * with the stored OrderCreateTask.Param. The private constructor leaves the static create factory
 * as the only way to build one.
 */
package com.peltaren.uschool.activities.teacherpage;

import com.peltaren.uschool.task.student.order.create.OrderCreateTask;

final class OrderCreateRunnable implements Runnable {

    private final TeacherPageActivity activity;
    private final OrderCreateTask.Param param;

    private OrderCreateRunnable(TeacherPageActivity activity, OrderCreateTask.Param param) {
        this.activity = activity;
        this.param = param;
    }

    public static Runnable create(TeacherPageActivity activity, OrderCreateTask.Param param) {
        return new OrderCreateRunnable(activity, param);
    }

    @Override
    public void run() {
        activity.onOrderCreate(param);
    }
}
