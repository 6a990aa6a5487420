/*
 * Hosts the teach-log list in a fragment that is also the scrollable part of a
 * MultiScrollableViewHelper layout. onCreateView binds the views, creates a TeachLogPresenter and
 * starts a load for the key given at construction. The presenter answers through showTeachLogs,
 * showEmpty or showError. The reload button runs the same load again. The context is set in
 * onAttach, which runs before onCreateView, so getContext returns the attached activity.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 教学日志fragment
 */
@SuppressLint("ValidFragment")
public class TeachLogFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer, TeachLogContract.View {

    @BindView(R.id.teach_log_recycler_view)
    RecyclerView     teachLogRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout     emptyView;
    @BindView(R.id.error_view)
    LinearLayout     errorView;
    Unbinder unbinder;

    private Activity                activity;
    private TeachLogContract.Presenter presenter;
    private String                  key;

    /**
     * The key is kept and sent unchanged with the first load and with every reload.
     */
    public TeachLogFragment(String key) {
        this.key = key;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter calls getContext, so this step relies on onAttach having already set
        // activity; a new presenter is made each time the view is created.
        presenter = new TeachLogPresenter(this);
        presenter.loadTeachLog(key);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View getScrollableView() {
        return teachLogRecyclerView;
    }

    @Override
    public void showTeachLogs(List<TeachLog> teachLogs) {
        // A successful load after an empty or error state hides both, and a new adapter with a
        // fresh layout manager replaces any earlier list.
        hideEmptyAndErrorViews();
        teachLogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        teachLogRecyclerView.setAdapter(new TeachLogAdapter(activity, teachLogs));
    }

    private void hideEmptyAndErrorViews() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; each new view creation binds again, so bind and
        // unbind stay paired.
        unbinder.unbind();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        presenter.loadTeachLog(key);
    }
}
