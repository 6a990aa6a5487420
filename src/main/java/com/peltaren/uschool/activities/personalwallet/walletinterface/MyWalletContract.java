/*
 * Defines the three roles of the wallet balance screen. The presenter repeats the view's display
 * calls, so the model can drive the view without holding it.
 */
package com.peltaren.uschool.activities.personalwallet.walletinterface;

public interface MyWalletContract {

    interface View2 {

        void showLoading();

        void showBalance(String balance);

        void hideLoading();

        void showContent();

        void showError();
    }

    interface Presenter{

        void showLoading();

        void showBalance(String balance);

        void hideLoading();

        void showContent();

        void showError();
    }

    interface Model {
        /**
         * The flag asks for a visible load: spinner at start and error view on failure.
         */
        void getMyWalletData(boolean loading);
    }
}
