/*
 * Connects CourseDetailActivity's view fields and its click handler to the views in its layout.
 * The constructor looks up each view by id in the source view, casts it to the field's type and
 * stores it on the target. The five clickable views also get a listener that forwards to the
 * activity's onClick, and they are kept here so that unbind can detach them. unbind clears the
 * target's view fields and the listeners and can succeed only once.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the target's fields
   * are gone.
   */
  private View reloadBtnView;

  private View arrangeCourseButtonView;

  private View renewButtonView;

  private View commentButtonView;

  private View changeCourseButtonView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // ButterKnife's debouncing listener drops a quick repeated tap, and every bound click goes to
    // the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", LoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.arrange_course_button, "field 'arrangeCourseButton' and method 'onClick'");
    target.arrangeCourseButton = Utils.castView(view, R.id.arrange_course_button, "field 'arrangeCourseButton'", TextView.class);
    arrangeCourseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_button, "field 'renewButton' and method 'onClick'");
    target.renewButton = Utils.castView(view, R.id.renew_button, "field 'renewButton'", TextView.class);
    renewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton' and method 'onClick'");
    target.commentButton = Utils.castView(view, R.id.comment_button, "field 'commentButton'", TextView.class);
    commentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_course_button, "field 'changeCourseButton' and method 'onClick'");
    target.changeCourseButton = Utils.castView(view, R.id.change_course_button, "field 'changeCourseButton'", TextView.class);
    changeCourseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the layout's views.
    target.reloadBtn = null;
    target.errorView = null;
    target.mainList = null;
    target.swipeRefreshLayout = null;
    target.arrangeCourseButton = null;
    target.renewButton = null;
    target.commentButton = null;
    target.changeCourseButton = null;
    target.bottomButtonContainer = null;

    // Listeners are removed so the views no longer reference the target through the forwarding
    // listeners.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    arrangeCourseButtonView.setOnClickListener(null);
    arrangeCourseButtonView = null;
    renewButtonView.setOnClickListener(null);
    renewButtonView = null;
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    changeCourseButtonView.setOnClickListener(null);
    changeCourseButtonView = null;

    this.target = null;
  }
}
