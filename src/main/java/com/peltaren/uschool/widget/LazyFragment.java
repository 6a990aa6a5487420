package com.peltaren.uschool.widget;

import android.support.v4.app.Fragment;

/**
 * Fragment that notifies subclasses when it becomes visible or invisible to the user.
 */
@Deprecated
public abstract class LazyFragment extends Fragment {

  protected boolean userVisible;

  /**
   * True while a visible-with-views callback is owed; onResume pays it.
   */
  private boolean safeVisiblePending = true;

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
      if (isResumed()) {
        dispatchSafeVisible();
      } else {
        safeVisiblePending = true;
      }
    } else {
      userVisible = false;
      onInvisible();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (safeVisiblePending && getUserVisibleHint()) {
      dispatchSafeVisible();
    }
  }

  private void dispatchSafeVisible() {
    safeVisiblePending = false;
    onSafeVisible();
  }

  protected void onVisible() {
    loadData();
  }

  /**
   * Visible to the user with its views in place and restored.
   */
  protected void onSafeVisible() {

  }

  protected void onInvisible() {

  }

  protected void loadData() {

  }
}
