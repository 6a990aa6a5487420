/*
 * Builds a filter panel of three single-choice option groups that together allow one selection in
 * total, recorded in a shared result list supplied through setInitData. Picking an option clears
 * every result slot, stores the option in its group's slot, clears the selection in the other two
 * groups and reports the list to the listener with a display text. setInitData must run before
 * setListenerAndInitContent, which reads titles, contents and current slots to build the groups.
 * Tapping the dark area asks the listener to reset. expand, collapse and the highlight pair only
 * change visibility or slide the option container.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.utils.ViewAnimations;
import com.peltaren.uschool.widget.MultilineRadioGroup;
import com.peltaren.uschool.widget.filter.FilterPanel;

import java.util.ArrayList;
import java.util.List;

public class RadioBoardFilterContent extends LinearLayout implements FilterPanel {
    private Context context;
    private View rootView;
    private LinearLayout expandableListContainer;
    private View darkAreaView;
    private ArrayList<LinearLayout> checkboxLayouts;

    private String[] checkBoxTitles;
    private ArrayList<String[]> checkBoxContents;

    /**
     * The caller's own list, written in place by the selection listener and returned as is by
     * getLastChooseResult; it needs one slot per group.
     */
    private ArrayList<String> lastChooseResult;

    /**
     * Filled in initCheckboxes order, so positions 0 to 2 match the group indexes that
     * resetOtherGroups computes.
     */
    private ArrayList<MultilineRadioGroup> radioGroups;

    /**
     * 需要的初始化数据的打包，不可为空！
     */
    public static class InitDataModel {
        public ArrayList<String> lastChooseResult;
        public String[] checkBoxTitleStrings;
        public ArrayList<String[]> checkBoxContentStrings;

        public InitDataModel(ArrayList<String> lastChooseResult, String[] checkBoxTitleStrings, ArrayList<String[]> checkBoxContentStrings) {
            this.lastChooseResult = lastChooseResult;
            this.checkBoxTitleStrings = checkBoxTitleStrings;
            this.checkBoxContentStrings = checkBoxContentStrings;
        }
    }

    public RadioBoardFilterContent(Context context) {
        super(context);
        initContext(context);
    }

    public RadioBoardFilterContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public RadioBoardFilterContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, the returned rootView is this view itself.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_radio_board_filter_content, this, true);
        expandableListContainer = (LinearLayout) rootView.findViewById(R.id.expandable_list_container_view);
        darkAreaView = rootView.findViewById(R.id.list_dark_area_view);

        LinearLayout firstCheckbox = (LinearLayout) rootView.findViewById(R.id.first_checkbox);
        LinearLayout secondCheckbox = (LinearLayout) rootView.findViewById(R.id.second_checkbox);
        LinearLayout thirdCheckbox = (LinearLayout) rootView.findViewById(R.id.third_checkbox);

        checkboxLayouts = new ArrayList<>();
        checkboxLayouts.add(firstCheckbox);
        checkboxLayouts.add(secondCheckbox);
        checkboxLayouts.add(thirdCheckbox);

        radioGroups = new ArrayList<>();
    }

    public void setInitData(InitDataModel dataModel) {
        lastChooseResult = dataModel.lastChooseResult;
        checkBoxTitles = dataModel.checkBoxTitleStrings;
        checkBoxContents = dataModel.checkBoxContentStrings;
    }


    @Override
    public void expand() {
        rootView.setVisibility(View.VISIBLE);
        expandableListContainer.setTranslationY(0);
    }

    @Override
    public void collapse() {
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

    /**
     * Must run after setInitData, because building the groups reads the titles, the contents and
     * the result slots.
     */
    @Override
    public void setListenerAndInitContent(BoardItemListener listener) {
        initCheckboxes(listener);
        bindDarkArea(listener);
    }

    private void initCheckboxes(final BoardItemListener listener) {
        // Covers all three groups, so checkBoxTitles and checkBoxContents need at least three
        // entries.
        for (int i = 0; i < checkboxLayouts.size(); i++) {
            LinearLayout currentCheckbox = checkboxLayouts.get(i);

            setTitle(currentCheckbox, i);
            setContentOptions(currentCheckbox, i, listener);
        }
    }

    private void setTitle(LinearLayout currentCheckbox, int index) {
        TextView titleView = (TextView) currentCheckbox.findViewById(R.id.checkbox_title_view);
        String headTitle = checkBoxTitles[index];
        titleView.setText(headTitle);
    }

    private void setContentOptions(LinearLayout currentCheckbox, final int index,
                                   final BoardItemListener listener) {
        final MultilineRadioGroup multilineRadioGroup =
                (MultilineRadioGroup) currentCheckbox.findViewById(R.id.checkbox_content_view);
        radioGroups.add(multilineRadioGroup);
        multilineRadioGroup.setLabels(createLabels(index));
        multilineRadioGroup.setOnCheckChangedListener(
                new MultilineRadioGroup.OnLabelSelectedListener() {
                    @Override
                    public void onLabelSelected(BaseRadioButtonLabel v) {

                        // The result list is settled and the other groups cleared before the
                        // listener sees the list.
                        updateChosenResult(v);
                        resetOtherGroups();
                        listener.onResultChosen(lastChooseResult, resolveResult(v));
                    }

                    private void updateChosenResult(BaseRadioButtonLabel v) {
                        // Every slot is blanked first, so only the chosen group's slot stays set;
                        // for example, ["X", "", ""] with B picked in group 2 becomes ["", "",
                        // "B"].
                        for (int i = 0; i < lastChooseResult.size(); i++) {
                            lastChooseResult.set(i, "");
                        }
                        lastChooseResult.set(index, v.getLabel());
                    }

                    private void resetOtherGroups() {
                        // Visits the two other groups in a cycle; for index 1 the positions are 2,
                        // then 0.
                        for (int i = 1; i < 3; i++) {
                            int position = (index + i) % 3;
                            radioGroups.get(position).clearSelection();
                        }
                    }

                    private String resolveResult(BaseRadioButtonLabel label) {
                        // An option whose text is exactly "全部" is reported by its group's title;
                        // any other option is reported by its own text.
                        if (label.getLabel().equals("全部")) {
                            return checkBoxTitles[index];
                        }
                        return label.getLabel();
                    }
                }
        );
    }

    private List<BaseRadioButtonLabel> createLabels(int index) {
        List<BaseRadioButtonLabel> labels = new ArrayList<>();
        // Ids are the option positions as strings. An option starts selected when its text equals
        // the group's current slot exactly, so a blank slot selects nothing unless an option is
        // itself blank.
        for (int i = 0; i < checkBoxContents.get(index).length; i++) {
            Boolean isDefaultChosen = checkBoxContents.get(index)[i].equals(lastChooseResult.get(index));
            labels.add(new BaseRadioButtonLabel("" + i, checkBoxContents.get(index)[i], isDefaultChosen));
        }
        return labels;
    }

    private void bindDarkArea(final BoardItemListener listener) {
        darkAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener; the groups and the result list are left as they are.
                listener.onReset();
            }
        });
    }

    @Override public ArrayList<String> getLastChooseResult() {
        return lastChooseResult;
    }

}
