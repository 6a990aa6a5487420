/*
 * Adapts a HomeFragment to DialogFactory's radio-button callback: create captures the fragment,
 * and each onRadioClick passes it to HomeFragment.access$5000 with no other arguments.
 */
package com.peltaren.uschool.activities.main.home;

import com.peltaren.uschool.widget.DialogFactory;

final class HomeFragmentCallback implements DialogFactory.OnRadioButtonClickListener {

  private final HomeFragment fragment;

  private HomeFragmentCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogFactory.OnRadioButtonClickListener create(HomeFragment fragment) {
    return new HomeFragmentCallback(fragment);
  }

  @Override public void onRadioClick() {
    HomeFragment.access$5000(fragment);
  }
}
