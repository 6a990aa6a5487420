/*
 * Forwards the wallet screen's requests between the view and the model. loadWallet hands the
 * loading flag to a MyWalletModel created in the constructor with this presenter as its callback.
 * The model then reports back through the show and hide methods, and each one passes the call
 * straight to View2.
 */
package com.peltaren.uschool.activities.personalwallet.walletbalance;

import android.content.Context;

import com.peltaren.uschool.activities.personalwallet.walletinterface.MyWalletContract;

public class MyWalletPresenter implements MyWalletContract.Presenter {

    MyWalletContract.View2 view;
    Context context;
    MyWalletContract.Model model;


    public MyWalletPresenter(Context context, MyWalletContract.View2 view) {
        this.view = view;
        this.context = context;
        // The model receives this presenter, so its results come back through the methods below.
        model = new MyWalletModel(context, this);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    public void loadWallet(boolean loading) {//加载账户余额
        model.getMyWalletData(loading);
    }

    @Override
    public void showBalance(String balance) {
        view.showBalance(balance);
    }

    @Override
    public void showContent() {
        view.showContent();
    }

    @Override
    public void showError() {
        view.showError();
    }
}
