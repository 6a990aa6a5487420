/*
 * Connects an ArrangeCourseDetailActivity to its inflated layout. The constructor looks up each
 * annotated view by id, casts it to the field's type and stores it in the activity. It also
 * attaches a debounced click listener to the reload button that forwards to the activity's
 * onClick. unbind reverses all of this, clearing every field and that listener, and it can succeed
 * only once per binding.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ArrangeCourseDetailActivity_ViewBinding<T extends ArrangeCourseDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then finds null and throws.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View reloadBtnView;

  @UiThread
  public ArrangeCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A required lookup: if the id is absent, it throws at bind time with a message naming both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so
    // quick repeated taps on reload reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.denyButton = Utils.findRequiredViewAsType(source, R.id.deny_button, "field 'denyButton'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", TextView.class);
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.mainList = null;
    target.swipeRefreshLayout = null;
    target.denyButton = null;
    target.agreeButton = null;
    target.bottomButtonContainer = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
