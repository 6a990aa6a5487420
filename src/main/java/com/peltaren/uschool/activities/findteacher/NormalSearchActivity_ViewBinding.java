/*
 * Links NormalSearchActivity's annotated fields and click methods to views in a given view tree,
 * and undoes the links in unbind. The constructor looks up each required view and stores it in the
 * activity field. For clickable views it also keeps its own reference and attaches a
 * DebouncingOnClickListener that calls the matching activity method. unbind nulls the fields,
 * detaches the listeners and clears target, so a second unbind throws.
 */
package com.peltaren.uschool.activities.findteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * T lets the same binding serve subclasses of NormalSearchActivity.
 */
public class NormalSearchActivity_ViewBinding<T extends NormalSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can detach listeners after the activity fields are nulled; the search and
   * reload buttons have no activity field at all.
   */
  private View viewNormalSearchEdit;

  private View viewCancel;

  private View viewNormalSearch;

  private View viewReloadBtn;

  @UiThread
  public NormalSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.normalSearchTitleBar = Utils.findRequiredViewAsType(source, R.id.normal_search_title_bar, "field 'normalSearchTitleBar'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, then cast and stored in
    // both places.
    view = Utils.findRequiredView(source, R.id.normal_search_edit_view, "field 'normalSearchEditView' and method 'showSearchHistoryPopUpWindow'");
    target.normalSearchEditView = Utils.castView(view, R.id.normal_search_edit_view, "field 'normalSearchEditView'", EditText.class);
    viewNormalSearchEdit = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchHistoryPopUpWindow();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", LinearLayout.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.normal_search_result_container, "field 'searchResultLayout'", RelativeLayout.class);
    target.sortHistoryListWindow = Utils.findRequiredViewAsType(source, R.id.sort_history_list_window, "field 'sortHistoryListWindow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView' and method 'cancelPopUpHistoryList'");
    target.cancelView = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPopUpHistoryList();
      }
    });
    // Bound only to a method, so this local reference is the only one kept for unbind.
    view = Utils.findRequiredView(source, R.id.normal_search, "method 'normalSearch'");
    viewNormalSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.normalSearch();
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalSearchTitleBar = null;
    target.normalSearchEditView = null;
    target.errorView = null;
    target.blankView = null;
    target.searchResultLayout = null;
    target.sortHistoryListWindow = null;
    target.cancelView = null;

    // Listeners are removed through the stored references, since the matching activity fields were
    // nulled above.
    viewNormalSearchEdit.setOnClickListener(null);
    viewNormalSearchEdit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNormalSearch.setOnClickListener(null);
    viewNormalSearch = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
