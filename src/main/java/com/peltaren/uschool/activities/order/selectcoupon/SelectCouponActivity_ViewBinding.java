/*
 * Connects a SelectCouponActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's matching field, and wires the reload and submit buttons to
 * reloadData and submit. Those buttons get debouncing click listeners that ignore rapid repeat
 * taps. The two button views are kept so unbind can detach their listeners, and unbind clears
 * every view field. unbind may run only once; a second call throws because target is already null.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectCouponActivity_ViewBinding<T extends SelectCouponActivity> implements Unbinder {
  protected T target;

  private View reloadBtnView;

  private View submitBtnView;

  @UiThread
  public SelectCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a mismatched layout fails as soon as binding runs.
    target.availableCoupons = Utils.findRequiredViewAsType(source, R.id.available_coupons, "field 'availableCoupons'", RecyclerView.class);
    target.unAvailableCoupons = Utils.findRequiredViewAsType(source, R.id.un_available_coupons, "field 'unAvailableCoupons'", RecyclerView.class);
    target.normalContent = Utils.findRequiredViewAsType(source, R.id.normal_content, "field 'normalContent'", RelativeLayout.class);
    // The description names both a field and a method because this one view fills the reloadBtn
    // field and triggers reloadData.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'reloadData'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", NestedScrollView.class);
    target.unAvailableCouponTitle = Utils.findRequiredViewAsType(source, R.id.un_available_coupon_title, "field 'unAvailableCouponTitle'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.availableCoupons = null;
    target.unAvailableCoupons = null;
    target.normalContent = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.emptyView = null;
    target.unAvailableCouponTitle = null;
    target.swipeContainer = null;
    target.submitBtn = null;

    // Detaching the listeners stops later taps from calling into the activity once its view fields
    // are null.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
