package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.network.BaseHttpTask;

import java.util.List;
import java.util.Map;

/**
 * The task of a list: its request parameters come from the map the list screen fills.
 */
public abstract class BaseListTask extends BaseHttpTask {
	private final Map paramMap;

	public BaseListTask(Context context, TaskListener listener, Class clazz, Map paramMap) {
		super(context, listener, clazz);
		this.paramMap = paramMap;
	}

	@Override
	protected void addParam(List params) {
		addParam(params, paramMap);
	}

	protected abstract void addParam(List params, Map paramMap);
}
