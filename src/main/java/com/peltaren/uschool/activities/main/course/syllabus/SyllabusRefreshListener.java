/*
 * Connects the swipe-to-refresh gesture to the fragment. Each refresh callback calls
 * reloadSelectedLessons on the fragment passed to create, and the listener keeps a reference to
 * that fragment for as long as it is registered.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.v4.widget.SwipeRefreshLayout;

final class SyllabusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SyllabusFragment fragment;

  private SyllabusRefreshListener(SyllabusFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SyllabusFragment fragment) {
    return new SyllabusRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.reloadSelectedLessons();
  }
}
