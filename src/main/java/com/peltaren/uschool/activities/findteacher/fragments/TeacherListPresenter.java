/*
 * Presenter between the teacher list view and a FilterableTeacherListModel that it creates,
 * passing itself to the model. Filter setup, filter titles, filter choices, keyword, subject and
 * page requests go straight to the model. The SearchResultListener methods apply search outcomes:
 * they update the view's list, the model's loaded count and no-more-data flag, and the footer's
 * load-more state. A successful location change reported to handleActivityResult refreshes the
 * address shown and requests the first page again.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;

import java.util.ArrayList;
import java.util.List;

public class TeacherListPresenter implements FilterableTeacherListContract.FilterPresenter, SearchTaskCallback.SearchResultListener<TeacherInfoModel> {
    private FilterableTeacherListContract.TeacherListView view;

    private FilterableTeacherListContract.Model model;

    private Context context;

    public TeacherListPresenter(Context context, FilterableTeacherListContract.TeacherListView view) {
        this.view = view;
        this.context = context;

        model = new FilterableTeacherListModel(context, this);
    }

    /**
     * 从 Intent 参数初始化数据
     */
    @Override
    public void initFromArguments(Bundle bundle) {
        model.initDataFromIntent(bundle);
    }

    @Override
    public boolean isLoading() {
        // Reads only the model's price list: it counts as loading while that list is null or
        // empty, whatever any search is doing.
        ArrayList<TeacherStarResult.Star> priceList = model.getPriceList();
        return priceList == null || priceList.isEmpty();
    }

    /**
     * 第一个筛选器的初始数据
     */
    @Override
    public ListFilterContent.InitDataModel getFirstFilterContent() {
        return model.getFirstFilterContentInitData();
    }

    /**
     * 第二个筛选器
     */
    @Override
    public ListFilterContent.InitDataModel getSecondFilterContent() {
        return model.getSecondFilterContentInitData();
    }

    /**
     * 第三个筛选器
     */
    @Override
    public RadioBoardFilterContent.InitDataModel getThirdFilterContent() {
        return model.getThirdFilterContentInitData();
    }

    /**
     * 第四个筛选器
     */
    @Override
    public MultipleBoardFilterContent.InitDataModel getFourthFilterContent() {
        return model.getFourthFilterContentInitData();
    }

    /**
     * 获取第一个筛选器标题
     */
    @Override
    public String getFirstFilterBarTitle() {
        return model.getFirstFilterBarInitData();
    }

    /**
     * 获取第二个筛选器标题
     */
    @Override
    public String getSecondFilterBarTitle() {
        return model.getSecondFilterBarInitData();
    }

    /**
     * 获取第三个筛选器标题
     */
    @Override
    public String getThirdFilterBarTitle() {
        return model.getThirdFilterBarInitData();
    }

    /**
     * 获取第四个筛选器标题
     */
    @Override
    public String getFourthFilterBarTitle() {
        return model.getFourthFilterBarInitData();
    }

    /**
     * 更新筛选结果
     */
    @Override
    public void applyFilterChoice(ArrayList<String> filterOptions, int filterIndex) {
        model.updateChooseResult(filterOptions, filterIndex);
    }

    /**
     * 获取已选年级
     */
    @Override
    public String[] getChooseGrade() {
        return model.getChooseGrade();
    }

    /**
     * 拉取教师列表。
     */
    @Override
    public void requestTeacherList(int page, int state) {
        model.requestTeacherListDataFromInternet(page, state);
    }

    @Override
    public boolean shouldLoadMore(int scrollState, LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // Load more only once scrolling has stopped and the last visible position reaches the last
        // adapter item; with TeacherInfoAdapter that is the footer, so 20 teachers plus the footer
        // need position 20 visible.
        return scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        Activity activity = (Activity) context;

        // Only RESULT_OK with request code 1 is acted on; any other combination is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 位置选择变化
                case 1:
                    // 将新位置保存下来
                    model.updateAddressName();
                    loadFilterData();

                    // Page 0 with state 3 starts the list again from the beginning for the new
                    // location.
                    requestTeacherList(0, 3);

                    break;
            }
        }

    }

    @Override
    public void loadFilterData() {
        // 加载第0栏的位置数据
        view.showMessage(model.getAddressName());
    }

    @Override
    public void updateSubjectId(String subjectId) {
        model.updateSubjectId(subjectId);
    }

    @Override
    public void updateKeyword(String keyword) {
        model.updateKeyword(keyword);
    }

    @Override
    public void onResultsAppended(List<TeacherInfoModel> teachers) {
        // An empty page inserts nothing but still updates the count, which stays the same, and the
        // footer state.
        if (!teachers.isEmpty()) {
            // The loaded amount is read before updateAmount, so insertTeachers gets the old count
            // as the insert position.
            view.insertTeachers(model.getLoadedAmount(), teachers);
        }
        // The count grows by the page size, for example 20 already loaded plus 20 new gives 40.
        model.updateAmount(model.getLoadedAmount() + teachers.size());
        // State 1 makes a short appended page show the end-of-list footer.
        updateLoadMoreState(teachers, 1);
    }

    private boolean handleEmptyResult(List<TeacherInfoModel> teachers) {
        // An empty result clears the list, resets the count to 0, shows the network error view and
        // returns true, so onResultsReplaced skips the normal replace.
        if (teachers.size() == 0) {
            view.replaceTeachers(new ArrayList());
            model.updateAmount(0);
            view.showNetworkError();
            return true;
        } else {
            view.showTeacherList();
            return false;
        }
    }

    @Override
    public void onResultsReplaced(List<TeacherInfoModel> teachers) {
        // The load-more indicator is hidden before any replace, whether or not the result is
        // empty.
        view.hideLoadingMore();

        if (!handleEmptyResult(teachers)) {
            view.replaceTeachers(teachers);
            model.updateAmount(teachers.size());
            // A fresh result set starts at the top of the list.
            view.scrollToTop();
            // State -1 hides the footer when the first page is short, for example 12 teachers; a
            // full page of 20 or more shows the loading footer instead.
            updateLoadMoreState(teachers, -1);
        }
    }

    @Override
    public void onSearchFinished() {
        model.setLoadFinishState();
        view.stopRefreshing();
    }

    @Override
    public void onSearchFailed() {
        // On failure the footer is hidden, so no spinner stays on screen after an error.
        view.setLoadMoreState(-1);
        view.refreshLoadMoreItem();
    }

    private void updateLoadMoreState(List<TeacherInfoModel> teachers, int loadFinishState) {
        // A page under 20 items passes loadFinishState to setLoadMoreState, and a page of 20 or
        // more passes 0. Both paths end in refreshLoadMoreItem.
        if (teachers.size() < 20) {
            // A short page marks the model as having no more data; a full page keeps more loading
            // possible.
            model.updateIsNoMoreData(true);
            view.setLoadMoreState(loadFinishState);
        } else {
            model.updateIsNoMoreData(false);
            view.setLoadMoreState(0);
        }
        view.refreshLoadMoreItem();
    }
}
