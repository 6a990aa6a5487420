/*
 * Lists the teachers the user has bought lessons from. A presenter does the loading and paging and
 * calls back into this activity through the view contract to show teachers, the loading state,
 * errors or the empty state. The list is a load-more RecyclerView whose adapter is built on the
 * teachers list, and reaching the end of it asks the presenter for the next page. On the empty
 * view, the button fetches subjects for the user's stored stage and grade and opens subject search
 * with them. The reload button hides the error view and starts the first load again.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.findteacher.TeachSubjectResult;
import com.peltaren.uschool.task.findteacher.GetTeachSubjectTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的老师列表
 */
public class MyTeacherListActivity extends BaseActivity
        implements View.OnClickListener, MyTeacherListContract.ViewContract {

    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.empty_view_button)
    TextView emptyViewButton;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    private TextView toolbarTitle;
    private LoadMoreRecyclerView mainList;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private MyTeacherListAdapter adapter;
    private TextView reloadButton;
    private View errorView;
    private View emptyView;
    /**
     * Starts empty and is passed to the adapter when the adapter is built.
     */
    private List<Teacher> teachers = new ArrayList<>();
    private MyTeacherListContract.PresenterContract presenter;
    /**
     * Reused across taps; fillRequestParam overwrites stage and grade before each request.
     */
    private GetTeachSubjectTask.Param requestParam = new GetTeachSubjectTask.Param();

    @Override
    protected CharSequence getTitleText() {
        return getListTitle();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyTeacherListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before bindViews, which uses emptyImage, and the presenter
        // must exist before loadTeachers calls it.
        ButterKnife.bind(this);
        bindViews();
        presenter = new MyTeacherListPresenter(this, this);
        initRecyclerView();
        loadTeachers();
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_teacher_list;
    }


    protected String getListTitle() {
        return "我的老师";
    }

    private void initRecyclerView() {
        adapter = new MyTeacherListAdapter(this, teachers);
        // The load-more list gets this wrapping adapter, while data updates go to the inner
        // MyTeacherListAdapter.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMoreTeachers();
            }
        });
        mainList.setAdapter(headerFooterAdapter);
    }

    private void loadTeachers() {
        presenter.loadTeachers();
    }


    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // The empty view's texts are set each time it is shown, and a tap on its button reaches
        // subject search through onClick.
        emptyViewText.setText("您买过老师课后，老师将会出现在这里");
        emptyViewButton.setText("去看看");
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
    }

    @Override
    public void showLoadingMore() {
        //Do nothing
    }

    @Override
    public void showError(String error) {
        com.zennotor.common.utils.ToastUtils.show(this, error);
    }

    @Override
    public void showTeachers(List<Teacher> teachers) {
        // Clears the load-more state before the new data is applied, so the list can trigger
        // loadMore again.
        mainList.resetLoadMoreState();
        adapter.setTeachers(teachers);
    }

    private void bindViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mainList = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        // Reload is wired by hand here because it has no annotated binding; the same onClick also
        // receives the empty-view taps.
        reloadButton.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.empty_view);
        emptyImage.setImageResource(R.drawable.ic_empty_5);
    }

    @OnClick({R.id.empty_view_text, R.id.empty_view_button})
    @Override
    public void onClick(View v) {
        // Taps on empty_view_text reach the default case and do nothing.
        switch (v.getId()) {
            case R.id.reload_btn:
                hideErrorView();
                loadTeachers();
                break;
            case R.id.empty_view_button:
                requestSubjects();
                break;
            default:
                break;
        }
    }

    private void fillRequestParam() {
        // Read from the stored grade selection. An empty string falls back to stage 9, and
        // likewise grade falls back to 2.
        requestParam.stage = String.valueOf(AppPreferences.getGradeAndBranch(this).getGrade().stageId);
        if (TextUtils.isEmpty(requestParam.stage)) {
            requestParam.stage = "9";
        }
        requestParam.grade = String.valueOf(AppPreferences.getGradeAndBranch(this).getGrade().gradeId);
        if (TextUtils.isEmpty(requestParam.grade)) {
            requestParam.grade = "2";
        }
    }

    private void requestSubjects() {
        fillRequestParam();
        // The start and cancel callbacks are empty; only completion is handled.
        TaskListener listener = new TaskListener<TeachSubjectResult>() {
            @Override
            public void onTaskStart(TaskListener task) {

            }

            @Override
            public void onTaskComplete(TaskListener task, TeachSubjectResult result, Exception e) {
                // result is passed on even when e is set, so openSubjectSearch has to handle a
                // null or failed result.
                openSubjectSearch(result);
            }

            @Override
            public void onCancel() {

            }
        };
        GetTeachSubjectTask task = new GetTeachSubjectTask(this, listener, requestParam);
        task.execute(false);

    }

    private void openSubjectSearch(TeachSubjectResult result) {
        // There are three outcomes. Success with subjects opens the search with the first subject
        // selected (position 0). Success with an empty list does nothing. A null or unsuccessful
        // result shows the network error notice.
        if (result != null && result.isSuccess()) {
            if (result.data.size() > 0) {
                ArrayList<Subject> subjects = result.data;
                Intent intent = new Intent(this, SubjectSearchActivity.class);
                intent.putExtra("FLAG_HOME_SUBJECT_POSITION", 0);
                intent.putExtra("FLAG_HOME_SUBJECT_LIST", subjects);
                startActivity(intent);
            }
        } else {
            ToastUtils.showNotice(this, getString(R.string.network_error));
        }
    }
}
