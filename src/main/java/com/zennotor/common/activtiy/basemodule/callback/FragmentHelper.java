/*
 * Gives a fragment an arguments bundle, creating one only when none exists. The second variant
 * also stores the data id under BaseCommonFragment.ARG_DATA_ID, and both return the same fragment
 * for chaining.
 */
package com.zennotor.common.activtiy.basemodule.callback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;

/**
 * Prepares fragments for a pager; the data id reaches BaseCommonFragment.setDataId.
 */
public class FragmentHelper {

	public static <T extends Fragment> T create(T fragment) {
		if (fragment.getArguments() == null) {
			fragment.setArguments(new Bundle());
		}
		return fragment;
	}

	public static <T extends Fragment> T create(T fragment, String dataId) {
		create(fragment).getArguments().putString(BaseCommonFragment.ARG_DATA_ID, dataId);
		return fragment;
	}
}
