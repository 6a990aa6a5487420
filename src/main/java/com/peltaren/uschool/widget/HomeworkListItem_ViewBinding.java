/*
 * Connects a HomeworkListItem to the child views of its layout and tears that link down again. The
 * constructor looks up each required view in the source by id, casts it, stores it in the target's
 * fields, and sends debounced clicks on the answer button to target.onClick(). unbind() reverses
 * this: it clears every field, detaches the click listener and drops the target, so it can run
 * only once per binding.
 */
package com.peltaren.uschool.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class HomeworkListItem_ViewBinding<T extends HomeworkListItem> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can remove the click listener, since unbind clears the target's answerBt
   * field.
   */
  private View answerView;

  @UiThread
  public HomeworkListItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.newTagView = Utils.findRequiredViewAsType(source, R.id.new_tag_view, "field 'newTagView'", ImageView.class);
    target.workNameView = Utils.findRequiredViewAsType(source, R.id.work_name_view, "field 'workNameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.practiceAmountView = Utils.findRequiredViewAsType(source, R.id.practice_amount_view, "field 'practiceAmountView'", TextView.class);
    View view;
    // The one lookup feeds both the answerBt field and the click listener, so the id is resolved
    // once for both.
    view = Utils.findRequiredView(source, R.id.answer_bt, "field 'answerBt' and method 'onClick'");
    target.answerBt = Utils.castView(view, R.id.answer_bt, "field 'answerBt'", Button.class);
    answerView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls target.onClick()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.correctRateRingView = Utils.findRequiredViewAsType(source, R.id.correct_rate_ring_view, "field 'correctRateRingView'", DashLineProgressBar.class);
    target.correctRateNumView = Utils.findRequiredViewAsType(source, R.id.correct_rate_num_view, "field 'correctRateNumView'", TextView.class);
    target.correctRateTextView = Utils.findRequiredViewAsType(source, R.id.correct_rate_text_view, "field 'correctRateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newTagView = null;
    target.workNameView = null;
    target.timeView = null;
    target.practiceAmountView = null;
    target.answerBt = null;
    target.correctRateRingView = null;
    target.correctRateNumView = null;
    target.correctRateTextView = null;

    // The listener is removed before answerView is nulled, so the button no longer keeps a
    // reference back to the target.
    answerView.setOnClickListener(null);
    answerView = null;

    this.target = null;
  }
}
