/*
 * Runs the network requests behind the order confirm screen and reports each outcome to the
 * presenter. Loading is a chain of three requests. loadCommunityListAndCouponData fetches the
 * classrooms near the stored student address and converts them into communityModelArrayList. It
 * then copies the first community's city into the coupon parameters, requests a recommended
 * coupon, and finally requests the minimum course hours. The loading indicator is shown at the
 * first task and hidden when the chain ends or fails. confirmPay creates the order and remembers
 * its total price for the success callback, while loadCouponData refreshes only the coupon through
 * its own listener.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import android.support.annotation.NonNull;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.RecommendCouponResult;
import com.peltaren.uschool.task.student.coupon.RecommendCouponTask;
import com.peltaren.uschool.task.student.order.create.OrderCreateResult;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.task.student.order.minhour.MinHourResult;
import com.peltaren.uschool.task.student.order.minhour.MinHourTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomListTask;
import com.peltaren.uschool.task.student.teacher.classroomlist.ClassroomResult;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;

public class OrderConfirmModel implements OrderConfirmContract.Model {

    /**
     * Status codes for presenter.showOrderStatus. ORDER_NORMAL is reported once the load chain
     * reaches the minimum hour step, and ORDER_NULL after a business error from the classroom
     * request. ORDER_NET_ERROR covers the other failures and the cancellations. COUPON_NORMAL
     * shares this line but belongs with the coupon codes.
     */
    public static final int ORDER_NORMAL = 0, ORDER_NULL = 1, ORDER_NET_ERROR = 2, COUPON_NORMAL = 3;

    /**
     * Coupon status codes for presenter.showCoupon, used together with COUPON_NORMAL above.
     */
    public static final int COUPON_NULL = 4, COUPON_NET_ERROR = 5, COUPON_CANCLE = 6;
    /**
     * Supplies the loading indicator through getViewHelper, the toasts and the string resources,
     * and is passed to every task.
     */
    private BaseActivity context;

    private OrderConfirmContract.Presenter presenter;

    private RecommendCouponTask recommendCouponTask;

    private ClassroomListTask classroomListTask;

    /**
     * Saved by confirmPay and later passed as the total price to showOrderSuccess.
     */
    private String totalPrice;

    /**
     * Given at construction and reused unchanged by every minimum hour request.
     */
    private MinHourTask.MinHourParameter minHourParameter;

    /**
     * Replaced by each load call. The classroom listener writes the first community's city into
     * it, so it must be set before the classroom task completes; loadCommunityListAndCouponData
     * sets it before starting that task.
     */
    private RecommendCouponTask.RecommendParameter recommendParameter;

    /**
     * Cleared and refilled on each classroom result, and the same list object is handed to the
     * presenter each time.
     */
    private ArrayList<CommunityModel> communityModelArrayList = new ArrayList<>();
    /**
     * Replaced by the stored student address whenever classroom parameters are built.
     */
    private Address address = new Address();
    /**
     * First step of the load chain; it shows the loading indicator that the later steps hide.
     */
    private TaskListener<ClassroomResult> classroomTaskListener = new TaskListener<ClassroomResult>() {
        @Override
        public void onTaskStart(TaskListener<ClassroomResult> taskListener) {
            context.getViewHelper().showLoading();
        }

        @Override
        public void onTaskComplete(TaskListener<ClassroomResult> taskListener, ClassroomResult classroomResult, Exception e) {
            handleClassroomResult(taskListener, classroomResult, e);
        }

        @Override
        public void onCancel() {
            context.getViewHelper().hideLoading();
            presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
        }

        // A non-business exception counts as a network error, while a BusinessException toasts its
        // message and reports ORDER_NULL. A result that is null or unsuccessful is reported as a
        // network error, and so is an empty communityModelArrayList after conversion. Only a
        // non-empty list moves on to the coupon request, and the loading indicator stays visible
        // for that request.
        void handleClassroomResult(TaskListener<ClassroomResult> taskListener, ClassroomResult classroomResult, Exception e) {
            if (e != null) {
                context.getViewHelper().hideLoading();
                if (!(e instanceof BusinessException)) {
                    presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
                } else {
                    ToastUtils.showToast(context, e.getMessage());
                    presenter.showOrderStatus(ORDER_NULL, "-1");
                }
            } else {
                if (classroomResult == null || !classroomResult.isSuccess()) {//服务器错误
                    context.getViewHelper().hideLoading();
                    // The toast appears only when there is a result to take the message from.
                    if (classroomResult != null) {
                        ToastUtils.showToast(context, classroomResult.getMessage());
                    }
                    presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
                } else {
                    changeResultToModel(classroomResult.getData());
                    if (communityModelArrayList.size() > (0)) {
                        // Only the first community supplies the default city; if its city is null,
                        // the parameter keeps its previous value.
                        CommunityModel communityModel = communityModelArrayList.get(0);
                        //设置默认的城市
                        if (communityModel.getCity() != null) {
                            recommendParameter.city = communityModel.getCity();
                        }
                        //显示社区信息
                        presenter.showCommunityList(communityModelArrayList);
                        //获取优惠券
                        recommendCouponTask = new RecommendCouponTask(context, recommendTaskListener, recommendParameter);
                        // recommendTaskListener handles this result, not refreshRecommendListener,
                        // so the chain goes on to the minimum hour step.
                        recommendCouponTask.execute();
                    } else {//服务器错误
                        context.getViewHelper().hideLoading();
                        presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
                    }
                }
            }
        }
    };


    /**
     * 获取优惠券是否存在，完成后，获取最短上课时间
     */
    private TaskListener<RecommendCouponResult> recommendTaskListener = new TaskListener<RecommendCouponResult>() {
        // Empty because the classroom listener has already shown the loading indicator.
        @Override
        public void onTaskStart(TaskListener<RecommendCouponResult> taskListener) {

        }

        @Override
        public void onTaskComplete(TaskListener<RecommendCouponResult> taskListener, RecommendCouponResult recommendCouponResult, Exception e) {
            handleRecommendResult(taskListener, recommendCouponResult, e);
        }

        @Override
        public void onCancel() {
            context.getViewHelper().hideLoading();
            presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
        }

        // A success shows the recommended coupon, and state 60001 shows no coupon; both go on to
        // getMinHour. Any other result, or a null one, ends the chain with ORDER_NET_ERROR, hides
        // the loading indicator and toasts the server message if there is one.
        void handleRecommendResult(TaskListener<RecommendCouponResult> taskListener, RecommendCouponResult recommendCouponResult, Exception e) {
            if (recommendCouponResult != null && recommendCouponResult.isSuccess()) {//优惠券可使用
                Coupon recommendCoupon = recommendCouponResult.getRecommendCoupon();
                presenter.showCoupon(recommendCoupon, COUPON_NORMAL);
                //获取最短上课时间
                getMinHour();
            } else if (recommendCouponResult != null && recommendCouponResult.getState() == 60001) {//没有优惠券
                presenter.showCoupon(null, COUPON_NULL);
                getMinHour();
            } else {//网络错误
                presenter.showOrderStatus(ORDER_NET_ERROR, "-1");
                context.getViewHelper().hideLoading();
                if (recommendCouponResult != null && recommendCouponResult.getMessage() != null) {
                    ToastUtils.showToast(context, recommendCouponResult.getMessage());
                }
            }

        }

    };

    /**
     * 获取最小上课时间的任务监听，完成后，显示最短上课时间
     */
    private TaskListener<MinHourResult> getMinHourListener = new TaskListener<MinHourResult>() {
        @Override
        public void onTaskStart(TaskListener<MinHourResult> taskListener) {
        }

        @Override
        public void onTaskComplete(TaskListener<MinHourResult> taskListener, MinHourResult minHourResult, Exception e) {
            handleMinHourResult(taskListener, minHourResult, e);
        }

        // Even on cancellation the order is reported as normal with no minimum hour, because the
        // classroom and coupon steps have already succeeded by this point.
        @Override
        public void onCancel() {
            context.getViewHelper().hideLoading();
            presenter.showOrderStatus(ORDER_NORMAL, null);
        }

        // Last step of the chain, so the loading indicator is hidden first on every path. A failed
        // request does not block the order: ORDER_NORMAL is still reported, with null in place of
        // the server's minimum hour.
        void handleMinHourResult(TaskListener<MinHourResult> taskListener, MinHourResult minHourResult, Exception e) {
            context.getViewHelper().hideLoading();
            if (minHourResult != null && minHourResult.isSuccess()) {
                String minHour = minHourResult.getMinHour();
                presenter.showOrderStatus(ORDER_NORMAL, minHour);
            } else {
                presenter.showOrderStatus(ORDER_NORMAL, null);
            }
        }
    };

    /**
     * Only stores its arguments; no request starts until a load or pay method is called.
     */
    public OrderConfirmModel(BaseActivity context, OrderConfirmContract.Presenter presenter, MinHourTask.MinHourParameter minHourParameter) {
        this.context = context;
        this.presenter = presenter;
        this.minHourParameter = minHourParameter;
    }

    @NonNull
    private ClassroomListTask.ClassroomListParameter getClassroomListParameter() {
        ClassroomListTask.ClassroomListParameter classroomListParameter = new ClassroomListTask.ClassroomListParameter();
        address = AppPreferences.getStudentAddress(context);
        classroomListParameter.longitude = address.getLongitude() + "";
        classroomListParameter.latitude = address.getLatitude() + "";
        classroomListParameter.teacherId = "";
        return classroomListParameter;
    }

    /**
     * A null course id reaches the presenter as an empty string.
     */
    private void createOrderSuccess(OrderCreateResult orderCreateResult) {
        String courseId = "";
        if (orderCreateResult.getCourse_id() != null) {
            courseId = orderCreateResult.getCourse_id();
        }
        // Passes on the total price that was given to confirmPay.
        presenter.showOrderSuccess(orderCreateResult.getOrder_id(), courseId, totalPrice);
    }

    @Override
    public void confirmPay(OrderCreateTask.Param param, String totalPrice, Coupon coupon) {
        this.totalPrice = totalPrice;
        // A new listener is made for each call. It shows the loading indicator at start and hides
        // it on cancel, or on completion before handing the result on.
        TaskListener<OrderCreateResult> orderCreateResultTaskListener = new TaskListener<OrderCreateResult>() {
            @Override
            public void onTaskStart(TaskListener<OrderCreateResult> taskListener) {
                context.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<OrderCreateResult> taskListener, OrderCreateResult orderCreateResult, Exception e) {
                handleOrderCreateResult(taskListener, orderCreateResult, e);
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }

            void handleOrderCreateResult(TaskListener<OrderCreateResult> orderCreateResultTaskListener,
                                         OrderCreateResult result,
                                         Exception e) {
                context.getViewHelper().hideLoading();
                onOrderCreateTaskComplete(result, e);
            }
        };

        OrderCreateTask orderCreateTask = new OrderCreateTask(context, orderCreateResultTaskListener, param, coupon);
        orderCreateTask.execute();
    }

    /**
     * 请求后台创建订单，完成后，进行处理
     */
    private void onOrderCreateTaskComplete(OrderCreateResult result, Exception e) {

        // A non-business exception only toasts the network error string. Business codes 60001,
        // 60002 and 60003 go to showOrderCreateError with the result's message, and 60002 also
        // passes the result's unit fee. Any other code shows the exception message as a notice.
        // Without an exception, only a successful result is passed on to createOrderSuccess.
        if (e != null) {
            if (!(e instanceof BusinessException)) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.network_error));
            } else {
                switch (((BusinessException) e).code) {
                    case 60001:
                        presenter.showOrderCreateError(60001, result.getMessage(), "");
                        break;
                    case 60002:
                        presenter.showOrderCreateError(60002, result.getMessage(), result.getUnit_fee());
                        break;
                    case 60003:
                        presenter.showOrderCreateError(60003, result.getMessage(), "");
                        break;
                    default:
                        ToastUtils.showNotice(context, e.getMessage());
                        break;
                }
            }
        } else {
            if (result != null && result.isSuccess()) {
                createOrderSuccess(result);
            }
        }
    }

    /**
     * 获取最短上课时间
     */
    private void getMinHour() {
        // Uses the parameter fixed at construction and getMinHourListener, which ends the load
        // chain.
        MinHourTask minHourTask = new MinHourTask(context, getMinHourListener, this.minHourParameter);
        minHourTask.execute();
    }

    /**
     * A null list leaves the previous communities in place. Otherwise the list is rebuilt in
     * server order and only non-null fields are copied, so a missing field keeps whatever a new
     * CommunityModel holds.
     */
    private void changeResultToModel(ArrayList<ClassroomResult.DataBean> dataBeanArrayList) {
        if (dataBeanArrayList == null) {
            return;
        }
        communityModelArrayList.clear();
        for (ClassroomResult.DataBean dataBean : dataBeanArrayList) {
            CommunityModel communityModel = new CommunityModel();
            if (dataBean.getId() != null) {
                communityModel.setId(dataBean.getId());
            }
            if (dataBean.getImage_urls() != null) {
                communityModel.setIconUrls(dataBean.getImage_urls());
            }
            if (dataBean.getAddress() != null) {
                communityModel.setAddress(dataBean.getAddress());
            }
            if (dataBean.getName() != null) {
                communityModel.setName(dataBean.getName());
            }
            if (dataBean.getDistance() != null) {
                communityModel.setDistance(dataBean.getDistance());
            }
            if (dataBean.getProvince() != null) {
                communityModel.setProvince(dataBean.getProvince());
            }
            if (dataBean.getCity() != null) {
                communityModel.setCity(dataBean.getCity());
            }
            communityModelArrayList.add(communityModel);
        }

    }

    @Override
    public void loadCommunityListAndCouponData(String teacherId, RecommendCouponTask.RecommendParameter recommendParameter) {
        this.recommendParameter = recommendParameter;

        ClassroomListTask.ClassroomListParameter classroomListParameter = getClassroomListParameter();
        classroomListParameter.teacherId = teacherId;
        classroomListTask = new ClassroomListTask(context, classroomTaskListener, classroomListParameter);
        classroomListTask.execute();
    }

    @Override
    public void loadCouponData(RecommendCouponTask.RecommendParameter recommendParameter) {

        this.recommendParameter = recommendParameter;
        new RecommendCouponTask(context, refreshRecommendListener, recommendParameter).execute();
    }

    /**
     * 重新获取优惠券
     */
    private TaskListener<RecommendCouponResult> refreshRecommendListener = new TaskListener<RecommendCouponResult>() {
        @Override
        public void onTaskStart(TaskListener<RecommendCouponResult> taskListener) {
            context.getViewHelper().showLoading();
        }

        @Override
        public void onTaskComplete(TaskListener<RecommendCouponResult> taskListener, RecommendCouponResult recommendCouponResult, Exception e) {
            handleRefreshRecommendResult(taskListener, recommendCouponResult, e);
        }

        // Cancellation reports COUPON_NORMAL with a null coupon.
        @Override
        public void onCancel() {
            presenter.showCoupon(null, COUPON_NORMAL);
            context.getViewHelper().hideLoading();
        }

        // This handler reads the exception. A non-business exception gives COUPON_NET_ERROR and
        // business code 60001 gives COUPON_NULL; any other code toasts its message and gives
        // COUPON_NET_ERROR. Without an exception, a success shows the recommended coupon, and an
        // unsuccessful result only toasts its message.
        void handleRefreshRecommendResult(TaskListener<RecommendCouponResult> taskListener, RecommendCouponResult recommendCouponResult, Exception e) {
            if (e != null) {//请求失败
                if (!(e instanceof BusinessException)) {
                    presenter.showCoupon(null, COUPON_NET_ERROR);
                } else {
                    BusinessException businessException = (BusinessException) e;
                    int code = businessException.code;
                    if (code == 60001) {
                        presenter.showCoupon(null, COUPON_NULL);
                    } else {
                        ToastUtils.showToast(context, e.getMessage());
                        presenter.showCoupon(null, COUPON_NET_ERROR);
                    }
                }

            } else {
                if (recommendCouponResult != null && recommendCouponResult.isSuccess()) {
                    Coupon recommendCoupon = recommendCouponResult.getRecommendCoupon();
                    presenter.showCoupon(recommendCoupon, COUPON_NORMAL);
                } else if (recommendCouponResult != null) {
                    ToastUtils.showToast(context, recommendCouponResult.getMessage());
                }

            }

            // Reached on every path of this handler, matching the indicator shown in onTaskStart.
            context.getViewHelper().hideLoading();
        }


    };
}
