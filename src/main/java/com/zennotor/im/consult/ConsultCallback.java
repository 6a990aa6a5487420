package com.zennotor.im.consult;

import com.zennotor.im.model.RecentSession;

/**
 * Answer of {@link ConsultHelper#fetchLastMessage}: exactly one method is called.
 */
public interface ConsultCallback {
    void onNoMessage();

    void onLastMessage(RecentSession session);
}
