package com.peltaren.uschool.activities.order.orderdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.ActivityTaskCallback;
import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.price.PriceFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.paymanager.pay.PayActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.CursorOperate;
import com.peltaren.uschool.model.order.OrderDetailInfo;
import com.peltaren.uschool.task.student.order.cancel.CancelOrderTask;
import com.peltaren.uschool.task.student.order.detail.HROrderDetail;
import com.peltaren.uschool.task.student.order.detail.OrderDetailTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

/**
 * 订单详情: shows one order (OrderDetailTask) with its teacher, classroom, prices and times, and
 * offers what the order allows: pay it, cancel it while unpaid (CancelOrderTask), buy the course
 * again, call the assistant. The order id comes from start() or, from a push notification or a
 * course-assistant notice, from the "id" extra.
 */
public class OrderDetailActivity extends BaseActivity {

    private String orderId;
    private OrderDetailInfo order;
    private boolean needReload;

    private ImageView avatarView;
    private TextView teacherNameView;
    private TextView courseNameView;
    private TextView statusView;
    private TextView classroomNameView;
    private TextView classroomAddressView;
    private TextView durationView;
    private TextView totalPriceView;
    private TextView discountPriceView;
    private TextView payPriceView;
    private TextView returnedInfoView;
    private TextView orderNumberView;
    private TextView orderTimeView;
    private TextView payTimeView;
    private TextView contactAssistantButton;
    private TextView cancelButton;
    private TextView rebuyButton;
    private TextView payButton;

    public static void start(Activity activity, String orderId) {
        start(activity, OrderDetailActivity.class, orderId);
    }

