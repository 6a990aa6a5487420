/*
 * Wires the click listeners for KnowledgeGraphActivity. The branch header calls showPopWindow, the
 * retry button calls reloadData, and the overlay calls dismissPopUpWindow. Both branch options
 * call onViewClicked, which tells them apart by view id. Each view is kept in a field so unbind
 * can detach its listener and drop the reference. unbind then sets target to null, so a second
 * call throws.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class KnowledgeGraphActivity_ViewBinding<T extends KnowledgeGraphActivity> implements Unbinder {
  protected T target;

  private View changeBranchClickView;

  private View reloadButton;

  private View popWindowClickView;

  private View scienceBranchView;

  private View articleBranchView;

  @UiThread
  public KnowledgeGraphActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so all five ids must exist in
    // it.
    view = Utils.findRequiredView(source, R.id.change_branch_view, "method 'showPopWindow'");
    changeBranchClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another click has been
    // handled, which guards against double taps starting two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadData'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.popwindow_branch_view, "method 'dismissPopUpWindow'");
    popWindowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPopUpWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.science_branch, "method 'onViewClicked'");
    scienceBranchView = view;
    // The clicked view is passed on so onViewClicked can switch on its id. The science and arts
    // options share that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articel_branch, "method 'onViewClicked'");
    articleBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // activity afterwards.
    changeBranchClickView.setOnClickListener(null);
    changeBranchClickView = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;
    popWindowClickView.setOnClickListener(null);
    popWindowClickView = null;
    scienceBranchView.setOnClickListener(null);
    scienceBranchView = null;
    articleBranchView.setOnClickListener(null);
    articleBranchView = null;

    this.target = null;
  }
}
