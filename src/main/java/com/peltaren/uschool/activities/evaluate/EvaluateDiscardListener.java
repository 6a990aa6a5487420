/*
 * Discards an unfinished evaluation. onSafeBack passes this to a confirm dialog, and a click on
 * its second button finishes the stored EvaluateActivity without submitting.
 */
package com.peltaren.uschool.activities.evaluate;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Finishes {@link EvaluateActivity} when the dialog's second button is clicked.
 */
final class EvaluateDiscardListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final EvaluateActivity activity;

    private EvaluateDiscardListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    /**
     * Sole factory; the constructor is private.
     */
    public static ConfirmDialog.OnSecondButtonClickListener create(
            EvaluateActivity activity) {
        return new EvaluateDiscardListener(activity);
    }

    @Override
    public void onSecondClick() {
        activity.finish();
    }
}
