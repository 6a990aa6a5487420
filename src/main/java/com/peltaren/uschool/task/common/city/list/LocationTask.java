/*
 * Fetches the city list from "common/city", version v1.0.0, action "list", and parses the reply
 * into CityList. It adds no parameters, and because isGetMethod is not overridden, the HTTP method
 * is whatever LegacyHttpTask uses by default.
 */
package com.peltaren.uschool.task.common.city.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.CityList;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class LocationTask extends LegacyHttpTask<CityList> {

	public LocationTask(Context context, TaskListener<CityList> listener) {
		super(context, listener, CityList.class);
	}

	/**
	 * Left empty because this request carries no parameters of its own.
	 */
	@Override
	protected void addParam(List<RequestParam> params) {

	}

	@Override
	protected String getPath() {
		return PathBuilder.build("common/city", "v1.0.0", "list");
	}
}
