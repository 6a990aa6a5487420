/*
 * Single shared click listener with no fields; every click passes only the clicked view to
 * HeaderHolder.access$4200.
 */
package com.peltaren.uschool.activities.main.home;

import android.view.View;

final class StaticHeaderClickListener implements View.OnClickListener {

  private static final StaticHeaderClickListener instance = new StaticHeaderClickListener();

  private StaticHeaderClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override public void onClick(View v) {
    HeaderHolder.access$4200(v);
  }
}
