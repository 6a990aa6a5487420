/*
 * Dismiss listener that passes the dismissed dialog, together with the BaseArrangeFragment given
 * to create, to BaseArrangeFragment.access$5000. Each create call makes a new listener that keeps
 * the fragment.
 */
package com.peltaren.uschool.activities.arrange;

import android.content.DialogInterface;

final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    private final BaseArrangeFragment fragment;

    private FragmentDismissListener(BaseArrangeFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnDismissListener create(BaseArrangeFragment fragment) {
        return new FragmentDismissListener(fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BaseArrangeFragment.access$5000(fragment, dialog);
    }
}
