/*
 * Callback that receives one finished coupon load, already split into the available and the
 * unavailable coupons.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

public interface CouponListCallback {
    void onCouponsLoaded(List<Coupon> availableCoupons, List<Coupon> unAvailableCoupons);
}
