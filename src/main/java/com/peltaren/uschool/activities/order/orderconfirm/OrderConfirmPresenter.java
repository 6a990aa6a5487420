package com.peltaren.uschool.activities.order.orderconfirm;

import android.content.Intent;
import android.text.TextUtils;

import com.zennotor.common.utils.FormatUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.paymanager.pay.PayActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.selectcommunity.SelectCommunitySchoolActivity;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.RecommendCouponTask;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.task.student.order.minhour.MinHourTask;

import java.util.ArrayList;

/**
 * Presenter of the order confirm screen: loads the teacher's classrooms, the recommended coupon
 * and the minimum hours through OrderConfirmModel, creates the order and hands it to the pay
 * screen.
 */
public class OrderConfirmPresenter implements OrderConfirmContract.Presenter {

    private OrderConfirmActivity view;
    private OrderConfirmContract.Model model;
    private String teacherId;
    private ArrayList<CommunityModel> communities = new ArrayList<>();

    public OrderConfirmPresenter(OrderConfirmActivity view, String teacherId, MinHourTask.MinHourParameter minHourParameter) {
        this.view = view;
        this.teacherId = teacherId;
        this.model = new OrderConfirmModel(view, this, minHourParameter);
    }

    /**
     * The classroom area was tapped: shows the detail of the chosen classroom.
     */
    @Override
    public void showSchoolDetail(OrderCreateTask.Param param) {
        if (param == null || TextUtils.isEmpty(param.classroomId)) {
            return;
        }
        Intent intent = new Intent(view, SchoolDetailActivity.class);
        intent.putExtra("pagePosition", param.classroomId);
        view.startActivity(intent);
    }

    /**
     * 60001: the course can't be bought any more, back to the teacher page; 60002: the price
     * changed; 60003: the order must be confirmed again.
     */
    @Override
    public void showOrderCreateError(int state, String message, String unitFee) {
        switch (state) {
            case 60001:
                view.showTotalPrice(message);
                break;
            case 60002:
                view.showCourseInfo(message, unitFee);
                break;
            case 60003:
                view.setCourseTime(message);
                break;
            default:
                showToastMessage(message);
                break;
        }
    }

    /**
     * totalPrice is what the student pays, in cents, after the coupon.
     */
    @Override
    public void confirmPayWithCoupon(OrderCreateTask.Param param, int totalPrice, Coupon coupon) {
        model.confirmPay(param, String.valueOf(totalPrice), coupon);
    }

    /**
     * The order exists: pay it. totalPrice is the total price in cents given to confirmPay.
     */
    @Override
    public void showOrderSuccess(String orderId, String courseId, String totalPrice) {
        OrderCreateTask.Param param = view.getOrderParam();
        PayInfo payInfo = new PayInfo(orderId, MessageFormatter.toLong(totalPrice),
                param.teacherName + "老师", FormatUtils.getGradeName(param.grade, param.stage),
                param.subjectName, param.faviconUrl, "CHOOSE_COURSE");
        payInfo.setCourseId(courseId);
        PayActivity.start(view, PayActivity.class, payInfo);
        view.finish();
    }

    @Override
    public void showOrderStatus(int statusCode, String message) {
        view.showOrderError(statusCode, message);
    }

    @Override
    public void showCoupon(Coupon coupon, int couponStatus) {
        view.showCouponResult(coupon, couponStatus);
    }

    @Override
    public void loadCouponData(RecommendCouponTask.RecommendParameter recommend) {
        model.loadCouponData(recommend);
    }

    @Override
    public void showCommunityList(ArrayList<CommunityModel> communityModelArrayList) {
        communities = communityModelArrayList;
        view.showCommunities(communityModelArrayList);
    }

    /**
     * "Choose another classroom": lists the teacher's classrooms with the current one
     * (classroomId) marked; the choice comes back to the screen with request code 1001.
     */
    @Override
    public void chooseOtherSchool(String classroomId) {
        SelectCommunitySchoolActivity.start(view, classroomId, communities);
    }

    @Override
    public void refreshCoupon(RecommendCouponTask.RecommendParameter param) {
        model.loadCommunityListAndCouponData(teacherId, param);
    }

    private void showToastMessage(String message) {
        view.getViewHelper().showToast(message);
    }
}
