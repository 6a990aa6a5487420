package com.peltaren.uschool.task.activity.invite;

import com.hq.hqlib.types.HttpResult;

/** The invite activity: data.status "3" when the student may invite, data.link the invite page. */
public class InviteResult extends HttpResult {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String status;
        private String link;

        public String getStatus() { return status; }
        public String getLink() { return link; }
    }
}
