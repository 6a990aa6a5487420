/*
 * Shows the chapter tree of one textbook. The fragment reads subject, stage, edition and textbook
 * from its arguments, fills the header and starts a ChaptersTask keyed by the textbook id. The
 * task callback turns each returned node into a ChaptersListModel, nests children through
 * ChaptersActivity.buildChapterTree, and rebuilds a ChaptersTreeAdapter over the shared chapters
 * list. Tapping a chapter starts synchronized practice, and tapping the header opens textbook
 * selection. The host later passes a new choice through updateTextbook, which reloads only when
 * the textbook id changes.
 */
package com.peltaren.uschool.activities.choosechapter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.choosechapter.ChaptersTreeAdapter;
import com.peltaren.uschool.activities.choosetextbook.ChooseTextBookActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.practice.BaseTreeModel;
import com.peltaren.uschool.model.practice.ChaptersListModel;
import com.peltaren.uschool.model.practice.ChaptersResult;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.task.practice.ChaptersTask;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节列表
 *
 */
public class ChapterListFragment extends Fragment {

    @BindView(R.id.textbook_edition_name)
    TextView textbookEditionName;//教材版本

    @BindView(R.id.textbook_grade_name)
    TextView textbookGradeName;

    @BindView(R.id.chapter_list_view)
    ExpandableListView chapterListView;

    @BindView(R.id.choose_textbook_view)
    RelativeLayout chooseTextbookView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    private ChaptersTask chaptersTask;

    /**
     * Top-level chapter nodes shown by the list. The list is cleared at the start of every result
     * and then refilled, so a failed or empty load leaves it empty.
     */
    private List<ChaptersListModel> chapters = new ArrayList<>();

    /**
     * Host activity, cast in onCreateView. The task callback uses its view helper for loading and
     * error views, so it must be set before any task starts.
     */
    private BaseActivity activity;

    private ChaptersTreeAdapter adapter;

    private Subject subject;

    private String stage;

    private String edition;

