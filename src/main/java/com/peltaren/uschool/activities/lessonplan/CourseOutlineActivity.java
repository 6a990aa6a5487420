/*
 * Screen that shows a course's teaching-plan outline as a fully expanded tree. onCreate binds the
 * views, reads the course id from the launching intent and asks CourseOutlinePresenter to load.
 * The presenter then calls back through the contract methods to hide loading, toggle the error
 * view and hand over the root node. The reload button repeats the same load.
 */
package com.peltaren.uschool.activities.lessonplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

public class CourseOutlineActivity extends BaseAdaptActivity implements CourseOutlineContract.CourseOutlineView {

    @BindView(R.id.right_top_text)
    TextView rightTopText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tree_container)
    RelativeLayout treeContainer;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    private Context context;
    private View treeView;

    private String courseId = "";
    private CourseOutlinePresenter presenter;

    /**
     * Stores the id under the key that readCourseId reads. Launching through this method keeps the
     * two in step.
     */
    public static void start(Context from, String courseId) {
        Intent intent = new Intent(from, CourseOutlineActivity.class);
        intent.putExtra("EXTRA_COURSE_ID", courseId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_outline);
        // Binding must come before showTitle and loadData, because the bound fields are null until
        // it runs.
        ButterKnife.bind(this);
        super.initCommonLeftButton();

        context = this;
        // The presenter must exist before loadData, which calls it.
        presenter = new CourseOutlinePresenter(this, this);
        readCourseId();
        showTitle();
        loadData();
    }

    private void readCourseId() {
        // If the extra is absent, getStringExtra returns null and that null is passed on to the
        // loader.
        courseId = getIntent().getStringExtra("EXTRA_COURSE_ID");
    }

    private void loadData() {
        showLoading();
        presenter.loadOutline(courseId);
    }

    private void showTitle() {
        toolbarTitle.setText("教学计划");
    }

    /**
     * Not part of the contract. It is called locally before each load.
     */
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showTree(me.texy.treeview.TreeNode rootNode) {
        // Removing the old tree lets a reload replace it instead of adding a second tree to the
        // container.
        if (treeView != null) {
            treeContainer.removeView(treeView);
        }
        me.texy.treeview.TreeView treeViewBuilder = new me.texy.treeview.TreeView(rootNode, context, new OutlineNodeViewFactory());
        // Expansion and selectability are set before getView builds the view.
        treeViewBuilder.expandAll();
        treeViewBuilder.setSelectable(false);
        treeView = treeViewBuilder.getView();
        treeView.setBackgroundColor(Color.WHITE);
        treeContainer.addView(treeView);
    }

    @OnClick({R.id.reload_btn, R.id.right_top_text})
    public void onClick(View view) {
        // Only reload_btn has a case. A click on right_top_text reaches this method but does
        // nothing.
        switch (view.getId()) {
            case R.id.reload_btn:
                loadData();
                break;
        }
    }
}
