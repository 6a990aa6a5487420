/*
 * Defers order submission: running it calls onOrderSubmit on the given TeacherPageActivity with an
 * OrderCreateTask.Param, the same parameter type the creation runnable carries. Instances come
 * only from the static create factory.
 */
package com.peltaren.uschool.activities.teacherpage;

import com.peltaren.uschool.task.student.order.create.OrderCreateTask;

final class OrderSubmitRunnable implements Runnable {

    private final TeacherPageActivity activity;
    private final OrderCreateTask.Param param;

    private OrderSubmitRunnable(TeacherPageActivity activity, OrderCreateTask.Param param) {
        this.activity = activity;
        this.param = param;
    }

    public static Runnable create(TeacherPageActivity activity, OrderCreateTask.Param param) {
        return new OrderSubmitRunnable(activity, param);
    }

    @Override
    public void run() {
        activity.onOrderSubmit(param);
    }
}
