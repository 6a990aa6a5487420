/*
 * A drop-down panel that shows one single-choice list of filter options over a dark backdrop.
 * setInitData stores the current choice list and the option labels. setListenerAndInitContent
 * needs that data: it builds the list adapter and wires taps on options and on the backdrop to a
 * BoardItemListener. expand and collapse switch visibility at once, while highlight and
 * unhighlight slide the list in and out through ViewAnimations.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltaren.uschool.R;
import com.peltaren.uschool.utils.ViewAnimations;
import com.peltaren.uschool.widget.filter.FilterPanel;

import java.util.ArrayList;

public class ListFilterContent extends LinearLayout implements FilterPanel {

    private Context context;
    private View darkAreaView;
    private RecyclerView contentListView;
    private View rootView;
    private String[] filterOptionStrings;
    private ArrayList<String> lastChooseResult;

    public ListFilterContent(Context context) {
        super(context);
        this.initContext(context);
    }

    public ListFilterContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContext(context);
    }

    public ListFilterContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initContext(context);
    }

    /**
     * Keeps the references; nothing is read until setListenerAndInitContent runs.
     */
    public void setInitData(InitDataModel initData) {
        this.lastChooseResult = initData.lastChooseResult;
        this.filterOptionStrings = initData.filterOptionStrings;

    }

    private void initContext(Context context) {
        this.context = context;
        this.inflateLayout(context);
    }

    /**
     * With attachToRoot true, inflate returns this panel, so rootView is the panel itself and its
     * visibility covers the whole layout.
     */
    private void inflateLayout(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_list_filter_content,
                this, true);
        this.darkAreaView = rootView.findViewById(R.id.list_dark_area_view);
        this.contentListView = (RecyclerView) rootView.findViewById(R.id.content_list_view);
    }

    /**
     * Resets translationY so the list sits at its laid-out position after any earlier slide.
     */
    @Override
    public void expand() {
        this.rootView.setVisibility(VISIBLE);
        this.contentListView.setTranslationY(0);
    }

    @Override
    public void collapse() {
        this.rootView.setVisibility(INVISIBLE);
    }

    @Override
    public void highlight() {
        ViewAnimations.slideDownIn(this.contentListView, this.rootView);
    }

    @Override
    public void unhighlight() {

        ViewAnimations.slideUpOut(this.contentListView, this.rootView);

    }

    @Override
    public void setListenerAndInitContent(final BoardItemListener listener) {
        setupContentList(listener);
        setupDarkAreaListener(listener);

    }

    /**
     * The adapter marks the first entry of lastChooseResult, so that list must not be empty. A
     * selection is reported as a new one-element list plus the label; lastChooseResult itself is
     * not changed here.
     */
    private void setupContentList(final BoardItemListener listener) {
        ListFilterContentAdapter contentListAdapter;
        contentListAdapter = new ListFilterContentAdapter(this.filterOptionStrings,
                this.context, this.lastChooseResult.get(0),
                new ListFilterContentAdapter.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(final String chosenStrings) {
                        listener.onResultChosen(
                                new ArrayList<String>() {{
                                    add(chosenStrings);
                                }}, chosenStrings);
                    }
                });
        this.contentListView.setLayoutManager(new LinearLayoutManager(this.context));
        this.contentListView.setAdapter(contentListAdapter);
    }

    /**
     * A tap on the area outside the list reports a reset instead of a choice.
     */
    private void setupDarkAreaListener(final BoardItemListener listener) {
        this.darkAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReset();
            }
        });
    }

    /**
     * Returns the list given to setInitData, which still holds the choice from init time.
     */
    @Override
    public ArrayList<String> getLastChooseResult() {
        return this.lastChooseResult;
    }

    /**
     * Pairs a tab's current choice list with the labels offered for it.
     */
    public static class InitDataModel {
        public ArrayList<String> lastChooseResult;
        public String[] filterOptionStrings;

        public InitDataModel(ArrayList<String> lastChooseResult, String[] filterOptionStrings) {
            this.lastChooseResult = lastChooseResult;
            this.filterOptionStrings = filterOptionStrings;
        }
    }

}
