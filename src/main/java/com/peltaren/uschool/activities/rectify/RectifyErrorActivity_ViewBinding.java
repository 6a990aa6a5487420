/*
 * Connects RectifyErrorActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id, casts it to the field's type and assigns it, then
 * attaches click listeners for the reload and back buttons. unbind reverses this by nulling every
 * field and listener, and can succeed only once per instance.
 */
package com.peltaren.uschool.activities.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditText;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.uschool.R;

public class RectifyErrorActivity_ViewBinding<T extends RectifyErrorActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a non-null value means the bindings are live.
   */
  protected T target;

  /**
   * Kept here so unbind can detach the listener after the activity's field has been nulled.
   */
  private View reloadButtonView;

  /**
   * The back button has no field in the activity, so this is its only reference.
   */
  private View backButtonView;

  @UiThread
  public RectifyErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // fire several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'tagsContainer'", TagContainerLayout.class);
    target.errorInfoTextView = Utils.findRequiredViewAsType(source, R.id.error_info_text_view, "field 'errorInfoTextView'", HQEditText.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.input_count_view, "field 'inputCountView'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.activityRectifyError = Utils.findRequiredViewAsType(source, R.id.activity_rectify_error, "field 'activityRectifyError'", FrameLayout.class);
    target.toolbarBottomLine = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbarBottomLine'");
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onSafeBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.tagsContainer = null;
    target.errorInfoTextView = null;
    target.inputCountView = null;
    target.submitView = null;
    target.contentContainer = null;
    target.activityRectifyError = null;
    target.toolbarBottomLine = null;

    // Detaching the listeners releases the anonymous listeners' hold on the target activity.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
