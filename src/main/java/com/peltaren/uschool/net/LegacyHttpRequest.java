/*
 * A thin deprecated subclass that passes its context and listener straight to BaseHttpRequest and
 * adds nothing of its own.
 */
package com.peltaren.uschool.net;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.network.BaseHttpRequest;

@Deprecated
public class LegacyHttpRequest extends BaseHttpRequest {
    public LegacyHttpRequest(Context context, TaskListener taskListener) {
        super(context, taskListener);
    }
}
