/*
 * Dialog callback that closes the reschedule activity when the dialog's second button is clicked.
 * create wraps the given activity so callers see only the listener interface.
 */
package com.peltaren.uschool.activities.changearrangetime;

import com.zennotor.common.widget.ConfirmDialog;

final class CloseOnConfirmListener implements ConfirmDialog.OnSecondButtonClickListener {
    
    private final ChangeArrangeCourseTimeActivity activity;
    
    private CloseOnConfirmListener(ChangeArrangeCourseTimeActivity activity) {
        this.activity = activity;
    }
    
    public static ConfirmDialog.OnSecondButtonClickListener create(ChangeArrangeCourseTimeActivity activity) {
        return new CloseOnConfirmListener(activity);
    }
    
    @Override
    public void onSecondClick() {
        activity.closeScreen();
    }
}
