/*
 * Loads comment data in two steps: a summary request, then a first page of comments, which is only
 * requested when the summary has a non-empty total. It reports the outcome through
 * DataLoadListener. loadMoreData fetches the next page, using the count already loaded as the
 * offset, and reports through MoreDataListener. Both list requests read the static CommentParams
 * fields, which this class writes before each request.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.content.Context;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.task.comment.list.CommentListResult;
import com.peltaren.uschool.task.comment.list.CommentListTask;
import com.peltaren.uschool.task.comment.summary.CommentSummaryResult;
import com.peltaren.uschool.task.comment.summary.CommentSummaryTask;

import java.util.ArrayList;

public class StudentCommentModel implements StudentCommentContract.Model {

    private final Context context;
    private final StudentCommentFragment.CommentParams params;
    private DataLoadListener onDataLoadedListener;
    private MoreDataListener onMoreDataLoadedListener;

    /**
     * Comments loaded so far. The first page replaces it and each later page extends it; its size
     * is the next offset.
     */
    private ArrayList<Evaluate> currentList = new ArrayList<>();
    /**
     * Set from the summary response and passed along with the first page.
     */
    private EvaluateSummary evaluateSummary;
    public StudentCommentModel(StudentCommentFragment.CommentParams params,
                               Context context, DataLoadListener onDataLoadedListener,
                               MoreDataListener onMoreDataLoadedListener) {
        this.params = params;
        this.context = context;
        this.onDataLoadedListener = onDataLoadedListener;
        this.onMoreDataLoadedListener = onMoreDataLoadedListener;
    }

    @Override
    public void loadData() {
        TaskListener<CommentSummaryResult> taskListener = new TaskListener<CommentSummaryResult>() {
            @Override
            public void onTaskStart(TaskListener<CommentSummaryResult> taskListener) {

            }

            @Override
            public void onTaskComplete(TaskListener<CommentSummaryResult> taskListener, CommentSummaryResult result, Exception e) {
                onSummaryTaskComplete(result, e);
            }

            @Override
            public void onCancel() {

            }
        };
        // The summary request reads teacherId from the static field rather than from params.
        new CommentSummaryTask(context, taskListener, StudentCommentFragment.CommentParams.teacherId).execute();

    }

    private void loadEvaluateSummaryDataSuccess(CommentSummaryResult result) {
        // The summary is stored before the list request, so the first page's callback can hand it
        // on.
        evaluateSummary = result.convertToEvaluate();
        loadCommentList();
    }

    private void onSummaryTaskComplete(CommentSummaryResult result, Exception e) {
        if (e != null) {
            // Other exceptions go to onLoadError. A BusinessException only shows its message as a
            // toast, and no listener method is called in that case.
            if (!(e instanceof BusinessException)) {
                onDataLoadedListener.onLoadError();
            } else {
                ToastUtils.show(context, e.getMessage());
            }
        } else {
            // A null result with no exception calls no listener.
            if (result != null) {
                // An empty total string counts as no comments: onEmpty is reported and the comment
                // list is not requested.
                if (!result.getData().getTotal().equals("")) {
                    loadEvaluateSummaryDataSuccess(result);
                } else {
                    onDataLoadedListener.onEmpty();
                }
            }
        }



    }



    private void loadCommentList() {
        // The first page always starts at offset 0, whatever a previous loadMoreData left there.
        StudentCommentFragment.CommentParams.offset = "0";
        TaskListener<CommentListResult> taskListener = new TaskListener<CommentListResult>() {
            @Override
            public void onTaskStart(TaskListener<CommentListResult> taskListener) {
            }

            @Override
            public void onTaskComplete(TaskListener<CommentListResult> taskListener, CommentListResult result, Exception e) {
                // Only the result is checked here, and a null result is reported as onLoadError.
                if (result == null) {
                    onDataLoadedListener.onLoadError();
                } else {
                    if (!result.isSuccess()) {
                        onDataLoadedListener.onLoadFailed(result.getState(), result.getMessage());
                    } else {
                        ArrayList<Evaluate> evaluates = result.convertToEvaluateList();
                        if (evaluates != null && evaluates.size() > 0) {
                            onDataLoadedListener.onDataLoaded(evaluates, evaluateSummary);
                            // The first page replaces everything loaded before, so a reload resets
                            // the next offset to its size.
                            currentList = evaluates;
                        } else {
                            onDataLoadedListener.onEmpty();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        new CommentListTask(context, taskListener, params).execute();
    }


    @Override
    public void loadMoreData() {
        // For example, after a first page of 10 and one more of 10 the offset becomes "20". It is
        // written before the request is built, because the request reads the shared params.
        StudentCommentFragment.CommentParams.offset = "" + currentList.size();
        TaskListener<CommentListResult> taskListener = new TaskListener<CommentListResult>() {

            @Override
            public void onTaskStart(TaskListener<CommentListResult> taskListener) {

            }

            @Override
            public void onTaskComplete(TaskListener<CommentListResult> taskListener, CommentListResult result, Exception e) {
                // A null or unsuccessful result is treated as a failed request. A successful
                // result is read as a page.
                if (result != null && result.isSuccess()) {
                    ArrayList<Evaluate> evaluates = result.convertToEvaluateList();
                    if (evaluates != null && evaluates.size() > 0) {
                        onMoreDataLoadedListener.onMoreDataLoaded(evaluates);
                        // Only a non-empty page grows currentList; an empty page reports
                        // onNoMoreData and leaves the offset unchanged.
                        currentList.addAll(evaluates);
                    } else {
                        onMoreDataLoadedListener.onNoMoreData();
                    }
                } else {
                    onMoreDataLoadedListener.onMoreLoadError();
                }
            }

            @Override
            public void onCancel() {

            }

        };
        new CommentListTask(context, taskListener, params).execute();
    }

}
