/*
 * Hosts the homework tab. initView binds the list, sets up a presenter with a model for this
 * fragment's lesson, gives the list a vertical layout and installs a custom empty view. loadData
 * asks the presenter for homework. The presenter, attached with this fragment as its view, can
 * call back into the view methods here; showHomeworks puts a fresh adapter on the list. Two flags
 * shape this flow: needsLoad gates loading, and suppressProgress lets one progress request skip
 * the host's indicator.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.callback.LoadingView;
import com.zennotor.common.model.Homework;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseFragment;

import java.util.ArrayList;

/**
 * Homework tab of the lesson detail. It loads the first time it becomes visible, and again only
 * after markForReload marks the data for reload.
 */
public class LessonHomeworkFragment extends BaseFragment implements LoadingView, MultiScrollableViewHelper.ScrollableContainer, HomeworkListContract.HomeworkListView {

    @BindView(R.id.recycle_view)
    RecyclerView scrollableView;

    private HomeworkListContract.Presenter presenter;
    private HomeworkAdapter adapter;
    /**
     * Consumed by the next showProgress, which resets it to false whatever its value.
     */
    private boolean suppressProgress = false;

    /**
     * Starts true so the first onVisible loads. It is cleared in loadData and set again by
     * markForReload.
     */
    private boolean needsLoad = true;

    @Deprecated
    public LessonHomeworkFragment() {
    }

    /**
     * The way to supply the lessonId argument that initPresenter reads. An instance made with the
     * bare constructor has no arguments.
     */
    public static LessonHomeworkFragment newInstance(String lessonId) {
        LessonHomeworkFragment fragment = new LessonHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return scrollableView;
    }

    @Override
    protected void onVisible() {
        if (needsLoad) {
            loadData();
        }
    }

    @Override
    public void showProgress() {
        // After setLoadingVisible(true), exactly one showProgress skips the host indicator, and
        // later calls show it again.
        if (!suppressProgress) {
            ((BaseActivity2) activity).getViewHelper().showProgress();
        }
        suppressProgress = false;
    }


    @Override
    public void hideProgress() {
        ((BaseActivity2) activity).getViewHelper().hideProgress();
    }

    @Override
    protected void loadData() {
        presenter.loadHomeworks();
        // Cleared when the request is issued, not when results arrive. Becoming visible again does
        // not reload unless markForReload is called.
        needsLoad = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_homework;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        // loadData calls the presenter, so this setup must come before any load.
        initPresenter();
        scrollableView.setLayoutManager(new LinearLayoutManager(activity));
        View view = LayoutInflater.from(activity).inflate(R.layout.homework_list_null, null);
        viewHelper.getStateLayout().setCustomEmptyDataView(view);
    }

    private void initPresenter() {
        presenter = new HomeworkListPresenter();
        // The model gets the presenter to report back to. The presenter then gets the model and,
        // next, this fragment as its view.
        presenter.setModel(new HomeworkListModel(presenter, getArguments().getString("lessonId"), activity));
        presenter.attachView(this);
    }

    @Override
    public void showHomeworks(ArrayList<Homework> homeworks) {
        viewHelper.onDataLoaded();
        // Each result replaces the adapter, so the list shows only the latest load. The fragment
        // itself serves as the adapter's host.
        adapter = new HomeworkAdapter(this, homeworks);
        scrollableView.setAdapter(adapter);
    }


    @Override
    public void showLoading() {
        viewHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        viewHelper.hideLoading();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showContent() {
        viewHelper.showContent();
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void loadIfPending() {
        // Reuses onVisible, so this loads only while needsLoad is set.
        onVisible();
    }

    @Override
    public void setLoadingVisible(boolean isViewALoading) {
        // True suppresses the host progress on the next showProgress. Then a load starts if one is
        // pending.
        suppressProgress = isViewALoading;
        loadIfPending();
    }

    @Override
    public void markForReload() {
        needsLoad = true;
    }
}
