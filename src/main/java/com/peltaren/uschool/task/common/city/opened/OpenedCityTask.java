/*
 * Fetches the opened cities from "common/city", action "opened", and parses the reply into
 * OpenedCityResult. It uses version v1.1.0, not the v1.0.0 of the city list request, and sends no
 * parameters.
 */
package com.peltaren.uschool.task.common.city.opened;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class OpenedCityTask extends LegacyHttpTask<OpenedCityResult> {

	public OpenedCityTask(Context context, TaskListener<OpenedCityResult> listener) {
		super(context, listener, OpenedCityResult.class);
	}

	@Override
	protected String getPath() {
		return PathBuilder.build("common/city","v1.1.0", "opened");
	}

	/**
	 * Nothing is added, so only what LegacyHttpTask itself attaches is sent.
	 */
	@Override
	protected void addParam(List<RequestParam> params) {

	}
}
