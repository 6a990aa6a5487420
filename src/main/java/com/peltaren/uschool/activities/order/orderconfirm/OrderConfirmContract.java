/*
 * Declares the three roles of the order confirm screen. The view renders communities, course time,
 * prices, order errors and coupon results. The presenter receives results from the model, and the
 * model runs the network work. In OrderConfirmModel, calls go into Model methods and the answers
 * come back through Presenter callbacks such as showCommunityList, showOrderStatus and showCoupon.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.RecommendCouponTask;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;

import java.util.ArrayList;

public interface OrderConfirmContract {

    interface OrderConfirmView {

        OrderCreateTask.Param getOrderParam();

        void showCommunities(ArrayList<CommunityModel> communityModelArrayList);

        void setCourseTime(String dialogContent);

        void showTotalPrice(String dialogContent);

        void showCourseInfo(String dialogContent, String price);

        void showOrderError(int orderStatus, String minHour);

        void  showCouponResult(Coupon coupon, int couponStatus);
    }

    interface Presenter {

        void showSchoolDetail(OrderCreateTask.Param param);

        void showOrderCreateError(int state, String message, String unitFee);

        /**
         * totalPrice is an int here, while Model.confirmPay takes it as a String.
         */
        void confirmPayWithCoupon(OrderCreateTask.Param param, int totalPrice, Coupon coupon);

        void showOrderSuccess(String orderId, String courseId, String totalPrice);

        /**
         * statusCode is one of the ORDER_ constants of OrderConfirmModel. That model passes "-1"
         * as the message on failures, and on success it passes the minimum hour or null.
         */
        void showOrderStatus(int statusCode, String message);

        void showCoupon(Coupon coupon, int couponStatus);

        void loadCouponData(RecommendCouponTask.RecommendParameter recommend);

       void showCommunityList(ArrayList<CommunityModel> communityModelArrayList);

        void chooseOtherSchool(String classroomId);

        void refreshCoupon(RecommendCouponTask.RecommendParameter param);
    }

    interface Model {


        void confirmPay(OrderCreateTask.Param param, String totalPrice, Coupon coupon);

        void loadCommunityListAndCouponData(String teacherId, RecommendCouponTask.RecommendParameter param);

        void loadCouponData(RecommendCouponTask.RecommendParameter recommendParameter);
    }
}
