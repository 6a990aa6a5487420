/*
 * Click listener bound to one header view holder. Each click passes that holder and the clicked
 * view to the adapter's onHeaderClick, so the adapter knows which header was tapped.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    private final ConfirmArrangeAdapter adapter;
    private final ConfirmArrangeAdapter.HeaderViewHolder holder;

    private HeaderClickListener(ConfirmArrangeAdapter adapter, ConfirmArrangeAdapter.HeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(ConfirmArrangeAdapter adapter, ConfirmArrangeAdapter.HeaderViewHolder holder) {
        return new HeaderClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onHeaderClick(holder, v);
    }

}
