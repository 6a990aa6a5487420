package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Holds no state, so one shared instance serves every dialog; the first button only lets the
 * dialog close.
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
        // "取消": the dialog closes itself and the arrangement goes on.
    }
}
