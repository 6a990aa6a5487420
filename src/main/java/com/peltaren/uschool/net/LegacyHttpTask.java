/*
 * A deprecated abstract task, typed to an HttpResult subclass, that forwards its context, listener
 * and result class to BaseHttpTask unchanged; context and listener are marked nullable.
 */
package com.peltaren.uschool.net;

import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.network.BaseHttpTask;

@Deprecated
public abstract class LegacyHttpTask<T extends HttpResult> extends BaseHttpTask<T> {
    public LegacyHttpTask(@Nullable Context context, @Nullable TaskListener taskListener, Class clazz) {
        super(context, taskListener, clazz);
    }
}
