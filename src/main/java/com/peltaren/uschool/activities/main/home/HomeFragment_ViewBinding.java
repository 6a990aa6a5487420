/*
 * Connects HomeFragment's @BindView fields and @OnClick methods to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each id under source, casts the view to the
 * field's type and assigns it on target. Three views also get debounced click listeners that call
 * clickToolbarLayout, startSearchAddressActivity and dial. unbind nulls the fields and detaches
 * those listeners, and can succeed only once.
 */
package com.peltaren.uschool.activities.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View toolbarLayoutView;

  private View locationSelectView;

  private View consultAssistantView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has another type.
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", SwipeRefreshLayout.class);
    target.locationAddressTv = Utils.findRequiredViewAsType(source, R.id.home_location_select_tv, "field 'locationAddressTv'", TextView.class);
    // The description names both the field and the method, so an error message covers both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.home_toolbar_layout, "field 'homeToolbarLayout' and method 'clickToolbarLayout'");
    target.homeToolbarLayout = Utils.castView(view, R.id.home_toolbar_layout, "field 'homeToolbarLayout'", LinearLayout.class);
    toolbarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbarLayout();
      }
    });
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.home_fragment_status_bar, "field 'fragmentStatusBar'");
    view = Utils.findRequiredView(source, R.id.home_location_select, "field 'chooseCityView' and method 'startSearchAddressActivity'");
    target.chooseCityView = Utils.castView(view, R.id.home_location_select, "field 'chooseCityView'", LinearLayout.class);
    locationSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSearchAddressActivity();
      }
    });
    target.starTeacherRV = Utils.findRequiredViewAsType(source, R.id.star_teacher_recycler_view, "field 'starTeacherRV'", LoadMoreRecyclerView.class);
    target.upToTopBtn = Utils.findRequiredViewAsType(source, R.id.up_to_top_btn, "field 'upToTopBtn'", ImageView.class);
    target.toolBarDividerLine = Utils.findRequiredView(source, R.id.tool_bar_divider_line, "field 'toolBarDividerLine'");
    // The consult icon gets only a click handler, and no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.home_consult_assitant_iv, "method 'dial'");
    consultAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeRefreshLayout = null;
    target.locationAddressTv = null;
    target.homeToolbarLayout = null;
    target.fragmentStatusBar = null;
    target.chooseCityView = null;
    target.starTeacherRV = null;
    target.upToTopBtn = null;
    target.toolBarDividerLine = null;

    // Removing the listeners drops their references to target.
    toolbarLayoutView.setOnClickListener(null);
    toolbarLayoutView = null;
    locationSelectView.setOnClickListener(null);
    locationSelectView = null;
    consultAssistantView.setOnClickListener(null);
    consultAssistantView = null;

    this.target = null;
  }
}
