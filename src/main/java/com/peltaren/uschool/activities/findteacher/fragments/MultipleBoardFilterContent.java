/*
 * Builds a filter panel of three option groups plus begin and end time fields, all writing into
 * one shared result list, lastChooseResult, which the caller supplies through setInitData. Slots 0
 * and 1 hold the choice of the first two groups, slot 2 the newline-joined choices of the third
 * group, and slots 3 and 4 the begin and end times, so the list needs at least five entries.
 * setInitData must run before setListenerAndInitContent, which fills the groups from that data and
 * wires the time watchers and the reset and confirm buttons. Confirm hands the list to the
 * listener. expand, collapse and the highlight pair only change visibility or slide the option
 * container.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.utils.ViewAnimations;
import com.peltaren.uschool.widget.MultilineRadioGroup;
import com.peltaren.uschool.widget.filter.FilterPanel;

import java.util.ArrayList;
import java.util.List;

public class MultipleBoardFilterContent extends LinearLayout implements FilterPanel {
    private Context context;
    private View rootView;
    private LinearLayout expandableListContainer;
    private View darkAreaView;
    private ArrayList<LinearLayout> checkboxLayouts;

    private String[] checkBoxTitles;
    private ArrayList<String[]> checkBoxContents;

    /**
     * Same list object the caller passed to setInitData, so every listener here writes straight
     * into the caller's list, and getLastChooseResult returns this same instance.
     */
    ArrayList<String> lastChooseResult;

    @BindView(R.id.filter_teacher_begin_time_tv)
    TextView filterTeacherBeginTimeTv;

    @BindView(R.id.filter_teacher_end_time_tv)
    TextView filterTeacherEndTimeTv;

    /**
     * 需要的初始化数据的打包，不可为空！
     */
    public static class InitDataModel {
        /**
         * Raw type, but setInitData assigns it to a String-typed field, so its elements are
         * expected to be strings.
         */
        public ArrayList lastChooseResult;
        public String[] checkBoxTitleStrings;
        public ArrayList<String[]> checkBoxContentStrings;

        public InitDataModel(ArrayList<String> lastChooseResult, String[] checkBoxTitleStrings, ArrayList<String[]> checkBoxContentStrings) {
            this.lastChooseResult = lastChooseResult;
            this.checkBoxTitleStrings = checkBoxTitleStrings;
            this.checkBoxContentStrings = checkBoxContentStrings;
        }
    }

    /**
     * Only stores references; nothing is drawn until setListenerAndInitContent reads the titles,
     * the contents and the current result slots.
     */
    public void setInitData(InitDataModel dataModel) {
        lastChooseResult = dataModel.lastChooseResult;
        checkBoxTitles = dataModel.checkBoxTitleStrings;
        checkBoxContents = dataModel.checkBoxContentStrings;

    }

    public MultipleBoardFilterContent(Context context) {
        super(context);
        initContext(context);
    }

    public MultipleBoardFilterContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MultipleBoardFilterContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Inflation with attachToRoot true returns this view, so rootView is the panel itself.
     * ButterKnife.bind has to follow inflation so that both time fields exist to bind.
     */
    private void initViews(Context context) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_multiple_board_filter_content_table_of_filter, this, true);
        ButterKnife.bind(this,rootView);

        expandableListContainer = (LinearLayout) rootView.findViewById(R.id.expandable_list_container_view);
        darkAreaView = rootView.findViewById(R.id.list_dark_area_view);

        LinearLayout firstCheckbox = (LinearLayout) rootView.findViewById(R.id.first_checkbox);
        LinearLayout secondCheckbox = (LinearLayout) rootView.findViewById(R.id.second_checkbox);
        LinearLayout thirdCheckbox = (LinearLayout) rootView.findViewById(R.id.third_checkbox);

        // The order of this list sets the group index used for titles, contents and result slots:
        // the first group is 0, the second 1, the third 2.
        checkboxLayouts = new ArrayList<>();
        checkboxLayouts.add(firstCheckbox);
        checkboxLayouts.add(secondCheckbox);
        checkboxLayouts.add(thirdCheckbox);


    }

    @Override
    public void expand() {
        rootView.setVisibility(View.VISIBLE);
        // Resets any vertical offset so the container shows at its resting position even after a
        // slide.
        expandableListContainer.setTranslationY(0);
    }

    @Override
    public void collapse() {
        // INVISIBLE keeps the panel's layout space, where GONE would release it.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void highlight() {
        ViewAnimations.slideDownIn(expandableListContainer, rootView);
    }

    @Override
    public void unhighlight() {
        ViewAnimations.slideUpOut(expandableListContainer, rootView);
    }

    @Override
    public void setListenerAndInitContent(final BoardItemListener listener) {
        // Every step below reads data from setInitData, which must already have run.
        addTextWatchers();
        initCheckboxes(listener);
        bindButtons(listener);
    }

    private void addTextWatchers() {
        ((TextView)findViewById(R.id.filter_teacher_begin_time_tv))
            .addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onAfterTextChanged(final Editable editable) {
                // Slot 3 mirrors the begin time text on every edit.
                lastChooseResult.set(3, editable.toString());
            }
        });
        TextView endTimeView = (TextView)findViewById(R.id.filter_teacher_end_time_tv);
        endTimeView.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onAfterTextChanged(final Editable editable) {
                // An empty end time is stored as "24:00" instead of an empty string, while the
                // field itself still shows empty.
                lastChooseResult.set(4, editable.toString());
                if (TextUtils.isEmpty(editable)) {
                    lastChooseResult.set(4, "24:00");
                }
            }

        });
    }

    private void initCheckboxes(final BoardItemListener listener) {
        // Only groups 0 and 1 get the single-choice listener; group 2 gets the select-all handling
        // of setupAllOption instead.
        for (int i = 0; i < 2; i++) {
            LinearLayout currentCheckbox = checkboxLayouts.get(i);

            setTitle(currentCheckbox, i);

            setContentOptions(currentCheckbox, i, listener);

            setCheckChangeListener(currentCheckbox, i);
        }
        LinearLayout currentCheckbox = checkboxLayouts.get(2);
        setTitle(currentCheckbox, 2);
        setContentOptions(currentCheckbox, 2, listener);
        setupAllOption(currentCheckbox);
        // At startup this forces group 2 to its first option and writes that option's label into
        // slot 2, replacing whatever slot 2 held.
        resetCheckbox(2);
    }

    private void setTitle(LinearLayout currentCheckbox, int index) {
        TextView titleView = (TextView) currentCheckbox.findViewById(R.id.checkbox_title_view);
        String headTitle = checkBoxTitles[index];
        titleView.setText(headTitle);
    }

    private void setContentOptions(LinearLayout currentCheckbox, int index, final BoardItemListener listener) {
        MultilineRadioGroup multilineRadioGroup =
                (MultilineRadioGroup) currentCheckbox.findViewById(R.id.checkbox_content_view);
        multilineRadioGroup.updateLabels(createLabels(index));
    }

    private void setCheckChangeListener(LinearLayout currentCheckbox, int index) {
        MultilineRadioGroup multilineRadioGroup =
                (MultilineRadioGroup) currentCheckbox.findViewById(R.id.checkbox_content_view);
        // Deselecting a label stores an empty string, so a slot can be blank instead of holding a
        // label.
        multilineRadioGroup.setOnCheckChangedListener(
                label -> lastChooseResult.set(index, label.isSelect() ? label.getLabel() : ""));
    }

    /**
     * Ids are the option positions as strings, from "0" upward, and setupAllOption relies on "0"
     * being the first option. An option starts selected when its text equals the current slot
     * exactly; for example, contents {"A","B"} with slot "B" marks only id "1".
     */
    private List<BaseRadioButtonLabel> createLabels(int index) {
        List<BaseRadioButtonLabel> labels = new ArrayList<>();
        for (int i = 0; i < checkBoxContents.get(index).length; i++) {
            Boolean isDefaultChosen = checkBoxContents.get(index)[i].equals(lastChooseResult.get(index));
            labels.add(new BaseRadioButtonLabel("" + i, checkBoxContents.get(index)[i], isDefaultChosen));
        }
        return labels;
    }

    private void bindButtons(final BoardItemListener listener) {
        View resetButton = rootView.findViewById(R.id.reset_button);
        // Resets all three groups to their first option, then sets both time fields and slots 3
        // and 4 to 07:00 and 24:00. setText also fires the text watchers, and they write the same
        // values.
        resetButton.setOnClickListener(view -> {
            resetCheckbox(0);
            resetCheckbox(1);
            resetCheckbox(2);
            filterTeacherBeginTimeTv.setText("07:00");
            lastChooseResult.set(3, "07:00");
            filterTeacherEndTimeTv.setText("24:00");
            lastChooseResult.set(4, "24:00");
        });
        View confirmButton = rootView.findViewById(R.id.confirm_button);
        // Passes the live list, not a copy, together with a fixed label string.
        confirmButton.setOnClickListener(view -> listener.onResultChosen(lastChooseResult, "筛选"));
    }

    @Override public ArrayList getLastChooseResult() {
        return lastChooseResult;
    }



    /**
     * Needs at least one label in the group. The first label is selected, all others are cleared,
     * and the first label's plain text goes into the slot, without the trailing newline that
     * setupAllOption appends.
     */
    private void resetCheckbox(int index) {
        LinearLayout currentCheckbox = checkboxLayouts.get(index);
        MultilineRadioGroup multilineRadioGroup =
                (MultilineRadioGroup) currentCheckbox.findViewById(R.id.checkbox_content_view);
        List<BaseRadioButtonLabel> resetLabels = multilineRadioGroup.getLabels();
        for (int i = 1; i < resetLabels.size(); i++) {
            resetLabels.get(i).setSelect(false);
        }
        BaseRadioButtonLabel labelWithAll = resetLabels.get(0);
        labelWithAll.setSelect(true);
        lastChooseResult.set(index, labelWithAll.getLabel());
        multilineRadioGroup.updateLabels(resetLabels);
    }

    /**
     * 设置全项选项的选择监听。
     */
    private void setupAllOption(LinearLayout currentCheckbox) {
        // Group 2 treats its first option as a select-everything choice that excludes the others.
        MultilineRadioGroup multilineRadioGroup =
                (MultilineRadioGroup) currentCheckbox.findViewById(R.id.checkbox_content_view);
        multilineRadioGroup.isEnabled();
        multilineRadioGroup.setOnCheckChangedListener(label -> {
            List<BaseRadioButtonLabel> labels = multilineRadioGroup.getLabels();
            // Ids come from createLabels, so "0" is always the first option.
            if ("0".equals(label.getId())) {
                // the "all" option was chosen: clear every other option
                for (int i = 1; i < labels.size(); i++) {
                    labels.get(i).setSelect(false);
                }
                labels.get(0).setSelect(true);
                multilineRadioGroup.updateLabels(labels);
            } else {
                // Keeps the first option and the rest exclusive of each other. With no other
                // option selected, the first is reselected; once any other is selected, the first
                // is cleared. For example, if the first is selected and B gets selected, the count
                // is 1, so the first is cleared and only B remains.
                int selectedCount = 0;
                for (int i = 1; i < labels.size(); i++) {
                    if (labels.get(i).isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    labels.get(0).setSelect(true);
                    multilineRadioGroup.updateLabels(labels);
                } else if (labels.get(0).isSelect()) {
                    labels.get(0).setSelect(false);
                    multilineRadioGroup.updateLabels(labels);
                }
            }
            // Slot 2 gets every selected label, each followed by a newline. For example, B and C
            // selected gives "B", newline, "C", newline; with only the first option selected, it
            // is that label plus a newline.
            StringBuffer buffer = new StringBuffer();
            for (BaseRadioButtonLabel selectedLabel : labels) {
                if (selectedLabel.isSelect()) {
                    buffer.append(selectedLabel.getLabel() + "\n");
                }
            }
            lastChooseResult.set(2, buffer.toString());
        });
    }



}