    /**
     * Textbook whose id keys the chapter request; when it is null, no request is made.
     */
    private Textbook textbook;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Fragment", "onCreate");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Fragment", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Fragment", "onDestroy");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chapter_list, container, false);
        // These keys match the ones written by newInstance. A missing key yields null, so subject,
        // edition and textbook may be null from here on.
        subject = getArguments().getParcelable("subject");
        stage = getArguments().getString("stage");
        edition = getArguments().getString("edition");
        textbook = getArguments().getParcelable("textbook");
        // The cast throws ClassCastException unless the fragment is hosted by a ChaptersActivity.
        activity = (ChaptersActivity) getActivity();
        textbookEditionName = (TextView) rootView.findViewById(R.id.textbook_edition_name);
        // Binding fills the annotated view fields through ChapterListFragment_ViewBinding. It must
        // come before bindListeners, which touches chooseTextbookView and the header labels.
        ButterKnife.bind(this, rootView);
        bindListeners();
        loadChapters();
        return rootView;
    }

    /**
     * Fills the header first. The header becomes clickable only when a subject is known, because
     * the selection screen is opened with that subject.
     */
    private void bindListeners() {
        showTextbookInfo();
        if (subject != null) {
            chooseTextbookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the tap when CommonUtils.isRapidClick() reports true. Otherwise it
                    // folds the host's subject panel before opening textbook selection.
                    if (!CommonUtils.isRapidClick()) {
                        ((ChaptersActivity) getActivity()).collapseSubjectPanel();
                        openChooseTextbook();
                        MobclickAgent.onEvent(getActivity(), "12017");
                    }
                }
            });
        }

    }


    /**
     * Does nothing when no textbook is set, so no loading indicator appears and the displayed list
     * is left as it was.
     */
    private void loadChapters() {
        if (textbook != null) {
            chaptersTask = new ChaptersTask(getActivity(), chaptersCallback, textbook.getId());
            chaptersTask.execute();
        }
    }

    /**
     * Listener shared by every ChaptersTask this fragment starts. The loading indicator shown at
     * start is hidden again in handleResult.
     */
    private TaskListener<ChaptersResult> chaptersCallback = new TaskListener<ChaptersResult>() {

        @Override
        public void onTaskStart(TaskListener<ChaptersResult> task) {
            activity.getViewHelper().showLoading();
        }

        @Override
        public void onTaskComplete(TaskListener<ChaptersResult> task, ChaptersResult result,
                                   Exception error) {
            handleResult(task, result, error);
        }

        @Override
        public void onCancel() {

        }

        public void handleResult(TaskListener<ChaptersResult> task, ChaptersResult result,
                                 Exception error) {
            // Loading is hidden and the list cleared on every outcome, so the adapter rebuilt
            // below never shows stale chapters.
            activity.getViewHelper().hideLoading();
            chapters.clear();
            if (result != null && result.isSuccess()) {
                activity.getViewHelper().hideView(errorView);
                List<ChaptersResult.ChaptersBean> list = result.getChapters();
                // A missing or empty chapter list still rebuilds the adapter, which clears any
                // tree shown before.
                if (list == null || list.size() == 0) {
                    activity.getViewHelper().showMessage("章节数据暂时还没录入");
                    setupAdapter();
                } else {
                    // Each top-level node copies its id, its name as title, its proficiency and
                    // its level. Non-empty children become a subtree keyed by the parent id. For
                    // example, two chapters with three and zero children give two items, and only
                    // the first has a nested list.
                    for (BaseTreeModel model : list) {
                        ChaptersListModel item = new ChaptersListModel<>();
                        item.setId(model.getId());
                        item.setTitle(model.getName());
                        item.setProficiency(model.getProficiency());
                        item.setLevel(model.getLevel());
                        if (model.getChildrens() != null && model.getChildrens().size() > 0) {
                            item.setList(ChaptersActivity.buildChapterTree(model.getChildrens(), model.getId()));
                        }
                        chapters.add(item);
                    }
                    setupAdapter();
                }

            } else {
                // Failure covers both a null result and one whose isSuccess is false. The
                // load-failed view appears only when the host is a BaseActivity2.
                if (getActivity() instanceof BaseActivity2) {
                    ((BaseActivity2) getActivity()).getViewHelper().showLoadFailed();
                }
                TextView reloadBtn = (TextView) errorView.findViewById(R.id.reload_btn);
                // The reload button repeats the request with whatever textbook is current at tap
                // time.
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChapters();
                    }
                });
                ToastUtils.showToast(getActivity(), getString(R.string.network_error));
                if (errorView != null) {
                    if (errorView.getVisibility() != View.VISIBLE) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    // An adapter over the now-empty list removes the previous tree behind the
                    // error view.
                    setupAdapter();
                }
            }
        }

    };

    /**
     * Each label is left unchanged when its value is null.
     */
    private void showTextbookInfo() {
        if (edition != null) {
            textbookEditionName.setText(edition);
        }

        if (textbook != null) {
            textbookGradeName.setText(textbook.getName());
        }
    }

    /**
     * The request is started on the host activity, so the chosen textbook arrives in that
     * activity's onActivityResult with request code 0, not in this fragment.
     */
    private void openChooseTextbook() {
        MobclickAgent.onEvent(getActivity(), "16045");
        android.content.Intent intent = new android.content.Intent(getActivity(), ChooseTextBookActivity.class);
        intent.putExtra("extra subject", subject);
        intent.putExtra("stage_id", "0");
        intent.setFlags(1);
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Builds a fresh adapter on each call. If the constructor throws, the exception is printed and
     * the list view receives the previous adapter, or null on first use.
     */
    private void setupAdapter() {
        try {
            adapter = new ChaptersTreeAdapter(getActivity(), chapters, chapterListView);
            adapter.setOnItemEditListener(new ChaptersTreeAdapter.ItemEditListener() {
                @Override
                public void onItemEdit(String chapterId, String chapterName, int masteryType) {
                    // Practice is keyed by chapter id and name, the current textbook id, the
                    // subject id as text, and the stage. Textbook and subject must be non-null
                    // when an item is tapped.
                    QuestionDetailPracticeActivity.startSyncPractice(chapterName, chapterId,
                            textbook.getId(), (BaseActivity) ChapterListFragment.this.getActivity(),
                            String.valueOf(subject.getId()), stage);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        chapterListView.setAdapter(adapter);
    }

    public static ChapterListFragment newInstance(Subject subject, String stage, String edition, Textbook textbook) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subject", subject);
        bundle.putString("edition", edition);
        bundle.putParcelable("textbook", textbook);
        bundle.putString("stage", stage);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateTextbook(Textbook textbook, String edition, Subject subject) {
        // Both the new and the current textbook must be non-null, since getId is called on each.
        // Equal ids refresh nothing; otherwise the header is updated and chapters reload.
        if (textbook.getId() != this.textbook.getId()) {
            this.textbook = textbook;
            this.edition = edition;
            this.subject = subject;
            showTextbookInfo();
            loadChapters();
        }
    }

    public Subject getSubject() {
        return subject;
    }
}
