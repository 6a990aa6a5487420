/*
 * Binds the title row at the top of the forecast list. Four TextViews, for the textbook name and
 * the test-point counts and score, are stored on the holder. The see_all_test_point view is wired
 * to the holder's seeAllTestPoint() through a debounced click listener. That clickable view is not
 * stored on the holder, so this binding keeps the only reference unbind() needs.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * 知识普预测中顶部的标题部分
 */
public class ForecastAdapter$TitleViewHolder_ViewBinding<T extends ForecastAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  private View seeAllTestPointView;

  @UiThread
  public ForecastAdapter$TitleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textBookFullNameTv = Utils.findRequiredViewAsType(source, R.id.text_book_full_name_tv, "field 'textBookFullNameTv'", TextView.class);
    target.testPointCountTv = Utils.findRequiredViewAsType(source, R.id.test_point_count_tv, "field 'testPointCountTv'", TextView.class);
    target.testPointHighFrequencyCountTv = Utils.findRequiredViewAsType(source, R.id.test_point_high_frequency_count_tv, "field 'testPointHighFrequencyCountTv'", TextView.class);
    target.testPointHighFrequencyScoreTv = Utils.findRequiredViewAsType(source, R.id.test_point_high_frequency_score_tv, "field 'testPointHighFrequencyScoreTv'", TextView.class);
    // The description names only the method because no holder field receives this view; the text
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.see_all_test_point, "method 'seeAllTestPoint'");
    seeAllTestPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllTestPoint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBookFullNameTv = null;
    target.testPointCountTv = null;
    target.testPointHighFrequencyCountTv = null;
    target.testPointHighFrequencyScoreTv = null;

    // Removing the listener drops the anonymous class's captured reference to the holder.
    seeAllTestPointView.setOnClickListener(null);
    seeAllTestPointView = null;

    this.target = null;
  }
}
