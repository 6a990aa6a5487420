/*
 * Connects FeedbackActivity's annotated fields to views found in the source view by id and routes
 * confirm-button clicks to confirmFeedback. The constructor does every lookup at once and fails if
 * a required view is missing; unbind reverses it by nulling the fields and detaching the click
 * listener.
 */
package com.peltaren.uschool.activities.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.uschool.widget.HQScrollView;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.uschool.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View confirmButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.feedbackTypeTags = Utils.findRequiredViewAsType(source, R.id.feedback_type_tags, "field 'feedbackTypeTags'", TagContainerLayout.class);
    target.feedbackEditView = Utils.findRequiredViewAsType(source, R.id.feedback_edit_view, "field 'feedbackEditView'", HQEditTextArea.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentContainer'", HQScrollView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmFeedback'");
    confirmButtonView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks arriving in quick succession,
    // so one tap reaches confirmFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackTypeTags = null;
    target.feedbackEditView = null;
    target.contentContainer = null;
    target.headerContainer = null;
    target.imageContainer = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
