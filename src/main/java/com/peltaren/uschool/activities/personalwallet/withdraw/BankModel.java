/*
 * Holds one bank choice: its display name, an image resource id, and a flag that marks it as
 * selected in advance. The flag starts false.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

public class BankModel {
    private String bankName;
    private int bankImageId;
    private boolean isPreSelected = false;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankImageId() {
        return bankImageId;
    }

    public void setBankImageId(int bankImageId) {
        this.bankImageId = bankImageId;
    }

    public boolean isPreSelected() {
        return isPreSelected;
    }

    public void setPreSelected(boolean preSelected) {
        isPreSelected = preSelected;
    }
}
