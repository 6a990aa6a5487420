/*
 * Wires an OpenCityAdapter.ViewHolder to its row views. The constructor finds the city name text
 * and the selected-city marker inside the given row view and stores them in the holder's fields.
 * unbind clears those fields and drops the target.
 */
package com.peltaren.uschool.activities.searchaddress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class OpenCityAdapter$ViewHolder_ViewBinding<T extends OpenCityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.selectedCityIv = Utils.findRequiredViewAsType(source, R.id.selected_city_iv, "field 'selectedCityIv'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so a second call reaches this
    // check and throws; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;
    target.selectedCityIv = null;

    this.target = null;
  }
}