    @Override
    protected void takeOutYourParam(@NonNull String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected CharSequence getTitleText() {
        return "订单详情";
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            orderId = id;
        }
        findViews();
        bindClicks();
        loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            loadOrder();
        }
    }

    @Override
    protected void reloadData() {
        loadOrder();
    }

    /** A payment made from here changes the order; it is reloaded when the screen shows again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("PAY_SUCCESS".equals(event)) {
            needReload = true;
        }
    }

    private void findViews() {
        avatarView = (ImageView) findViewById(R.id.order_detail_teacher_avatar);
        teacherNameView = (TextView) findViewById(R.id.order_detail_teacher_name);
        courseNameView = (TextView) findViewById(R.id.order_detail_course_name);
        statusView = (TextView) findViewById(R.id.order_detail_status);
        classroomNameView = (TextView) findViewById(R.id.order_detail_classroom_name);
        classroomAddressView = (TextView) findViewById(R.id.order_detail_classroom_address);
        durationView = (TextView) findViewById(R.id.order_detail_duration);
        totalPriceView = (TextView) findViewById(R.id.order_detail_total_price);
        discountPriceView = (TextView) findViewById(R.id.order_detail_discount_price);
        payPriceView = (TextView) findViewById(R.id.order_detail_pay_price);
        returnedInfoView = (TextView) findViewById(R.id.order_detail_returned_info);
        orderNumberView = (TextView) findViewById(R.id.order_detail_number);
        orderTimeView = (TextView) findViewById(R.id.order_detail_order_time);
        payTimeView = (TextView) findViewById(R.id.order_detail_pay_time);
        contactAssistantButton = (TextView) findViewById(R.id.order_detail_contact_assistant);
        cancelButton = (TextView) findViewById(R.id.order_detail_cancel_btn);
        rebuyButton = (TextView) findViewById(R.id.order_detail_rebuy_btn);
        payButton = (TextView) findViewById(R.id.order_detail_pay_btn);
    }

    private void bindClicks() {
        payButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                pay();
            }
        });
        cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                ConfirmDialog.create(OrderDetailActivity.this, "确定取消该订单?", "再想想", "取消订单",
                        null, new ConfirmDialog.OnSecondButtonClickListener() {
                            @Override
                            public void onSecondClick() {
                                cancelOrder();
                            }
                        });
            }
        });
        rebuyButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                TeacherPageActivity.start(OrderDetailActivity.this, order.getTeacher().getId(),
                        order.getGradeId(), order.getStageId(), order.getTeachSubjectId() + "");
            }
        });
        contactAssistantButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                ConfirmDialog.createCallDialog(OrderDetailActivity.this, "拨打助教电话",
                        order.getTeacher().getAssistantMobile());
            }
        });
    }

    private void loadOrder() {
        needReload = false;
        new OrderDetailTask(this, new ActivityTaskCallback<HROrderDetail>(vHelper) {
            @Override
            public void onEmptyResult() {
                vHelper.showErrorView();
            }

            @Override
            public void onFailure(@NonNull String message) {
                super.onFailure(message);
                vHelper.showErrorView();
            }

            @Override
            public void onSuccess(@NonNull HROrderDetail result) {
                OrderDetailInfo info = result.transformToOrderDetailModel();
                if (info == null) {
                    vHelper.showEmptyView();
                } else {
                    vHelper.showContentView();
                    showOrder(info);
                }
            }
        }, orderId).execute();
    }

    private void showOrder(OrderDetailInfo info) {
        order = info;
        Teacher teacher = info.getTeacher();
        ImageLoader.loadAvatar(this, teacher.getImgUrl(), avatarView);
        teacherNameView.setText(teacher.getName() + "老师");
        courseNameView.setText(info.getTeachSubjectDes());
        statusView.setText(info.getOrderStatusDesc());
        classroomNameView.setText(info.getClassroom().getName());
        classroomAddressView.setText(info.getClassroom().getAddress() == null ? ""
                : info.getClassroom().getAddress().getDetail());
        durationView.setText(toHours(info.getCourseDuration()) + "小时");
        totalPriceView.setText(PriceFormatter.format(info.getCourseTotalPrice()) + "元");
        vHelper.setVisible(discountPriceView, info.getCourseDiscountPrice() > 0);
        discountPriceView.setText("-" + PriceFormatter.format(info.getCourseDiscountPrice()) + "元");
        payPriceView.setText(PriceFormatter.format(getPayPrice(info)) + "元");
        showReturnedInfo(info.getBrokenInfo());
        orderNumberView.setText(info.getOrderNumber());
        orderTimeView.setText(info.getOrderTime());
        vHelper.setVisible(payTimeView, !TextUtils.isEmpty(info.getPayTime()));
        payTimeView.setText(info.getPayTime());
        vHelper.setVisible(contactAssistantButton, !TextUtils.isEmpty(teacher.getAssistantMobile()));
        vHelper.setVisible(cancelButton, info.getOrderStatus() == OrderState.WAIT_PAY);
        showOperates(info);
    }

    /** What was used and given back of a closed order, if anything was. */
    private void showReturnedInfo(AbortCourse abortCourse) {
        boolean returned = abortCourse != null && (abortCourse.getRemainDuration() > 0 || abortCourse.getRemainMoney() > 0);
        vHelper.setVisible(returnedInfoView, returned);
        if (returned) {
            returnedInfoView.setText("已上" + toHours(abortCourse.getUsedDuration()) + "小时，退还"
                    + toHours(abortCourse.getRemainDuration()) + "小时，退款"
                    + PriceFormatter.format((long) abortCourse.getRemainMoney()) + "元");
        }
    }

    /** The order's own actions: "pay" and "rebuy", with the server's titles. */
    private void showOperates(OrderDetailInfo info) {
        payButton.setVisibility(View.GONE);
        rebuyButton.setVisibility(View.GONE);
        for (CursorOperate operate : info.getOperates()) {
            if ("pay".equals(operate.getKey())) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText(operate.getTitle());
            } else if ("rebuy".equals(operate.getKey())) {
                rebuyButton.setVisibility(View.VISIBLE);
                rebuyButton.setText(operate.getTitle());
            }
        }
    }

    private void pay() {
        PayInfo payInfo = new PayInfo(orderId, getPayPrice(order), order.getTeacher().getName() + "老师", "",
                order.getTeachSubjectDes(), order.getTeacher().getImgUrl(), "ORDER_DETAIL");
        payInfo.setCourseId(order.getCourseId());
        PayActivity.start(this, PayActivity.class, payInfo);
    }

    private void cancelOrder() {
        new CancelOrderTask(this, new ActivityTaskCallback<HttpResult>(vHelper) {
            @Override
            public void onEmptyResult() {
                vHelper.showDefaultErrorToast();
            }

            @Override
            public void onSuccess(@NonNull HttpResult result) {
                vHelper.showToast(result.getMessage());
                EventBus.getDefault().post("OrderStateChange");
                loadOrder();
            }
        }, orderId).execute();
    }

    /** Amounts are in cents; the price to pay is the total less the reduction. */
    private static long getPayPrice(OrderDetailInfo info) {
        return Math.max(0, Math.round(info.getCourseTotalPrice() - info.getCourseDiscountPrice()));
    }

    /** Durations are in minutes. */
    private static String toHours(double minutes) {
        return new DecimalFormat("0.#").format(minutes / 60);
    }
}
