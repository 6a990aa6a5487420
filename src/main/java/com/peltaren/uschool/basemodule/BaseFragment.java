/*
 * Common base type for the app's fragments, adding nothing to BaseCommonFragment.
 */
package com.peltaren.uschool.basemodule;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;

public abstract class BaseFragment extends BaseCommonFragment {
}
