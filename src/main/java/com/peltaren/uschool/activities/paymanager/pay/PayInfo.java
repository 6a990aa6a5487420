/*
 * Holds one order's payment while it is passed between screens as a Parcelable. The constructors
 * and the account setters call splitPayment, which recomputes balance and actualPay from
 * totalPrice, accountBalance and useAccount. The pre-pay answer can then overwrite both parts
 * through setActualPay and setBalance, which do not re-split. Calling either account setter
 * afterwards replaces those values with a fresh split. writeToParcel and the Parcel constructor
 * move every field in one fixed order, and each SDK object is preceded by a byte that says whether
 * it is present.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.enums.PayWay;
import com.zennotor.common.model.pay.ALiPayInfo;
import com.zennotor.common.model.pay.WeChatPayInfo;

/**
 * One order's payment, handed from the order screens to the pay, pay-success and pay-failed
 * screens. Amounts are in cents. The part paid from the account balance (balance) and the part
 * paid through WeChat or Alipay (actualPay) follow the account choice; the pre-pay answer may
 * overwrite them, and it also fills the SDK data (aliPayInfo, weChatPayInfo).
 */
public class PayInfo implements Parcelable {

    private String orderId;
    private long totalPrice;
    private String name;
    private String grade;
    private String subject;
    private String avatarUrl;
    /** Where the payment started, e.g. "CHOOSE_COURSE" (a new order) or "MY_ORDER_LIST". */
    private String buyType;
    private String courseId;
    private long accountBalance;
    private boolean useAccount;
    private PayWay payWay = PayWay.WE_CHAT;
    private long actualPay;
    private long balance;
    private ALiPayInfo aliPayInfo;
    private WeChatPayInfo weChatPayInfo;

    public PayInfo() {
        // Uses empty strings and a zero price. Because useAccount starts false, balance and
        // actualPay both come out as 0.
        this("", 0, "", "", "", "", "");
    }

    public PayInfo(String orderId, long totalPrice, String name, String grade, String subject,
                   String avatarUrl, String buyType) {
        this.orderId = orderId;
        this.totalPrice = totalPrice;
        this.name = name;
        this.grade = grade;
        this.subject = subject;
        this.avatarUrl = avatarUrl;
        this.buyType = buyType;
        // Runs while useAccount is still false, so balance starts at 0 and actualPay equals
        // totalPrice.
        splitPayment();
    }

    /**
     * With the account used, the balance pays as much as it can and the rest goes to the pay way.
     */
    private void splitPayment() {
        // Takes the smaller of the balance and the price, clamped at 0. For a price of 5000, an
        // account of 3000 gives balance 3000 and actualPay 2000, and an account of 8000 gives
        // balance 5000 and actualPay 0. A negative account balance gives balance 0.
        balance = useAccount ? Math.max(0, Math.min(accountBalance, totalPrice)) : 0;
        // balance plus actualPay always equals totalPrice right after a split.
        actualPay = totalPrice - balance;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(long accountBalance) {
        this.accountBalance = accountBalance;
        // Re-splits the payment. Any amounts set earlier through setActualPay or setBalance are
        // lost, so the pre-pay values must be applied after this setter and setUseAccount.
        splitPayment();
    }

    public boolean isUseAccount() {
        return useAccount;
    }

    public void setUseAccount(boolean useAccount) {
        this.useAccount = useAccount;
        // Re-splits the payment as well. Turning the account off gives balance 0 and actualPay
        // equal to totalPrice.
        splitPayment();
    }

    /** Whether part of the price is paid from the account balance. */
    public boolean isUseBalance() {
        // Reads the same flag as isUseAccount.
        return useAccount;
    }

    public PayWay getPayWay() {
        return payWay;
    }

    public void setPayWay(PayWay payWay) {
        this.payWay = payWay;
    }

    public long getActualPay() {
        return actualPay;
    }

    public void setActualPay(double actualPay) {
        // Rounds the double to the nearest whole cent, so 1999.5 becomes 2000. totalPrice and
        // balance are not adjusted to match.
        this.actualPay = Math.round(actualPay);
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        // Rounded like setActualPay, and with no re-split.
        this.balance = Math.round(balance);
    }

    public ALiPayInfo getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(ALiPayInfo aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public WeChatPayInfo getWeChatPayInfo() {
        return weChatPayInfo;
    }

    public void setWeChatPayInfo(WeChatPayInfo weChatPayInfo) {
        this.weChatPayInfo = weChatPayInfo;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later read.
     */
    protected PayInfo(Parcel in) {
        orderId = in.readString();
        totalPrice = in.readLong();
        name = in.readString();
        grade = in.readString();
        subject = in.readString();
        avatarUrl = in.readString();
        buyType = in.readString();
        courseId = in.readString();
        accountBalance = in.readLong();
        useAccount = in.readByte() != 0;
        // The int is the enum's ordinal, turned back into a constant through values().
        payWay = PayWay.values()[in.readInt()];
        actualPay = in.readLong();
        balance = in.readLong();
        // A zero flag byte means no strings follow, and the field stays null. The same holds for
        // the WeChat block below.
        if (in.readByte() != 0) {
            aliPayInfo = new ALiPayInfo();
            aliPayInfo.setSerialNum(in.readString());
            aliPayInfo.setAliOrderInfo(in.readString());
        }
        if (in.readByte() != 0) {
            weChatPayInfo = new WeChatPayInfo();
            weChatPayInfo.setPrepayId(in.readString());
            weChatPayInfo.setNonceStr(in.readString());
            weChatPayInfo.setTimeStamp(in.readString());
            weChatPayInfo.setSign(in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeLong(totalPrice);
        dest.writeString(name);
        dest.writeString(grade);
        dest.writeString(subject);
        dest.writeString(avatarUrl);
        dest.writeString(buyType);
        dest.writeString(courseId);
        dest.writeLong(accountBalance);
        dest.writeByte((byte) (useAccount ? 1 : 0));
        // payWay is written by ordinal, so it must not be null at this point. The field starts as
        // WE_CHAT.
        dest.writeInt(payWay.ordinal());
        dest.writeLong(actualPay);
        dest.writeLong(balance);
        // The presence byte lets the reader know whether the serial number and order info strings
        // come next.
        dest.writeByte((byte) (aliPayInfo != null ? 1 : 0));
        if (aliPayInfo != null) {
            dest.writeString(aliPayInfo.getSerialNum());
            dest.writeString(aliPayInfo.getAliOrderInfo());
        }
        dest.writeByte((byte) (weChatPayInfo != null ? 1 : 0));
        if (weChatPayInfo != null) {
            dest.writeString(weChatPayInfo.getPrepayId());
            dest.writeString(weChatPayInfo.getNonceStr());
            dest.writeString(weChatPayInfo.getTimeStamp());
            dest.writeString(weChatPayInfo.getSign());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a PayInfo from a Parcel through the
     * protected constructor.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
