package com.zennotor.common.activtiy.questionlist;

/**
 * A page of a question list from the server, with the number of questions the server holds in
 * all.
 */
public abstract class ListTaskResult<T> extends com.peltaren.uschool.widget.multiloadlistview.ListTaskResult<T> {

	/**
	 * @return the number of questions on the server; 0 when the result tells none
	 */
	public int getServiceQuestionTotalAmount() {
		return 0;
	}

	@Override
	public int getTotal() {
		return getServiceQuestionTotalAmount();
	}
}
