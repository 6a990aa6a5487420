package com.zennotor.common.activtiy.basemodule.base;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;

/**
 * A screen host (activity or fragment) that offers its ViewHelper for loading, error and empty
 * states, messages and the tool bar.
 */
public interface BaseActivity2 {
	ViewHelper getViewHelper();
}
