/*
 * Connects AlbumPickImageDetailActivity's annotated fields and click methods to views found in the
 * given source view, and clears them again in unbind. The constructor looks up each required view
 * by id, casting where the field has a specific type, and attaches debouncing click listeners that
 * call done and back on the target. unbind nulls the target's view fields, detaches both listeners
 * and drops the target, and a second call throws.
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

public class AlbumPickImageDetailActivity_ViewBinding<T extends AlbumPickImageDetailActivity> implements Unbinder {
  protected T target;

  private View doneView;

  private View backView;

  @UiThread
  public AlbumPickImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or the view is of another type.
    target.viewPager = Utils.findRequiredViewAsType(source,R.id.viewpager,"field 'viewPager'",ZoomViewPager.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source,R.id.photo_check_btn,"field 'photoCheckBox'",ImageView.class);
    target.actionbarSeat = Utils.findRequiredView(source,R.id.action_bar_seat,"field 'actionbarSeat'");
    // One view serves both the doneBtn field and the done method, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source,R.id.done_btn,"field 'doneBtn' and method 'done'");
    target.doneBtn = Utils.castView(view,R.id.done_btn,"field 'doneBtn'",TextView.class);
    doneView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run done
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.photoNum = Utils.findRequiredViewAsType(source,R.id.photo_num_view,"field 'photoNum'",TextView.class);
    // back_btn_view has only a click method and no field, so the view is kept only in backView for
    // unbind.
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
    // Guards against a second unbind, by which time target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoCheckBox = null;
    target.actionbarSeat = null;
    target.doneBtn = null;
    target.photoNum = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
