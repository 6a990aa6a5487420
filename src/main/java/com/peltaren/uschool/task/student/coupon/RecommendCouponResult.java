/*
 * Holds the recommended coupon from a response and converts it into the app's Coupon model. The
 * raw coupon is kept as a Serializable DataBean, which is also how it crosses a Parcel.
 * writeToParcel writes the base state and then the bean, and the Parcel constructor reads them
 * back in that same order. getRecommendCoupon copies each non-null bean field onto a new Coupon,
 * so fields the bean lacks stay at the Coupon's own defaults.
 */
package com.peltaren.uschool.task.student.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.coupon.Coupon;

/**
 * 推荐的优惠券
 */

public class RecommendCouponResult extends HttpResult {
    /**
     * Null when the response carried no coupon; getRecommendCoupon then returns null.
     */
    private DataBean data;

    /**
     * 获取优惠券POJO对象
     */
    public Coupon getRecommendCoupon() {
        // A missing coupon gives null rather than an empty Coupon, so callers must check the
        // result before use.
        if (data == null) {
            return null;
        }

        Coupon recommendCoupon = new Coupon();
        // Each field is copied only when non-null, so a null in the bean never overwrites the
        // value the new Coupon already holds.
        if (data.getId() != null) {
            recommendCoupon.setId(data.getId());
        }
        if (data.getSn() != null) {
            recommendCoupon.setSn(data.getSn());
        }

        if (data.getStart_date() != null) {
            recommendCoupon.setStartDate(data.getStart_date());
        }
        if (data.getEnd_date() != null) {
            recommendCoupon.setEndDate(data.getEnd_date());
        }

        if (data.getRegion_text() != null) {
            recommendCoupon.setRegionText(data.getRegion_text());
        }

        if (data.getRegion_type() != null) {
            recommendCoupon.setRegionType(data.getRegion_type());
        }

        if (data.getRestrict_text() != null) {
            recommendCoupon.setRestrictText(data.getRestrict_text());
        }
        if (data.getRestrict_type() != null) {
            recommendCoupon.setRestrictType(data.getRestrict_type());
        }

        if (data.getType() != null) {
            recommendCoupon.setType(data.getType());
        }

        if (data.getType_text() != null) {
            recommendCoupon.setTypeText(data.getType_text());
        }

        // value and discount are copied as separate fields; neither is worked out from the other
        // here.
        if (data.getValue() != null) {
            recommendCoupon.setValue(data.getValue());
        }

        if (data.getDiscount() != null) {
            recommendCoupon.setDiscount(data.getDiscount());
        }


        if (data.getMax_cost() != null) {
            recommendCoupon.setMaxCost(data.getMax_cost());
        }


        return recommendCoupon;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Leaves data null until setData is called.
     */
    public RecommendCouponResult() {

    }

    /**
     * Must read in the order writeToParcel writes: the base state first through super, then the
     * bean; reading the bean first would misread the Parcel.
     */
    protected RecommendCouponResult(Parcel in) {
        super(in);
        // The cast holds because writeToParcel writes data, a DataBean or null, with
        // writeSerializable.
        this.data = (DataBean) in.readSerializable();
    }

    /**
     * Serializable so it can travel in a Parcel through writeSerializable; every field is a
     * String, including amounts and dates, and each is handed on unchanged.
     */
    public static class DataBean implements Serializable {
        private String id;//优惠券id
        private String sn;//sn码
        private String start_date;//可使用时间（起）
        private String end_date;//可使用时间（止）
        private String restrict_text;//使用限制汉字
        private String restrict_type;
        private String value;
        private String region_type;
        private String region_text;//区域汉字描述
        private String type;//种类编号
        private String type_text;//优惠券名称
        private String discount;//抵扣额度
        private String max_cost;//使用门槛

        public String getRegion_type() {
            return region_type;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }

        public String getRestrict_type() {
            return restrict_type;
        }

        public void setRestrict_type(String restrict_type) {
            this.restrict_type = restrict_type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getRestrict_text() {
            return restrict_text;
        }

        public void setRestrict_text(String restrict_text) {
            this.restrict_text = restrict_text;
        }

        public String getRegion_text() {
            return region_text;
        }

        public void setRegion_text(String region_text) {
            this.region_text = region_text;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getMax_cost() {
            return max_cost;
        }

        public void setMax_cost(String max_cost) {
            this.max_cost = max_cost;
        }

    }


    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so the Parcel constructor reads it back second.
        dest.writeSerializable(this.data);
    }

    /**
     * Required by Parcelable: createFromParcel goes through the Parcel constructor, so the base
     * fields and data are restored together, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<RecommendCouponResult> CREATOR = new Parcelable.Creator<RecommendCouponResult>() {
        @Override
        public RecommendCouponResult createFromParcel(Parcel source) {
            return new RecommendCouponResult(source);
        }

        @Override
        public RecommendCouponResult[] newArray(int size) {
            return new RecommendCouponResult[size];
        }
    };
}
