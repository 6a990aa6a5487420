/*
 * Declares what the withdrawal-way screen must show and how withdrawal ways are fetched. The
 * callback reports exactly one of three outcomes: failure, success with the WithdrawTypeResult
 * body, or cancel.
 */
package com.peltaren.uschool.activities.personalwallet.walletinterface;

import android.content.Context;

import com.peltaren.uschool.task.student.withdrawal.type.WithdrawTypeResult;

public interface ChooseWithdrawWayContract {

    interface WithdrawWayView {
        void showLoading();

        /**
         * The two flags say which wallet ways are offered. The bank way is not controlled by them.
         */
        void showWayOptions(boolean hasWechat, boolean hasAlipay);

        /**
         * 显示绑定的银行卡
         */
        void showBankInfo(WithdrawTypeResult.ListBean.BankInfoBean bankInfoBean);

        void hideLoading();

        void showError();
    }

    interface Model {
        /**
         * 获取能够使用的提现的方式
         */
        void getWithdrawWayCanUse(WithdrawWayCallback callback, Context context);
        interface WithdrawWayCallback{
            void onFailure();

            void onSuccess(WithdrawTypeResult body);


            void onCancel();
        }
    }

}
