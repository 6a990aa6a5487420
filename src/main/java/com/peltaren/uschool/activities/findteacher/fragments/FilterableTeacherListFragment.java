/*
 * Shows a pageable list of teachers under a bar of four filters and two time pickers, so the user
 * can narrow, refresh and page through the results. onCreate builds a TeacherListPresenter and
 * hands it the arguments from newSubjectInstance or newKeywordInstance. onCreateView binds the
 * views, fills the filter bar and panels from the presenter, wires the list and the refresh
 * gesture, and starts the first request. Filter choice, pull-to-refresh, load-more and subject or
 * keyword changes all go through presenter.requestTeacherList, and the presenter answers through
 * the TeacherListView methods, which forward to the adapter or swap the list and error views.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.fragments.timeselector.TimeSelectorActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;
import com.peltaren.uschool.widget.filter.FilterGroupController;
import com.peltaren.uschool.widget.filter.FilterPanel;
import com.peltaren.uschool.widget.filter.FilterView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterableTeacherListFragment extends Fragment implements FilterableTeacherListContract.TeacherListView {

    private BaseActivity activity;

    private TeacherInfoAdapter teacherAdapter;
    /**
     * Argument keys shared by the two factory methods; a bundle carries either a subject id or a
     * keyword, plus the price list and address in both cases.
     */
    private static final String SUBJECT_ID_KEY = "subjectId";
    private static final String KEYWORD_KEY = "keyword";
    private static final String PRICE_LIST_KEY = "priceList";
    private static final String ADDRESS_MODEL_KEY = "addressModel";
    /**
     * Request codes for the time picker; onActivityResult tells begin from end by these, and the
     * presenter also receives them.
     */
    private static final int BEGIN_TIME_REQUEST = 1001;
    private static final int END_TIME_REQUEST = 1002;

    /**
     * Created in initFilterViews, so it stays null until onCreateView has set up the filters.
     */
    private FilterGroupController filterController;
    private FilterableTeacherListContract.FilterPresenter presenter;

    @BindView(R.id.choose_bar_view)
    LinearLayout filterBarView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.network_error_view)
    LinearLayout networkErrorView;
    @BindView(R.id.teacher_list_view)
    RecyclerView teacherListView;
    @BindView(R.id.teacher_list_swipe_view)
    SwipeRefreshLayout teacherListSwipeView;
    @BindView(R.id.first_filter_btn_view)
    NormalFilterBarItem firstFilterBtnView;
    @BindView(R.id.second_filter_btn_view)
    NormalFilterBarItem secondFilterBtnView;
    @BindView(R.id.third_filter_btn_view)
    NormalFilterBarItem thirdFilterBtnView;
    @BindView(R.id.fourth_filter_btn_view)
    NormalFilterBarItem fourthFilterBtnView;
    @BindView(R.id.first_list_filter_content_view)
    ListFilterContent firstListFilterContentView;
    @BindView(R.id.second_list_filter_content_view)
    ListFilterContent secondListFilterContentView;
    @BindView(R.id.third_board_filter_content_view)
    RadioBoardFilterContent thirdBoardFilterContentView;
    @BindView(R.id.fourth_board_filter_content_view)
    MultipleBoardFilterContent fourthBoardFilterContentView;
    @BindView(R.id.filter_teacher_begin_time_tv)
    TextView filterTeacherBeginTimeTv;
    @BindView(R.id.filter_teacher_end_time_tv)
    TextView filterTeacherEndTimeTv;


    /**
     * Starts a list scoped to one subject; the keyword key is left out of the arguments.
     */
    public static FilterableTeacherListFragment newSubjectInstance(String subjectId, ArrayList<TeacherStarResult.Star> priceList,  Address addressModel) {
        FilterableTeacherListFragment fragment = new FilterableTeacherListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(SUBJECT_ID_KEY, subjectId);
        arguments.putParcelableArrayList(PRICE_LIST_KEY, priceList);
        arguments.putParcelable(ADDRESS_MODEL_KEY, addressModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newSubjectInstance, but scoped by a search keyword instead of a subject id.
     */
    public static FilterableTeacherListFragment newKeywordInstance(String keyword, ArrayList<TeacherStarResult.Star> priceList,  Address addressModel) {
        FilterableTeacherListFragment fragment = new FilterableTeacherListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEYWORD_KEY, keyword);
        arguments.putParcelableArrayList(PRICE_LIST_KEY, priceList);
        arguments.putParcelable(ADDRESS_MODEL_KEY, addressModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Ignored while a request is running, so a subject picked during loading is dropped; otherwise
     * the list is reloaded from page 0 with state 3.
     */
    public void changeSubject(String subjectId) {
//        利用presenter 重新请求列表
        if (presenter != null && !presenter.isLoading()){
            presenter.updateSubjectId(subjectId);
            presenter.requestTeacherList(0, 3);
         }
    }

    /**
     * Same reload as changeSubject, but presenter is not null-checked here, so this must not be
     * called before onCreate.
     */
    public void changeKeyword(String keyword) {
        if (!presenter.isLoading()){
            presenter.updateKeyword(keyword);
            presenter.requestTeacherList(0, 3);
        }
    }

    /**
     * Returns the filter controller's clearSelected result, so calling it also clears any open
     * filter selection; it is false until the controller exists.
     */
    public boolean isFilterBarShowing() {
        return filterController!=null? filterController.clearSelected() : false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity or this cast throws. The presenter is made here, before
        // any view exists, so onCreateView can rely on it.
        activity = (BaseActivity) getActivity();
        presenter = new TeacherListPresenter(activity, this);
        presenter.initFromArguments(getArguments());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filterable_teacher_list, container, false);
        ButterKnife.bind(this, view);
        // Filter set-up, list wiring and the first request run only when the presenter is not
        // already loading; the views are bound either way.
        if (!presenter.isLoading()) {
            initFilterViews();
            initViews();
            presenter.loadFilterData();
//           第一次请求列表数据
            presenter.requestTeacherList(0, 0);
        }
        return view;
    }

    /**
     * Each content panel gets its data before the controller is built, and both lists are filled
     * in the same order, so position i pairs button i with panel i and is the index later passed
     * to onChosen.
     */
    private void initFilterViews() {
        firstListFilterContentView.setInitData(presenter.getFirstFilterContent());
        secondListFilterContentView.setInitData(presenter.getSecondFilterContent());
        thirdBoardFilterContentView.setInitData(presenter.getThirdFilterContent());
        fourthBoardFilterContentView.setInitData(presenter.getFourthFilterContent());

        ArrayList<FilterPanel> filterPanels = new ArrayList<>();
        filterPanels.add(firstListFilterContentView);
        filterPanels.add(secondListFilterContentView);
        filterPanels.add(thirdBoardFilterContentView);
        filterPanels.add(fourthBoardFilterContentView);
        firstFilterBtnView.setDefaultFilterText(presenter.getFirstFilterBarTitle());
        secondFilterBtnView.setDefaultFilterText(presenter.getSecondFilterBarTitle());
        thirdFilterBtnView.setDefaultFilterText(presenter.getThirdFilterBarTitle());
        fourthFilterBtnView.setDefaultFilterText(presenter.getFourthFilterBarTitle());

        ArrayList<FilterView> filterViews = new ArrayList<>();
        filterViews.add(firstFilterBtnView);
        filterViews.add(secondFilterBtnView);
        filterViews.add(thirdFilterBtnView);
        filterViews.add(fourthFilterBtnView);
        // On each choice the event is logged, the choice is stored in the presenter, and the list
        // reloads from page 0 with state 3; storing must come before the request so the new filter
        // applies to it.
        filterController = new FilterGroupController(filterViews, filterPanels, new FilterGroupController.FilterChangeListener() {
            @Override
            public void onChosen(ArrayList<String> chooseResult, int index) {
//                数据追踪相关
                trackFilterEvent(chooseResult,index);
//               presenter 更新 筛选结果
                presenter.applyFilterChoice(chooseResult,index);
//                筛选重新加载
                presenter.requestTeacherList(0, 3);
            }
        });

    }

    /**
     * Sends one analytics event for whichever filter slot was used; slots 0 and 1 also log their
     * first chosen value, slot 2 logs a grade name, and slot 3 sends no value event. Each event id
     * is a fixed string per slot.
     */
    private void trackFilterEvent(ArrayList<String> chooseResult, int index) {
//数据追踪相关
        if (index == 0) {
            MobclickAgent.onEvent(getActivity(), "16103");
        } else if (index == 1) {
            MobclickAgent.onEvent(getActivity(), "16105");
        } else if (index == 2) {
            MobclickAgent.onEvent(getActivity(), "16107");
        } else if (index == 3) {
            MobclickAgent.onEvent(getActivity(), "16109");
        }
        if (index == 0) {
            if (chooseResult != null && chooseResult.get(0) != null) {
                String smartSortType = chooseResult.get(0);
                HashMap<String, String> paraMap = new HashMap<>();
                paraMap.put("smart_sort_type", smartSortType);
                MobclickAgent.onEvent(getActivity(), "16104", paraMap);
            }
        } else if (index == 1) {
            if (chooseResult != null && chooseResult.get(0) != null) {
                String starLevel = chooseResult.get(0);
                HashMap<String, String> paraMap = new HashMap<>();
                paraMap.put("star_level", starLevel);
                MobclickAgent.onEvent(getActivity(), "16106", paraMap);
            }
        } else if (index == 2) {
            // Takes the first non-null entry of 0, 1 and 2, so [null, "G", x] logs "G"; if none is
            // found, an empty name is still sent.
            String gradeName = "";
            if (chooseResult != null && chooseResult.get(0) != null) {
                gradeName = chooseResult.get(0);
            } else if (chooseResult != null && chooseResult.get(1) != null) {
                gradeName = chooseResult.get(1);
            } else if (chooseResult != null && chooseResult.get(2) != null) {
                gradeName = chooseResult.get(2);
            }
            HashMap<String, String> paraMap = new HashMap<>();
            paraMap.put("grade_name", gradeName);
            MobclickAgent.onEvent(getActivity(), "16108", paraMap);
        }
    }

    private void initViews() {
        initSwipeRefresh();
        initTeacherList();
    }

    private void initSwipeRefresh() {
        teacherListSwipeView.setColorSchemeResources(R.color.c1_1);
        teacherListSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 with state 2; stopRefreshing later ends the
                // spinner.
                presenter.requestTeacherList(0, 2);
            }
        });
    }

    /**
     * Kept as a field because the scroll listener passes it to the presenter and scrollToTop uses
     * it.
     */
    private LinearLayoutManager layoutManager;

    private void initTeacherList() {
        layoutManager = new LinearLayoutManager(activity);
        // Starts empty; rows arrive later through insertTeachers and replaceTeachers.
        teacherAdapter = new TeacherInfoAdapter(activity,new ArrayList<TeacherInfoModel>());
        teacherAdapter.setClickListener(new TeacherInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(String id) {

                // Opening a teacher passes the presenter's chosen grade; the longer start call is
                // used only when entry 2 is not empty.
                String[] chosenGrade = presenter.getChooseGrade();
                if (chosenGrade[2].isEmpty()) {
                    TeacherPageActivity.start(activity, id, chosenGrade[0], chosenGrade[1]);
                } else {
                    TeacherPageActivity.start(activity, id, chosenGrade[0], chosenGrade[1], chosenGrade[2]);
                }
            }
        });
        teacherListView.setLayoutManager(layoutManager);
        teacherListView.setAdapter(teacherAdapter);
        teacherListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked on every scroll-state change; when the presenter agrees, the next page
                // is requested with page -1 and state 1.
                if(presenter.shouldLoadMore(newState,layoutManager,teacherAdapter)){
                    presenter.requestTeacherList(-1, 1);
                }
            }
        });
    }




    @OnClick(R.id.filter_teacher_begin_time_tv)
    public void filterTeacherBeginTime() {
        Intent intent = new Intent(getActivity(), TimeSelectorActivity.class);
        // Begin times can be picked anywhere from 7:00 to 24:00, and the current label text lets
        // the picker open on the value already shown.
        intent.putExtra("period", "7:00-24:00");
        intent.putExtra("currentTime", filterTeacherBeginTimeTv.getText().toString());
        intent.putExtra("headerViewId", R.drawable.icon_reserve_pick_start_time);
        startActivityForResult(intent, BEGIN_TIME_REQUEST);

    }


    @OnClick(R.id.filter_teacher_end_time_tv)
    public void filterTeacherEndTime() {
        Intent intent = new Intent(getActivity(), TimeSelectorActivity.class);
        String beginTime = filterTeacherBeginTimeTv.getText().toString();
        // The end picker's range starts at the chosen begin time, so "9:30" gives "9:30-24:00";
        // with no begin time it falls back to 7:00.
        beginTime = TextUtils.isEmpty(beginTime) ? "7:00" : beginTime;
        intent.putExtra("period", beginTime + "-24:00");
        intent.putExtra("currentTime", filterTeacherEndTimeTv.getText().toString());
        intent.putExtra("headerViewId", R.drawable.icon_reserve_pick_end_time);
        startActivityForResult(intent, END_TIME_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, whatever its code, before the time labels here are
        // updated.
        presenter.handleActivityResult(requestCode,resultCode,data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BEGIN_TIME_REQUEST:
                    String beginTime = data.getStringExtra("time");
                    filterTeacherBeginTimeTv.setText(beginTime);
                    // Both labels are parsed with the same HH:mm format so their values compare in
                    // clock order; a label that fails to parse keeps the value 0.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    long selectBeginTime = 0, selectEndTime = 0;
                    try {
                        selectBeginTime = sdf.parse(beginTime).getTime();
                        selectEndTime = sdf.parse(filterTeacherEndTimeTv.getText().toString()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A begin time later than the current end clears the end label, so the end
                    // must be picked again.
                    if (selectBeginTime > selectEndTime) {
                        filterTeacherEndTimeTv.setText("");
                    }
                    break;
                // The end is not compared here because its picker range was started at the begin
                // time.
                case END_TIME_REQUEST: {
                    String endTime = data.getStringExtra("time");
                    filterTeacherEndTimeTv.setText(endTime);
                }
            }
        }
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNetworkError() {
        // The error and list views swap visibility; INVISIBLE keeps each one's space in the
        // layout.
        networkErrorView.setVisibility(View.VISIBLE);
        teacherListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTeacherList() {
        teacherListView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoadingMore() {

    }

    @Override
    public void insertTeachers(int position, List<TeacherInfoModel> teachers) {
        teacherAdapter.insertTeachers(position,teachers);
    }

    @Override
    public void replaceTeachers(List<TeacherInfoModel> teachers) {
        teacherAdapter.replaceTeachers(teachers);
    }

    @Override
    public void refreshLoadMoreItem() {
        teacherAdapter.refreshLoadMoreItem();
    }

    @Override
    public void setLoadMoreState(int loadMoreState) {
        teacherAdapter.setLoadMoreState(loadMoreState);
    }

    @Override
    public void scrollToTop() {
        // Offset 0 puts the first row flush with the top edge of the list.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    @Override
    public void stopRefreshing() {
        teacherListSwipeView.setRefreshing(false);
    }


}
