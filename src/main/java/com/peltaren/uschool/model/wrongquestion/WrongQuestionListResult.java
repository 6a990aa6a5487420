/*
 * Adapts a wrong-question list reply to ListTaskResult: the list hook returns the public questions
 * field, and the server total is total_wrong passed through ConvertUtils.parseCount.
 */
package com.peltaren.uschool.model.wrongquestion;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.utils.ConvertUtils;

import java.util.ArrayList;

public class WrongQuestionListResult extends ListTaskResult<StemModel> {
    public ArrayList<StemModel> questions;
    public String total_wrong;

    @Override
    public int getServiceQuestionTotalAmount() {
        return ConvertUtils.parseCount(total_wrong);
    }

    @Override
    public ArrayList<StemModel> getListModel() {
        return questions;
    }

}
