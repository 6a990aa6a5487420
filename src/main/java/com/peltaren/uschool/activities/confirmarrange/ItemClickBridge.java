/*
 * Forwards the adapter's item-data click callback to the activity's onItemClick with the same
 * position and item. The adapter therefore reaches the screen only through its listener interface.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemClickBridge implements ConfirmArrangeAdapter.OnItemDataClickListener {

    private final ConfirmArrangeActivity activity;

    private ItemClickBridge(ConfirmArrangeActivity activity) {
        this.activity = activity;
    }

    public static ConfirmArrangeAdapter.OnItemDataClickListener create(ConfirmArrangeActivity activity) {
        return new ItemClickBridge(activity);
    }

    @Override
    public void onClick(int position, ConfirmArrangeAdapter.ItemData item) {
        activity.onItemClick(position, item);
    }

}
