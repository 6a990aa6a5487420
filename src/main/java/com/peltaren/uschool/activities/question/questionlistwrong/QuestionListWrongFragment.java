/*
 * Shows one filtered page of a student's wrong questions inside the inherited web-view list. It
 * takes its filter flag and subject id from the fragment arguments and fetches pages of 20 with
 * WrongQuestionListTask. The list page calls back through the JsCallback, either to load more or
 * refresh the list, or to open a question in the detail screen. A REFRESH_FLAG string on the
 * default EventBus only marks the fragment stale. The reload happens at the next onResume, either
 * as a list refresh or as a reload of the H5 page.
 */
package com.peltaren.uschool.activities.question.questionlistwrong;

import android.os.Bundle;
import android.view.View;

import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.widget.QuestionListWebView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailwrong.QuestionDetailWrongActivity;
import com.peltaren.uschool.model.wrongquestion.StemModel;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.task.student.wrong.list.WrongQuestionListTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：错题本列表
 */
public class QuestionListWrongFragment extends BaseWebQuestionListFragment<StemModel> {

    private static final String SUBJECT_ID = "subjectId";
    private static final String FILTER_FLAG = "filterFlag";
    /**
     * String event that must be posted on the default EventBus, and matched exactly, for this
     * fragment to refresh on its next resume.
     */
    public static final String REFRESH_FLAG = "back from wrong question review activity";
    private int mFilterFlag;
    private int subjectId;

    protected LegacyHttpTask mTask;

    /**
     * Set by onEvent, then read and cleared in onResume, so at most one reload runs per batch of
     * events.
     */
    private boolean shouldRefresh = false;

    /**
     * Values go into the arguments Bundle so they survive fragment recreation; getDataFromBundle
     * reads them back under the same keys.
     */
    public static QuestionListWrongFragment newInstance(int filterFlag, int subjectId) {

        Bundle bundle = new Bundle();
        bundle.putInt(FILTER_FLAG, filterFlag);
        bundle.putInt(SUBJECT_ID, subjectId);
        QuestionListWrongFragment fragment = new QuestionListWrongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getDataFromBundle() {
        // Without arguments both fields keep their default of 0.
        if (getArguments() != null) {
            mFilterFlag = getArguments().getInt(FILTER_FLAG);
            subjectId = getArguments().getInt(SUBJECT_ID);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events that arrive while another
        // activity covers this one are still caught.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        // Every String posted on the default bus reaches here; only an exact match sets the flag.
        if(flag.equals(REFRESH_FLAG)) {
            shouldRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(shouldRefresh) {
            shouldRefresh = false;
            // If the list container is showing, the list refreshes with "-1"; otherwise the whole
            // H5 page is reloaded.
            if(questionListContainer.getVisibility() == View.VISIBLE) {// 是否处于列表页
                onRefresh("-1");
            } else {
                loadH5Url();
            }
        }
    }

    @Override protected QuestionListWebView.JsCallback getJsCallback() {
        return new QuestionListWebView.JsCallback() {
            @Override protected void provideQuestions(int startPosition, int totalCount, String action) {
                // Action "2" loads more from startPosition, action "3" refreshes, and any other
                // action is ignored.
                switch (action) {
                    case "2":
                        QuestionListWrongFragment.this.onPullUp(startPosition);
                        break;
                    case "3":
                        QuestionListWrongFragment.this.onRefresh();
                        break;
                }
            }

            @Override protected void jumpDetail(String questionId) {
                // The detail screen gets the question's index in loadedQuestions, plus this page's
                // filter and subject.
                QuestionDetailWrongActivity.start(activity,
                        scoopQuestionPositionById(questionId), mFilterFlag, subjectId);
            }
        };
    }

    @Override protected String getUrl() {
        return ApiConfig.getDefaultChannel() + "/questions/student/index.html";
    }

    /**
     * Linear scan for the first question whose id equals questionId. For ids ["a","b","c"], "c"
     * gives 2, and an unknown id gives 0, which opens the first question.
     */
    private int scoopQuestionPositionById(String questionId) {
        for (int i = 0; i < loadedQuestions.size(); i++) {
            if (loadedQuestions.get(i).getQuestion_id().equals(questionId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getNoDataLayout() {
        return R.layout.childview_question_list_wrong_no_data;
    }

    @Override
    protected int getNetWorkErrorLayout() {
        return R.layout.childview_question_detail_network_broken;
    }

    @Override
    protected int getReloadBtnId() {
        return R.id.reload_btn;
    }

    @Override
    protected void startNetworkRequest(int pageIndex, ListTaskListener.IAction action) {
        // Page size is fixed at 20. mTask holds only the latest request, which is the one
        // cancelTask can stop.
        mTask = new WrongQuestionListTask(getContext(), new ListTaskListener<>(action),
                new WrongQuestionListTask.WrongQuestionListParam(subjectId, mFilterFlag, pageIndex, 20));
        mTask.execute();
    }

    @Override
    protected void cancelTask() {
        // Before any request has started mTask is null, so nothing is cancelled.
        if(mTask != null) {
            mTask.cancel();
        }
    }
}
