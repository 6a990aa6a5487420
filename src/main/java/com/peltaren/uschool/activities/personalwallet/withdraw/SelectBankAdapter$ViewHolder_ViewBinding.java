/*
 * Fills a bank row holder's fields from its inflated item view and clears them on unbind. All four
 * ids are required, so an item layout missing any of them makes the constructor throw while the
 * row is being created.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectBankAdapter$ViewHolder_ViewBinding<T extends SelectBankAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectBankAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.bankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'bankContainer'", LinearLayout.class);
        target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        // bankDivider is kept as a plain View, so no type check is done and any view class is
        // accepted.
        target.bankDivider = Utils.findRequiredView(source, R.id.bank_divider, "field 'bankDivider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After unbind the holder's fields are null, so binding data into this holder would throw.
        target.bankContainer = null;
        target.bankIcon = null;
        target.bankName = null;
        target.bankDivider = null;

        this.target = null;
    }
}
