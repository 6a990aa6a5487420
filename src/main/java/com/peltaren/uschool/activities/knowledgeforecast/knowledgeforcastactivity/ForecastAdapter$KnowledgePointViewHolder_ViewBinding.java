/*
 * Binds a knowledge-point row of ForecastAdapter. Four TextViews are looked up by id in the item
 * view and assigned to the holder's fields: title, answer count, high-frequency flag and accuracy.
 * unbind() sets the same four fields to null before dropping the target.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ForecastAdapter$KnowledgePointViewHolder_ViewBinding<T extends ForecastAdapter.KnowledgePointViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ForecastAdapter$KnowledgePointViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent from the row
    // layout or the view is not a TextView, so each of these ids must exist in that layout.
    target.knowledgePointTitle = Utils.findRequiredViewAsType(source, R.id.knowledge_point_title, "field 'knowledgePointTitle'", TextView.class);
    target.knowledgeAnswerCountTv = Utils.findRequiredViewAsType(source, R.id.knowledge_answer_count_tv, "field 'knowledgeAnswerCountTv'", TextView.class);
    target.highFrequencyFlagTv = Utils.findRequiredViewAsType(source, R.id.high_frequency_flag_tv, "field 'highFrequencyFlagTv'", TextView.class);
    target.knowledgeAccuracyTv = Utils.findRequiredViewAsType(source, R.id.knowledge_accuracy_tv, "field 'knowledgeAccuracyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.knowledgePointTitle = null;
    target.knowledgeAnswerCountTv = null;
    target.highFrequencyFlagTv = null;
    target.knowledgeAccuracyTv = null;

    this.target = null;
  }
}
