/*
 * Teacher search by keyword. The user types a keyword, and past keywords are kept in a saved
 * history list shown as a drop-down panel. The first search runs GetTeacherStarTask with the
 * student's saved province and city. When stars arrive, a FilterableTeacherListFragment is built
 * with the saved student address, or, if none is saved, after the location client reports a
 * position. Later searches pass the keyword to that fragment, or load again while it does not
 * exist. searchHistory is shared by the adapter, the preferences store and the click handlers, so
 * each change to it is followed by a save or a notifyDataSetChanged.
 */
package com.peltaren.uschool.activities.findteacher;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.utils.DensityUtils;
import com.zennotor.common.model.Address;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.fragments.FilterableTeacherListFragment;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;
import com.peltaren.uschool.task.findteacher.GetTeacherStarTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;

public class NormalSearchActivity extends BaseAdaptActivity {

    @BindView(R.id.normal_search_title_bar)
    LinearLayout normalSearchTitleBar;

    @BindView(R.id.normal_search_edit_view)
    EditText normalSearchEditView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.blank_view)
    LinearLayout blankView;

    @BindView(R.id.normal_search_result_container)
    RelativeLayout searchResultLayout;

    @BindView(R.id.sort_history_list_window)
    FrameLayout sortHistoryListWindow;

    @BindView(R.id.cancel_view)
    View cancelView;

    private Context context;

    /**
     * Request parameters for GetTeacherStarTask; loadUserCity fills province and city once, and
     * every load reuses them.
     */
    private GetTeacherStarTask.Param starParam = new GetTeacherStarTask.Param();
    /**
     * Null until showResultFragment first runs; searchWithKeyword uses it to choose between a full
     * load and a keyword change.
     */
    private FilterableTeacherListFragment resultFragment;

    /**
     * 定位相关声明
     */
    public LocationClient locationClient = null;
    /**
     * Registered in initLocation and unregistered in onDestroy; its callback builds the result
     * fragment when no student address is saved.
     */
    public BDLocationListener locationListener = new AddressLocationListener();

    /**
     * Kept as a field because the location callback needs the stars after the task has finished.
     */
    private ArrayList<TeacherStarResult.Star> starList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    private ListView historyListView;

    /**
     * Newest keyword first; initLayout loads it before initHistoryList hands it to the adapter,
     * and afterwards it is only changed in place.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    private boolean popUpShowing = false;
    /**
     * True until the first non-blank search; doSearch uses it to decide between fetching stars and
     * only changing the keyword.
     */
    private boolean firstSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_search);
        super.initCommonLeftButton();
        context = this;
        ButterKnife.bind(this);

        // Order matters: initLayout loads searchHistory before initViews gives it to the adapter,
        // and loadUserCity fills starParam before any search can run.
        initLayout();
        loadUserCity();
        initLocation();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes this listener from the shared client so it gets no callbacks after the activity
        // is gone.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    private void initLayout() {
        searchHistory = AppPreferences.getSearchHistory(context);
        // Error view height is the screen height minus 64dp, e.g. a 1920 px screen at density 3
        // gives 1920 - 192 = 1728 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - DensityUtils.dpToPx(context, 64));
        errorView.setLayoutParams(params);
    }

    private void loadUserCity() {
        starParam.province = AppPreferences.getStudentAddress(context).getProvince();
        starParam.city = AppPreferences.getStudentAddress(context).getCity();
    }

    @OnClick(R.id.normal_search_edit_view)
    public void showSearchHistoryPopUpWindow() {
        // Opens the panel only when it is hidden and history has entries; any other tap on the
        // field closes it, so taps toggle it and an empty history never shows it.
        if (sortHistoryListWindow.getVisibility() != View.VISIBLE && searchHistory.size() != 0) {
            sortHistoryListWindow.setVisibility(View.VISIBLE);
            popUpShowing = true;
        } else {
            sortHistoryListWindow.setVisibility(View.GONE);
            popUpShowing = false;
        }
    }

    @OnClick(R.id.normal_search)
    public void normalSearch() {
        // History is saved before searching, so a keyword is kept even if the request fails; a
        // blank keyword is neither saved nor searched.
        saveSearchHistory();
        doSearch();
        sortHistoryListWindow.setVisibility(View.GONE);
    }

    @OnClick(R.id.reload_btn)
    public void reloadResultFragment() {
        // Same steps as normalSearch: reload resends the keyword currently in the field.
        saveSearchHistory();
        doSearch();
        sortHistoryListWindow.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel_view)
    public void cancelPopUpHistoryList() {
        sortHistoryListWindow.setVisibility(View.GONE);
    }

    private void doSearch() {
        // 关键词为空，或者什么也没输入，
        if (getKeyword().equals("") || getKeyword().trim().equals("")) {
            ToastUtils.showNotice(this, "您没有输入关键词哟...");
        } else {
            // 加载第一个fragment
            if (firstSearch) {// 如果是首次搜索，那么应该是全量刷新。
                loadStars();
                // Cleared right after the task starts, so if it fails, later searches go through
                // searchWithKeyword, which calls loadStars again while resultFragment is still
                // null.
                firstSearch = false; // 设置flag第一次搜索为false
            } else {// 如果不是首次搜索，那么仅仅重新刷新fragment的结果表即可
                searchWithKeyword(getKeyword());
            }
        }
    }

    private void saveSearchHistory() {
        // Adds the trimmed keyword only if it is non-empty and not already listed; a repeated
        // keyword keeps its old position.
        if (!searchHistory.contains(getTrimmedKeyword()) && (!getKeyword().equals(""))
                && !getTrimmedKeyword().equals("")) {
            // Index 0 puts the newest keyword at the top.
            searchHistory.add(0, getTrimmedKeyword());
            AppPreferences.saveSearchHistory(context, searchHistory);
            historyAdapter.notifyDataSetChanged();
            // The count may have crossed the 9-entry limit, so the list height is recomputed.
            updateListHeight();
        }
    }

    @NonNull
    private String getKeyword() {
        return normalSearchEditView.getText().toString();
    }

    @NonNull
    private String getTrimmedKeyword() {
        return normalSearchEditView.getText().toString().trim();
    }

    protected void initViews() {
        initHistoryList();
        setupPopUpListeners();
        setupResultClickListener();
        updateListHeight();
    }

    private void setupPopUpListeners() {
        ((TextView) findViewById(R.id.sort_history_pop_up_window_label)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing.
            }
        });

        ((TextView) findViewById(R.id.sort_history_pop_up_window_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the shared list, saves it and hides the panel.
                searchHistory.clear();
                AppPreferences.saveSearchHistory(context, searchHistory);
                historyAdapter.notifyDataSetChanged();
                sortHistoryListWindow.setVisibility(View.GONE);
            }
        });
    }

    private void initHistoryList() {
        historyListView = (ListView) findViewById(R.id.sort_history_pop_up_window_recycler);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Searches the chosen entry directly: it is not saved again, since it is already
                // listed, and the firstSearch flag is not checked.
                normalSearchEditView.setText(searchHistory.get(position));
                searchWithKeyword(searchHistory.get(position));
            }
        });
        historyAdapter = new SearchHistoryAdapter(searchHistory, context);
        historyListView.setAdapter(historyAdapter);
    }

    private void updateListHeight() {
        // 当listViewItem大于9个时,限制popUpWindow中列表的高度
        if (historyAdapter.getCount() > 9) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(context) - DensityUtils.dpToPx(context, 196)
            );
            historyListView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            historyListView.setLayoutParams(params);
        }
    }

    private void loadStars() {
        // Loading view is shown on start and hidden on completion or cancel; completion hands the
        // result to onStarResult.
        TaskListener<TeacherStarResult> teacherStarListener = new TaskListener<TeacherStarResult>() {
            @Override
            public void onTaskStart(TaskListener<TeacherStarResult> listener) {
                vHelper.showLoadingView();
            }

            @Override
            public void onTaskComplete(TaskListener<TeacherStarResult> listener, TeacherStarResult result, Exception exception) {
                vHelper.hideLoadingView();
                onStarResult(result, exception);
            }

            @Override
            public void onCancel() {
                vHelper.hideLoadingView();
            }
        };

        // Only province and city are set on starParam here; the keyword reaches the fragment when
        // showResultFragment builds it.
        new GetTeacherStarTask(context, teacherStarListener, starParam).execute();

    }

    private void onStarResult(TeacherStarResult result, Exception exception) {

        if (exception != null) {
            errorView.setVisibility(View.VISIBLE);
            if (exception instanceof BusinessException) {
                ToastUtils.showToast(this, exception.getMessage());
            }

        } else {
            if (result != null) {
                starList = result.getStarList();
                if (starList.size() > 0) {
                    errorView.setVisibility(View.GONE);
                    blankView.setVisibility(View.GONE);
                    // With a saved student address the fragment is built at once; otherwise
                    // location is started and AddressLocationListener builds the fragment from the
                    // reported position.
                    if (AppPreferences.hasStudentAddress(context)) {
                        showResultFragment(starList, AppPreferences.getStudentAddress(context));
                    } else {
                        locationClient.start();
                    }
                } else {
                    // An empty list shows the blank view; a null result with no exception changes
                    // nothing.
                    blankView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showResultFragment(ArrayList<TeacherStarResult.Star> starList, Address address) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The keyword is read from the edit field when the fragment is built, not when the request
        // started.
        resultFragment = FilterableTeacherListFragment.newKeywordInstance(getKeyword(), starList, address);
        transaction.replace(R.id.normal_search_result_container, resultFragment);
        transaction.commit();
    }

    private void searchWithKeyword(String keyword) {
        // Hides history first; with no fragment yet it runs a full load, otherwise it only changes
        // the fragment's keyword.
        sortHistoryListWindow.setVisibility(View.GONE);
        if (resultFragment == null) {
            loadStars();
        } else {
            resultFragment.changeKeyword(keyword);
        }
    }

    private void setupResultClickListener() {
        // Taps on the result area close the history panel.
        RelativeLayout searchResult = (RelativeLayout) findViewById(R.id.normal_search_result_container);
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortHistoryListWindow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client comes from HQApplication rather than being created here, which is why
        // onDestroy only unregisters the listener.
        locationClient = HQApplication.getLocationClient();
        locationClient.registerLocationListener(locationListener);//注册监听函数
    }

    /**
     * 定义位置结果的监听器
     */
    public class AddressLocationListener extends ALocationListener {

        @Override
        public void getLocation(BDLocation location) {
            Address address = new Address();
            // Location type 167 gives an address with only an empty summary; any other type copies
            // address text, city and coordinates. Either way the fragment is built from starList.
            if (location.getLocType() == 167) {
                Log.e("xyz", "暂时无法定位");
                address.setSummary("");
                showResultFragment(starList, address);
            } else {
                address.setSummary(location.getAddrStr());
                address.setDetail(location.getAddrStr());
                address.setCity(location.getCity());
                address.setLatitude(location.getLatitude());
                address.setLongitude(location.getLongitude());
                showResultFragment(starList, address);
            }
            // Stopped after one result, so each start builds the fragment once.
            locationClient.stop();
        }
    }
}
