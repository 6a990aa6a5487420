package com.peltaren.uschool.task.student.message.ishavenew;

import com.hq.hqlib.types.HttpResult;

/** Whether there are new system messages of the asked type: is_have_new "1" when there are. */
public class SystemMsgResult extends HttpResult {
    private String is_have_new;

    public boolean isHaveNew() {
        return "1".equals(is_have_new);
    }
}
