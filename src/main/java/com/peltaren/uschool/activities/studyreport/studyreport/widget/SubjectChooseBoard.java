/*
 * Shows a grid of subjects as a drop-down filter panel and reports the picked subject through the
 * FilterPanel listener. The owner must call applyInitData before setListenerAndInitContent,
 * because building the adapter reads the subject list and the first entry of the previous result.
 * Picking a subject sends a one-item list holding its id as a string, plus its name. Tapping the
 * dark area outside the grid asks the listener to reset.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.widget.BaseGridView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.studyreport.studyreport.adapter.SubjectAdapter;
import com.peltaren.uschool.utils.ViewAnimations;
import com.peltaren.uschool.widget.filter.FilterPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectChooseBoard extends LinearLayout implements FilterPanel {

    private Context context;

    private View rootView;
    private BaseGridView contentList;
    private View darkAreaView;

    /**
     * Set by applyInitData and returned as-is by getLastChooseResult; choosing a subject here
     * doesn't update it.
     */
    private ArrayList<String> selectedResults;

    private List<Subject> subjects;

    public static class InitDataModel {
        public ArrayList<String> lastChooseResult;
        public List<Subject> subjects;

        public InitDataModel(ArrayList<String> lastChooseResult, List<Subject> subjects) {
            this.lastChooseResult = lastChooseResult;
            this.subjects = subjects;
        }
    }

    public SubjectChooseBoard(Context context) {
        super(context);

        init(context);
    }

    /**
     * Stores both references without copying or checking them; it must run before
     * setListenerAndInitContent.
     */
    public void applyInitData(InitDataModel model) {
        this.selectedResults = model.lastChooseResult;

        subjects = model.subjects;
    }

    private void init(Context context) {
        this.context = context;
        this.inflateContent(context);
    }

    private void inflateContent(Context context) {
        // With attachToRoot true, inflate returns this board itself, so showing or hiding rootView
        // shows or hides the whole panel.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_subject_filter_content, this, true);
        // The layout params make the panel fill a FrameLayout parent.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        darkAreaView = rootView.findViewById(R.id.list_dark_area_view);
        contentList = (BaseGridView) rootView.findViewById(R.id.content_list_view);
    }

    @Override
    public void expand() {
        rootView.setVisibility(VISIBLE);
        // Resets any offset left by a slide animation so the grid shows in place at once.
        contentList.setTranslationY(0);
    }

    @Override
    public void collapse() {
        rootView.setVisibility(INVISIBLE);
    }

    @Override
    public void highlight() {
        ViewAnimations.slideDownIn(contentList, rootView);
    }

    @Override
    public void unhighlight() {
        ViewAnimations.slideUpOut(contentList, rootView);
    }

    @Override
    public void setListenerAndInitContent(final BoardItemListener listener) {
        initContentList(listener);

        bindDarkAreaClick(listener);
    }

    private void initContentList(final BoardItemListener listener) {
        // selectedResults must hold at least one entry, or get(0) throws. That entry, run through
        // MessageFormatter.toInt, is handed to the adapter along with the subjects.
        contentList.setAdapter(new SubjectAdapter(context, subjects, MessageFormatter.toInt(selectedResults.get(0)),
                new SubjectAdapter.OnSubjectSelectedListener() {
                    @Override
                    public void onSubjectSelected(int subjectId) {
                        // For example, subjectId 3 sends a one-item list holding the string 3,
                        // along with the name that Subject.getSubjectName finds for 3 in subjects.
                        listener.onResultChosen(
                                new ArrayList<String>(Arrays.asList("" + subjectId)),
                                Subject.getSubjectName(subjectId, subjects)
                        );
                    }
                }));
    }

    private void bindDarkAreaClick(final BoardItemListener listener) {
        darkAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReset();
            }
        });
    }

    @Override
    public ArrayList<String> getLastChooseResult() {
        return selectedResults;
    }
}
