/*
 * Handles taps on the city list. A city row picks its address from the activity's addresses at
 * position - 1, because row 0 has no address entry. On row 0, a failed state (2) restarts
 * locating, and a located state (1) picks the located address. In the locating state (3), a tap
 * does nothing.
 */
package com.peltaren.uschool.activities.location;

import android.view.View;
import android.widget.AdapterView;

import com.peltaren.uschool.model.CityNameModel;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final LocationActivity activity;

    private ItemClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(LocationActivity activity) {
        return new ItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CityNameModel address = (CityNameModel) activity.cityAdapter.getItem(position);
        if (position != 0) {
            activity.chooseAddress(activity.addresses.get(position - 1));
        } else if (address.getLocationType() == 2) {
            activity.setLocationState(3);
            activity.requestLocation();
        } else if (address.getLocationType() == 1) {
            activity.chooseAddress(activity.currentAddress);
        }
    }
}
