/*
 * Wires the activity's layout views into its fields and routes taps on the address row and the
 * reload button to onAddressClick and onReloadClick. The constructor fills every field at once,
 * and unbind clears them again, after which this binding cannot be reused.
 */
package com.peltaren.uschool.activities.communityschoollist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class CommunitySchoolOfTeacherActivity_ViewBinding<T extends CommunitySchoolOfTeacherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the address row.
   */
  private View addressClickView;

  private View reloadClickView;

  @UiThread
  public CommunitySchoolOfTeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshView'", SwipeRefreshLayout.class);
    target.addressNameView = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", LinearLayout.class);
    addressClickView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap opens
    // address search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.refreshView = null;
    target.addressNameView = null;
    target.addressView = null;
    target.reloadBtn = null;
    target.errorView = null;

    // Listeners are removed from the kept views so those views no longer reach the activity.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;

    this.target = null;
  }
}
