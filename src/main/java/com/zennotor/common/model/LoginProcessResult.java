package com.zennotor.common.model;

import java.io.Serializable;

/** Outcome of the login screens, shared between them and returned to the caller. */
public class LoginProcessResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum LoginStatus {
        Normal, Register, ResetPassword
    }

    private boolean success;
    private LoginStatus status = LoginStatus.Normal;

    public LoginProcessResult() {
    }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public LoginStatus getStatus() { return status; }
    public void setStatus(LoginStatus status) { this.status = status; }
}
