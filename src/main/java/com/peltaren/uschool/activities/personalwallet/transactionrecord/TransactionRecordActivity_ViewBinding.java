/*
 * Connects the activity's view fields to views found by id in the inflated layout, and wires the
 * reload button's click to reloadData; unbind clears those references and the click listener. Each
 * lookup throws during construction if a required view is missing or has the wrong type. The
 * target is set in the constructor and cleared by unbind, so a second unbind finds it null and
 * throws IllegalStateException.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the button after the activity's own field
   * has been nulled.
   */
  private View reloadBtnView;

  @UiThread
  public TransactionRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'reloadData'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // A debouncing listener is used so quick repeated taps do not each trigger reloadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reloadData();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.emptyView = null;
    target.swipeContainer = null;

    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
