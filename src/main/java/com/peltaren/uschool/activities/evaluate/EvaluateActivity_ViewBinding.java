/*
 * Connects EvaluateActivity's annotated fields and submit handler to the inflated layout, and
 * undoes that on unbind. The constructor finds each view by id, checks its type and writes it into
 * the activity. The submit view gets a debounced click listener that calls pushEvaluate. unbind
 * nulls those fields, detaches the listener and finally drops the target, so a second unbind
 * throws.
 */
package com.peltaren.uschool.activities.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectableEvaluateView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View pushEvaluateView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.attitudeStar = Utils.findRequiredViewAsType(source, R.id.attitude_star, "field 'attitudeStar'", StarRatingBar.class);
    target.qualityStar = Utils.findRequiredViewAsType(source, R.id.quality_star, "field 'qualityStar'", StarRatingBar.class);
    target.environmentStar = Utils.findRequiredViewAsType(source, R.id.environment_star, "field 'environmentStar'", StarRatingBar.class);
    target.evaluateTagsTitleView = Utils.findRequiredViewAsType(source, R.id.evaluate_tags_title_view, "field 'evaluateTagsTitleView'", TitleView.class);
    target.tagsSev = Utils.findRequiredViewAsType(source, R.id.tags_sev, "field 'tagsSev'", SelectableEvaluateView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_eta, "field 'contentEt'", HQEditTextArea.class);
    target.evaluateAnonymityCb = Utils.findRequiredViewAsType(source, R.id.evaluate_anonymity_cb, "field 'evaluateAnonymityCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.push_evaluate_tv, "method 'pushEvaluate'");
    pushEvaluateView = view;
    // Debounced, so rapid repeated taps are dropped instead of submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushEvaluate();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attitudeStar = null;
    target.qualityStar = null;
    target.environmentStar = null;
    target.evaluateTagsTitleView = null;
    target.tagsSev = null;
    target.contentEt = null;
    target.evaluateAnonymityCb = null;

    pushEvaluateView.setOnClickListener(null);
    pushEvaluateView = null;

    // Clearing the target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
