/*
 * Label-selection listener that captures an int index at creation and hands it, with each selected
 * label, to the content's lambda$initMultipleBoard$3.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.widget.MultilineRadioGroup;

final class RadioLabelListener implements MultilineRadioGroup.OnLabelSelectedListener {
    private final MultipleBoardFilterContent content;
    private final int index;

    private RadioLabelListener(MultipleBoardFilterContent content, int index) {
        this.content = content;
        this.index = index;
    }

    /**
     * The index is copied into the listener when it is built, so later changes to the caller's
     * variable do not reach it.
     */
    public static MultilineRadioGroup.OnLabelSelectedListener create(MultipleBoardFilterContent content, int index) {
        return new RadioLabelListener(content, index);
    }

    @Override
    public void onLabelSelected(BaseRadioButtonLabel label) {
        content.lambda$initMultipleBoard$3(index, label);
    }
}
