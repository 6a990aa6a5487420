/*
 * Binds the detail activity's annotated view fields and its reload click handler. The constructor
 * looks up each view by id in the source view and assigns it to the target, then wires the reload
 * button through a debouncing listener to target.onClick. unbind reverses this, clearing the
 * fields and the listener, and may run only once.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.EvaluateTagView;
import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;

public class PictureHomeworkDetailActivity_ViewBinding<T extends PictureHomeworkDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View reloadBtnView;

  @UiThread
  public PictureHomeworkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field from the description string when the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTopText = Utils.findRequiredViewAsType(source, R.id.right_top_text, "field 'rightTopText'", TextView.class);
    target.evaluateTagView = Utils.findRequiredViewAsType(source, R.id.evaluate_tag_view, "field 'evaluateTagView'", EvaluateTagView.class);
    target.evaluateContentView = Utils.findRequiredViewAsType(source, R.id.evaluate_content_view, "field 'evaluateContentView'", TextView.class);
    target.evaluateContainer = Utils.findRequiredView(source, R.id.evaluate_container, "field 'evaluateContainer'");
    target.questionGrid = Utils.findRequiredViewAsType(source, R.id.question_grid, "field 'questionGrid'", GridView.class);
    target.answerGrid = Utils.findRequiredViewAsType(source, R.id.answer_grid, "field 'answerGrid'", GridView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.answerEmptyView = Utils.findRequiredViewAsType(source, R.id.answer_empty_view, "field 'answerEmptyView'", LinearLayout.class);
    target.evaluateTitleView = Utils.findRequiredViewAsType(source, R.id.evaluate_title_view, "field 'evaluateTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    reloadBtnView = view;
    // Debounced so a burst of taps on reload does not start several loads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rightTopText = null;
    target.evaluateTagView = null;
    target.evaluateContentView = null;
    target.evaluateContainer = null;
    target.questionGrid = null;
    target.answerGrid = null;
    target.errorView = null;
    target.answerEmptyView = null;
    target.evaluateTitleView = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the activity.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
