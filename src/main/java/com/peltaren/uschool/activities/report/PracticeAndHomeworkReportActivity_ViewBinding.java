/*
 * Connects each view field of PracticeAndHomeworkReportActivity to its layout view by id and
 * class, and sets those fields back to null on unbind. Every lookup is required, so a missing id
 * or a view of the wrong class fails as soon as the binding is built, not later on first use. The
 * binding keeps its target so that unbind clears exactly those fields, once; a second unbind
 * throws.
 */
package com.peltaren.uschool.activities.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.TitleView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.CircleProgressBar;
import com.peltaren.uschool.widget.HQScrollView;
import com.peltaren.uschool.widget.horizontalscrollview.HorizontalScrollViewEx;

public class PracticeAndHomeworkReportActivity_ViewBinding<T extends PracticeAndHomeworkReportActivity> implements Unbinder {
    /**
     * Set to null after unbind, which marks that the bindings have been cleared.
     */
    protected T target;

    @UiThread
    public PracticeAndHomeworkReportActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is the label the error uses when a lookup fails.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mBack'", FrameLayout.class);
        target.mHorizonalScroll = Utils.findRequiredViewAsType(source, R.id.scroll_horizontal, "field 'mHorizonalScroll'", HorizontalScrollViewEx.class);
        target.circlePreogressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circlePreogressBar'", CircleProgressBar.class);
        target.accuracyView = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'accuracyView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        target.errorToRight = Utils.findRequiredViewAsType(source, R.id.tv_error_to_right, "field 'errorToRight'", TextView.class);
        target.difLeaveView = Utils.findRequiredViewAsType(source, R.id.tv_graded, "field 'difLeaveView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.mGvQuestionList = Utils.findRequiredViewAsType(source, R.id.grid_question_list, "field 'mGvQuestionList'", GridView.class);
        target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommend_list_view, "field 'recommendListView'", ListView.class);
        // The class given in each lookup must fit the layout's view; mBtnAll is looked up as a
        // Button while mBtnWrong only needs to be a TextView.
        target.mBtnAll = Utils.findRequiredViewAsType(source, R.id.btn_all_question, "field 'mBtnAll'", Button.class);
        target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_linear, "field 'layoutView'", TitleView.class);
        target.mBtnWrong = Utils.findRequiredViewAsType(source, R.id.btn_wrong_question, "field 'mBtnWrong'", TextView.class);
        target.mLlPracticeRecommend = Utils.findRequiredViewAsType(source, R.id.practice_recommend, "field 'mLlPracticeRecommend'", TitleView.class);
        target.difficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'difficult'", TextView.class);
        target.hqScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_hq_view, "field 'hqScrollView'", HQScrollView.class);
        target.homeworkCommentTitle = Utils.findRequiredViewAsType(source, R.id.homework_comment_title, "field 'homeworkCommentTitle'", TitleView.class);
        target.homeworkCommentContent = Utils.findRequiredViewAsType(source, R.id.homework_comment_content, "field 'homeworkCommentContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the activity's references to its views, so none of them are
        // used after unbinding.
        target.mBack = null;
        target.mHorizonalScroll = null;
        target.circlePreogressBar = null;
        target.accuracyView = null;
        target.timeView = null;
        target.errorToRight = null;
        target.difLeaveView = null;
        target.title = null;
        target.mGvQuestionList = null;
        target.recommendListView = null;
        target.mBtnAll = null;
        target.layoutView = null;
        target.mBtnWrong = null;
        target.mLlPracticeRecommend = null;
        target.difficult = null;
        target.hqScrollView = null;
        target.homeworkCommentTitle = null;
        target.homeworkCommentContent = null;

        // Clearing target last lets any later unbind reach the guard above.
        this.target = null;
    }
}
