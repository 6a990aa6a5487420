package com.peltaren.uschool.task.student.register;

import com.hq.hqlib.types.HttpResult;

/** A new account: uid, sessionid and the phone it was made for. */
public class RegisterResult extends HttpResult {
    private String uid;
    private String sessionid;
    private String phone;

    public String getUid() { return uid; }
    public String getSessionid() { return sessionid; }
    public String getPhone() { return phone; }
}
