/*
 * Carries only the bank name across screens as a Parcelable. writeToParcel writes that single
 * string, and the Parcel constructor reads it back.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank card being entered for a withdrawal; SelectBankActivity marks its bank as chosen.
 */
public class CardInfo implements Parcelable {

    private String bankName;

    public CardInfo(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * This constructor and writeToParcel must stay in step if more fields are added.
     */
    protected CardInfo(Parcel in) {
        bankName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild a CardInfo from a Parcel.
     */
    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
