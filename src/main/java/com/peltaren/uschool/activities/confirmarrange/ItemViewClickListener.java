/*
 * Click listener that captures a row's position and item at creation, and each click passes both,
 * with the clicked view, to the adapter's onItemClick. Since the position is fixed when the
 * listener is made, rows that move without being rebound report their old position.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.view.View;

final class ItemViewClickListener implements View.OnClickListener {

    private final ConfirmArrangeAdapter adapter;
    private final int position;
    private final ConfirmArrangeAdapter.ItemData item;

    private ItemViewClickListener(ConfirmArrangeAdapter adapter, int position, ConfirmArrangeAdapter.ItemData item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public static View.OnClickListener create(ConfirmArrangeAdapter adapter, int position, ConfirmArrangeAdapter.ItemData item) {
        return new ItemViewClickListener(adapter, position, item);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, item, v);
    }

}
