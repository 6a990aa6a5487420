/*
 * Connects ChooseCityActivity's view fields, and its close-icon click, to views looked up in a
 * source view, and clears them again. The constructor assigns each field from ButterKnife's
 * required lookups, which throw when an id is missing. It keeps the close icon so that unbind can
 * remove its listener. unbind nulls every field and the target, so a second call throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.MultilineRadioGroup;

public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View viewCityCloseIcon;

  @UiThread
  public ChooseCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cityGroup = Utils.findRequiredViewAsType(source, R.id.city_list_view, "field 'cityGroup'", MultilineRadioGroup.class);
    target.currentCityView = Utils.findRequiredViewAsType(source, R.id.current_city_view, "field 'currentCityView'", TextView.class);
    target.locationTypeLabelLeftView = Utils.findRequiredViewAsType(source, R.id.location_type_label_left_view, "field 'locationTypeLabelLeftView'", TextView.class);
    target.locationTypeLabelRightView = Utils.findRequiredViewAsType(source, R.id.location_type_lable_right_view, "field 'locationTypeLabelRightView'", TextView.class);
    target.locationTypeImageView = Utils.findRequiredViewAsType(source, R.id.location_type_image_view, "field 'locationTypeImageView'", ImageView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_type_layout, "field 'labelLayout'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.city_close_icon, "method 'closeChooseCity'");
    viewCityCloseIcon = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // calls closeChooseCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeChooseCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityGroup = null;
    target.currentCityView = null;
    target.locationTypeLabelLeftView = null;
    target.locationTypeLabelRightView = null;
    target.locationTypeImageView = null;
    target.labelLayout = null;
    target.reloadBtn = null;
    target.errorView = null;

    viewCityCloseIcon.setOnClickListener(null);
    viewCityCloseIcon = null;

    this.target = null;
  }
}
