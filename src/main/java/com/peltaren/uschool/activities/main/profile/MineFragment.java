/*
 * Shows the profile tab: the signed-in user's avatar, name, grade and wallet balance, or a sign-in
 * prompt when nobody is logged in, plus rows that open other screens. onCreateView inflates and
 * binds the layout, and onResume calls refreshView each time the tab returns, so the header
 * follows the login state held by SettingsManager. When logged in, refreshView also starts an
 * asynchronous balance request whose result reaches the screen through showWalletMoney. Several
 * click handlers share one pattern: open the target screen when logged in, otherwise open the
 * login screen; most handlers also log an analytics event through MobclickAgent.
 */
package com.peltaren.uschool.activities.main.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.price.PriceFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coupon.MyCouponActivity;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.invite.InviteActivity;
import com.peltaren.uschool.activities.login.LoginMainActivity;
import com.peltaren.uschool.activities.more.MoreAndMoreActivity;
import com.peltaren.uschool.activities.order.orderlist.OrderListActivity;
import com.peltaren.uschool.activities.personalwallet.walletbalance.MyWalletActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.student.finance.account.AccountBalanceTask;
import com.peltaren.uschool.task.student.finance.account.HRAccountBalance;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends Fragment {

    /**
     * These views are assigned by MineFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView and are null before that.
     */
    @BindView(R.id.mine_header_background) ImageView headerBackground;
    @BindView(R.id.edit_profile_view) View editProfile;
    @BindView(R.id.head_icon) ImageView headIconIv;
    @BindView(R.id.user_name) TextView userNameTv;
    @BindView(R.id.grade_name) TextView gradeNameViewTv;
    @BindView(R.id.wallet_money_tv) TextView walletMoneyTv;
    /**
     * Holds the inflated layout from onCreateView, the same view returned to the framework.
     */
    private View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before updateHeaderBackground, which dereferences headerBackground.
        ButterKnife.bind(this, rootView);
        updateHeaderBackground();
        return rootView;
    }

    private void updateHeaderBackground() {
        // Devices on KitKat (API 19) or newer get the _h drawable, older devices the _l drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headerBackground.setImageResource(R.drawable.my_head_portrait_background_h);
        } else {
            headerBackground.setImageResource(R.drawable.my_head_portrait_background_l);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the login or profile-editing screen
        // shows the current state without any result callback.
        refreshView();
    }

    public void refreshView() {
        if (isLoggedIn()) {
            try {
                User user = SettingsManager.getInstance().getUser();
                // When logged in but getUser returns null, nothing is updated and the views keep
                // what they showed before.
                if (user != null) {
                    editProfile.setVisibility(View.VISIBLE);
                    // A null or empty imageUrl falls back to the built-in logged-in icon instead
                    // of loading from the network.
                    if (!TextUtils.isEmpty(user.imageUrl)) {
                        ImageLoader.displayImage(getContext(), user.imageUrl, headIconIv);
                    } else {
                        headIconIv.setImageResource(R.drawable.ic_favicon_logined);
                    }
                    userNameTv.setText(getDisplayName(user));
                    userNameTv.setTextColor(getResources().getColor(R.color.c1_3));
                    gradeNameViewTv.setVisibility(View.VISIBLE);
                    gradeNameViewTv.setTextColor(getResources().getColor(R.color.c1_3));
                    // The grade comes from stored preferences rather than from the User object.
                    gradeNameViewTv.setText(AppPreferences.getGradeAndBranch(getContext()).getGrade().gradeName);
                    // The balance request starts last, so it is skipped whenever any earlier step
                    // in this block throws.
                    loadWalletBalance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editProfile.setVisibility(View.GONE);
            headIconIv.setImageResource(R.drawable.ic_favicon_not_login);
            userNameTv.setText(getText(R.string.mine_fragment_login_hint));
            userNameTv.setTextColor(getResources().getColor(R.color.c2_2));
            gradeNameViewTv.setVisibility(View.GONE);
            gradeNameViewTv.setTextColor(getResources().getColor(R.color.c2_2));
            // The wallet text is reset as well as hidden, so a later login does not briefly show
            // the previous user's balance.
            walletMoneyTv.setText("¥0.00");
            walletMoneyTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty name returns the fixed fallback string below, so the name field is never
     * blank.
     */
    private String getDisplayName(User user) {
        if (!TextUtils.isEmpty(user.name)) {
            return user.name;
        }
        return "无名学霸";
    }

    /**
     * The name, the edit row and the avatar all run this same handler.
     */
    @OnClick({R.id.user_name, R.id.edit_profile_view, R.id.head_icon})
    public void onSetUserBaseInfo() {
        if (isLoggedIn()) {
            EditProfileActivity.start(getContext());
        } else {
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            getActivity().startActivity(intent);
        }
        // The event is logged in both branches, whether or not the user is logged in.
        MobclickAgent.onEvent(getActivity(), "16069");
    }

    /**
     * Clicking the header does something only when logged out; when logged in the click is
     * ignored.
     */
    @OnClick(R.id.mine_header_background) public void gotoLogin() {
        if (!isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            getActivity().startActivity(intent);
        }
    }

    private boolean isLoggedIn() {
        return SettingsManager.getInstance().isLogin();
    }

    @OnClick(R.id.mine_wallet_view) public void gotoMyWallet() {
        if (isLoggedIn()) {
            // Unlike the order and coupon handlers, the event here is logged only in the logged-in
            // branch.
            MobclickAgent.onEvent(getActivity(), "16080");
            startActivity(new Intent(getContext(), MyWalletActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
        }
    }

    @OnClick(R.id.mine_order_view) public void gotoMyOrder() {
        if (isLoggedIn()) {
            startActivity(new Intent(getActivity(), OrderListActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            // Request code 10004 is the one onActivityResult maps to the order list.
            getActivity().startActivityForResult(intent, 10004);
        }
        MobclickAgent.onEvent(getActivity(), "16084");
    }

    @OnClick(R.id.my_coupon_view) public void gotoMyCoupon() {
        if (isLoggedIn()) {
            Intent intent = new Intent(getActivity(), MyCouponActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), LoginMainActivity.class);
            // Request code 10007 is the one onActivityResult maps to the coupon screen.
            getActivity().startActivityForResult(intent, 10007);
        }
        MobclickAgent.onEvent(getActivity(), "16091");
    }

    @OnClick(R.id.invite_friends) public void inviteFriends() {
        MobclickAgent.onEvent(getActivity(), "16095");
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        InviteActivity.startInvite((BaseActivity) getActivity());
    }

    @OnClick(R.id.help_ll) public void help() {
        MobclickAgent.onEvent(getActivity(), "16094");
        WebViewActivity.startStudentHelp(getContext());
    }

    @OnClick(R.id.more) public void moreAndMore() {
        startActivity(new Intent(getContext(), MoreAndMoreActivity.class));
        MobclickAgent.onEvent(getActivity(), "16096");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // After a successful login, continue to the page that asked for it
        if (resultCode == Activity.RESULT_OK) {
            // Only the two request codes used by gotoMyOrder and gotoMyCoupon are handled; any
            // other code is ignored.
            switch (requestCode) {
                case 10004:
                    startActivity(new Intent(getContext(), OrderListActivity.class));
                    break;
                case 10007:
                    startActivity(new Intent(getContext(), MyCouponActivity.class));
                    break;
            }
        }
    }

    /**
     * A new request is started on every call, and refreshView calls it on each resume while logged
     * in; start and cancel callbacks do nothing.
     */
    public void loadWalletBalance() {
        new AccountBalanceTask(getContext(), new TaskListener<HRAccountBalance>() {
            @Override public void onTaskStart(TaskListener<HRAccountBalance> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<HRAccountBalance> task, HRAccountBalance result, Exception ex) {
                // An unsuccessful or failed request leaves the wallet text as it was.
                if (HRAccountBalance.isSuccess(result)) {
                    showWalletMoney(result.getMoney());
                }
            }

            @Override public void onCancel() {

            }
        }).execute();
    }

    private void showWalletMoney(long money) {
        // Login is checked again because the balance arrives asynchronously and the user may have
        // logged out since refreshView started the request.
        if (!isLoggedIn()) {
            walletMoneyTv.setVisibility(View.GONE);
        } else {
            String text = "¥ " + PriceFormatter.format(money);
            walletMoneyTv.setText(text);
            walletMoneyTv.setVisibility(View.VISIBLE);
        }
    }
}
