/*
 * View click listener that calls BaseArrangeFragment.access$4700 with the stored fragment and the
 * clicked view. Each create call makes a new listener.
 */
package com.peltaren.uschool.activities.arrange;

import android.view.View;

final class FragmentTertiaryClickListener implements View.OnClickListener {
    private final BaseArrangeFragment fragment;

    private FragmentTertiaryClickListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseArrangeFragment fragment) {
        return new FragmentTertiaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        BaseArrangeFragment.access$4700(fragment, v);
    }
}
