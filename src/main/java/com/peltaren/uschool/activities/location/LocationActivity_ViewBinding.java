/*
 * Finds the list, letter dialog and side bar by id in the source view and stores them on
 * LocationActivity. Finding fails if a view is missing or has another type. unbind clears the
 * three fields and this binding's target.
 */
package com.peltaren.uschool.activities.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.SideBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mSortListView'", ListView.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
        target.mSiceBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSiceBar'", SideBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSortListView = null;
        target.mDialog = null;
        target.mSiceBar = null;

        this.target = null;
    }
}
