/*
 * Connects ReserveConfirmActivity to its layout: the constructor finds the five bound views under
 * source, stores them in the activity's fields, and attaches debounced click listeners that call
 * saveReserveInfo and reLoadNetData. unbind undoes this by clearing those fields, detaching both
 * listeners and dropping the target, after which a second unbind throws IllegalStateException.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ReserveConfirmActivity_ViewBinding<T extends ReserveConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View submitBtnView;

  private View reloadBtnView;

  @UiThread
  public ReserveConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes binding fail, and
    // the quoted text names the field in the error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.reserve_recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The submit button is found once and serves both as the TextView field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'saveReserveInfo'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveReserveInfo();
      }
    });
    target.successView = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoadNetData'");
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reLoadNetData();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.titleView = null;
    target.submitBtn = null;
    target.successView = null;
    target.errorView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
