/*
 * Describes one coupon: id, serial, dates, region and restriction codes with their texts, type,
 * status, value, discount, maximum cost and a selection flag. The coupon travels between Android
 * components as a Parcelable. getCouponType and getCouponStatus turn the string codes into ints
 * for the caller. getValidTime builds a validity label from the two dates. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any new field must be added at
 * the same position in both.
 */
package com.peltaren.uschool.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.utils.TimeUtils;

public class Coupon implements Parcelable {


    /**
     * With the no-argument constructor every string field starts as null, and isSelected starts as
     * false.
     */
    private String discount;
    private String endDate;
    private String id;//id
    private String maxCost;//最大花费
    private String regionText;//地区文字
    private String regionType;//地区
    private String restrictText;//限制字
    private String restrictType;//限制
    private String sn;
    private String startDate;//开始时间
    private String status;//优惠券状态
    private String statusText;//优惠券状态文本
    private String type;//优惠券类型
    private String typeText;//优惠券类型文本
    private String value;//价格
    /**
     * Unlike the other fields, this is local state that can be toggled by setSelected. It travels
     * in the parcel as a single byte.
     */
    private boolean isSelected;//是否被选中


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Maps "1", "2" and "3" to the same ints. Any other code falls back to 1, so "7" returns 1.
     * type must be non-null first, because a switch on a null String throws NullPointerException.
     */
    public int getCouponType() {
        int type = 1;
        switch (this.type) {
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
        }
        return type;
    }

    /**
     * Only "4" gives 4. Every other code, "2" included, gives 2, so "3" also returns 2. status
     * must be non-null, for the same switch reason as getCouponType.
     */
    public int getCouponStatus() {
        int status = 2;
        switch (this.status) {
            case "2":
                status = 2;
                break;
            case "4":
                status = 4;
                break;
        }
        return status;
    }

    /**
     * Returns "" unless both dates are set. Otherwise it returns the label "有效期：" followed by the
     * formatted start date, "-" and the formatted end date.
     */
    public String getValidTime() {
        String time = "";
        if (startDate != null && endDate != null) {
            time = getFormatedTime();
        }
        return time;
    }

    /**
     * Each date is formatted by TimeUtils.formatDate. This method is only reached after
     * getValidTime has checked both dates for null.
     */
    private String getFormatedTime() {
        String time = "有效期：";
        time += TimeUtils.formatDate(startDate);
        time += "-";
        time += TimeUtils.formatDate(endDate);
        return time;
    }

    public Coupon() {

    }

    /**
     * The read order must match writeToParcel field for field. The final byte turns back into
     * isSelected, with any nonzero value meaning true.
     */
    protected Coupon(Parcel in) {
        this.id=in.readString();
        this.sn=in.readString();
        this.startDate=in.readString();
        this.endDate=in.readString();
        this.regionText=in.readString();
        this.regionType=in.readString();
        this.restrictText=in.readString();
        this.restrictType=in.readString();
        this.type=in.readString();
        this.typeText=in.readString();
        this.value=in.readString();
        this.discount=in.readString();
        this.maxCost=in.readString();
        this.status=in.readString();
        this.statusText=in.readString();
        this.isSelected=in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sn);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.regionText);
        dest.writeString(this.regionType);
        dest.writeString(this.restrictText);
        dest.writeString(this.restrictType);
        dest.writeString(this.type);
        dest.writeString(this.typeText);
        dest.writeString(this.value);
        dest.writeString(this.discount);
        dest.writeString(this.maxCost);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        // Written as 1 or 0 because the flag is stored as a single byte.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * The parameters follow neither the field declarations nor the parcel order: discount comes
     * first and isSelected is fourth. Positional calls must follow this exact list, since most
     * parameters are Strings and a swap still compiles.
     */
    public Coupon(String discount, String endDate, String id, boolean isSelected, String maxCost, String regionText, String regionType, String restrictText, String restrictType, String sn, String startDate, String status, String statusText, String type, String typeText, String value) {
        this.discount = discount;
        this.endDate = endDate;
        this.id = id;
        this.isSelected = isSelected;
        this.maxCost = maxCost;
        this.regionText = regionText;
        this.regionType = regionType;
        this.restrictText = restrictText;
        this.restrictType = restrictType;
        this.sn = sn;
        this.startDate = startDate;
        this.status = status;
        this.statusText = statusText;
        this.type = type;
        this.typeText = typeText;
        this.value = value;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRestrictType() {
        return restrictType;
    }

    public void setRestrictType(String restrictType) {
        this.restrictType = restrictType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxCost() {
        return maxCost;
    }

    public void setMaxCost(String maxCost) {
        this.maxCost = maxCost;
    }

    public String getRegionText() {
        return regionText;
    }

    public void setRegionText(String regionText) {
        this.regionText = regionText;
    }

    public String getRestrictText() {
        return restrictText;
    }

    public void setRestrictText(String restrictText) {
        this.restrictText = restrictText;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
