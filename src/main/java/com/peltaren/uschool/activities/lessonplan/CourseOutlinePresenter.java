/*
 * Runs one OutlineLoader request per loadOutline call and maps its four outcomes onto the view.
 * Success shows a tree. A failure shows the error view only if no load has succeeded yet. Failures
 * and server messages also appear as toasts.
 */
package com.peltaren.uschool.activities.lessonplan;

import android.content.Context;

import com.zennotor.common.utils.ConvertUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;

import java.util.List;

public class CourseOutlinePresenter {

    private CourseOutlineContract.CourseOutlineView view;
    private Context context;
    /**
     * Set after the first successful load and never reset. A failed reload then leaves the
     * existing tree visible instead of showing the error view.
     */
    private boolean dataLoaded;

    public CourseOutlinePresenter(Context context, CourseOutlineContract.CourseOutlineView view) {
        this.context = context;
        this.view = view;
    }

    public void loadOutline(String courseId) {
        // Passing true makes the loader expand the filtered nodes.
        new OutlineLoader(context).load(context, true, new OutlineLoader.OutlineLoadCallback() {
            @Override
            public void onLoaded(me.texy.treeview.TreeNode rootNode, List<String> knowledgeIds) {
                view.hideLoading();
                view.hideError();
                view.showTree(rootNode);
                dataLoaded = true;
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                if (!dataLoaded) {
                    view.showError();
                }
                ToastUtils.show(context, context.getString(R.string.network_error));
            }

            @Override
            public void onEmpty() {
                // Neither the tree nor the error view is shown, so any tree from an earlier load
                // stays in place.
                view.hideLoading();
                view.hideError();
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                ToastUtils.show(context, ConvertUtils.valueOf(message));
            }
        }, courseId);
    }
}
