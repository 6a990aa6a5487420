/*
 * Runs as a local task that makes no HTTP call of its own: host and path are null and no
 * parameters are added. execute only moves the status to STARTED, notifies the listener and may
 * save to the task stack. cancel moves the status to CANCELED and notifies the listener. The
 * public constructor stores accid and token and sets the status to INIT.
 */
package com.peltaren.uschool.task.im;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.TaskStatus;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class IMLoginTask extends LegacyHttpTask {

    Context context;
    String  accid;
    String  token;

    /**
     * Stores the context so that execute can pass it to saveToStack later.
     */
    private IMLoginTask(Context context, TaskListener taskListener, Class resultClass) {
        super(context, taskListener, resultClass);
        this.context = context;
    }

    /**
     * The result class is fixed to HttpResult. The status is set to INIT after delegation, so it
     * holds whatever value the superclass left before this point.
     */
    public IMLoginTask(Context context, TaskListener taskListener, String accid, String token) {
        this(context, taskListener, HttpResult.class);
        this.accid = accid;
        this.token = token;
        status = TaskStatus.INIT;
    }

    @Override
    protected final String getHost() {
        return null;
    }

    @Override
    protected final void addParam(List list) {
    }

    @Override
    protected final String getPath() {
        return null;
    }

    @Override
    public void cancel() {
        status = TaskStatus.CANCELED;
        if (getTaskListener() != null) {
            getTaskListener().onCancel();
        }
    }

    @Override
    public void execute() {
        // Same as execute(true), so saveToStack runs whenever a listener is set.
        this.execute(true);
    }

    @Override
    public void execute(boolean includeParamsInUrl) {
        // The status becomes STARTED even when there is no listener. The listener gets itself as
        // the argument to onTaskStart.
        status = TaskStatus.STARTED;
        if (getTaskListener() != null) {
            getTaskListener().onTaskStart(getTaskListener());
            if (includeParamsInUrl) {
                // Only reached when a listener exists and includeParamsInUrl is true.
                saveToStack(context);
            }
        }
    }

}
