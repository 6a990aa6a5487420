/*
 * Looks up the withdraw-way screen's views in a root view and stores them on the activity's
 * fields. It also routes clicks on six views to the activity's single onViewClicked(View) handler,
 * which must tell them apart by the view's id. The constructor does all lookups at once and fails
 * on the first view the layout lacks, and unbind undoes that work. Field writes and listener
 * references tie the activity and the binding together, so the two calls form a pair: bind once,
 * then unbind once before the views are dropped.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditText;
import com.peltaren.uschool.R;

/**
 * T lets a subclass of the activity reuse this binding. target is the only link to the activity,
 * and unbind nulls it, which is how a second unbind is detected.
 */
public class ChooseWayForWithdrawActivity_ViewBinding<T extends ChooseWayForWithdrawActivity> implements Unbinder {
    protected T target;

    /**
     * The binding keeps its own reference to each clickable view so unbind can clear the listener.
     * This covers views that have no field on the activity, such as withdrawSubmitView and
     * reloadBtnView.
     */
    private View wechatLayoutView;
    private View alipayLayoutView;
    private View bankLayoutView;
    private View layoutToChooseBankView;
    private View withdrawSubmitView;
    private View reloadBtnView;

    @UiThread
    public ChooseWayForWithdrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is found once, cast into the field and kept
        // for unbind, so the field and the listener refer to the same instance.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout, and fails when the view is of another class. A layout change
        // therefore surfaces here rather than as a later NullPointerException.
        target.wechatImageAboutChoose = Utils.findRequiredViewAsType(source, R.id.wechat_image_about_choose, "field 'wechatImageAboutChoose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout' and method 'onViewClicked'");
        target.wechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
        wechatLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run on the main thread. The guard is shared by all such listeners, so
        // a fast double tap across two of these views calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etWechatUserName = Utils.findRequiredViewAsType(source, R.id.et_wechat_user_name, "field 'etWechatUserName'", HQEditText.class);
        target.wechatAffiliateLayout = Utils.findRequiredViewAsType(source, R.id.wechat_affiliate_layout, "field 'wechatAffiliateLayout'", RelativeLayout.class);
        target.alipayImageAboutChoose = Utils.findRequiredViewAsType(source, R.id.alipay_image_about_choose, "field 'alipayImageAboutChoose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
        target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
        alipayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAlipayUserName = Utils.findRequiredViewAsType(source, R.id.et_alipay_user_name, "field 'etAlipayUserName'", HQEditText.class);
        target.alipayAffiliateLayout = Utils.findRequiredViewAsType(source, R.id.alipay_affiliate_layout, "field 'alipayAffiliateLayout'", RelativeLayout.class);
        target.bankImageAboutChoose = Utils.findRequiredViewAsType(source, R.id.bank_image_about_choose, "field 'bankImageAboutChoose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onViewClicked'");
        target.bankLayout = Utils.castView(view, R.id.bank_layout, "field 'bankLayout'", RelativeLayout.class);
        bankLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_to_choose_bank, "field 'layoutToChooseBank' and method 'onViewClicked'");
        target.layoutToChooseBank = Utils.castView(view, R.id.layout_to_choose_bank, "field 'layoutToChooseBank'", RelativeLayout.class);
        layoutToChooseBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etChildBankName = Utils.findRequiredViewAsType(source, R.id.et_child_bank_name, "field 'etChildBankName'", HQEditText.class);
        target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", HQEditText.class);
        target.etBankCardUserName = Utils.findRequiredViewAsType(source, R.id.et_bank_card_user_name, "field 'etBankCardUserName'", HQEditText.class);
        target.bankAffiliateLayout = Utils.findRequiredViewAsType(source, R.id.bank_affiliate_layout, "field 'bankAffiliateLayout'", LinearLayout.class);
        target.tvShowBankName = Utils.findRequiredViewAsType(source, R.id.tv_show_bank_name, "field 'tvShowBankName'", TextView.class);
        target.wayWithdrawNormal = Utils.findRequiredViewAsType(source, R.id.way_withdraw_normal, "field 'wayWithdrawNormal'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        // Only the listener is wanted here, so the view is kept solely in the binding and never
        // written to the activity.
        view = Utils.findRequiredView(source, R.id.withdraw_submit, "method 'onViewClicked'");
        withdrawSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // reload_btn shares the onViewClicked handler, so what a retry does is decided there by
        // id.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
        reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the check and the writes below all use one value, even though
        // this.target is cleared at the end.
        T target = this.target;
        // A second unbind throws instead of silently running against a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields stops it from holding the old view tree after unbind; any
        // code that reads these fields afterwards gets null.
        target.wechatImageAboutChoose = null;
        target.wechatLayout = null;
        target.etWechatUserName = null;
        target.wechatAffiliateLayout = null;
        target.alipayImageAboutChoose = null;
        target.alipayLayout = null;
        target.etAlipayUserName = null;
        target.alipayAffiliateLayout = null;
        target.bankImageAboutChoose = null;
        target.bankLayout = null;
        target.layoutToChooseBank = null;
        target.etChildBankName = null;
        target.etBankCardNumber = null;
        target.etBankCardUserName = null;
        target.bankAffiliateLayout = null;
        target.tvShowBankName = null;
        target.wayWithdrawNormal = null;
        target.errorView = null;

        // Each listener is an anonymous class that captures target, so removing it stops the view
        // tree from keeping the activity reachable through it.
        wechatLayoutView.setOnClickListener(null);
        wechatLayoutView = null;
        alipayLayoutView.setOnClickListener(null);
        alipayLayoutView = null;
        bankLayoutView.setOnClickListener(null);
        bankLayoutView = null;
        layoutToChooseBankView.setOnClickListener(null);
        layoutToChooseBankView = null;
        withdrawSubmitView.setOnClickListener(null);
        withdrawSubmitView = null;
        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;

        // Cleared last. From here on the binding is spent, and the null check above rejects reuse.
        this.target = null;
    }
}
