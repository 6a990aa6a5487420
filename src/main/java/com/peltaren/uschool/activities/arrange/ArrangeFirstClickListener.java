package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Holds no state, so one shared instance serves every dialog; the first button forwards to
 * ArrangeActivity.
 */
final class ArrangeFirstClickListener implements ConfirmDialog.OnFirstButtonClickListener {
    private static final ArrangeFirstClickListener instance = new ArrangeFirstClickListener();

    private ArrangeFirstClickListener() {
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return instance;
    }

    @Override
    public void onFirstClick() {
        ArrangeActivity.access$4200();
    }
}
