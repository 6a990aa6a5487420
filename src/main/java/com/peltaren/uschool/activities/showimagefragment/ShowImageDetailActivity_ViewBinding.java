/*
 * Links ShowImageDetailActivity to its layout: the constructor looks up six views by id and stores
 * them in the activity's fields, and sends clicks on the back button to back(). unbind undoes both
 * steps. A lookup fails during construction if an id is missing or the view has the wrong type,
 * and a second unbind throws.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.uschool.R;

public class ShowImageDetailActivity_ViewBinding<T extends ShowImageDetailActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View backButtonView;

  @UiThread
  public ShowImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.photoDeleteBtn = Utils.findRequiredViewAsType(source, R.id.photo_delete_btn, "field 'photoDeleteBtn'", ImageView.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCountView'", TextView.class);
    // No type cast is needed, because this field is a plain View.
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn_view, "method 'back'");
    backButtonView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick burst of taps does not
    // call back several times.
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
    // Guards against a second unbind after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoDeleteBtn = null;
    target.selectIndex = null;
    target.totalCountView = null;
    target.actionbarSeat = null;
    target.titleView = null;

    // Removing the listener releases the anonymous class, which holds a reference to target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
