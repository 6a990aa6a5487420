/*
 * Scrolls the activity's city list to the first row of the letter touched on the side bar, or to
 * the top row for "#".
 */
package com.peltaren.uschool.activities.location;

import com.peltaren.uschool.widget.SideBar;

final class ChosenLetterListener implements SideBar.OnTouchingLetterChangedListener {
    private final LocationActivity activity;

    private ChosenLetterListener(LocationActivity activity) {
        this.activity = activity;
    }

    public static SideBar.OnTouchingLetterChangedListener create(LocationActivity activity) {
        return new ChosenLetterListener(activity);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.cityAdapter.getPositionForLetter(letter.charAt(0));
        // Row 0 holds "#", but the letter search starts at row 1, so "#" is mapped to 0 here.
        position = letter.equals("#") ? 0 : position;
        activity.mSortListView.setSelection(position);
    }
}
