/*
 * Binds the views of the order confirm screen to fields of an OrderConfirmActivity and sends their
 * clicks to the activity's handler methods. The constructor finds each view by resource id inside
 * source, casts it to the field's type and stores it on target. For seven of those views it also
 * installs a click listener that calls a target method. Those seven clickable views are kept here
 * so unbind can detach their listeners. unbind may be called at most once after construction; it
 * clears every bound field and listener and then drops target.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.MultilineRadioGroup;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {

    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Each clickable view is held here only so unbind can remove its listener; the activity's own
     * field for the same view is nulled separately.
     */
    private View viewOrderConfirmPay;
    private View viewChooseOtherSchool;
    private View viewCourseTimeSelect;
    private View viewOrderConfirmSchoolArea;
    private View viewErrorView;
    private View viewReloadBtn;
    /**
     * The coupon chooser row has no activity field, so this is the only reference to it and the
     * only way unbind can reach its listener.
     */
    private View viewChooseCoupon;


    /**
     * Must run on the UI thread. source is the root searched for every id. Each lookup throws if
     * the id is missing, and each cast throws if the view is not of the expected class, so a
     * layout that lacks any of these views fails here rather than on first use. The quoted strings
     * only name the field or method in that error message.
     */
    @UiThread
    public OrderConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every lookup that needs both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.order_confirm_pay_tv, "field 'orderConfirmPay' and method 'onClickConfirmPay'");
        target.orderConfirmPay = Utils.castView(view, R.id.order_confirm_pay_tv, "field 'orderConfirmPay'", TextView.class);
        viewOrderConfirmPay = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a
        // quick double tap is handled as a single call to onClickConfirmPay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_other_school_ll, "field 'chooseOtherSchool' and method 'onCLickOtherSchool'");
        target.chooseOtherSchool = Utils.castView(view, R.id.choose_other_school_ll, "field 'chooseOtherSchool'", LinearLayout.class);
        viewChooseOtherSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickOtherSchool();
            }
        });
        // Views without a click handler are found and cast in one step and need no local
        // reference.
        target.showChoseTime = Utils.findRequiredViewAsType(source, R.id.show_chose_hours_rl, "field 'showChoseTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.course_time_select_tv, "field 'courseTimeSelect' and method 'onClickCourseTimeResultView'");
        target.courseTimeSelect = Utils.castView(view, R.id.course_time_select_tv, "field 'courseTimeSelect'", TextView.class);
        viewCourseTimeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCourseTimeResultView();
            }
        });
        target.totalOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'totalOrderPrice'", TextView.class);
        target.coursePriceText = Utils.findRequiredViewAsType(source, R.id.lesson_price_tv, "field 'coursePriceText'", TextView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseName'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherName'", TextView.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name_tv, "field 'schoolName'", TextView.class);
        target.schoolDesc = Utils.findRequiredViewAsType(source, R.id.school_desc_tv, "field 'schoolDesc'", TextView.class);
        target.iconLocation = Utils.findRequiredViewAsType(source, R.id.icon_location_iv, "field 'iconLocation'", ImageView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance'", TextView.class);
        target.selectCourseTime = Utils.findRequiredViewAsType(source, R.id.select_course_times_view, "field 'selectCourseTime'", MultilineRadioGroup.class);
        target.schoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address_ll, "field 'schoolAddress'", LinearLayout.class);
        target.faviconView = Utils.findRequiredViewAsType(source, R.id.teacher_favicon_view, "field 'faviconView'", RoundCornerImageView.class);
        target.distanceImageView = Utils.findRequiredViewAsType(source, R.id.distance_image_view, "field 'distanceImageView'", ImageView.class);
        target.distanceContentView = Utils.findRequiredViewAsType(source, R.id.distance_content_view, "field 'distanceContentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.order_confirm_school_area, "field 'orderConfirmSchoolArea' and method 'onClickViewDetail'");
        target.orderConfirmSchoolArea = Utils.castView(view, R.id.order_confirm_school_area, "field 'orderConfirmSchoolArea'", LinearLayout.class);
        viewOrderConfirmSchoolArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onClickErrorView'");
        target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", LinearLayout.class);
        viewErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickErrorView();
            }
        });
        target.orderNull = Utils.findRequiredViewAsType(source, R.id.order_null, "field 'orderNull'", TextView.class);
        target.normalView = Utils.findRequiredViewAsType(source, R.id.order_normal_view, "field 'normalView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClickReloadBtn'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReloadBtn();
            }
        });
        target.discountContainer = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discountContainer'", LinearLayout.class);
        target.courseUnitPriceView = Utils.findRequiredViewAsType(source, R.id.course_unit_price, "field 'courseUnitPriceView'", TextView.class);
        target.totalCourseHoursView = Utils.findRequiredViewAsType(source, R.id.total_course_hours, "field 'totalCourseHoursView'", TextView.class);
        target.totalCoursePrice = Utils.findRequiredViewAsType(source, R.id.total_course_price, "field 'totalCoursePrice'", TextView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
        target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", TextView.class);
        target.couponTypeImage = Utils.findRequiredViewAsType(source, R.id.coupon_type_image, "field 'couponTypeImage'", ImageView.class);
        // Only a listener is bound here, so the failure message names just the method.
        view = Utils.findRequiredView(source, R.id.choose_coupon_ll, "method 'onClickChooseCoupon'");
        viewChooseCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChooseCoupon();
            }
        });
    }

    /**
     * CallSuper requires any subclass override to call this method. It throws
     * IllegalStateException if it is called again after the bindings were cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the activity's references to every bound view.
        target.orderConfirmPay = null;
        target.chooseOtherSchool = null;
        target.showChoseTime = null;
        target.courseTimeSelect = null;
        target.totalOrderPrice = null;
        target.coursePriceText = null;
        target.courseName = null;
        target.teacherName = null;
        target.schoolName = null;
        target.schoolDesc = null;
        target.iconLocation = null;
        target.distance = null;
        target.selectCourseTime = null;
        target.schoolAddress = null;
        target.faviconView = null;
        target.distanceImageView = null;
        target.distanceContentView = null;
        target.orderConfirmSchoolArea = null;
        target.errorView = null;
        target.orderNull = null;
        target.normalView = null;
        target.reloadBtn = null;
        target.discountContainer = null;
        target.courseUnitPriceView = null;
        target.totalCourseHoursView = null;
        target.totalCoursePrice = null;
        target.discountPrice = null;
        target.couponView = null;
        target.couponTypeImage = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable through them.
        viewOrderConfirmPay.setOnClickListener(null);
        viewOrderConfirmPay = null;
        viewChooseOtherSchool.setOnClickListener(null);
        viewChooseOtherSchool = null;
        viewCourseTimeSelect.setOnClickListener(null);
        viewCourseTimeSelect = null;
        viewOrderConfirmSchoolArea.setOnClickListener(null);
        viewOrderConfirmSchoolArea = null;
        viewErrorView.setOnClickListener(null);
        viewErrorView = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewChooseCoupon.setOnClickListener(null);
        viewChooseCoupon = null;

        // Cleared last; this is what makes a repeated unbind throw at the null check above.
        this.target = null;
    }
}
