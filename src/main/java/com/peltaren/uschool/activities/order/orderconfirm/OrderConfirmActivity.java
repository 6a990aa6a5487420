/*
 * Drives an order confirmation screen where the student picks a number of course hours (20, 40, 80
 * or a custom count from a picker screen), a school and a coupon, and sees the list price, the
 * discount and the amount to pay recomputed after each choice. The order parameters arrive as a
 * parcelable extra and are changed in place as choices change. courseHours, city and
 * selectedCoupon are the shared state that every price refresh and coupon request reads. The
 * activity is the view of an OrderConfirmContract presenter: it sends coupon, school and payment
 * requests to it and receives results through the show* callbacks. onCreate's call order binds the
 * views and reads the intent before the presenter is built.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.FormatUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.order.selectcoupon.SelectCouponActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.RecommendCouponTask;
import com.peltaren.uschool.task.student.coupon.RecommendListTask;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.task.student.order.minhour.MinHourTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.widget.DialogFactory;
import com.peltaren.uschool.widget.MultilineRadioGroup;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * orderParam.price is an integer string that is divided by 100 for display. Every total first
 * truncates it to a multiple of 100 with price / 100 * 100, so "12345" becomes 12300.
 */
public class OrderConfirmActivity extends BaseActivity implements OrderConfirmContract.OrderConfirmView {
    @BindView(R.id.lesson_price_tv) TextView coursePriceText;// 每小时价格
    @BindView(R.id.course_name_tv) TextView courseName;
    @BindView(R.id.course_unit_price) TextView courseUnitPriceView;
    @BindView(R.id.total_course_hours) TextView totalCourseHoursView;
    @BindView(R.id.show_chose_hours_rl) RelativeLayout showChoseTime;
    @BindView(R.id.course_time_select_tv) TextView courseTimeSelect;
    @BindView(R.id.order_normal_view) RelativeLayout normalView;
    @BindView(R.id.order_null) TextView orderNull;
    @BindView(R.id.error_view) LinearLayout errorView;
    @BindView(R.id.total_course_price) TextView totalCoursePrice;// 根据用户选择课节计算出的总价
    @BindView(R.id.discount_price) TextView discountPrice;
    @BindView(R.id.order_total_price_tv) TextView totalOrderPrice;// 最终的支付价格
    @BindView(R.id.order_confirm_pay_tv) TextView orderConfirmPay;
    @BindView(R.id.select_course_times_view) MultilineRadioGroup selectCourseTime;
    @BindView(R.id.distance_content_view) LinearLayout distanceContentView;
    @BindView(R.id.distance_image_view) ImageView distanceImageView;
    @BindView(R.id.distance_tv) TextView distance;
    @BindView(R.id.school_desc_tv) TextView schoolDesc;
    @BindView(R.id.school_name_tv) TextView schoolName;
    @BindView(R.id.teacher_name_tv) TextView teacherName;
    @BindView(R.id.coupon_view) TextView couponView;
    @BindView(R.id.coupon_type_image) ImageView couponTypeImage;
    @BindView(R.id.teacher_favicon_view) RoundCornerImageView faviconView;
    @BindView(R.id.discount_ll) LinearLayout discountContainer;
    @BindView(R.id.school_address_ll) LinearLayout schoolAddress;
    @BindView(R.id.choose_other_school_ll) LinearLayout chooseOtherSchool;
    @BindView(R.id.order_confirm_school_area) LinearLayout orderConfirmSchoolArea;
    @BindView(R.id.icon_location_iv) ImageView iconLocation;
    @BindView(R.id.reload_btn) TextView reloadBtn;

