/*
 * Passes each view click on to the static EditProfileActivity.onViewClick, which receives both the
 * activity stored at creation and the clicked view.
 */
package com.peltaren.uschool.activities.editprofile;

import android.view.View;

/**
 * Forwards view clicks to {@link EditProfileActivity}.
 */
final class EditProfileClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private EditProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Sole factory; the constructor is private.
     */
    public static View.OnClickListener create(EditProfileActivity activity) {
        return new EditProfileClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        EditProfileActivity.onViewClick(activity, v);
    }
}
