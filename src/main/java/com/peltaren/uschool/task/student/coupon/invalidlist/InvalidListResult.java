/*
 * Holds the parsed reply to the invalid-coupon list request: a total count string and a list of
 * DataBean records. getInvalidCouponList maps each record to a Coupon, copying fifteen fields,
 * which include status and status_text, and calling each setter only for non-null values. For
 * Parcelable transport the HttpResult fields are written first, then total, then the record list
 * through writeList. The Parcel constructor reads these back in the same order into a new
 * ArrayList.
 */
package com.peltaren.uschool.task.student.coupon.invalidlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class InvalidListResult extends HttpResult {

    /**
     * Kept as the string the reply carried; it is not used by the mapping and is not checked
     * against the size of data.
     */
    private String total;
    private List<DataBean> data;

    public List<Coupon> getInvalidCouponList() {
        // A new list on each call; when data is null the method returns this empty list, and never
        // null.
        List<Coupon> list = new ArrayList<>();
        if (data != null) {
            // One Coupon per record, in order; a null element would throw NullPointerException on
            // its first getter call.
            for (DataBean dataBean : data) {
                Coupon coupon = new Coupon();
                if (dataBean.getId() != null) {
                    coupon.setId(dataBean.getId());
                }
                if (dataBean.getSn() != null) {
                    coupon.setSn(dataBean.getSn());
                }
                if (dataBean.getStart_date() != null) {
                    coupon.setStartDate(dataBean.getStart_date()); }
                if (dataBean.getEnd_date() != null) {
                    coupon.setEndDate(dataBean.getEnd_date());
                }
                if (dataBean.getRegion_text() != null) {
                    coupon.setRegionText(dataBean.getRegion_text());
                }
                if (dataBean.getRegion_type() != null) {
                    coupon.setRegionType(dataBean.getRegion_type()); }
                if (dataBean.getRestrict_text() != null) {
                    coupon.setRestrictText(dataBean.getRestrict_text());
                }
                if (dataBean.getRestrict_type() != null) {
                    coupon.setRestrictType(dataBean.getRestrict_type());
                }
                if (dataBean.getType() != null) {
                    coupon.setType(dataBean.getType());
                }
                if (dataBean.getType_text() != null) {
                    coupon.setTypeText(dataBean.getType_text());
                }
                if (dataBean.getValue() != null) {
                    coupon.setValue(dataBean.getValue());
                }
                if (dataBean.getDiscount() != null) {
                    coupon.setDiscount(dataBean.getDiscount());
                }
                if (dataBean.getMax_cost() != null) {
                    coupon.setMaxCost(dataBean.getMax_cost());
                }
                // status and status_text are copied only in this mapping; the recommendation
                // reply's beans do not have these fields.
                if (dataBean.getStatus() != null) {
                    coupon.setStatus(dataBean.getStatus());
                }
                if (dataBean.getStatus_text() != null) {
                    coupon.setStatusText(dataBean.getStatus_text());
                }
                // Added even when every field was null, so the list size equals the size of data.
                list.add(coupon);
            }
        }
        return list;
    }
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.total);
        // writeList writes each record as a Serializable value, so DataBean must stay
        // serializable; a null list is written as a missing list.
        dest.writeList(this.data);
    }

    public InvalidListResult() {
    }

    protected InvalidListResult(Parcel in) {
        super(in);
        this.total = in.readString();
        // A new list is created before readList fills it, so after unparcelling data is an
        // ArrayList, and a list written as null comes back empty.
        this.data = new ArrayList<DataBean>();
        // Uses DataBean's class loader so the serialized records can be resolved when read.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this field to rebuild results through the protected Parcel constructor.
     */
    public static final Creator<InvalidListResult> CREATOR = new Creator<InvalidListResult>() {
        @Override
        public InvalidListResult createFromParcel(Parcel source) {
            return new InvalidListResult(source);
        }

        @Override
        public InvalidListResult[] newArray(int size) {
            return new InvalidListResult[size];
        }
    };

    /**
     * Fifteen String fields, with amounts, dates and status all kept as text and passed to Coupon
     * unchanged.
     */
    public static class DataBean implements java.io.Serializable {
        private String id;
        private String sn;
        private String start_date;
        private String end_date;
        private String restrict_text; // 使用限制文字
        private String region_text; // 可使用地区文字
        private String type; // 优惠券类型
        private String type_text; // 优惠券类型文字
        private String discount; // 折扣
        private String max_cost; // 最高可抵扣钱数
        private String value; // 金额
        private String status; // 状态
        private String status_text;
        private String region_type; // 可使用地区类型
        private String restrict_type; // 优惠券使用限制类型
        public String getRegion_text() {
            return region_text;
        }

        public void setRegion_text(String region_text) {
            this.region_text = region_text;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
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
