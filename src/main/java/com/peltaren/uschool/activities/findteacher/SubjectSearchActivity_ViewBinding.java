/*
 * Connects SubjectSearchActivity's annotated fields and click methods to views found in a given
 * view tree, and releases them in unbind. The constructor fills each field from a required lookup.
 * The cancel view, the drop-down trigger and the reload button also get a
 * DebouncingOnClickListener that forwards to cancelPopUpWindow, togglePopUpWindow and
 * reloadResultFragment. unbind clears the fields, detaches those three listeners and nulls target,
 * after which a second call throws.
 */
package com.peltaren.uschool.activities.findteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SubjectSearchActivity_ViewBinding<T extends SubjectSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can detach listeners; the drop-down trigger and the reload button have no
   * activity field.
   */
  private View viewCancel;

  private View viewSubjectPopWindowDown;

  private View viewReloadBtn;

  @UiThread
  public SubjectSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.subjectListWindow = Utils.findRequiredViewAsType(source, R.id.subject_list_window, "field 'subjectListWindow'", FrameLayout.class);
    target.subjectListGridView = Utils.findRequiredViewAsType(source, R.id.pop_window_gv, "field 'subjectListGridView'", GridView.class);
    // The cancel view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView' and method 'cancelPopUpWindow'");
    target.cancelView = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPopUpWindow();
      }
    });
    // Each findRequiredViewAsType call fails, naming the quoted field, if the view is absent or of
    // another type.
    target.searchSubjectName = Utils.findRequiredViewAsType(source, R.id.search_subject_name_tv, "field 'searchSubjectName'", TextView.class);
    target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.search_title_bar, "field 'searchTitleBar'", RelativeLayout.class);
    target.togglePopUpWindowBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_subject_list, "field 'togglePopUpWindowBtn'", ImageView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultLayout'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", LinearLayout.class);
    // Bound only to a method, so its reference lives here alone.
    view = Utils.findRequiredView(source, R.id.subject_pop_window_down, "method 'togglePopUpWindow'");
    viewSubjectPopWindowDown = view;
    // Debouncing drops rapid repeat taps, so the grid does not open and close again on one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePopUpWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadResultFragment'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadResultFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectListWindow = null;
    target.subjectListGridView = null;
    target.cancelView = null;
    target.searchSubjectName = null;
    target.searchTitleBar = null;
    target.togglePopUpWindowBtn = null;
    target.searchResultLayout = null;
    target.errorView = null;
    target.blankView = null;

    // Detached through the stored references, since the activity fields are already null.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubjectPopWindowDown.setOnClickListener(null);
    viewSubjectPopWindowDown = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
