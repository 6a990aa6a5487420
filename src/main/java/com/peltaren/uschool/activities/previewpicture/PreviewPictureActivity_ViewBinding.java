/*
 * Wires PreviewPictureActivity's annotated view fields and its back-button click. The constructor
 * looks up each view by id in the given root and assigns it to the target, and unbind() undoes
 * every assignment. It has to be created after the content view is set, because every lookup is
 * required.
 */
package com.peltaren.uschool.activities.previewpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.uschool.R;

public class PreviewPictureActivity_ViewBinding<T extends PreviewPictureActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public PreviewPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // class; the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    target.imageCountContainer = Utils.findRequiredViewAsType(source, R.id.image_count_container, "field 'imageCountContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn_view, "method 'back'");
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // quick repeated taps don't call back() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.selectIndex = null;
    target.totalCount = null;
    target.actionbarSeat = null;
    target.imageCountContainer = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
