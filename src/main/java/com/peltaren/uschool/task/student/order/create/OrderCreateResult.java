/*
 * Holds the order id, unit fee and course id returned after creating an order, and can travel
 * between Android components as a Parcelable, on top of the base result's own parceling.
 */
package com.peltaren.uschool.task.student.order.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

public class OrderCreateResult extends HttpResult {

    private String order_id;
    private String unit_fee;
    private String course_id;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUnit_fee() {
        return unit_fee;
    }

    public void setUnit_fee(String unit_fee) {
        this.unit_fee = unit_fee;
    }

    public OrderCreateResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, then the three strings; the Parcel constructor must read in
        // exactly this order or values land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.order_id);
        dest.writeString(this.unit_fee);
        dest.writeString(this.course_id);
    }

    protected OrderCreateResult(Parcel in) {
        super(in);
        this.order_id = in.readString();
        this.unit_fee = in.readString();
        this.course_id = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, each through the protected Parcel
     * constructor, and to size arrays.
     */
    public static final Parcelable.Creator<OrderCreateResult> CREATOR = new Parcelable.Creator<OrderCreateResult>() {
        @Override
        public OrderCreateResult createFromParcel(Parcel source) {
            return new OrderCreateResult(source);
        }

        @Override
        public OrderCreateResult[] newArray(int size) {
            return new OrderCreateResult[size];
        }
    };

}
