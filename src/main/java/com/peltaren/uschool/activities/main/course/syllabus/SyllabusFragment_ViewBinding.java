/*
 * Binds the syllabus fragment's views and click handlers using ButterKnife utilities. The
 * constructor looks up each required view in the inflated source layout and casts it into the
 * matching fragment field. It also wires four views to fragment methods through debouncing
 * listeners. unbind reverses all of this: it clears the fragment's fields, detaches the listeners
 * and drops the target, so it can succeed only once per binding.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.zennotor.ldf.calendar.view.MonthPager;
import com.peltaren.uschool.R;

public class SyllabusFragment_ViewBinding<T extends SyllabusFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here, apart from the fragment's fields, so that unbind can
   * still reach them to remove their listeners after those fields are nulled.
   */
  private View backTodayButtonView;

  private View chooseDateViewView;

  private View reloadBtnView;

  private View syllabusSwitcherView;

  @UiThread
  public SyllabusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field text is used only in that error message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.currentLessonContainer = Utils.findRequiredViewAsType(source, R.id.current_lesson_container, "field 'currentLessonContainer'", LinearLayout.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.textViewYearDisplay = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'textViewYearDisplay'", TextView.class);
    target.textViewMonthDisplay = Utils.findRequiredViewAsType(source, R.id.show_month_view, "field 'textViewMonthDisplay'", TextView.class);
    // Views that get a click handler are first found as a plain View and then cast into the field.
    // This lets the same reference receive the listener.
    view = Utils.findRequiredView(source, R.id.back_today_button, "field 'backTodayButton' and method 'onClickBackToDayBtn'");
    target.backTodayButton = Utils.castView(view, R.id.back_today_button, "field 'backTodayButton'", TextView.class);
    backTodayButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the last
    // one, so a quick double tap calls onClickBackToDayBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackToDayBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_view, "field 'chooseDateView' and method 'onClickChooseDateView'");
    target.chooseDateView = Utils.castView(view, R.id.choose_date_view, "field 'chooseDateView'", LinearLayout.class);
    chooseDateViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseDateView();
      }
    });
    target.eventListView = Utils.findRequiredViewAsType(source, R.id.syllabus_lesson_list, "field 'eventListView'", CustomRecyclerView.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClickReloadBtn'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReloadBtn();
      }
    });
    // The switcher ImageView is wired to customSwitch. Its surrounding container is bound
    // separately below and has no click handler.
    view = Utils.findRequiredView(source, R.id.syllabus_switcher, "field 'syllabusSwitcher' and method 'customSwitch'");
    target.syllabusSwitcher = Utils.castView(view, R.id.syllabus_switcher, "field 'syllabusSwitcher'", ImageView.class);
    syllabusSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customSwitch();
      }
    });
    target.syllabusSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.syllabus_switcher_container, "field 'syllabusSwitcherContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinatorLayout = null;
    target.currentLessonContainer = null;
    target.monthPager = null;
    target.textViewYearDisplay = null;
    target.textViewMonthDisplay = null;
    target.backTodayButton = null;
    target.chooseDateView = null;
    target.eventListView = null;
    target.normalView = null;
    target.errorView = null;
    target.refreshLayout = null;
    target.reloadBtn = null;
    target.syllabusSwitcher = null;
    target.syllabusSwitcherContainer = null;

    // Listeners are detached through the locally kept views, since the fragment fields are already
    // null at this point. Removing them stops the anonymous listeners from keeping a reference to
    // the fragment.
    backTodayButtonView.setOnClickListener(null);
    backTodayButtonView = null;
    chooseDateViewView.setOnClickListener(null);
    chooseDateViewView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    syllabusSwitcherView.setOnClickListener(null);
    syllabusSwitcherView = null;

    this.target = null;
  }
}
