/*
 * Stateless click listener shared through one static instance; each click passes only the clicked
 * view to HeaderHolder.access$4300, so no holder or data is captured.
 */
package com.peltaren.uschool.activities.main.home;

import android.view.View;

final class SecondaryHeaderClickListener implements View.OnClickListener {

  private static final SecondaryHeaderClickListener instance = new SecondaryHeaderClickListener();

  private SecondaryHeaderClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override public void onClick(View v) {
    HeaderHolder.access$4300(v);
  }
}
