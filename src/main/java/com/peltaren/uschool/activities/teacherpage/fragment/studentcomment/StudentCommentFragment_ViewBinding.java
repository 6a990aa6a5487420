/*
 * Binds the fragment's list, error and empty views by id, and routes taps on the reload button to
 * onViewClicked through a debouncing click listener. unbind clears all of this, and a second call
 * throws.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class StudentCommentFragment_ViewBinding<T extends StudentCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View reloadButton;

  @UiThread
  public StudentCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", LoadMoreRecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    reloadButton = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap starts one reload.
    reloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainList = null;
    target.errorView = null;
    target.emptyView = null;

    // Removing the listener frees its reference to the fragment before the view itself is dropped.
    reloadButton.setOnClickListener(null);
    reloadButton = null;

    this.target = null;
  }
}
