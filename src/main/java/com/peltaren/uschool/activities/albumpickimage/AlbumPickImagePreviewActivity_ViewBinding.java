/*
 * Connects AlbumPickImagePreviewActivity's annotated fields and click methods to views found in
 * the given source view, and undoes that in unbind. Required views are looked up by id and cast to
 * the field types, and the done and back views get debouncing listeners that call the target's
 * done and back. unbind nulls the fields, detaches both listeners and drops the target; calling it
 * again throws.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.uschool.R;

public class AlbumPickImagePreviewActivity_ViewBinding<T extends AlbumPickImagePreviewActivity> implements Unbinder {
  protected T target;

  private View doneView;

  private View backView;

  @UiThread
  public AlbumPickImagePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view's type does not match.
    target.viewPager = Utils.findRequiredViewAsType(source,R.id.viewpager,"field 'viewPager'",ZoomViewPager.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source,R.id.photo_check_btn,"field 'photoCheckBox'",ImageView.class);
    target.actionbarSeat = Utils.findRequiredView(source,R.id.action_bar_seat,"field 'actionbarSeat'");
    // The done view backs both a field and a click method, so it is found once, cast for the field
    // and kept in doneView.
    view = Utils.findRequiredView(source,R.id.done_btn,"field 'doneBtn' and method 'done'");
    target.doneBtn = Utils.castView(view,R.id.done_btn,"field 'doneBtn'",TextView.class);
    doneView = view;
    // Repeat clicks in quick succession are dropped, so done runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.photoNum = Utils.findRequiredViewAsType(source,R.id.photo_num_view,"field 'photoNum'",TextView.class);
    // Used only for its click method, so the view is kept just in backView for later cleanup.
    view = Utils.findRequiredView(source,R.id.back_btn_view,"method 'back'");
    backView = view;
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
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoCheckBox = null;
    target.actionbarSeat = null;
    target.doneBtn = null;
    target.photoNum = null;

    // Listeners are detached before the references are cleared, so the views stop calling into the
    // target.
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
