/*
 * Adapts the adapter's item-checked listener to the activity: whenever an item's checked state
 * changes, the activity is told to recompute its hours through refreshHours.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ActivityReloadCallback implements ConfirmArrangeAdapter.OnItemCheckedListener {

    private final ConfirmArrangeActivity activity;

    private ActivityReloadCallback(ConfirmArrangeActivity activity) {
        this.activity = activity;
    }

    public static ConfirmArrangeAdapter.OnItemCheckedListener create(ConfirmArrangeActivity activity) {
        return new ActivityReloadCallback(activity);
    }

    @Override
    public void onCheckedChanged() {
        activity.refreshHours();
    }

}
