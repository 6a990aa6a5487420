/*
 * Binds the bottom "show all" row of ForecastAdapter with ButterKnife. The constructor looks up
 * the required show_all_knowledge view, stores it on the holder, and routes debounced clicks to
 * the holder's showAllKnowledge(). unbind() undoes all of this.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * 知识预测"查看所有"item
 */
public class ForecastAdapter$BottomViewHolder_ViewBinding<T extends ForecastAdapter.BottomViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the holder field so that unbind() can still remove the listener after
   * target.showAllKnowledge has been set to null.
   */
  private View showAllKnowledgeView;

  @UiThread
  public ForecastAdapter$BottomViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_all_knowledge, "field 'showAllKnowledge' and method 'showAllKnowledge'");
    target.showAllKnowledge = view;
    showAllKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllKnowledge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showAllKnowledge = null;

    showAllKnowledgeView.setOnClickListener(null);
    showAllKnowledgeView = null;

    this.target = null;
  }
}
