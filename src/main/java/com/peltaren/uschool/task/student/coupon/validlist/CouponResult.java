/*
 * Parses the valid-coupon list response and turns each raw entry into a Coupon, filling empty
 * fields with fixed defaults. The converted page is then merged into a static list shared by every
 * instance. Callers pass isRefresh true on a fresh load, which clears that list first, and false
 * to append the next page. The list returned is the shared static list itself, so later
 * conversions change what earlier callers hold.
 */
package com.peltaren.uschool.task.student.coupon.validlist;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponResult extends HttpResult {

    public List<CouponList> data;
    /**
     * Static, so it outlives any single response and accumulates pages across calls. It is created
     * lazily on the first conversion.
     */
    static List<Coupon> mCoupons;

    public static class CouponList {

        public String discount;
        public String end_date;
        public String id;
        public String max_cost;
        public String region_text;
        public String region_type;
        public String restrict_text;
        public String restrict_type;
        public String sn;
        public String start_date;
        public String type;
        public String type_text;
        public String value;
    }

    /**
     * Returns every coupon gathered so far, not just this response's entries, unless isRefresh is
     * set.
     */
    public List<Coupon> convertToCouponList(boolean isRefresh) {
        if (mCoupons == null) {
            mCoupons = new ArrayList<>();
        }

        List<Coupon> list = new ArrayList<>();

        // data must not be null here, because the loop reads it directly.
        for (CouponList couponList : data) {
            String discount;
            String end_date;
            String id;
            String max_cost;
            String region_text;
            String region_type;
            String restrict_text;
            String restrict_type;
            String sn;
            String start_date;
            String type;
            String type_text;
            String value;

            // TextUtils.isEmpty treats null and "" alike. Each field falls back when either is
            // found: id, dates, cost, sn and value to "0", discount to "0.0", the type codes to
            // "1", and the display texts to fixed placeholder labels.
            discount = (TextUtils.isEmpty(couponList.discount) ? "0.0" : couponList.discount);
            end_date = (TextUtils.isEmpty(couponList.end_date) ? "0" : couponList.end_date);
            id = (TextUtils.isEmpty(couponList.id) ? "0" : couponList.id);
            max_cost = (TextUtils.isEmpty(couponList.max_cost) ? "0" : couponList.max_cost);
            region_text = (TextUtils.isEmpty(couponList.region_text) ? "该券无法使用" : couponList.region_text);
            region_type = (TextUtils.isEmpty(couponList.region_type) ? "1" : couponList.region_type);
            restrict_text = (TextUtils.isEmpty(couponList.restrict_text) ? "该券无法使用" : couponList.restrict_text);
            restrict_type = (TextUtils.isEmpty(couponList.restrict_type) ? "1" : couponList.restrict_type);
            sn = (TextUtils.isEmpty(couponList.sn) ? "0" : couponList.sn);
            start_date = (TextUtils.isEmpty(couponList.start_date) ? "0" : couponList.start_date);
            type = (TextUtils.isEmpty(couponList.type) ? "1" : couponList.type);
            type_text = (TextUtils.isEmpty(couponList.type_text) ? "无效券" : couponList.type_text);
            value = (TextUtils.isEmpty(couponList.value) ? "0" : couponList.value);

            // Two constructor slots after start_date always get empty strings and the fourth
            // argument is always false, whatever the response holds.
            Coupon coupon = new Coupon(discount, end_date, id, false, max_cost, region_text,
                    region_type, restrict_text, restrict_type, sn,
                    start_date, "", "", type, type_text, value);

            list.add(coupon);
        }
        // Clearing happens only after the whole page converts, so an exception in the loop leaves
        // earlier pages intact. Example: a refresh with 10 entries gives 10, a next page of 10
        // gives 20, and another refresh drops back to the new page's count.
        if (isRefresh) {
            mCoupons.clear();
        }
        mCoupons.addAll(list);

        return mCoupons;
    }
}
