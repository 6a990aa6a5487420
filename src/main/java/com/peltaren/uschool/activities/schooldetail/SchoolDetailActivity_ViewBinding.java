/*
 * Connects SchoolDetailActivity's annotated fields to views found by id under a source view, and
 * routes three buttons to reLoad, back and goAddress. The constructor does all lookups and
 * listener wiring at once. unbind clears the fields, removes the listeners and can run only once.
 */
package com.peltaren.uschool.activities.schooldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.ObservableScrollView;

public class SchoolDetailActivity_ViewBinding<T extends SchoolDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Views that received click listeners are kept so unbind can detach them.
   */
  private View view2131755032;

  private View view2131755387;

  private View view2131755661;

  @UiThread
  public SchoolDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes ButterKnife throw at once, naming
    // the field in the quoted description.
    target.searchTopLayout = Utils.findRequiredViewAsType(source, R.id.search_top_layout, "field 'searchTopLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.schoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address, "field 'schoolAddress'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.selectedIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectedIndex'", TextView.class);
    target.totalIndex = Utils.findRequiredViewAsType(source, R.id.total_index, "field 'totalIndex'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.schoolTopName = Utils.findRequiredViewAsType(source, R.id.school_name_top, "field 'schoolTopName'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.backArrowBackground = Utils.findRequiredView(source, R.id.back_arrow_background, "field 'backArrowBackground'");
    target.schoolDescWebview = Utils.findRequiredViewAsType(source, R.id.school_desc_webview, "field 'schoolDescWebview'", WebView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionbar_view, "field 'actionBarView'", LinearLayout.class);
    target.divider_line = Utils.findRequiredView(source, R.id.base_tool_bar_divider_line, "field 'divider_line'");
    // The quoted text names the handler method and appears only in the exception thrown when this
    // view is missing.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoad'");
    view2131755032 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been reset, so one tap runs reLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn_view, "method 'back'");
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_address, "method 'goAddress'");
    view2131755661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTopLayout = null;
    target.scrollView = null;
    target.schoolName = null;
    target.schoolAddress = null;
    target.viewPager = null;
    target.selectedIndex = null;
    target.totalIndex = null;
    target.mapView = null;
    target.schoolTopName = null;
    target.errorView = null;
    target.indicator = null;
    target.backArrowBackground = null;
    target.schoolDescWebview = null;
    target.actionBarView = null;
    target.divider_line = null;

    // Listeners are removed before the references are dropped, so the anonymous handlers, which
    // hold target, are released with the views.
    view2131755032.setOnClickListener(null);
    view2131755032 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
    view2131755661.setOnClickListener(null);
    view2131755661 = null;

    this.target = null;
  }
}
