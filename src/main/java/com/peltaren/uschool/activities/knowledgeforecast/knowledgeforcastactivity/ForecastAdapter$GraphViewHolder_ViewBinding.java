/*
 * Binds the chart row of ForecastAdapter: the constructor requires a KnowledgeForcastChart under
 * R.id.forcast_chart in the item view and stores it in the holder's chart field, and unbind()
 * clears that field and the target.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.KnowledgeForcastChart;

public class ForecastAdapter$GraphViewHolder_ViewBinding<T extends ForecastAdapter.GraphViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ForecastAdapter$GraphViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.forcast_chart, "field 'chart'", KnowledgeForcastChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;

    this.target = null;
  }
}
