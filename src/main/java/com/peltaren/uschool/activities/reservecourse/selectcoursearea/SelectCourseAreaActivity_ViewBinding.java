/*
 * Connects the activity's annotated fields and click methods to views in its layout;
 * ButterKnife.bind(this) in the activity creates it. Each required view is found by id and cast,
 * and a missing or mistyped view fails with the quoted field or method name. The address, reload
 * and back views get debouncing listeners that call onAddressClick, onReloadClick and back. unbind
 * nulls the fields, detaches the three listeners and clears the target, so a second call throws.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectCourseAreaActivity_ViewBinding<T extends SelectCourseAreaActivity> implements Unbinder {
    protected T target;

    private View addressClickView;
    private View reloadClickView;
    private View backClickView;
  
    @UiThread
    public SelectCourseAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.addressNameView = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressNameView'", TextView.class);
        View view;
        // The address view is both a field and a click source, so it is looked up once and kept in
        // addressClickView for unbind.
        view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
        target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", LinearLayout.class);
        addressClickView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap fires once.
        addressClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadClickView = view;
        reloadClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClick();
            }
        });

        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.noSchoolNotice = Utils.findRequiredViewAsType(source, R.id.no_school_text_view, "field 'noSchoolNotice'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_empty_view, "field 'emptyView'", FrameLayout.class);
        // The back icon has only a click binding, with no field.
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        backClickView = view;
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared last, which lets this check reject a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.addressNameView = null;
        target.addressView = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.noSchoolNotice = null;
        target.emptyView = null;
        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes.
        addressClickView.setOnClickListener(null);
        addressClickView = null;
        reloadClickView.setOnClickListener(null);
        reloadClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        this.target = null;
    }
}
