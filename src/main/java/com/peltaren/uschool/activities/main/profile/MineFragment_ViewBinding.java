/*
 * Connects MineFragment's annotated fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view under the given root and casts it when the field has a
 * specific type. It stores the view on the fragment and attaches a debounced click listener that
 * calls the matching fragment method; views that get a listener are also kept in private fields.
 * unbind reverses this by clearing the fragment's view fields and removing every listener, and it
 * can run only once, because a second call finds target null and throws.
 */
package com.peltaren.uschool.activities.main.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * A non-null value means the bindings are live; unbind sets it to null.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131755624;

  private View view2131756028;

  private View view2131756024;

  private View view2131756025;

  private View view2131756029;

  private View view2131756031;

  private View view2131756032;

  private View view2131756034;

  private View view2131756035;

  private View view2131756036;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error, so a missing id fails at binding time.
    view = Utils.findRequiredView(source, R.id.mine_header_background, "field 'headerBackground' and method 'gotoLogin'");
    target.headerBackground = Utils.castView(view, R.id.mine_header_background, "field 'headerBackground'", ImageView.class);
    view2131756024 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has handled the current one, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    // editProfile is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.edit_profile_view, "field 'editProfile' and method 'onSetUserBaseInfo'");
    target.editProfile = view;
    view2131756025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetUserBaseInfo();
      }
    });
    // The avatar and the name below send clicks to the same onSetUserBaseInfo handler as the edit
    // row.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIconIv' and method 'onSetUserBaseInfo'");
    target.headIconIv = Utils.castView(view, R.id.head_icon, "field 'headIconIv'", ImageView.class);
    view2131756028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetUserBaseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userNameTv' and method 'onSetUserBaseInfo'");
    target.userNameTv = Utils.castView(view, R.id.user_name, "field 'userNameTv'", TextView.class);
    view2131755624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetUserBaseInfo();
      }
    });
    // The grade and wallet text views get no listener, so no private view field is kept for them.
    target.gradeNameViewTv = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeNameViewTv'", TextView.class);
    target.walletMoneyTv = Utils.findRequiredViewAsType(source, R.id.wallet_money_tv, "field 'walletMoneyTv'", TextView.class);
    // The wallet row has a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_wallet_view, "method 'gotoMyWallet'");
    view2131756029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_view, "method 'gotoMyOrder'");
    view2131756031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_view, "method 'gotoMyCoupon'");
    view2131756032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'inviteFriends'");
    view2131756034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'help'");
    view2131756035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'moreAndMore'");
    view2131756036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAndMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind would throw NullPointerException.
    target.headerBackground = null;
    target.editProfile = null;
    target.headIconIv = null;
    target.userNameTv = null;
    target.gradeNameViewTv = null;
    target.walletMoneyTv = null;

    // Removing each listener drops its reference to the fragment held through target.
    view2131756024.setOnClickListener(null);
    view2131756024 = null;
    view2131756025.setOnClickListener(null);
    view2131756025 = null;
    view2131756028.setOnClickListener(null);
    view2131756028 = null;
    view2131755624.setOnClickListener(null);
    view2131755624 = null;
    view2131756029.setOnClickListener(null);
    view2131756029 = null;
    view2131756031.setOnClickListener(null);
    view2131756031 = null;
    view2131756032.setOnClickListener(null);
    view2131756032 = null;
    view2131756034.setOnClickListener(null);
    view2131756034 = null;
    view2131756035.setOnClickListener(null);
    view2131756035 = null;
    view2131756036.setOnClickListener(null);
    view2131756036 = null;

    this.target = null;
  }
}
