/*
 * Supplies the three guidance pages, each a GuidenceFragment that inflates its own layout chosen
 * by position. As a FragmentStatePagerAdapter, it may destroy fragments of pages away from the
 * current one and rebuild them later through `getItem`.
 */
package com.peltaren.uschool.activities.guidance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltaren.uschool.R;

public class GuidancePagerAdapter extends FragmentStatePagerAdapter {

  public GuidancePagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = null;
    // Positions 0, 1 and 2 map to the first, second and third layouts. Any other position returns
    // null, and `getCount` keeps the pager from asking for one.
    switch (position) {
      case 0:
        fragment = new GuidenceFragment();
        fragment = GuidenceFragment.newInstance(R.layout.frament_guidence_one);
        break;
      case 1:
        fragment = new GuidenceFragment();
        fragment = GuidenceFragment.newInstance(R.layout.frament_guidence_two);
        break;
      case 2:
        fragment = new GuidenceFragment();
        fragment = GuidenceFragment.newInstance(R.layout.frament_guidence_three);
        break;
      default:
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // This count must agree with the three cases above and with the three indicators that
    // GuidanceActivity loops over.
    return 3;
  }

}
