// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn.api.msg): one message of the service session.
package com.qiyukf.unicorn.api.msg;

public class UnicornMessage {
    private final String content;
    private final long time;

    public UnicornMessage(String content) {
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public String getContent() { return content; }

    public long getTime() { return time; }
}
