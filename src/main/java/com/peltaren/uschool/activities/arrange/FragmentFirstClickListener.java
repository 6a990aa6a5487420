/*
 * ConfirmDialog first-button listener that calls BaseArrangeFragment.access$4800 with the fragment
 * given to create. Each create call makes a new listener bound to that one fragment.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.ConfirmDialog;

final class FragmentFirstClickListener implements ConfirmDialog.OnFirstButtonClickListener {
    private final BaseArrangeFragment fragment;

    private FragmentFirstClickListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static ConfirmDialog.OnFirstButtonClickListener create(BaseArrangeFragment fragment) {
        return new FragmentFirstClickListener(fragment);
    }

    @Override
    public void onFirstClick() {
        BaseArrangeFragment.access$4800(fragment);
    }
}
