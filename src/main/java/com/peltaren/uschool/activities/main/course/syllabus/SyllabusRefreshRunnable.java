/*
 * A Runnable that, each time it runs, passes the fragment captured at create time to
 * SyllabusFragment's static endRefreshDelayed.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

final class SyllabusRefreshRunnable implements Runnable {
  private final SyllabusFragment fragment;

  private SyllabusRefreshRunnable(SyllabusFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SyllabusFragment fragment) {
    return new SyllabusRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    SyllabusFragment.endRefreshDelayed(fragment);
  }
}
