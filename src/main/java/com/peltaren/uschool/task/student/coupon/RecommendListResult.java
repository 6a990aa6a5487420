/*
 * Holds the parsed reply to the coupon recommendation request: a DataBean carrying two lists of
 * raw coupon records, one for valid coupons and one for invalid ones. getValidCouponList and
 * getInvalidCouponList each turn one of those lists into new Coupon model objects, calling a
 * Coupon setter only when the matching record field is non-null. The object can also travel as a
 * Parcelable. writeToParcel writes the HttpResult fields first and then the whole DataBean as one
 * Serializable, and the Parcel constructor reads them back in that same order. The nested beans
 * are Serializable so that this single write covers the whole tree.
 */
package com.peltaren.uschool.task.student.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.coupon.Coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券推荐列表结果封装类
 */
public class RecommendListResult extends HttpResult {

    /**
     * Response payload, null until setData or parsing fills it; when it is null both list getters
     * return an empty list instead of failing.
     */
    private DataBean data;

    /**
     * 获取有效优惠券列表
     */
    public List<Coupon> getValidCouponList() {
        // A fresh list is built on each call, so callers may change it without touching data; when
        // data or valid_list is missing, the result is this empty list and not null.
        List<Coupon> couponList = new ArrayList<>();
        if (data != null && data.getValid_list() != null) {
            // Produces one Coupon per record, in the order of valid_list; a null element in the
            // list would throw NullPointerException on the first getter call.
            for (DataBean.ValidListBean validListBean : data.getValid_list()) {
                Coupon coupon = new Coupon();
                // Each field is copied only when it is non-null, so an absent value leaves that
                // Coupon setter uncalled rather than passing null into it.
                if (validListBean.getId() != null) {
                    coupon.setId(validListBean.getId());
                }
                if (validListBean.getSn() != null) {
                    coupon.setSn(validListBean.getSn());
                }
                if (validListBean.getStart_date() != null) {
                    coupon.setStartDate(validListBean.getStart_date());
                }
                if (validListBean.getEnd_date() != null) {
                    coupon.setEndDate(validListBean.getEnd_date());
                }
                if (validListBean.getRegion_text() != null) {
                    coupon.setRegionText(validListBean.getRegion_text());
                }
                if (validListBean.getRegion_type() != null) {
                    coupon.setRegionType(validListBean.getRegion_type());
                }
                if (validListBean.getRestrict_text() != null) {
                    coupon.setRestrictText(validListBean.getRestrict_text());
                }
                if (validListBean.getRestrict_type() != null) {
                    coupon.setRestrictType(validListBean.getRestrict_type());
                }
                if (validListBean.getType() != null) {
                    coupon.setType(validListBean.getType());
                }
                if (validListBean.getType_text() != null) {
                    coupon.setTypeText(validListBean.getType_text());
                }
                if (validListBean.getValue() != null) {
                    coupon.setValue(validListBean.getValue());
                }
                if (validListBean.getDiscount() != null) {
                    coupon.setDiscount(validListBean.getDiscount());
                }
                if (validListBean.getMax_cost() != null) {
                    coupon.setMaxCost(validListBean.getMax_cost());
                }
                // The Coupon is added even when every field was null, so the output size always
                // equals the size of valid_list.
                couponList.add(coupon);
            }
        }
        return couponList;
    }

