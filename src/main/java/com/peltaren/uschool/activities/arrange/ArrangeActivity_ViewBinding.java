/*
 * Wires ArrangeActivity's views and clicks. The constructor looks up each required view in source,
 * stores the typed ones in the activity's fields and attaches debounced click listeners; unbind
 * undoes both. Both radio buttons call onClick with the clicked view, so the activity tells them
 * apart by id, and the back image calls clickBackBtn.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.uschool.R;

public class ArrangeActivity_ViewBinding<T extends ArrangeActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; the back image has no
   * activity field of its own.
   */
  private View cycleArrangeButton;

  private View singleArrangeButton;

  private View backButton;

  @UiThread
  public ArrangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // looked up here must exist in the bound layout.
    target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    view = Utils.findRequiredView(source, R.id.cycle_arrange_rb, "field 'cycleArrangeView' and method 'onClick'");
    target.cycleArrangeView = Utils.castView(view, R.id.cycle_arrange_rb, "field 'cycleArrangeView'", RadioButton.class);
    cycleArrangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_arrange_rb, "field 'singleArrangeView' and method 'onClick'");
    target.singleArrangeView = Utils.castView(view, R.id.single_arrange_rb, "field 'singleArrangeView'", RadioButton.class);
    singleArrangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.arrange_view_page, "field 'noScrollViewPage'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'clickBackBtn'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.cycleArrangeView = null;
    target.singleArrangeView = null;
    target.noScrollViewPage = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // activity.
    cycleArrangeButton.setOnClickListener(null);
    cycleArrangeButton = null;
    singleArrangeButton.setOnClickListener(null);
    singleArrangeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
