/*
 * Shows a payment-failed screen for one order, whose PayInfo arrives as the activity parameter.
 * The confirm button asks the server again whether that order is paid, with a loading dialog
 * around the request. When the reply carries valid data, it opens the success screen. Going back
 * starts the main screen, the order list and the order detail rather than returning to the pay
 * screen.
 */
package com.peltaren.uschool.activities.paymanager.payfailed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.BaseTaskCallback;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.order.orderlist.OrderListActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.paymanager.paysuccess.PaySuccessActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTask;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTaskResult;
import com.umeng.analytics.MobclickAgent;

public class PayFailedActivity extends BaseActivity {

    private PayInfo payInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
        // Any other parameter type leaves payInfo null, and both navigateHome and the status task
        // read its order id.
        if (param instanceof PayInfo) {
            payInfo = (PayInfo) param;
        }
    }

    @Override
    protected CharSequence getTitleText() {
        return getFailureTitle();
    }

    /**
     * Protected, so a subclass may override it. getTitleText reads it for the title.
     */
    protected String getFailureTitle() {
        return "支付失败";
    }

    @BindView(R.id.confirm_button)
    View refreshBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before bindRefreshButton, because refreshBtn stays null until it runs.
        ButterKnife.bind(this);
        bindRefreshButton();
    }

    private void bindRefreshButton() {
        refreshBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Logs an analytics event before the status check starts.
                MobclickAgent.onEvent(PayFailedActivity.this, "10049");
                refreshPayStatus();
            }
        });
    }

    @Override
    protected void onSafeBack() {
        navigateHome();
    }

    private void navigateHome() {
        // The pending tab is set before MainActivity starts. The three starts stack the main
        // screen, the order list and the order detail, so the user lands on the order detail.
        MainActivity.setPendingTab(2);
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, OrderListActivity.class));
        OrderDetailActivity.start(this, payInfo.getOrderId());
    }

    /**
     * Each click builds a new task and replaces payTask before running it.
     */
    private void refreshPayStatus() {
        createPayStatusTask();
        payTask.execute();
    }


    private IsPayedTask payTask;

    private void createPayStatusTask() {
        payTask = new IsPayedTask(activity, new BaseTaskCallback<IsPayedTaskResult>() {
            @Override
            public void onLoadStart() {
                vHelper.showLoadingDialog();
            }

            @Override
            public void onCancelled() {
                vHelper.dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(@Nullable IsPayedTaskResult result, @Nullable
                    Exception exception) {
                // The loading dialog from onLoadStart is dismissed on cancel and on every received
                // result.
                vHelper.dismissLoadingDialog();
            }

            @Override
            public void onEmptyResult() {
                vHelper.showDefaultErrorToast();
            }

            @Override
            public void onFailure(@NonNull String msg) {
                vHelper.showToast(msg);
            }

            @Override
            public void onSuccess(@NonNull IsPayedTaskResult result) {

                if (MessageFormatter.isValid(result.data)) {
                    // Same rule as the pay screen: only valid data leads on, with the course id
                    // copied into payInfo first.
                    payInfo.setCourseId(MessageFormatter.normalize(result.data.courseId));
                    openPaySuccess();
                }
            }
        }, new IsPayedTask.Param(payInfo.getOrderId()));
    }

    private void openPaySuccess() {
        PaySuccessActivity.start(activity, PaySuccessActivity.class, payInfo);

        // Called right after the start call, so it animates that transition.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
    }

}
