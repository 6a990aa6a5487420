/*
 * Label-selection listener that pairs a MultipleBoardFilterContent with the MultilineRadioGroup it
 * was built for. It forwards each selected label, together with that group, to the content's
 * lambda$null$2.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.widget.MultilineRadioGroup;

final class GroupLabelListener implements MultilineRadioGroup.OnLabelSelectedListener {
    private final MultipleBoardFilterContent content;
    private final MultilineRadioGroup group;

    private GroupLabelListener(MultipleBoardFilterContent content, MultilineRadioGroup group) {
        this.content = content;
        this.group = group;
    }

    public static MultilineRadioGroup.OnLabelSelectedListener create(MultipleBoardFilterContent content, MultilineRadioGroup group) {
        return new GroupLabelListener(content, group);
    }

    @Override
    public void onLabelSelected(BaseRadioButtonLabel label) {
        // The group is fixed at creation, so labels chosen in different groups reach lambda$null$2
        // with different group arguments.
        content.lambda$null$2(group, label);
    }
}
