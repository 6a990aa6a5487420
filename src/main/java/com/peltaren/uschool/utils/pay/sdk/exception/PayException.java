package com.peltaren.uschool.utils.pay.sdk.exception;

/**
 * A payment that cannot be started.
 */
public class PayException extends Exception {

    public PayException(String message) {
        super(message);
    }
}
