/*
 * Defines the three roles behind the filterable teacher list. FilterPresenter is called by the
 * fragment for set-up data, filter choices, paging and activity results. TeacherListView is what
 * the fragment exposes so results can be pushed back into the list. Model holds the query state
 * (subject, keyword, address, chosen filters, loaded count) and fetches teacher pages. The four
 * filter slots map to two list panels, one radio board and one multiple-choice board.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;

import java.util.ArrayList;
import java.util.List;

public interface FilterableTeacherListContract {

    interface FilterPresenter{
        public void initFromArguments(Bundle arguments);
        /**
         * index is the filter slot, 0 to 3, whose panel produced chooseResult, as passed on by the
         * fragment's filter controller.
         */
        void applyFilterChoice(ArrayList<String> chooseResult, int index);
        public ListFilterContent.InitDataModel getFirstFilterContent();
        public ListFilterContent.InitDataModel getSecondFilterContent();
        public RadioBoardFilterContent.InitDataModel getThirdFilterContent();
        public MultipleBoardFilterContent.InitDataModel getFourthFilterContent();
        /**
         * The fragment reads at least three entries: 0 and 1 are always passed to the teacher
         * page, and 2 only when it is not empty.
         */
        public String[] getChooseGrade();
        public String getFirstFilterBarTitle();
        public String getSecondFilterBarTitle();
        public String getThirdFilterBarTitle();
        public String getFourthFilterBarTitle();
        public void loadFilterData();
        /**
         * Values used by the fragment: page 0 with state 0 on the first load, state 2 on
         * pull-to-refresh and state 3 after a filter, subject or keyword change; page -1 with
         * state 1 for load-more.
         */
        public void requestTeacherList(int page, int state);
        /**
         * Called on every scroll-state change of the list; a true result makes the fragment
         * request the next page.
         */
        public boolean shouldLoadMore(int scrollState, LinearLayoutManager layoutManager, RecyclerView.Adapter mAdapter);
        /**
         * While this is true, the fragment skips subject and keyword changes and its initial list
         * set-up.
         */
        boolean isLoading();
        void updateSubjectId(String subjectId);
        void updateKeyword(String keyword);
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface TeacherListView{
        void showNetworkError();
        void showTeacherList();
        void hideLoadingMore();
        void insertTeachers(int position, List<TeacherInfoModel> teachers);
        void replaceTeachers(List<TeacherInfoModel> teachers);
        void setLoadMoreState(int loadMoreState);
        void scrollToTop();
        void stopRefreshing();
        void showMessage(String message);

        void refreshLoadMoreItem();

    }

    public interface Model {
        public void initDataFromIntent(Bundle bundle);
        public String getAddressName();
        public void updateAddressName();
        public void updateSubjectId(String subjectId);
        public void updateIsNoMoreData(boolean isNoMoreData);
        public void setLoadFinishState();
        public int getLoadedAmount();
        /**
         * 更新已加载的数量
         **/
        public void updateAmount(int loadedAmount);

        /**
         * start is the paging offset and state is the same request kind that the presenter
         * receives.
         */
        public void requestTeacherListDataFromInternet(int start, int state);
        void updateKeyword(String keyword);
        void updateChooseResult(ArrayList<String> chooseResult, int index);
        public String getFirstFilterBarInitData();
        public String getSecondFilterBarInitData();
        public String getThirdFilterBarInitData();
        public String getFourthFilterBarInitData();
        public ArrayList<TeacherStarResult.Star> getPriceList();
        public ListFilterContent.InitDataModel getFirstFilterContentInitData();
        public ListFilterContent.InitDataModel getSecondFilterContentInitData();
        public RadioBoardFilterContent.InitDataModel getThirdFilterContentInitData();
        public MultipleBoardFilterContent.InitDataModel getFourthFilterContentInitData();
        public String[] getChooseGrade();

    }


}
