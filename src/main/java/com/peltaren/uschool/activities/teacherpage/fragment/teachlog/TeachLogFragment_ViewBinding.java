/*
 * Connects TeachLogFragment's list, empty and error views by id, wires the reload button to
 * onViewClicked, and undoes all of this in unbind. A second unbind throws because target is
 * already null by then.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class TeachLogFragment_ViewBinding<T extends TeachLogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the reload button.
   */
  private View reloadBtnView;

  @UiThread
  public TeachLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.teachLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.teach_log_recycler_view, "field 'teachLogRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    reloadBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teachLogRecyclerView = null;
    target.emptyView = null;
    target.errorView = null;

    // Removing the listener stops the button from calling into a fragment whose views have been
    // cleared.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
