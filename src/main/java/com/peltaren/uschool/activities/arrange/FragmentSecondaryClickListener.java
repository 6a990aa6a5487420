/*
 * View click listener that calls BaseArrangeFragment.access$4600 with the stored fragment and the
 * clicked view. Each create call makes a new listener.
 */
package com.peltaren.uschool.activities.arrange;

import android.view.View;

final class FragmentSecondaryClickListener implements View.OnClickListener {
    private final BaseArrangeFragment fragment;

    private FragmentSecondaryClickListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseArrangeFragment fragment) {
        return new FragmentSecondaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        BaseArrangeFragment.access$4600(fragment, v);
    }
}
