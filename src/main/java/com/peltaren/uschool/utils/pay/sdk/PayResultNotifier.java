/*
 * Process-wide Observable singleton that carries PayResult objects to the observer registered by
 * PayPayment; setChanged comes first because Observable skips notification otherwise.
 */
package com.peltaren.uschool.utils.pay.sdk;

import java.util.Observable;

public class PayResultNotifier extends Observable {

    private PayResultNotifier() {}

    private static PayResultNotifier instance = new PayResultNotifier();

    public static PayResultNotifier getInstance() {
        return instance;
    }

    public void notifyResult(PayResult data) {
        System.out.println("发布支付结果监听:"+data.code+","+data.message);
        setChanged();
        notifyObservers(data);
    }
}
