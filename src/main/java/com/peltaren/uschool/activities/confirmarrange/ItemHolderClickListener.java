/*
 * Click listener that captures one item and its row view holder at creation, and each click passes
 * both, plus the clicked view, to the adapter's onClick. Because the item is fixed when the
 * listener is created, a holder rebound to other data needs a new listener. Otherwise its clicks
 * still report the old item.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.view.View;

final class ItemHolderClickListener implements View.OnClickListener {

    private final ConfirmArrangeAdapter adapter;
    private final ConfirmArrangeAdapter.ItemData item;
    private final ConfirmArrangeAdapter.MyViewHolder holder;

    private ItemHolderClickListener(ConfirmArrangeAdapter adapter, ConfirmArrangeAdapter.ItemData item, ConfirmArrangeAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    public static View.OnClickListener create(ConfirmArrangeAdapter adapter, ConfirmArrangeAdapter.ItemData item, ConfirmArrangeAdapter.MyViewHolder holder) {
        return new ItemHolderClickListener(adapter, item, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onClick(item, holder, v);
    }

}
