/*
 * Connects MoreAndMoreActivity's annotated fields and click handlers to the inflated layout, and
 * can later undo that wiring. The constructor looks up each required view by id, casts it to the
 * field's type, and gives the clickable ones a debouncing listener that forwards to onLogout,
 * onClick or onChangePassword. Those clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears the target's view fields and the listeners, and it may run only once.
 */
package com.peltaren.uschool.activities.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.peltaren.uschool.R;

public class MoreAndMoreActivity_ViewBinding<T extends MoreAndMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; change_password has no matching field on the
   * activity.
   */
  private View viewChangePassword;

  private View viewLogout;

  private View viewFeedBack;

  private View viewAboutUs;

  @UiThread
  public MoreAndMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.userMoreOption = Utils.findRequiredViewAsType(source, R.id.user_more_option, "field 'userMoreOption'", LinearLayout.class);
    // The description string goes into the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    viewLogout = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main loop, so a rapid double tap does not run onLogout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    target.receivePushMessageSb = Utils.findRequiredViewAsType(source, R.id.receive_push_message_sb, "field 'receivePushMessageSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.feed_back_view, "field 'feedBackView' and method 'onClick'");
    target.feedBackView = Utils.castView(view, R.id.feed_back_view, "field 'feedBackView'", FrameLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_view, "field 'aboutUsView' and method 'onClick'");
    target.aboutUsView = Utils.castView(view, R.id.about_us_view, "field 'aboutUsView'", FrameLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.userMoreOption = null;
    target.logout = null;
    target.receivePushMessageSb = null;
    target.feedBackView = null;
    target.aboutUsView = null;
    target.shareLayout = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;

    this.target = null;
  }
}
