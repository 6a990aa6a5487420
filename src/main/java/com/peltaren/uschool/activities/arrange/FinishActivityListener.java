/*
 * ConfirmDialog second-button listener that finishes the ArrangeActivity passed to create. Each
 * create call makes a new listener that holds that activity.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.ConfirmDialog;

final class FinishActivityListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final ArrangeActivity activity;

    private FinishActivityListener(ArrangeActivity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(ArrangeActivity activity) {
        return new FinishActivityListener(activity);
    }

    @Override
    public void onSecondClick() {
        activity.finish();
    }
}
