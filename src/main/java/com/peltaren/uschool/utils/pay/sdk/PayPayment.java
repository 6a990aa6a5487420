/*
 * Template for a payment channel. startPay verifies availability, registers the observer, stores
 * params, and then calls prepare before execute so that subclasses can build their request from
 * params.
 */
package com.peltaren.uschool.utils.pay.sdk;

import java.util.Observer;

import com.peltaren.uschool.utils.pay.sdk.exception.PayException;
import com.peltaren.uschool.utils.pay.sdk.exception.PayNotInstalledException;

abstract public class PayPayment {

    protected PayParams params;

    public void startPay(PayParams params, Observer observer) throws PayException {
        // 根据当前的支付方式检查相应的环境是否适合支付.
        if (checkAvailable()) {
            // 注册一个支付结果的监听器
            registerObserver(observer);
            this.params = params;
            prepare();
            execute();
        }
    }

    private boolean checkAvailable() throws PayException {
        if (!isAvailable()) {
            // Failure is reported only by throwing, so checkAvailable never returns false and the
            // body of startPay's if runs only when both checks pass.
            throw new PayNotInstalledException();
        }
        if (!isSupported()) {
            throw new PayNotInstalledException();
        }
        return true;
    }

    private void registerObserver(Observer observer) {
        // Clearing first leaves a single observer, so results from a new payment no longer reach
        // listeners from earlier payments.
        PayResultNotifier.getInstance().deleteObservers();
        PayResultNotifier.getInstance().addObserver(observer);
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    protected abstract void prepare();

    protected abstract void execute();
}
