/*
 * Counts both state 200 and state 60001 as success but reports an existing user only for 200, so
 * 60001 is a successful check that found no user.
 */
package com.peltaren.uschool.task.student.checkPhone;

import com.hq.hqlib.types.HttpResult;

public class CheckPhoneResult extends HttpResult {
    @Override
    public boolean isSuccess() {
        return getState() == 200||getState()==60001;
    }

    public static boolean isSuccess(HttpResult httpResult) {
        // A null result counts as failure.
        return httpResult == null ? false : httpResult.isSuccess();
    }

    /**
     * 验证是否存在该用户
     *
     * @return true:存在该用户    false:不存在该用户
     */
    public boolean isExistUser() {
        return getState() == 200;
    }
}
