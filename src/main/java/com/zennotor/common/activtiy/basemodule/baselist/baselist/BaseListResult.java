package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/**
 * A list result; convert() gives the list's items.
 */
public abstract class BaseListResult extends HttpResult {

	public abstract List convert();
}