    /**
     * 获取无效优惠券列表
     */
    public List<Coupon> getInvalidCouponList() {
        // Same mapping as getValidCouponList over the same thirteen fields, but it reads
        // invalid_list. A change to one method usually has to be made in the other as well.
        List<Coupon> couponList = new ArrayList<>();
        if (data != null && data.getInvalid_list() != null) {
            for (DataBean.InvalidListBean invalidListBean : data.getInvalid_list()) {
                Coupon coupon = new Coupon();
                if (invalidListBean.getId() != null) {
                    coupon.setId(invalidListBean.getId());
                }
                if (invalidListBean.getSn() != null) {
                    coupon.setSn(invalidListBean.getSn());
                }
                if (invalidListBean.getStart_date() != null) {
                    coupon.setStartDate(invalidListBean.getStart_date());
                }
                if (invalidListBean.getEnd_date() != null) {
                    coupon.setEndDate(invalidListBean.getEnd_date());
                }
                if (invalidListBean.getRegion_text() != null) {
                    coupon.setRegionText(invalidListBean.getRegion_text());
                }
                if (invalidListBean.getRegion_type() != null) {
                    coupon.setRegionType(invalidListBean.getRegion_type());
                }
                if (invalidListBean.getRestrict_text() != null) {
                    coupon.setRestrictText(invalidListBean.getRestrict_text());
                }
                if (invalidListBean.getRestrict_type() != null) {
                    coupon.setRestrictType(invalidListBean.getRestrict_type());
                }
                if (invalidListBean.getType() != null) {
                    coupon.setType(invalidListBean.getType());
                }
                if (invalidListBean.getType_text() != null) {
                    coupon.setTypeText(invalidListBean.getType_text());
                }
                if (invalidListBean.getValue() != null) {
                    coupon.setValue(invalidListBean.getValue());
                }
                if (invalidListBean.getDiscount() != null) {
                    coupon.setDiscount(invalidListBean.getDiscount());
                }
                if (invalidListBean.getMax_cost() != null) {
                    coupon.setMaxCost(invalidListBean.getMax_cost());
                }
                couponList.add(coupon);
            }
        }
        return couponList;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists are saved through writeSerializable, so every object held here, including the
     * List implementations and their elements, must stay serializable, or writeToParcel fails at
     * runtime.
     */
    public static class DataBean implements Serializable {
        private List<ValidListBean> valid_list; // 有效优惠券列表
        private List<InvalidListBean> invalid_list; // 无效优惠券列表

        public List<ValidListBean> getValid_list() {
            return valid_list;
        }

        public void setValid_list(List<ValidListBean> valid_list) {
            this.valid_list = valid_list;
        }

        public List<InvalidListBean> getInvalid_list() {
            return invalid_list;
        }

        public void setInvalid_list(List<InvalidListBean> invalid_list) {
            this.invalid_list = invalid_list;
        }

        /**
         * ValidListBean and InvalidListBean declare the same thirteen String fields. Amounts,
         * discounts and dates are kept as text and passed to Coupon unchanged, with no parsing or
         * checks.
         */
        public static class ValidListBean implements Serializable {
            private String id;
            private String sn;
            private String start_date;
            private String end_date;
            private String restrict_text; // 使用限制文字
            private String region_text; // 可使用地区文字
            private String type; // 优惠券类型
            private String type_text; // 优惠券类型文字
            private String region_type; // 可使用地区类型
            private String restrict_type; // 优惠券使用限制类型
            private String discount; // 折扣
            private String max_cost; // 最高可抵扣钱数
            private String value; // 金额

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

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same field set as ValidListBean, kept as its own class so each list has its own element
         * type; its getters feed getInvalidCouponList.
         */
        public static class InvalidListBean implements Serializable {
            private String id;
            private String sn;
            private String start_date;
            private String end_date;
            private String restrict_text; // 使用限制文字
            private String region_text; // 可使用地区文字
            private String type; // 优惠券类型
            private String type_text; // 优惠券类型文字
            private String region_type; // 可使用地区类型
            private String restrict_type; // 优惠券使用限制类型
            private String discount; // 折扣
            private String max_cost; // 最高可抵扣钱数
            private String value; // 金额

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

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before it reads
        // data; writing data first would shift every later read.
        super.writeToParcel(dest, flags);
        // The whole DataBean is written as one serialized blob; a null data is written as null and
        // comes back as null.
        dest.writeSerializable(this.data);
    }

    /**
     * Used when the object is built without a parcel; data stays null until setData is called.
     */
    public RecommendListResult() {
    }

    /**
     * Protected so that only CREATOR and subclasses rebuild the object from a parcel.
     */
    protected RecommendListResult(Parcel in) {
        super(in);
        // Reads data after the parent's fields, mirroring writeToParcel.
        this.data = (DataBean) in.readSerializable();
    }

    /**
     * Parcelable requires this field to rebuild instances: createFromParcel hands off to the
     * Parcel constructor, and newArray allocates typed arrays for parcelled arrays.
     */
    public static final Creator<RecommendListResult> CREATOR = new Creator<RecommendListResult>() {
        @Override
        public RecommendListResult createFromParcel(Parcel source) {
            return new RecommendListResult(source);
        }

        @Override
        public RecommendListResult[] newArray(int size) {
            return new RecommendListResult[size];
        }
    };
}
