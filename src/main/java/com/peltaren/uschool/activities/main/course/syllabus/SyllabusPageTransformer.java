/*
 * A single shared ViewPager page transformer. It hands every page view and its scroll position to
 * SyllabusFragment's static applyPageTransform, and it holds no state, so one instance can serve
 * any pager.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.v4.view.ViewPager;
import android.view.View;

final class SyllabusPageTransformer implements ViewPager.PageTransformer {
  private static final SyllabusPageTransformer INSTANCE = new SyllabusPageTransformer();

  private SyllabusPageTransformer() {
  }

  public static ViewPager.PageTransformer getInstance() {
    return INSTANCE;
  }

  @Override
  public void transformPage(View view, float position) {
    SyllabusFragment.applyPageTransform(view, position);
  }
}
