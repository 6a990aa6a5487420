/*
 * Connects MyTeacherListActivity's annotated empty-view fields to the layout and sends taps on the
 * empty text and button to the activity's onClick through debouncing listeners. The clickable
 * views are kept so unbind can detach their listeners. unbind nulls the three view fields and the
 * listeners, and it throws if run a second time. The activity looks up its other views itself with
 * findViewById.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MyTeacherListActivity_ViewBinding<T extends MyTeacherListActivity> implements Unbinder {
  protected T target;

  private View viewEmptyText;

  private View viewEmptyButton;

  @UiThread
  public MyTeacherListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, which names both the field and the handler it
    // feeds.
    view = Utils.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewText' and method 'onClick'");
    target.emptyViewText = Utils.castView(view, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    viewEmptyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton' and method 'onClick'");
    target.emptyViewButton = Utils.castView(view, R.id.empty_view_button, "field 'emptyViewButton'", TextView.class);
    viewEmptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up and cast; no click handler is attached to the image.
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyViewText = null;
    target.emptyViewButton = null;
    target.emptyImage = null;

    // Detaching the listeners drops their references to the activity.
    viewEmptyText.setOnClickListener(null);
    viewEmptyText = null;
    viewEmptyButton.setOnClickListener(null);
    viewEmptyButton = null;

    this.target = null;
  }
}
