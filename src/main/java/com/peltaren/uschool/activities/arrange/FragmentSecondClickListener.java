/*
 * ConfirmDialog second-button listener that calls BaseArrangeFragment.access$4900 with its
 * fragment and an index fixed at create time. The index passed on is therefore the one known when
 * the dialog was built, not one read at click time.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.ConfirmDialog;

final class FragmentSecondClickListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final BaseArrangeFragment fragment;
    private final int index;

    private FragmentSecondClickListener(BaseArrangeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(BaseArrangeFragment fragment, int index) {
        return new FragmentSecondClickListener(fragment, index);
    }

    @Override
    public void onSecondClick() {
        BaseArrangeFragment.access$4900(fragment, index);
    }
}
