/*
 * Connects a SelectCommunitySchoolActivity to its layout. The constructor finds the list, address
 * name, address row, reload button and error view inside the source view and assigns them to the
 * activity's fields. The address row and reload button also get debounced click listeners that
 * call onAddressClick and onReloadClick. unbind undoes this: it clears the fields, detaches both
 * listeners and drops the target, and it throws if called a second time.
 */
package com.peltaren.uschool.activities.selectcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectCommunitySchoolActivity_ViewBinding<T extends SelectCommunitySchoolActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners even after the
   * activity's fields have been cleared.
   */
  private View addressClickView;

  private View reloadClickView;

  @UiThread
  public SelectCommunitySchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.addressNameView = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressNameView'", TextView.class);
    // A required lookup throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", LinearLayout.class);
    addressClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on the address row opens only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClick();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.addressNameView = null;
    target.addressView = null;
    target.reloadBtn = null;
    target.errorView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // target that has been unbound.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;

    this.target = null;
  }
}
