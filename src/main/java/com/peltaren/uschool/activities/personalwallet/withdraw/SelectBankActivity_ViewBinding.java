/*
 * Binds the bank list's RecyclerView into SelectBankActivity when ButterKnife.bind runs in
 * onCreate, and clears it on unbind. The constructor throws if the layout has no recycle_view, and
 * unbind throws when called a second time.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectBankActivity_ViewBinding<T extends SelectBankActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectBankActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
