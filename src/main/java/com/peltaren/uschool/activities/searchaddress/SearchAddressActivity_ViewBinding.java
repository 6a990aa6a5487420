/*
 * ButterKnife binding that fills the activity's view fields and wires its click handlers. The
 * constructor looks up each view by id in the source, casts it to the field's type and assigns it
 * to the activity's package-visible field. Seven views get click listeners that call activity
 * methods, and those views are also kept here so the listeners can be removed later. Every lookup
 * is required, so a missing id or wrong type fails at bind time. unbind clears all of this and can
 * run only once.
 */
package com.peltaren.uschool.activities.searchaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SearchAddressActivity_ViewBinding<T extends SearchAddressActivity> implements Unbinder {
  /**
   * Held until unbind, which nulls it so a second unbind throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach listeners; repeat_location and reload_btn have no activity
   * field, so these references are their only handle.
   */
  private View viewCityResultCancel;

  private View viewSearchAddressInput;

  private View viewChooseCity;

  private View viewCancelSearchAddress;

  private View viewRepeatLocation;

  private View viewLocationMsg;

  private View viewReloadBtn;

  @UiThread
  public SearchAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.successView = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.openCityResult = Utils.findRequiredViewAsType(source, R.id.open_city_result, "field 'openCityResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.city_result_cancel_view, "field 'cityResultCancelView' and method 'cancelSelectCity'");
    target.cityResultCancelView = view;
    viewCityResultCancel = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelSelectCity();
      }
    });
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_result_view, "field 'cityRecyclerView'", RecyclerView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    // Found once as a plain view, then cast for the field, so the same instance serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.search_address_input, "field 'searchInputView' and method 'enterSearchAddress'");
    target.searchInputView = Utils.castView(view, R.id.search_address_input, "field 'searchInputView'", EditText.class);
    viewSearchAddressInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.enterSearchAddress();
      }
    });
    target.searchAddressView = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'searchAddressView'", RelativeLayout.class);
    target.selectContentView = Utils.findRequiredViewAsType(source, R.id.select_content_view, "field 'selectContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_city, "field 'chooseCitySelector' and method 'toggleOpenCityRecyclerView'");
    target.chooseCitySelector = Utils.castView(view, R.id.choose_city, "field 'chooseCitySelector'", RelativeLayout.class);
    viewChooseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleOpenCityRecyclerView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_search_address, "field 'cancelSearchAddress' and method 'cancelSearchAddress'");
    target.cancelSearchAddress = Utils.castView(view, R.id.cancel_search_address, "field 'cancelSearchAddress'", TextView.class);
    viewCancelSearchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelSearchAddress();
      }
    });
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.address_group_view, "field 'addressListView'", ListView.class);
    target.positionedFailView = Utils.findRequiredViewAsType(source, R.id.positioned_fail_view, "field 'positionedFailView'", TextView.class);
    target.locationSuccessedLayout = Utils.findRequiredViewAsType(source, R.id.location_msg_view, "field 'locationSuccessedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.location_msg, "field 'locationMsg' and method 'selectLocation'");
    target.locationMsg = Utils.castView(view, R.id.location_msg, "field 'locationMsg'", TextView.class);
    viewLocationMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectLocation();
      }
    });
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    target.locationResult = Utils.findRequiredViewAsType(source, R.id.location_result, "field 'locationResult'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    // Bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.repeat_location, "method 'repeatLocation'");
    viewRepeatLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.repeatLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reload'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field so the activity holds no views after unbinding.
    target.successView = null;
    target.errorView = null;
    target.openCityResult = null;
    target.cityResultCancelView = null;
    target.cityRecyclerView = null;
    target.cityName = null;
    target.searchInputView = null;
    target.searchAddressView = null;
    target.selectContentView = null;
    target.chooseCitySelector = null;
    target.cancelSearchAddress = null;
    target.addressListView = null;
    target.positionedFailView = null;
    target.locationSuccessedLayout = null;
    target.locationMsg = null;
    target.locationIcon = null;
    target.locationResult = null;
    target.searchResult = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewCityResultCancel.setOnClickListener(null);
    viewCityResultCancel = null;
    viewSearchAddressInput.setOnClickListener(null);
    viewSearchAddressInput = null;
    viewChooseCity.setOnClickListener(null);
    viewChooseCity = null;
    viewCancelSearchAddress.setOnClickListener(null);
    viewCancelSearchAddress = null;
    viewLocationMsg.setOnClickListener(null);
    viewLocationMsg = null;
    viewRepeatLocation.setOnClickListener(null);
    viewRepeatLocation = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
