/*
 * Fetches the app's activation data and stores it itself. The task registers itself as its own
 * listener, so when the request completes it takes the Active record from the result and writes
 * its client id and secrete into the shared SettingsManager. Callers only construct and run it; no
 * other callback is given.
 */
package com.peltaren.uschool.task.app.active;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.Active;
import com.hq.hqlib.types.ActiveResult;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ActiveTask extends LegacyHttpTask<ActiveResult> implements TaskListener<ActiveResult> {

    public ActiveTask(Context context) {
        super(context, null, ActiveResult.class);
        // Java forbids passing this to super, so null goes there and the task attaches itself
        // here, before it can be run.
        this.setTaskListener(this);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("app", "v1.0.0", "active");
    }

    @Override
    public void onTaskStart(TaskListener<ActiveResult> task) {

    }

    @Override
    public void onTaskComplete(TaskListener<ActiveResult> task,
                               ActiveResult result, Exception error) {
        // Only the result is used; when it or its Active is null, the stored settings stay
        // unchanged.
        this.handleActiveResult(result);
    }

    @Override
    public void onCancel() {

    }

    /**
     * handle the result.
     *
     * @param result
     */
    private void handleActiveResult(ActiveResult result) {
        if (result != null) {
            Active active = result.getActive();
            if (active != null) {
                saveActiveInfo(active);
            }
        }
    }

    /**
     * client id and secrete must be saved.
     *
     * @param active
     */
    private void saveActiveInfo(Active active) {
        logActive(active.toString());
        SettingsManager settings = SettingsManager.getInstance();
        settings.setClientId(active.getClientId());
        settings.setSecrete(active.getSecrete());
    }

    private void logActive(String msg) {
    }
}
