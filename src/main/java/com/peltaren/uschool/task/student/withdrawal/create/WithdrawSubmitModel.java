/*
 * Holds the six values of a withdrawal request. It has no getters, so WithdrawSubmitTask reads it
 * only through Gson, and each field name becomes a JSON key; renaming a field changes what the
 * server receives.
 */
package com.peltaren.uschool.task.student.withdrawal.create;

import com.hq.hqlib.types.HttpResult;

/***
 * 提现的Model
 */
public class WithdrawSubmitModel extends HttpResult {
    private  String type;
    private  String money;
    private  String real_name;
    private  String bank;
    private  String subbranch;
    private  String card;

    public WithdrawSubmitModel(String type, String money, String real_name, String bank, String subbranch, String card) {
        this.type = type;
        this.money = money;
        this.real_name = real_name;
        this.bank = bank;
        this.subbranch = subbranch;
        this.card = card;
    }
}