    private Context context;
    private OrderConfirmContract.Presenter presenter;
    /**
     * Replaced in initIntentData by the instance read from the intent extras. Later code changes
     * that instance (courseTime, price, classroomId), and getOrderParam hands the same object to
     * the presenter.
     */
    private OrderCreateTask.Param orderParam = new OrderCreateTask.Param();
    /**
     * Set to the last preset hour count chosen in onCourseTimeSelected.
     */
    private int selectedCourseTime = 40;
    /**
     * Last custom hour count from the picker. It is sent back to the picker as its default, so
     * reopening the picker starts from the previous choice.
     */
    private int pickedCourseTime = 40;
    /**
     * Lower bound sent to the custom picker. showNormalView lowers it only to a server minimum
     * between 1 and 19.
     */
    private int minCourseTime = 20;
    /**
     * Hour count used for pricing, coupon discounts and coupon requests. updateCourseTime and
     * resetCourseTime copy the hours they price into orderParam.courseTime.
     */
    private int courseHours = 40;
    /**
     * Count of usable coupons, shown as the coupon text while no coupon is chosen. The coupon
     * result in onActivityResult can set it to -1, which displays the same as zero.
     */
    private int availableCouponCount = 0;
    /**
     * City sent with coupon requests. It starts from the saved student address and is replaced by
     * the city of the default or chosen school.
     */
    private String city = "";
    /**
     * Null means no discount: updateCourseTime hides the discount row and calculateCouponDiscount
     * returns 0.
     */
    private Coupon selectedCoupon;

    /**
     * The title comes from the protected getConfirmTitle, so a subclass can change it by
     * overriding that method.
     */
    @Override protected CharSequence getTitleText() {
        return getConfirmTitle();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initIntentData because updateCourseTime, called there, writes to
        // bound views. The bus registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initIntentData();
        initCourseTimeViews();
        bindOrderInfo();
        // Runs last because the presenter reads orderParam.teacherId, and the coupon parameter
        // reads the price, city and courseHours set above.
        initPresenter();
    }

    @Override protected int getContentView() {
        return R.layout.activity_order_confirm;
    }

    protected String getConfirmTitle() {
        return getString(R.string.order_confirm);
    }

    private void initPresenter() {
        MinHourTask.MinHourParameter minHourParam = buildMinHourParameter();
        presenter = new OrderConfirmPresenter(this, orderParam.teacherId, minHourParam);

        RecommendCouponTask.RecommendParameter param = buildRecommendParameter();
        // Asks for a recommended coupon for the initial 40 hours. The outcome arrives through
        // showCouponResult.
        presenter.refreshCoupon(param);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Every String posted on the default bus arrives here on the main thread. Only
        // "set_address_success" triggers a coupon refresh with the current hours, price and city.
        if (msg.equals("set_address_success")) {
            RecommendCouponTask.RecommendParameter param = buildRecommendParameter();
            presenter.refreshCoupon(param);
        }
    }

    private void initIntentData() {
        context = this;
        // Requires the bundle written by start() under the same "order_param" key. Without it the
        // next line dereferences null.
        orderParam = getIntent().getExtras().getParcelable("order_param");
        // Matches the "40" label that fillCourseTimeOptions checks by default and the 40-hour
        // field defaults.
        orderParam.courseTime = "40";
        city = AppPreferences.getStudentAddress(this).getCity();
        // Prices the default selection. selectedCoupon is still null, so no discount row shows.
        // orderParam.price must already be a decimal integer string, because updateCourseTime
        // parses it with Integer.parseInt.
        updateCourseTime(40);
    }

    private void initCourseTimeViews() {
        fillCourseTimeOptions();
        setCourseTimeListener();
    }

    private void setCourseTimeListener() {
        selectCourseTime.setOnCheckChangedListener(new MultilineRadioGroup.OnLabelSelectedListener() {
            @Override
            public void onLabelSelected(BaseRadioButtonLabel label) {
                // Label ids are numeric strings, so the custom entry "-1" arrives as -1 and opens
                // the picker.
                int selectedId = Integer.valueOf(label.getId());
                onCourseTimeSelected(selectedId);
            }
        });
    }

    private void fillCourseTimeOptions() {
        ArrayList<BaseRadioButtonLabel> data = new ArrayList<BaseRadioButtonLabel>();
        // The ids double as hour counts, except "-1", which onCourseTimeSelected routes to the
        // custom picker. Only "40" starts checked.
        data.add(new BaseRadioButtonLabel("20", "", false));
        data.add(new BaseRadioButtonLabel("40", "", true));
        data.add(new BaseRadioButtonLabel("80", "", false));
        data.add(new BaseRadioButtonLabel("-1", "", false));
        selectCourseTime.setLabels(data);
    }

