package com.zennotor.common.model.pay;

/** An Alipay prepay answer: the signed order text for the Alipay SDK. */
public class ALiPayInfo {
    private String serialNum;
    private String aliOrderInfo;

    public ALiPayInfo() {
    }

    public String getSerialNum() { return serialNum; }
    public void setSerialNum(String serialNum) { this.serialNum = serialNum; }
    public String getAliOrderInfo() { return aliOrderInfo; }
    public void setAliOrderInfo(String aliOrderInfo) { this.aliOrderInfo = aliOrderInfo; }
}
