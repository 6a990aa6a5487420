/*
 * Closes the edit-profile screen from a confirm dialog. The activity is captured when create is
 * called, and its finish runs when the dialog reports a click on its second button.
 */
package com.peltaren.uschool.activities.editprofile;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Finishes {@link EditProfileActivity} when the dialog's second button is clicked.
 */
final class EditProfileExitListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final EditProfileActivity activity;

    private EditProfileExitListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Sole factory; the constructor is private.
     */
    public static ConfirmDialog.OnSecondButtonClickListener create(
            EditProfileActivity activity) {
        return new EditProfileExitListener(activity);
    }

    @Override
    public void onSecondClick() {
        activity.finish();
    }
}
