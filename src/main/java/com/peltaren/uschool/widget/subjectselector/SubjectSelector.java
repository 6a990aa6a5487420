/*
 * Shows a list of subjects for a school stage, loaded by SubjectsTask when setStage is called. A
 * fetched non-empty list is cached through AppPreferences, and an empty or failed fetch falls back
 * to that cache. filterSubjects splits the list into sync-practice and knowledge-practice subjects
 * by their flags. The adapter shows one of them according to knowledgeMode, which setSubjectFilter
 * changes. A tap stores the subject as currentSubject and notifies OnSubjectSelectedListener,
 * while highlighting is a separate call to highlightSubject.
 */
package com.peltaren.uschool.widget.subjectselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Subject;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.apiresult.SubjectResult;
import com.peltaren.uschool.task.practice.SubjectsTask;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SubjectSelector extends FrameLayout {

    private View rootView;
    private RecyclerView subjectList;
    private ProgressWheel loadingWheel;

    private Subject currentSubject;

    private SubjectAdapter subjectAdapter;
    /**
     * Replaced by each load result; syncSubjects and knowledgeSubjects stay the same instances and
     * are refilled in place.
     */
    private List<Subject> allSubjects = new ArrayList<>();
    private List<Subject> syncSubjects = new ArrayList<>();
    private List<Subject> knowledgeSubjects = new ArrayList<>();

    private SubjectsTask subjectsTask;
    private String stage;

    private OnSubjectSelectedListener selectedListener;

    // 默认是同步筛选
    private boolean knowledgeMode = false;

    public SubjectSelector(Context context) {
        super(context);
    }

    public SubjectSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and creates the adapter; the other two leave
        // the views and adapter unset.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so it can be added at index 0, beneath children added later,
        // while still taking layout params from this FrameLayout.
        rootView = inflater.inflate(R.layout.subject_selector, this, false);
        bindViews();
        addView(rootView, 0);
    }

    public SubjectSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSubjectSelectedListener(OnSubjectSelectedListener listener) {
        this.selectedListener = listener;
    }

    private void bindViews() {
        subjectList = (RecyclerView) rootView.findViewById(R.id.teach_subject_list);
        loadingWheel = (ProgressWheel) rootView.findViewById(R.id.subject_loading);
        setupAdapter();
    }

    private void loadSubjects() {
        subjectsTask = new SubjectsTask(getContext(), new TaskListener<SubjectResult>() {
            @Override
            public void onTaskStart(TaskListener<SubjectResult> httpTaskListener) {
                showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<SubjectResult> httpTaskListener, SubjectResult result, Exception e) {
                hideLoading();
                // A failed request with no cache leaves allSubjects as it was and still refilters
                // it.
                if (result == null) {
                    SubjectResult subjectResult = AppPreferences.getSubjectCache(getContext());
                    if (subjectResult != null) {
                        allSubjects = subjectResult.getSubjects();
                    }
                } else {
                    allSubjects = result.getSubjects();
                    // An empty response falls back to the cache; with no cache the method returns
                    // without refiltering, so the lists keep their previous contents.
                    if (allSubjects == null || allSubjects.size() == 0) {
                        SubjectResult subjectResult = AppPreferences.getSubjectCache(getContext());
                        if (subjectResult == null) {
                            return;
                        }
                        allSubjects = subjectResult.getSubjects();
                    } else {
                        // Only non-empty responses overwrite the cache.
                        AppPreferences.saveSubjectCache(getContext(), result);
                    }
                }
                filterSubjects();
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        }, String.valueOf(stage));
        subjectsTask.execute();
    }

    private void filterSubjects() {
        if (allSubjects != null) {
            syncSubjects.clear();
            knowledgeSubjects.clear();
            // Flags must equal exactly 1, so a subject can land in both lists or in neither.
            for (Subject subject : allSubjects) {
                // 筛选同步的科目
                if (subject.getEnable_sync_practice() == 1) {
                    syncSubjects.add(subject);
                }

                // 筛选知识点练习的科目
                if (subject.getEnable_knowledge_practice() == 1) {
                    knowledgeSubjects.add(subject);
                }
            }
            if (knowledgeMode) {
                subjectAdapter.setSubjects(knowledgeSubjects);
            } else {
                subjectAdapter.setSubjects(syncSubjects);
            }
        }
    }

    private void setupAdapter() {
        // The adapter starts with the initial empty list and only sees loaded data after
        // filterSubjects or setSubjectFilter hands it a list.
        subjectAdapter = new SubjectAdapter(getContext(), allSubjects);
        subjectAdapter.setOnSubjectItemClickListener(new SubjectAdapter.OnSubjectItemClickListener() {
            @Override
            public void onSubjectItemClick(View view, Subject item) {
                setCurrentSubject(item);
                // selectedListener must be set before a tap; the click does not highlight the item
                // itself.
                selectedListener.onSubjectSelected(item);
            }
        });
        subjectList.setAdapter(subjectAdapter);
    }

    private void setCurrentSubject(Subject subject) {
        currentSubject = subject;
    }

    private void hideLoading() {
        if (loadingWheel.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the wheel's space in the layout, so the list does not shift.
            loadingWheel.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoading() {
        if (loadingWheel.getVisibility() != View.VISIBLE) {
            loadingWheel.setVisibility(View.VISIBLE);
        }
    }

    public void setStage(int stage) {
        this.stage = String.valueOf(stage);
        // Each call starts a new request and replaces the stored task reference.
        loadSubjects();
    }

    public void highlightSubject(Subject subject) {
        subjectAdapter.setSelectedSubject(subject);
    }

    public void setSubjectFilter(int filterType) {
        // TODO 整理科目筛选的代码
        switch (filterType) {
            case 0: // 同步练习
                knowledgeMode = false;
                subjectAdapter.setSubjects(syncSubjects);
                break;
            case 1: // 知识点练习
                knowledgeMode = true;
                subjectAdapter.setSubjects(knowledgeSubjects);
                break;
            // Any other value shows all subjects but leaves knowledgeMode unchanged, so a later
            // reload reapplies the previous sync or knowledge list.
            default:
                subjectAdapter.setSubjects(allSubjects);
                break;
        }
    }

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(Subject subject);
    }
}
