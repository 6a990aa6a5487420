/*
 * Sends the coupon recommendation request. The superclass receives the listener and
 * RecommendListResult.class as the type to parse the reply into. It calls getPath for the endpoint
 * and addParam to fill the form, which adds hour, price and city from the parameter object. That
 * parameter object is Parcelable, so callers can pass it between components before building the
 * task.
 */
package com.peltaren.uschool.task.student.coupon;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class RecommendListTask extends LegacyHttpTask<RecommendListResult> {
    /**
     * Kept until addParam runs; addParam dereferences it without a check, so the constructor must
     * receive a non-null parameter.
     */
    private RecommendListParameter parameter;

    public RecommendListTask(Context context, TaskListener<RecommendListResult> listener, RecommendListParameter parameter) {
        super(context, listener, RecommendListResult.class);
        this.parameter = parameter;
    }

    @Override
    protected String getPath() {
        // The path is built from a module, a version segment and an action name; changing the
        // version segment points the request at a different server endpoint.
        return PathBuilder.build("student/coupon", "v1.5.11", "recommendList");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The three values go out as the raw strings stored in the parameter; nothing here formats
        // or validates them.
        params.add(new RequestParam("hour", parameter.hour));
        params.add(new RequestParam("price", parameter.price));
        params.add(new RequestParam("city", parameter.city));
    }

    public static class RecommendListParameter implements Parcelable {
        public String hour; // 课时数
        public String price; // 价格
        public String city; // 城市

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order hour, price, city must match the read order in the Parcel
            // constructor below.
            dest.writeString(this.hour);
            dest.writeString(this.price);
            dest.writeString(this.city);
        }

        public RecommendListParameter() {
        }

        protected RecommendListParameter(Parcel in) {
            this.hour = in.readString();
            this.price = in.readString();
            this.city = in.readString();
        }

        /**
         * Parcelable requires this field to rebuild parameters from a parcel through the protected
         * constructor.
         */
        public static final Creator<RecommendListParameter> CREATOR = new Creator<RecommendListParameter>() {
            @Override
            public RecommendListParameter createFromParcel(Parcel source) {
                return new RecommendListParameter(source);
            }

            @Override
            public RecommendListParameter[] newArray(int size) {
                return new RecommendListParameter[size];
            }
        };
    }
}