    @OnClick(R.id.coupon_select_ll)
    public void onClickChooseCoupon() {
        // Without a price or city the tap is ignored and the coupon list never opens.
        if (orderParam == null || orderParam.price == null || city == null) return;

        RecommendListTask.RecommendListParameter param = buildRecommendListParameter();
        // The coupon list gets the current coupon and a query built from the current hours, price
        // and city.
        SelectCouponActivity.start(this, selectedCoupon, param);
    }

    @NonNull
    private RecommendListTask.RecommendListParameter buildRecommendListParameter() {
        RecommendListTask.RecommendListParameter param = new RecommendListTask.RecommendListParameter();
        param.hour = String.valueOf(courseHours);

        // Null price and city become "", so the list task never receives null fields.
        if (orderParam != null && orderParam.price != null) {
            param.price = orderParam.price;
        } else {
            param.price = "";
        }

        if (city != null) {
            param.city = city;
        } else {
            param.city = "";
        }

        return param;
    }

    @OnClick(R.id.show_chose_hours_rl)
    public void onClickCourseTimeResultView() {
        // Tapping the shown custom result reopens the picker at the last custom value.
        onCourseTimeSelected(-1);
    }

    @OnClick(R.id.error_view)
    public void onClickErrorView() {

    }

    @OnClick(R.id.reload_btn)
    public void onClickReloadBtn() {
        // Without a network the tap does nothing and the error view stays up.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RecommendCouponTask.RecommendParameter param = buildRecommendParameter();
            presenter.refreshCoupon(param);
        }
    }

    @OnClick(R.id.order_confirm_pay_tv)
    public void onClickConfirmPay() {
        MobclickAgent.onEvent(context, "10044");

        // The discount uses courseHours while the base uses orderParam.courseTime;
        // updateCourseTime and resetCourseTime keep the two equal. Example: price "12345", 40
        // hours, fixed coupon value 5000 gives 12300 * 40 - 5000 = 487000. Integer.parseInt throws
        // NumberFormatException on a null or non-numeric price.
        double discountPrice = calculateCouponDiscount(courseHours, Integer.parseInt(orderParam.price));
        int totalPrice = LessonUtils.toInt(orderParam.price) / 100 * 100 * LessonUtils.toInt(orderParam.courseTime) - (int) discountPrice;
        // A discount larger than the base would make the amount negative, so the value passed to
        // the presenter is clamped at 0.
        if (totalPrice < 0) totalPrice = 0;

        presenter.confirmPayWithCoupon(orderParam, totalPrice, selectedCoupon);
    }

    @OnClick(R.id.choose_other_school_ll)
    public void onCLickOtherSchool() {
        MobclickAgent.onEvent(context, "10043");
        presenter.chooseOtherSchool(orderParam.classroomId);
    }

    @OnClick(R.id.view_detail)
    public void onClickViewDetail() {
        MobclickAgent.onEvent(context, "10042");
        presenter.showSchoolDetail(orderParam);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled screen leaves every choice unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Request 1001 carries the chosen school as "community_data"; applySchool
                    // copies it into the order.
                    applySchool((CommunityModel)data.getParcelableExtra("community_data"));
                    break;
                case 10007:
                    String customCourseTime = data.getStringExtra("updateCourseTime");
                    courseTimeSelect.setText(customCourseTime);
                    // Integer.valueOf throws if the extra is missing or not numeric. courseHours
                    // is updated before requestRecommendCoupons, so the coupon query carries the
                    // new hour count. pickedCourseTime becomes the picker's next default.
                    pickedCourseTime = Integer.valueOf(customCourseTime);
                    courseHours = pickedCourseTime;
                    requestRecommendCoupons();
                    updateCourseTime(Integer.valueOf(customCourseTime));
                    courseTimeSelect.setText(pickedCourseTime + "");
                    break;
                case 10008:
                    selectedCoupon = data.getParcelableExtra("select_coupon");
                    // -1 when the extra is absent, which getCouponText and getCouponTextColor
                    // treat like zero.
                    availableCouponCount = data.getIntExtra("available_coupon_count", -1);
                    // Reprices at the same hours so the new coupon's discount shows at once.
                    updateCourseTime(courseHours);
                    break;
                default:
                    break;
            }
        }
    }

    private void applySchool(CommunityModel community) {
        // Each field is applied only when present, so a school without a city keeps the previous
        // city for coupon requests.
        if (community != null && community.getId() != null) {
            orderParam.classroomId = community.getId();
        }

        if (community != null && community.getCity() != null) {
            city = community.getCity();
        }

        // Runs after classroomId and city change, so the coupon request uses the new school's
        // city.
        requestRecommendCoupons();

        if (community != null && community.getName() != null) {
            schoolName.setText(community.getName());
        }

        if (community != null && community.getAddress() != null) {
            schoolDesc.setText(community.getAddress());
        }

        // A missing or empty distance hides the distance text and shows distanceImageView instead.
        if ((community != null && community.getDistance() != null) && !community.getDistance().equals("")) {
            distance.setText(community.getDistance());
        } else {
            distanceImageView.setVisibility(View.VISIBLE);
            distanceContentView.setVisibility(View.GONE);

        }
    }

    @Override public void showCommunities(ArrayList<CommunityModel> communities) {
        // A null list changes nothing on screen or in the order.
        if (communities != null) {
            int communityCounts = communities.size();
            switch (communityCounts) {
                case 0:
                    schoolAddress.setVisibility(View.GONE);
                    break;
                case 1:
                    schoolAddress.setVisibility(View.VISIBLE);
                    orderConfirmSchoolArea.setVisibility(View.VISIBLE);
                    // With a single school there is nothing else to choose. INVISIBLE hides the
                    // option but keeps its space in the layout.
                    chooseOtherSchool.setVisibility(View.INVISIBLE);
                    break;
                default:
                    schoolAddress.setVisibility(View.VISIBLE);
                    orderConfirmSchoolArea.setVisibility(View.VISIBLE);
                    chooseOtherSchool.setVisibility(View.VISIBLE);
                    break;
            }

            if (communityCounts > 0) {
                // The first school becomes the default classroom and city. Unlike applySchool, no
                // coupon request follows the city change here.
                CommunityModel firstCommunity = communities.get(0);

                if (firstCommunity != null && firstCommunity.getCity() != null) {
                    city = firstCommunity.getCity();
                }

                if (firstCommunity != null && firstCommunity.getId() != null) {
                    orderParam.classroomId = firstCommunity.getId();
                }

                if (firstCommunity != null && firstCommunity.getName() != null) {
                    schoolName.setText(firstCommunity.getName());
                }

                if (firstCommunity != null && firstCommunity.getAddress() != null) {
                    schoolDesc.setText(firstCommunity.getAddress());
                }

                // 如果获取到学校距离，显示学校距离（经纬度不是 -1.0）
                if ((firstCommunity != null && firstCommunity.getDistance() != null) && !firstCommunity.getDistance().equals("")
                        && AppPreferences.getStudentAddress(this).getLatitude() != -1.0) {
                    distance.setText(firstCommunity.getDistance());
                } else {
                    distanceImageView.setVisibility(View.VISIBLE);
                    distanceContentView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showChoseTimeView() {
        showChoseTime.setVisibility(View.VISIBLE);
    }

    public void hideChoseTimeView() {
        showChoseTime.setVisibility(View.GONE);
    }

    /**
     * Type "1" and "3" coupons subtract their value as given. Type "2" takes a share of the
     * truncated base, capped by maxCost. Example: price 12345, 40 hours, discount "8", maxCost
     * 50000 gives 12300 * 40 = 492000, times 1 - 0.8 = 98400, capped to 50000. A null or other
     * type gives 0.
     */
    private double calculateCouponDiscount(int hours, int price) {
        double discountPrice = 0;
        if(selectedCoupon != null) {
            if(selectedCoupon.getType() != null && selectedCoupon.getType().equals("1")) {
                discountPrice = LessonUtils.toInt(selectedCoupon.getValue());
            } else if(selectedCoupon.getType() != null && selectedCoupon.getType().equals("2")) {
                // price / 100 * 100 is integer arithmetic, so the price is cut to a multiple of
                // 100 before it is multiplied by the hours.
                double discountByPercent = (price / 100 * 100 * hours) *
                        (1 - LessonUtils.toDouble(selectedCoupon.getDiscount()) * 0.1d);
                double max = selectedCoupon.getMaxCost() != null ? LessonUtils.toDouble(selectedCoupon.getMaxCost()) : 0;
                // A missing maximum (null, or the 0 CouponResult stores for it) caps nothing.
                discountPrice = max > 0 && discountByPercent > max ? max : discountByPercent;
            } else if(selectedCoupon.getType() != null && selectedCoupon.getType().equals("3")) {
                discountPrice = LessonUtils.toInt(selectedCoupon.getValue());
            }

            // The result goes through FormatUtils.formatDecimal and back to double, so callers get
            // the formatted value rather than the raw product.
            discountPrice = LessonUtils.toDouble(FormatUtils.formatDecimal(discountPrice));
        }

        return discountPrice;
    }

    private void refreshCouponView() {
        int textResId = getCouponTextColor();
        String couponViewText = getCouponText();

        couponView.setText(couponViewText);
        // Text and colour are set together so they always reflect the same coupon state.
        couponView.setTextColor(getResources().getColor(textResId));
    }

    private String getCouponText() {
        String couponViewText = "";

        if (selectedCoupon != null) {
            // 折扣
            if (selectedCoupon.getType() != null && selectedCoupon.getType().equals("2")) {
                // A percentage coupon shows its discount string as stored, or nothing when it is
                // empty.
                if (selectedCoupon.getDiscount() != null) {
                    couponViewText = TextUtils.isEmpty(selectedCoupon.getDiscount()) ? "" : selectedCoupon.getDiscount() + "";
                }
            } else if (selectedCoupon.getType() != null && selectedCoupon.getType().equals("1")) {
                // Fixed-value coupons show value / 100 with integer division, so 5050 shows "50".
                couponViewText = LessonUtils.toInt(selectedCoupon.getValue())/100 + "";

            } else if (selectedCoupon.getType() != null && selectedCoupon.getType().equals("3")) {
                couponViewText = LessonUtils.toInt(selectedCoupon.getValue())/100 + "";
            }
        } else {
            // With no coupon, only a positive count is shown; 0 and -1 both leave the text empty.
            couponViewText = availableCouponCount > 0 ? (availableCouponCount + "") : "";
        }
        return couponViewText;
    }

    private int getCouponTextColor() {
        // c2_3 only when there is neither a chosen coupon nor a positive count; c4_7 otherwise.
        return selectedCoupon == null && availableCouponCount <= 0 ?
                R.color.c2_3 : R.color.c4_7;
    }

    public void updateCourseTime(int hours) {
        // Copies the priced hours into orderParam.courseTime, then shows the unit price, hours,
        // list total, discount and amount to pay. Integer.parseInt on the next line throws on a
        // null or non-numeric price.
        orderParam.courseTime = String.valueOf(hours);
        courseUnitPriceView.setText(String.valueOf(Integer.parseInt(orderParam.price) / 100));
        totalCourseHoursView.setText(String.valueOf(hours));

        // List total: price "12345" and 40 hours give 12300 * 40 = 492000, passed through
        // FormatUtils.centToYuan and parsed back to a double. The checks below divide the discount
        // by 100.0 before comparing it with this total.
        double totalPrice = LessonUtils.toDouble(FormatUtils.centToYuan((LessonUtils.toInt(orderParam.price) / 100 * 100 * hours) + ""));
        double discountPrice;

        if (selectedCoupon == null) {
            discountContainer.setVisibility(View.GONE);
            discountPrice = 0;
        } else {
            discountContainer.setVisibility(View.VISIBLE);
            discountPrice = calculateCouponDiscount(hours, Integer.parseInt(orderParam.price));
            // The discount row never shows more than the list total. When discount / 100.0 is not
            // below the total, the total itself is displayed.
            if(discountPrice / 100.0 < totalPrice){
                this.discountPrice.setText(new DecimalFormat("0.00").format(discountPrice / 100.0));
            } else {
                this.discountPrice.setText(new DecimalFormat("0.00").format(totalPrice));
            }
        }

        // The amount to pay is the raw base minus the discount, converted the same way. It can be
        // negative before the check below.
        double totalPayPrice = LessonUtils.toDouble(FormatUtils.centToYuan((LessonUtils.toInt(orderParam.price) / 100 * 100 * hours - discountPrice) + ""));

        // A discount whose scaled value exceeds the total forces the amount to 0. An exactly equal
        // discount gives base minus discount, which is also 0.
        if(discountPrice / 100.0 > totalPrice) {
            totalPayPrice = 0;
        }

        // Every price refresh also refreshes the coupon text and colour.
        refreshCouponView();
        totalCoursePrice.setText(new DecimalFormat("0.00").format(totalPrice));
        totalOrderPrice.setText(new DecimalFormat("0.00").format(totalPayPrice));
    }

    @Override public OrderCreateTask.Param getOrderParam() {
        // The presenter reads the same instance this screen keeps changing, so it sees the latest
        // hours, price and classroom.
        return orderParam;
    }

    @Override public void showTotalPrice(String dialogContent) {
        MobclickAgent.onEvent(context, "10006");
        // Confirming the dialog opens the teacher page for this order's teacher, grade, stage and
        // subject and closes this screen.
        DialogFactory.createRadioDialog(context, dialogContent, "", new DialogFactory.OnRadioButtonClickListener() {

            @Override public void onRadioClick() {
                TeacherPageActivity.start(context, orderParam.teacherId, orderParam.grade, orderParam.stage, orderParam.subjectId);
                finish();
            }
        });

    }

    @Override public void showCourseInfo(final String dialogContent, final String price) {
        // Runs before the dialog appears. The price is re-derived as the received total divided by
        // the current hour count with integer division, so "480000" over "40" gives "12000".
        orderParam.price = LessonUtils.toInt(price) / LessonUtils.toInt(orderParam.courseTime) + "";
        MobclickAgent.onEvent(context, "10006");
        DialogFactory.createRadioDialog(context, dialogContent, "",
                new DialogFactory.OnRadioButtonClickListener() {
                    @Override
                    public void onRadioClick() {
                        // With a non-null price, confirmation refreshes the per-hour text, clears
                        // the coupon count and requests coupons for the new price.
                        if (price != null) {
                            coursePriceText.setText((LessonUtils.toInt(orderParam.price) / 100) + "");
                            availableCouponCount = 0;
                            requestRecommendCoupons();
                        }
                    }
                });
    }

    @Override public void setCourseTime(String dialogContent) {
        // The hour count is left as it is. Confirming only clears the coupon count and requests
        // coupons again.
        DialogFactory.createSingleConfirmDialog(this, dialogContent, "", new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                availableCouponCount = 0;
                requestRecommendCoupons();
            }
        });
    }

    @Override public void showOrderError(int orderStatus, String minHour) {
        // Statuses other than the three listed leave the views unchanged.
        switch (orderStatus) {
            case OrderConfirmModel.ORDER_NORMAL:
                showNormalView(minHour);
                break;
            case OrderConfirmModel.ORDER_NULL:
                normalView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                orderNull.setVisibility(View.VISIBLE);
                break;
            case OrderConfirmModel.ORDER_NET_ERROR:
                normalView.setVisibility(View.GONE);
                // The error view holds the reload button, which requests the coupon again once a
                // network is available.
                errorView.setVisibility(View.VISIBLE);
                orderNull.setVisibility(View.GONE);
                break;
        }
    }

    private void showNormalView(String hour) {
        if (hour != null) {
            int minHour = LessonUtils.toInt(hour);
            // Only 1 to 19 is accepted. "10" sets 10, while "0", "30" or an unparsable value keep
            // the current bound (20 at start).
            if (minHour > 0 && minHour < 20) minCourseTime = minHour;
        }
        normalView.setVisibility(View.VISIBLE);
        orderNull.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showCouponResult(Coupon coupon, int couponStatus) {
        switch(couponStatus) {
            case OrderConfirmModel.COUPON_NORMAL:
            // A COUPON_NULL result may carry a null coupon, in which case updateCourseTime hides
            // the discount row.
            case OrderConfirmModel.COUPON_NULL: {
                selectedCoupon = coupon;
                updateCourseTime(courseHours);
                break;
            }

            case OrderConfirmModel.COUPON_NET_ERROR:
                // Network errors and cancellation both drop the coupon and reprice without a
                // discount; only the network error shows a toast.
                selectedCoupon = null;
                resetCourseTime(courseHours);
                ToastUtils.show(this, getString(R.string.network_error));
                break;

            case OrderConfirmModel.COUPON_CANCLE:
                selectedCoupon = null;
                resetCourseTime(courseHours);
                break;
        }
    }

    /**
     * Coupon-free repricing. Unlike updateCourseTime, it parses the price with LessonUtils.toInt,
     * blanks the coupon text outright and writes the centToYuan string to totalOrderPrice without
     * DecimalFormat. It leaves totalCoursePrice and availableCouponCount as they were.
     */
    private void resetCourseTime(int hours) {
        orderParam.courseTime = String.valueOf(hours);
        courseUnitPriceView.setText(String.valueOf(LessonUtils.toInt(orderParam.price) / 100));
        totalCourseHoursView.setText(String.valueOf(hours));
        discountContainer.setVisibility(View.GONE);
        couponView.setText("");
        couponView.setTextColor(getResources().getColor(R.color.c2_3));
        String total = FormatUtils.centToYuan(LessonUtils.toInt(orderParam.price) / 100 * 100 * hours + "");
        totalOrderPrice.setText(total);
    }

    public static void start(BaseAdaptActivity activity, OrderCreateTask.Param orderParam) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one initIntentData reads.
        bundle.putParcelable("order_param", orderParam);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /** 绑定页面中的基础信息, 图片, 名字, 科目, 时薪*/
    private void bindOrderInfo() {
        ImageLoader.loadImage(this, orderParam.faviconUrl, faviconView);

        if (orderParam != null && orderParam.teacherName != null) {
            teacherName.setText(orderParam.teacherName);
        }

        // Grade name and subject name are concatenated with no separator.
        courseName.setText(FormatUtils.getGradeName(orderParam.grade, orderParam.stage) + orderParam.subjectName);
        // Integer division, so "12345" shows "123".
        coursePriceText.setText(String.valueOf(LessonUtils.toInt(orderParam.price) / 100));
    }

    /**
     * -1 opens the custom picker, whose result returns under request 10007 to onActivityResult.
     * Any other id is a preset hour count. For those, courseHours is updated before
     * requestRecommendCoupons so the query uses the new hours. The screen is then repriced with
     * the coupon still selected.
     */
    public void onCourseTimeSelected(int selectedId) {
        switch (selectedId) {
            case -1:

                showChoseTimeView();

                Intent intent = new Intent(context, CustomCourseTimePickerActivity.class);
                intent.putExtra("defaultCourseTime", pickedCourseTime);
                intent.putExtra("minCourseTime", minCourseTime);
                startActivityForResult(intent, 10007);
                overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
                break;
            default:

                HashMap<String, String> hour = new HashMap<>();
                hour.put("course_time", selectedId + "");
                MobclickAgent.onEvent(context, "10041", hour);
                hideChoseTimeView();
                selectedCourseTime = selectedId;
                courseHours = selectedId;
                requestRecommendCoupons();
                updateCourseTime(selectedId);
                break;
        }
    }

    private void requestRecommendCoupons() {
        RecommendCouponTask.RecommendParameter param = buildRecommendParameter();
        // Uses loadCouponData, whereas startup, reload and the address event use refreshCoupon.
        // Hours, price and city come from the current state.
        presenter.loadCouponData(param);
    }

    /**
     * Copies only non-null fields, and takes the city from orderParam rather than from the city
     * field that school choices change.
     */
    private MinHourTask.MinHourParameter buildMinHourParameter() {
        MinHourTask.MinHourParameter param = new MinHourTask.MinHourParameter();

        if (orderParam != null && orderParam.teacherId != null) {
            param.teacherId = orderParam.teacherId;
        }

        if (orderParam != null && orderParam.subjectId != null) {
            param.teachSubjectId = orderParam.subjectId;
        }

        if (orderParam != null && orderParam.province != null) {
            param.province = orderParam.province;
        }

        if (orderParam != null && orderParam.city != null) {
            param.city = orderParam.city;
        }

        if (orderParam != null && orderParam.district != null) {
            param.district = orderParam.district;
        }

        return param;
    }

    @NonNull
    private RecommendCouponTask.RecommendParameter buildRecommendParameter() {
        RecommendCouponTask.RecommendParameter param = new RecommendCouponTask.RecommendParameter();
        param.hour = String.valueOf(courseHours);

        if (orderParam != null && orderParam.price != null) {
            param.price = orderParam.price;
        } else {
            param.price = "";
        }

        if (city != null) {
            param.city = city;
        } else {
            param.city = "";
        }

        return param;
    }
}
