/*
 * Click listener bound to a single HeaderHolder; forHolder builds a new instance per call, and
 * each click forwards that holder and the clicked view to HeaderHolder.access$4100.
 */
package com.peltaren.uschool.activities.main.home;

import android.view.View;

final class HeaderHolderClickListener implements View.OnClickListener {

  private final HeaderHolder holder;

  private HeaderHolderClickListener(HeaderHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener forHolder(HeaderHolder holder) {
    return new HeaderHolderClickListener(holder);
  }

  @Override public void onClick(View v) {
    HeaderHolder.access$4100(holder, v);
  }
}
