/*
 * Shows the knowledge-point tree for a subject, stage and city. onCreateView binds views, takes
 * subject and city from arguments, preferences or a fixed default city, reads stage and major type
 * from preferences, and starts a KnowledgeListTask. The callback turns each top category into a
 * ChaptersListModel, nests children through ChaptersActivity.buildChapterTree, and rebuilds a
 * ChaptersTreeAdapter over the shared knowledgeList. Tapping a point starts knowledge practice,
 * and tapping the city bar opens location selection. The host passes the outcome back through
 * updateCity.
 */
package com.peltaren.uschool.activities.choosechapter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.peltaren.uschool.activities.location.LocationActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.practice.BaseTreeModel;
import com.peltaren.uschool.model.practice.ChaptersListModel;
import com.peltaren.uschool.model.practice.KnowledgeResult;
import com.peltaren.uschool.model.practice.KnowledgeTaskParams;
import com.peltaren.uschool.task.practice.KnowledgeListTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点列表
 */
public class KnowledgeListFragment extends Fragment {


    public Subject getSubject() {
        return subject;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_knowledge_list, container, false);
        // Binding comes before the fields are read, so bindLocation can set the city label and its
        // listener.
        ButterKnife.bind(this, rootView);
        subject = getArguments().getParcelable("subject");
        // Without a subject argument, the math subject stored in preferences is used instead.
        if (subject == null) {
            subject = AppPreferences.getMathSubject(this.getActivity());
        }
        // Stage and major type come from the stored grade and branch, not from the arguments.
        stageId = AppPreferences.getGradeAndBranch(getContext()).getGrade().stageId;
        majorType = AppPreferences.getGradeAndBranch(getContext()).getBranch().branchId;
        city = getArguments().getString("city");
        // An empty or missing city falls back to a fixed default, so city is non-null from here
        // on.
        if (TextUtils.isEmpty(city)) {
            city = "北京";
        }
        // The cast throws ClassCastException unless the host is a ChaptersActivity. The field's
        // type also requires ChaptersActivity to be a BaseAdaptActivity.
        activity = (ChaptersActivity) getActivity();
        bindLocation();
        loadKnowledge();
        return rootView;
    }

    private Subject subject;

    private String city;

    private Integer stageId;

    private Integer majorType;

    @BindView(R.id.knowledge_list_view)
    ExpandableListView knowledgeListView;

    @BindView(R.id.location)
    RelativeLayout location;

    @BindView(R.id.city)
    TextView cityText;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    /**
     * Top-level knowledge nodes. The list is cleared at the start of each result and refilled, so
     * an empty or failed load shows an empty tree.
     */
    private List<ChaptersListModel> knowledgeList = new ArrayList<>();

    private ChaptersTreeAdapter adapter;

    private BaseAdaptActivity activity;

    /**
     * If adapter construction throws, the exception is printed and the list view receives the
     * previous adapter, or null the first time.
     */
    private void setupAdapter() {
        try {
            adapter = new ChaptersTreeAdapter(activity, knowledgeList, knowledgeListView);
            adapter.setOnItemEditListener(new ChaptersTreeAdapter.ItemEditListener() {
                @Override
                public void onItemEdit(String knowledgeId, String knowledgeName, int masteryType) {
                    openQuestionDetail(knowledgeId, knowledgeName, masteryType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        knowledgeListView.setAdapter(adapter);
    }

    private void openQuestionDetail(String knowledgeId, String knowledgeName, int masteryType) {
        // The tapped item's mastery type is passed through unchanged, while the stage and subject
        // ids are sent as text.
        QuestionDetailPracticeActivity.startKnowledgePractice(activity, knowledgeName, masteryType, knowledgeId, stageId + "", subject.getId() + "");
    }

    private void loadKnowledge() {
        new KnowledgeListTask(this.getActivity(), knowledgeCallback, buildParams()).execute();
    }

    private KnowledgeTaskParams buildParams() {
        // Concatenating with "" turns a null stageId or majorType into the text null rather than
        // throwing. Subject must be non-null here.
        KnowledgeTaskParams params = new KnowledgeTaskParams(stageId + "", String.valueOf(subject.getId()), city);
        params.setMajor_type(majorType + "");
        return params;
    }

    /**
     * Shared by every KnowledgeListTask this fragment starts. Loading shown at start is hidden in
     * handleResult on every outcome.
     */
    private TaskListener<KnowledgeResult> knowledgeCallback = new TaskListener<KnowledgeResult>() {

        @Override
        public void onTaskStart(TaskListener<KnowledgeResult> task) {
            activity.getViewHelper().showLoading();
        }

        @Override
        public void onTaskComplete(TaskListener<KnowledgeResult> task, KnowledgeResult result,
                                   Exception error) {
            handleResult(task, result, error);
        }

        @Override
        public void onCancel() {

        }

        public void handleResult(TaskListener<KnowledgeResult> task, KnowledgeResult result,
                                 Exception error) {
            activity.getViewHelper().hideLoading();
            knowledgeList.clear();
            if (result != null && result.isSuccess()) {
                activity.getViewHelper().hideView(errorView);
                List<KnowledgeResult.TopCategory> list = result.getTop_category();
                // An empty category list shows a toast suggesting another region. It still
                // rebuilds the adapter, which clears the old tree.
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast(getContext(), "该地区老师正在梳理知识点，请先看看其他地区的吧");
                    setupAdapter();
                } else {
                    // Same conversion as the chapter list: id, name as title, proficiency and
                    // level are copied, and non-empty children become a subtree keyed by the
                    // parent id.
                    for (BaseTreeModel model : list) {
                        ChaptersListModel item = new ChaptersListModel<>();
                        item.setId(model.getId());
                        item.setTitle(model.getName());
                        item.setProficiency(model.getProficiency());
                        item.setLevel(model.getLevel());
                        if (model.getChildrens() != null && model.getChildrens().size() > 0) {
                            item.setList(ChaptersActivity.buildChapterTree(model.getChildrens(), model.getId()));
                        }
                        knowledgeList.add(item);
                    }
                    setupAdapter();
                }

            } else {
                // Failure covers a null result or one whose isSuccess is false. The reload button
                // repeats the request with the city and subject current at tap time.
                if (getActivity() instanceof BaseActivity2) {
                    ((BaseActivity2) getActivity()).getViewHelper().showLoadFailed();
                }
                TextView reloadBtn = (TextView) errorView.findViewById(R.id.reload_btn);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadKnowledge();
                    }
                });
                ToastUtils.showToast(getActivity(), getString(R.string.network_error));
                if (errorView != null) {
                    if (errorView.getVisibility() != View.VISIBLE) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    // An adapter over the emptied list replaces the old tree behind the error
                    // view.
                    setupAdapter();
                }
            }
        }
    };

    /**
     * setOnClickListener replaces any earlier listener, so repeated calls from updateCity do not
     * stack listeners.
     */
    private void bindLocation() {
        if (city != null) {
            cityText.setText(city);
            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped when CommonUtils.isRapidClick() reports true. The chosen location
                    // returns to the host activity's onActivityResult with request code 1, not to
                    // this fragment.
                    if (!CommonUtils.isRapidClick()) {
                        ((ChaptersActivity) getActivity()).collapseSubjectPanel();
                        Intent intent = new Intent(getActivity(), LocationActivity.class);
                        intent.setFlags(102);
                        getActivity().startActivityForResult(intent, 1);
                        MobclickAgent.onEvent(getActivity(), "16046");
                    }
                }
            });
        }
    }

    /**
     * Subject and city go under the keys onCreateView reads. Stage and major are stored as ints.
     */
    public static KnowledgeListFragment newInstance(Subject subject, int stageId, String cityName, int majorType) {
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subject", subject);
        bundle.putString("city", cityName);
        bundle.putInt("stage", stageId);
        bundle.putInt("major", majorType);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void updateCity(String cityName, Subject subject) {
        // An empty city or a null subject leaves every field unchanged.
        if (TextUtils.isEmpty(cityName) || subject == null) {
            return;
        }
        // Subjects are compared by name, not by object. For example, if the city is the same and
        // the names differ, the label is refreshed and the list reloads. A new subject with an
        // equal name in the same city causes no reload.
        if (!cityName.equals(city) || !subject.getName().equals(this.subject.getName()) ) {// 学科或者城市有更新
            this.city = cityName;
            this.subject = subject;
            bindLocation();
            loadKnowledge();
        }
    }
}
