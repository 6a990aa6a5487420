/*
 * Wires the @BindView fields and @OnClick methods of KnowledgeForecastActivity to its layout with
 * ButterKnife. The constructor finds each required view by id and assigns it to the activity
 * field, casting it where a type is declared. For six clickable views it installs a
 * DebouncingOnClickListener that calls the matching activity method. Each of those views is also
 * kept in a private field, so unbind() can remove its listener after the activity fields are set
 * to null; a second unbind() throws.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * 知识预测界面的绑定类
 */
public class KnowledgeForecastActivity_ViewBinding<T extends KnowledgeForecastActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to every view given a click listener. change_textbook, pop_window_close and
   * back_top_btn are also activity fields, while popwindow_down, reload_btn and image_back are
   * held only here.
   */
  private View changeTextbookView;
  private View backTopView;
  private View popWindowCloseView;
  private View popWindowDownView;
  private View reloadView;
  private View backView;

  @UiThread
  public KnowledgeForecastActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.subjectNameView = Utils.findRequiredViewAsType(source, R.id.subject_name_tv, "field 'subjectNameView'", TextView.class);
    // When one view is both a field and a click target, the untyped View gets the listener and the
    // cast copy goes into the field. A wrong view type in the layout throws an
    // IllegalStateException that names the field.
    view = Utils.findRequiredView(source, R.id.change_textbook, "field 'changeTextbookBtn' and method 'selectTextbookWithoutChangeSubject'");
    target.changeTextbookBtn = Utils.castView(view, R.id.change_textbook, "field 'changeTextbookBtn'", TextView.class);
    changeTextbookView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable callback posted by the first click, so a double tap calls the method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTextbookWithoutChangeSubject();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.contentViewRcv = Utils.findRequiredViewAsType(source, R.id.forecast_content_view_rcv, "field 'contentViewRcv'", RecyclerView.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_subject, "field 'switchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_window_close, "field 'subjectListWindow' and method 'dismissPopUpWindow'");
    // pop_window_close is both the subjectListWindow field and the overlay whose click dismisses
    // the popup.
    target.subjectListWindow = Utils.castView(view, R.id.pop_window_close, "field 'subjectListWindow'", FrameLayout.class);
    popWindowCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPopUpWindow();
      }
    });
    target.subjectListGridView = Utils.findRequiredViewAsType(source, R.id.subject_pop_window_gv, "field 'subjectListGridView'", GridView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // noDataView and gotoTopBtn are declared as plain View, so no cast is needed.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_ll, "field 'noDataView'");
    view = Utils.findRequiredView(source, R.id.back_top_btn, "field 'gotoTopBtn' and method 'backTop'");
    target.gotoTopBtn = view;
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
    // popwindow_down, reload_btn and image_back are click targets only; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.popwindow_down, "method 'showPopWindow'");
    popWindowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadData'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'back'");
    backView = view;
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

    target.subjectNameView = null;
    target.changeTextbookBtn = null;
    target.titleBar = null;
    target.contentViewRcv = null;
    target.switchIcon = null;
    target.subjectListWindow = null;
    target.subjectListGridView = null;
    target.errorView = null;
    target.noDataView = null;
    target.gotoTopBtn = null;

    // Listeners are removed after the fields are cleared, so the anonymous listeners, which hold
    // the final target, no longer reach the activity from these views.
    changeTextbookView.setOnClickListener(null);
    changeTextbookView = null;
    popWindowCloseView.setOnClickListener(null);
    popWindowCloseView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    popWindowDownView.setOnClickListener(null);
    popWindowDownView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
