/*
 * Binds the activity's back button, empty-state icon, tips and top split line into its fields, and
 * routes debounced back-button clicks to the no-argument onClick. unbind clears those fields and
 * the listener, and can run only once.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class CourseAssistantActivity_ViewBinding<T extends CourseAssistantActivity> implements Unbinder {
  protected T target;

  private View imageBackView;

  @UiThread
  public CourseAssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the required back-button view, casts it to FrameLayout and keeps it in imageBackView
    // so unbind can detach its listener.
    target.imageBack = Utils.castView(view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'"), R.id.image_back, "field 'imageBack'", FrameLayout.class);
    imageBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the
    // activity's finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.noDataIconView = Utils.findRequiredViewAsType(source, R.id.no_data_icon_view, "field 'noDataIconView'", ImageView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    target.topSplitLine = Utils.findRequiredView(source, R.id.top_split_line, "field 'topSplitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.noDataIconView = null;
    target.noDataTips = null;
    target.topSplitLine = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}
