package com.hq.hqlib.exception;

/**
 * The server answered, but with a state other than success: code is that state, the message is
 * the server's message.
 */
public class BusinessException extends Exception {

    public int code;

    public BusinessException(int code, String message) {
        super(message);
        this.code = code;
    }
}
