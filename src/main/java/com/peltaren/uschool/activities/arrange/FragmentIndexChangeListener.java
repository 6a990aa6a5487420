/*
 * Passes each index chosen on a SingleSelectorView, together with the fragment given to create, to
 * BaseArrangeFragment.access$5100. Each create call makes a new listener bound to that fragment.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.SingleSelectorView;

final class FragmentIndexChangeListener implements SingleSelectorView.OnSelectedIndexChangedListener {
    private final BaseArrangeFragment fragment;

    private FragmentIndexChangeListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static SingleSelectorView.OnSelectedIndexChangedListener create(BaseArrangeFragment fragment) {
        return new FragmentIndexChangeListener(fragment);
    }

    @Override
    public void onSelectedIndexChange(int index) {
        BaseArrangeFragment.access$5100(fragment, index);
    }
}
