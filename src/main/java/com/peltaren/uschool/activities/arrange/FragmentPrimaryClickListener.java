/*
 * View click listener that calls BaseArrangeFragment.access$4500 with the stored fragment and the
 * clicked view. Each create call makes a new listener.
 */
package com.peltaren.uschool.activities.arrange;

import android.view.View;

final class FragmentPrimaryClickListener implements View.OnClickListener {
    private final BaseArrangeFragment fragment;

    private FragmentPrimaryClickListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseArrangeFragment fragment) {
        return new FragmentPrimaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        BaseArrangeFragment.access$4500(fragment, v);
    }
}
