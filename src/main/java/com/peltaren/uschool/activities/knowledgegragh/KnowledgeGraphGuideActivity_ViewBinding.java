/*
 * Wires KnowledgeGraphGuideActivity's enter, retry and back buttons to enterKnowledgeGraph, reload
 * and back through debounced click listeners. Each view is held in a field so unbind can remove
 * its listener and release it. unbind then sets target to null, so a second call throws.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class KnowledgeGraphGuideActivity_ViewBinding<T extends KnowledgeGraphGuideActivity> implements Unbinder {
  protected T target;

  private View enterButton;

  private View reloadButton;

  private View backButton;

  @UiThread
  public KnowledgeGraphGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the inflated layout, so all three buttons must exist
    // in it.
    view = Utils.findRequiredView(source, R.id.knowledge_graph_enter_button, "method 'enterKnowledgeGraph'");
    enterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterKnowledgeGraph();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reload'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_forward, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are detached before the references are cleared, so a late click cannot reach a
    // finished activity through these views.
    enterButton.setOnClickListener(null);
    enterButton = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
