package com.peltaren.uschool.widget;

import android.support.v4.app.Fragment;

/**
 * Fragment that notifies subclasses when it becomes visible or invisible to the user.
 */
@Deprecated
public abstract class LazyFragment extends Fragment {

  protected boolean userVisible;

  /**
   * The hint is read back after super stores it. Every true call reloads through onVisible, so
   * loadData can run many times.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (getUserVisibleHint()) {
      userVisible = true;
      onVisible();
    } else {
      userVisible = false;
      onInvisible();
    }
  }

  protected void onVisible() {
    loadData();
  }

  protected void onInvisible() {

  }

  protected abstract void loadData();
}
