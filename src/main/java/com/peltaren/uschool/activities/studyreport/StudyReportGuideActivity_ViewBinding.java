/*
 * Wires StudyReportGuideActivity to its layout. It looks up the enter button, the reload button
 * and the back view. It stores the enter button in its field and gives each view a debounced click
 * listener that calls enterStudyReport, reload or back. The three views are kept so that unbind
 * can detach their listeners and clear the field.
 */
package com.peltaren.uschool.activities.studyreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class StudyReportGuideActivity_ViewBinding<T extends StudyReportGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View enterButtonView;

  private View reloadButtonView;

  private View backForwardView;

  @UiThread
  public StudyReportGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The enter button is both assigned to the field and wired to a method. The reload and back
    // views only get click handlers and no field.
    view = Utils.findRequiredView(source, R.id.study_report_enter_button, "field 'studyReportEnterButton' and method 'enterStudyReport'");
    target.studyReportEnterButton = Utils.castView(view, R.id.study_report_enter_button, "field 'studyReportEnterButton'", Button.class);
    enterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterStudyReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reload'");
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_forward, "method 'back'");
    backForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studyReportEnterButton = null;

    // Listeners are removed so clicks after unbind no longer reach the activity.
    enterButtonView.setOnClickListener(null);
    enterButtonView = null;
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
    backForwardView.setOnClickListener(null);
    backForwardView = null;

    // Clearing target makes any second unbind throw at the check above.
    this.target = null;
  }
}
