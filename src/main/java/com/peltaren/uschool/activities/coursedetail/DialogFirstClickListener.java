/*
 * Supplies one shared listener for the confirm dialog's first button, and that listener's handler
 * does nothing.
 */
package com.peltaren.uschool.activities.coursedetail;

import com.zennotor.common.widget.ConfirmDialog;

final class DialogFirstClickListener implements ConfirmDialog.OnFirstButtonClickListener {

    /**
     * The listener holds no state, so one instance serves every dialog.
     */
    private static final DialogFirstClickListener INSTANCE = new DialogFirstClickListener();

    private DialogFirstClickListener() {
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFirstClick() {

    }
}
