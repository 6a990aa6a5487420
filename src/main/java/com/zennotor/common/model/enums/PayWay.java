package com.zennotor.common.model.enums;

/**
 * Pay channel. id is the code of PayPaymentFactory and the server: 1 WeChat, 2 Alipay, 3 balance.
 * User parcels it by ordinal().
 */
public enum PayWay {
    ALI(2), WE_CHAT(1), DEFAULT(3);

    public final int id;

    PayWay(int id) {
        this.id = id;
    }
}
