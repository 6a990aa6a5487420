/*
 * Connects the fragment's annotated fields to views in its inflated layout and wires the two time
 * labels to their click methods. The constructor looks up each id in the given root view, checks
 * that it exists and has the declared type, and assigns it to the fragment. unbind later nulls
 * those fields and detaches the listeners, and each binding can be unbound only once.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class FilterableTeacherListFragment_ViewBinding<T extends FilterableTeacherListFragment> implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View beginTimeView;

  private View endTimeView;

  @UiThread
  public FilterableTeacherListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails with the quoted field description, so a layout
    // change shows which field broke.
    target.filterBarView = Utils.findRequiredViewAsType(source, R.id.choose_bar_view, "field 'filterBarView'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", LinearLayout.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", RecyclerView.class);
    target.teacherListSwipeView = Utils.findRequiredViewAsType(source, R.id.teacher_list_swipe_view, "field 'teacherListSwipeView'", SwipeRefreshLayout.class);
    target.firstFilterBtnView = Utils.findRequiredViewAsType(source, R.id.first_filter_btn_view, "field 'firstFilterBtnView'", NormalFilterBarItem.class);
    target.secondFilterBtnView = Utils.findRequiredViewAsType(source, R.id.second_filter_btn_view, "field 'secondFilterBtnView'", NormalFilterBarItem.class);
    target.thirdFilterBtnView = Utils.findRequiredViewAsType(source, R.id.third_filter_btn_view, "field 'thirdFilterBtnView'", NormalFilterBarItem.class);
    target.fourthFilterBtnView = Utils.findRequiredViewAsType(source, R.id.fourth_filter_btn_view, "field 'fourthFilterBtnView'", NormalFilterBarItem.class);
    target.firstListFilterContentView = Utils.findRequiredViewAsType(source, R.id.first_list_filter_content_view, "field 'firstListFilterContentView'", ListFilterContent.class);
    target.secondListFilterContentView = Utils.findRequiredViewAsType(source, R.id.second_list_filter_content_view, "field 'secondListFilterContentView'", ListFilterContent.class);
    target.thirdBoardFilterContentView = Utils.findRequiredViewAsType(source, R.id.third_board_filter_content_view, "field 'thirdBoardFilterContentView'", RadioBoardFilterContent.class);
    target.fourthBoardFilterContentView = Utils.findRequiredViewAsType(source, R.id.fourth_board_filter_content_view, "field 'fourthBoardFilterContentView'", MultipleBoardFilterContent.class);
    // The view is looked up once as a plain view and then cast for the field, so the same instance
    // serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.filter_teacher_begin_time_tv, "field 'filterTeacherBeginTimeTv' and method 'filterTeacherBeginTime'");
    target.filterTeacherBeginTimeTv = Utils.castView(view, R.id.filter_teacher_begin_time_tv, "field 'filterTeacherBeginTimeTv'", TextView.class);
    beginTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one time picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterTeacherBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_teacher_end_time_tv, "field 'filterTeacherEndTimeTv' and method 'filterTeacherEndTime'");
    target.filterTeacherEndTimeTv = Utils.castView(view, R.id.filter_teacher_end_time_tv, "field 'filterTeacherEndTimeTv'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterTeacherEndTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterBarView = null;
    target.noDataView = null;
    target.networkErrorView = null;
    target.teacherListView = null;
    target.teacherListSwipeView = null;
    target.firstFilterBtnView = null;
    target.secondFilterBtnView = null;
    target.thirdFilterBtnView = null;
    target.fourthFilterBtnView = null;
    target.firstListFilterContentView = null;
    target.secondListFilterContentView = null;
    target.thirdBoardFilterContentView = null;
    target.fourthBoardFilterContentView = null;
    target.filterTeacherBeginTimeTv = null;
    target.filterTeacherEndTimeTv = null;

    // Listeners are removed so these views no longer call back into the fragment after it is
    // released.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
