/*
 * Connects the three view fields of AllRecommendPracticeActivity to views found by id in a source
 * view. unbind sets those fields back to null.
 */
package com.peltaren.uschool.activities.studyreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class AllRecommendPracticeActivity_ViewBinding<T extends AllRecommendPracticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllRecommendPracticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.recommendPracticeRv = Utils.findRequiredViewAsType(source, R.id.recommend_practice_rv, "field 'recommendPracticeRv'", RecyclerView.class);
    target.upToTopBtn = Utils.findRequiredViewAsType(source, R.id.up_to_top_btn, "field 'upToTopBtn'", ImageView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendPracticeRv = null;
    target.upToTopBtn = null;
    target.swipeContainer = null;

    this.target = null;
  }
}
