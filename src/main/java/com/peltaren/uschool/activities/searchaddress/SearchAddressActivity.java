/*
 * Lets the user choose an address, either the device's located address or a place found by keyword
 * search within one opened city, then saves it and closes with RESULT_OK. On create it binds views
 * and starts the opened-city request, and that task's success sets the current city and builds the
 * city dropdown. Each change of the search text runs a city-limited POI search, and the result
 * listener filters the hits and swaps between the result list and the no-result message. Location
 * callbacks from the base class drive the status row through states 1 to 3, and tapping it after
 * success saves the located address. Both save paths write preferences, mark the address as set,
 * post two EventBus strings and then finish.
 */
package com.peltaren.uschool.activities.searchaddress;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.utils.DensityUtils;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.StatusReporter;
import com.tencent.bugly.crashreport.CrashReport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.searchaddress.adapter.OpenCityAdapter;
import com.peltaren.uschool.activities.searchaddress.adapter.PoiInfoAdapter;
import com.peltaren.uschool.basemodule.BaseLocationActivity;
import com.peltaren.uschool.task.common.city.opened.OpenedCityResult;
import com.peltaren.uschool.task.common.city.opened.OpenedCityTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseLocationActivity {

    @BindView(R.id.success_view)
    LinearLayout successView;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.open_city_result)
    RelativeLayout openCityResult;
    @BindView(R.id.city_result_cancel_view)
    View cityResultCancelView;
    @BindView(R.id.city_result_view)
    //列出城市列表
            RecyclerView cityRecyclerView;

    @BindView(R.id.city_name)
    TextView cityName;//城市

    @BindView(R.id.search_address_input)
    EditText searchInputView;

    @BindView(R.id.search_address)
    RelativeLayout searchAddressView;

    @BindView(R.id.select_content_view)
    LinearLayout selectContentView;//地址选择页面
    @BindView(R.id.choose_city)
    RelativeLayout chooseCitySelector;//选择城市按钮
    @BindView(R.id.cancel_search_address)
    TextView cancelSearchAddress;//取消搜索地址
    @BindView(R.id.address_group_view)
    ListView addressListView;//搜索结果地址列表
    @BindView(R.id.positioned_fail_view)
    TextView positionedFailView;//定位失败
    @BindView(R.id.location_msg_view)
    LinearLayout locationSuccessedLayout;//定位成功/失败view

    @BindView(R.id.location_msg)
    TextView locationMsg;//定位View
    @BindView(R.id.location_icon)
    ImageView locationIcon;

    @BindView(R.id.location_result)
    LinearLayout locationResult;

    @BindView(R.id.search_result)
    LinearLayout searchResult;//搜索结果列表

    /**
     * 0 before any location attempt, 1 failed, 2 locating, 3 succeeded; only 3 lets selectLocation
     * save the located address.
     */
    private int locationState = 0;

    /**
     * Guards the enter and exit animations, so repeated taps on the input do not replay the slide
     * and the width change.
     */
    private boolean inSearchMode = false;
    /**
     * Tells toggleOpenCityRecyclerView and cancelSelectCity which animation to play, so the
     * dropdown is never slid out twice.
     */
    private boolean cityListVisible = false;
    private PoiInfoAdapter addressAdapter; //地址结果列表适配器
    private OpenCityAdapter cityAdapter;//城市结果列表适配器
    private Address selectedAddress = new Address();//选择的地址
    private Address locationAddress = new Address(); //定位地址
    private PoiSearch poiSearch;//百度poi搜索引擎
    /**
     * Feeds both the search option and filterPoiByCity, so it decides which hits survive; set by
     * applyCurrentCity or by a dropdown pick.
     */
    private String city = "";// 当前选择的城市
    private String province = "";
    private ArrayList<Address> cities = new ArrayList<>();// 已开通的城市
    /**
     * Holds the filtered hits that the adapter shows; the item click indexes into it by list
     * position, so it must match what is displayed.
     */
    private List<PoiInfo> poiList;//poi搜索的结果地址列表
    /**
     * The index is a position in cities; city and province are taken from the same entry so they
     * stay consistent, then the dropdown is closed.
     */
    private CitySelectListener citySelectListener = new CitySelectListener() {
        @Override
        public void onCitySelected(int index) {
            city = cities.get(index).getCity();
            province = cities.get(index).getProvince();
            cityName.setText(city);
            cityAdapter.notifyDataSetChanged();
            cancelSelectCity();
        }
    };

    private Context context;
    /**
     * Drives the loading overlay and the success/error panels for the opened-city request.
     */
    private TaskListener<OpenedCityResult> cityTaskListener = new TaskListener<OpenedCityResult>() {
        @Override
        public void onTaskStart(TaskListener<OpenedCityResult> taskListener) {
            vHelper.showLoadingView();//显示正在加载进度条
        }

        @Override
        public void onTaskComplete(TaskListener<OpenedCityResult> taskListener, OpenedCityResult result, Exception e) {
            // A null or unsuccessful result shows the error panel, whose reload button runs
            // loadOpenedCities again.
            if (result == null || !result.isSuccess()) {
                showErrorView();
            } else {
                showSuccessView();
                // Must come first: applyCurrentCity searches cities, and setupCityList passes both
                // cities and the chosen city to the adapter.
                cities = result.convertToCityList();//获取已开通城市列表
                applyCurrentCity();//设置当前地址城市
                setupCityList();//设置城市列表适配器
            }
            vHelper.hideLoadingView();//取消正在加载进度条
        }

        @Override
        public void onCancel() {
            vHelper.hideLoadingView(); //取消正在加载进度条
            // Matches against whatever cities holds; if it is still empty, findCurrentCityAddress
            // returns a blank Address and the city label is emptied.
            applyCurrentCity(); //显示当前地址信息
        }
    };

    @Override
    protected CharSequence getTitleText() {
        return getAddressTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initViews and every later step that touches a view field.
        ButterKnife.bind(this);
        context = this;

        // Tags crash reports from this screen with a fixed scene id.
        CrashReport.setUserSceneTag(this, 38270);

        //初始化view
        initViews();
        //加载已开通城市列表
        loadOpenedCities();
        //初始化监听器
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // The engine is released and nulled, so a later search would create a fresh instance
        // instead of reusing a destroyed one.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    /**
     * 加载已开通城市列表
     */
    private void loadOpenedCities() {
        // Clears the base class flag before the request is started; reload goes through this same
        // path.
        needsPermissionCheck = false;
        new OpenedCityTask(this, cityTaskListener).execute();
    }

    /**
     * 设置当前城市地址信息
     */
    private void applyCurrentCity() {
        // Province comes from the same entry as the city, so the pair always belongs to one opened
        // city.
        Address address = findCurrentCityAddress();
        city = address.getCity();
        province = address.getProvince();
        cityName.setText(city);
    }


    /**
     * 设置城市列表适配器
     */
    private void setupCityList() {
        // A new adapter is built on every successful load, so a reload rebuilds the list around
        // the current city.
        cityAdapter = new OpenCityAdapter(context, cities, city);
        cityAdapter.setOnCityClickListener(citySelectListener);//设置城市选择监听
        cityRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        cityRecyclerView.setLayoutManager(layoutManager);//设置列表线性布局
        cityRecyclerView.setFocusable(false);//不强制获取焦点
        cityRecyclerView.setAdapter(cityAdapter);//设置适配器
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_address;
    }

    protected String getAddressTitle() {
        return "选择所在地址";
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        showLocationResult(); //默认显示定位结果
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        setupAddressClicks();
        addSearchTextWatcher();
    }

    /**
     * 添加搜索监听
     */
    private void addSearchTextWatcher() {
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The engine is created lazily on the first text change. Each non-empty change
                // sends a new request, and the reply arrives later in poiResultListener.
                if (poiSearch == null)
                    initPoiSearch();
                String keywords = s.toString();
                if (!TextUtils.isEmpty(keywords)) {
                    SearchAddressActivity.this.searchPoi(keywords); //放查询关键词
                } else {
                    // An emptied box clears the shown results at once instead of waiting for a
                    // search reply.
                    switchResultView(SEARCH_RESULT_EMPTY);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置地址选择的点击监听器
     */
    private void setupAddressClicks() {
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ignores taps while no results are held, so get(position) cannot fail on an empty
                // list.
                if (poiList == null || poiList.size() == 0) {
                    return;
                }
                PoiInfo poi = poiList.get(position);
                selectedAddress = toAddress(poi);
                // toAddress fills only name, address, city and coordinates, so the province of the
                // selected city is added here.
                selectedAddress.setProvince(province);
                AppPreferences.saveStudentAddress(SearchAddressActivity.this, selectedAddress);//保存选择的地址
                AppPreferences.markStudentAddrSet(SearchAddressActivity.this);
                //发地址改变通知
                EventBus.getDefault().post("set_address_success");
                // Both notifications are posted before setResult and finish.
                EventBus.getDefault().post("STAR_TEACHER_CHANGE");
                setResult(RESULT_OK);//活动结果成功
                finish();
            }
        });
        addressListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();//触摸隐藏键盘
                // Returning false lets the list still scroll and deliver item clicks after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Name becomes the summary and the street address the detail; coordinates are set only when
     * the POI has a location, otherwise they keep the Address defaults.
     */
    private Address toAddress(PoiInfo poi) {
        Address address = new Address();
        address.setSummary(poi.name);
        address.setDetail(poi.address);
        address.setCity(poi.city);
        if (poi.location != null) {
            address.setLatitude(poi.location.latitude);
            address.setLongitude(poi.location.longitude);
        }
        return address;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view holds
            // focus.
            View focus = getWindow().getDecorView();
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * View-state codes for switchResultView; only their distinctness matters.
     */
    private static final int SEARCH_RESULT = 11;//搜索结果
    private static final int NO_SEARCH_RESULT = 22; // 搜索结果为空
    private static final int SEARCH_RESULT_EMPTY = 33;//搜索关键字为空

    /**
     * 设置结果视图
     *
     * @param viewState 结果视图状态
     */
    private void switchResultView(int viewState) {
        // Any other value changes nothing. SEARCH_RESULT_EMPTY leaves the list visible but swaps
        // in an empty adapter.
        switch (viewState) {
            case SEARCH_RESULT:
                addressListView.setVisibility(View.VISIBLE);
                positionedFailView.setVisibility(View.GONE);
                break;
            case NO_SEARCH_RESULT:
                addressListView.setVisibility(View.GONE);
                positionedFailView.setVisibility(View.VISIBLE);
                break;
            case SEARCH_RESULT_EMPTY:
                addressListView.setVisibility(View.VISIBLE);
                positionedFailView.setVisibility(View.GONE);
                clearPoiResults();
                break;
        }
    }

    /**
     * 清楚搜索结果
     */
    private void clearPoiResults() {
        showPoiList(new ArrayList<PoiInfo>());
    }

    /**
     * 给ListView设置适配器，并通知适配器改变
     *
     * @param poiList 搜索结果的地址列表
     */
    private void showPoiList(List<PoiInfo> poiList) {
        // A new adapter is created for each call instead of updating the old one.
        addressAdapter = new PoiInfoAdapter(this, poiList);
        addressListView.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 通过选择的城市过滤筛选(poiList)搜索结果，并去掉公交和地铁线路
     *
     * @param poiList .搜索结果
     */
    private List<PoiInfo> filterPoiByCity(List<PoiInfo> poiList) {
        List<PoiInfo> poiInfoList = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (poiList != null && poiList.size() != 0) {
            for (int i = 0; i < poiList.size(); i++) {
                // The trailing 市 is stripped before comparing; e.g. a POI in "天津市" becomes "天津"
                // and contains the selected "天津", so it is kept, while a bus or subway line in
                // that city is dropped.
                String poiCity = poiList.get(i).city.replace("市", "");
                if (!TextUtils.isEmpty(poiCity) && poiCity.contains(city) && poiList.get(i).type != PoiInfo.POITYPE
                        .BUS_LINE && poiList.get(i).type != PoiInfo.POITYPE.SUBWAY_LINE)
                    poiInfoList.add(poiList.get(i));
            }
        }
        return poiInfoList;
    }

    /**
     * 初始化poi搜索结果监听器
     */
    private void initPoiSearch() {
        // The previous instance is destroyed before it is replaced; this runs on the first
        // keystroke and again after a PERMISSION_UNFINISHED reply.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
    }

    /**
     * 在当前城市中搜索poi
     *
     * @param keyword 搜素关键字
     */
    private void searchPoi(String keyword) {
        // Kept so that logPoiError can report the query that produced an empty result.
        this.keyword = keyword;
        // Asks for the first page (0) with up to 20 results, limited to the selected city.
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0).pageCapacity(20);
        poiSearch.searchInCity(poiCitySearchOption);//该接口，搜索只会在指定城市中搜索
    }


    String keyword = "";//poi搜索地址关键索
    /**
     * Poi搜索结果监听
     */
    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Filtering happens before the emptiness check, so a reply whose hits are all in other
            // cities or are transit lines is also logged.
            poiList = poiResult.getAllPoi(); //获取地址搜索结果列表
            poiList = filterPoiByCity(poiList);//筛选搜索结果列表
            if (poiList == null || poiList.size() == 0) {
                //地址列表为空，记录错误信息
                logPoiError(poiResult);
            }
            // A fresh engine serves the next keystroke; this reply is still shown below.
            if (poiResult.error.equals(SearchResult.ERRORNO.PERMISSION_UNFINISHED)) {
                // 权限验证未完成时重新初始化poiSearch
                initPoiSearch();
            }
            // The current input text is checked first, so a reply that arrives after the box was
            // cleared still ends in the empty state.
            if (searchInputView.getText().toString().length() == 0) {
                switchResultView(SEARCH_RESULT_EMPTY);
            } else if (poiList == null || poiList.size() == 0) {
                switchResultView(NO_SEARCH_RESULT);
            } else {
                showPoiList(poiList); //赋值给适配，显示poi结果
                switchResultView(SEARCH_RESULT);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 通过保存的Address城市地址与开通的所有城市列表查询
     * 如果开通城市列表中有该城市，则返回该city，
     * 如果没有，则返回开通城市列表中的天津
     */
    private Address findCurrentCityAddress() {
        // The saved city has 市 stripped and must then equal an opened city name exactly; e.g.
        // "天津市" matches the entry "天津".
        String currentCity = AppPreferences.getStudentAddress(this).getCity().replace("市", "");
        if (!TextUtils.isEmpty(currentCity)) {
            for (Address address : cities) {
                if (currentCity.equals(address.getCity())) {
                    return address;
                }
            }
        }
        // Falls back to 天津 when the saved city is empty or not opened, and to a blank Address when
        // cities holds neither.
        for (Address address : cities) {
            if ("天津".equals(address.getCity())) {
                return address;
            }
        }
        return new Address();
    }

    @Override
    protected void onLocationFailed() {
        updateLocationState(1);
    }

    @Override
    protected void onLocationReceived(BDLocation location) {
        locationAddress.setProvince(location.getProvince());
        locationAddress.setCity(location.getCity());
        locationAddress.setDistrict(location.getDistrict());
        // Prefers the first nearby POI's name as the summary, else the street address; the detail
        // is always the street address.
        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            locationAddress.setSummary(location.getPoiList().get(0).getName());
        } else {
            locationAddress.setSummary(location.getAddress().address);
        }
        locationAddress.setDetail(location.getAddress().address);
        locationAddress.setLatitude(location.getLatitude());
        locationAddress.setLongitude(location.getLongitude());
        // Comes last because state 3 shows the summary and allows the address to be saved, so all
        // fields must be filled first.
        updateLocationState(3);
    }

    @Override
    protected void onLocationPermitted() {
        // The listener is registered before the client starts, so the first fix is not missed;
        // repeatLocation reuses this whole path.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        updateLocationState(2);
    }

    @OnClick(R.id.choose_city)
    public void toggleOpenCityRecyclerView() {//打开或关闭城市结果列表
        // Ignored until opened cities are loaded, so an empty dropdown never opens.
        if (cities.size() > 0) {
            if (cityListVisible) {    //列表已经显示，关闭列表
                ViewAnimations.slideUpOut(cityRecyclerView, openCityResult); //隐藏列表动画
                cityListVisible = false;
            } else {  //列表没有显示，打开列表
                ViewAnimations.slideDownIn(cityRecyclerView, openCityResult); //显示列表动画
                cityListVisible = true;
            }
        }
    }

    @OnClick(R.id.city_result_cancel_view)
    public void cancelSelectCity() {
        if (cityListVisible) {  //关闭城市列表
            ViewAnimations.slideUpOut(cityRecyclerView, openCityResult);
            cityListVisible = false;
        }
    }

    @OnClick(R.id.repeat_location)
    public void repeatLocation() {//重新定位
        onLocationPermitted();
    }

    @OnClick(R.id.cancel_search_address)
    public void cancelSearchAddress() { //取消搜索
        if (inSearchMode) { //处于搜索模式
            // Reverses enterSearchAddress: the content slides back and the box shrinks from 293 to
            // 253 dp.
            ViewAnimations.slideBackIn(selectContentView, chooseCitySelector); //恢复原始界面动画
            ViewAnimations.animateWidth(searchAddressView, DensityUtils.dpToPx(context, 293.0),
                    DensityUtils.dpToPx(context, 253.0)); //还原搜索框大小
        }
        // Clearing the text fires onTextChanged with an empty string, which clears the shown
        // results.
        searchInputView.setText("");
        searchInputView.clearFocus();
        hideKeyboard();
        showLocationResult(); //显示定位结果列表
        inSearchMode = false;
    }

    @OnClick(R.id.search_address_input)
    public void enterSearchAddress() { //进入搜索模式
        // The animations run only on the first entry; later taps just show the search panel again.
        if (!inSearchMode) {
            ViewAnimations.slideOutLeft(selectContentView, chooseCitySelector);//选择地址普通模式左划动画
            ViewAnimations.animateWidth(searchAddressView, DensityUtils.dpToPx(context,
                    253.0), DensityUtils.dpToPx(context, 293.0));//搜索框改大
        }
        inSearchMode = true;
        showSearchResult();
    }

    @OnClick(R.id.location_msg)
    public void selectLocation() { //选中定位地址
        // Taps while locating or after a failure are ignored.
        if (locationState == 3) { //定位成功
            AppPreferences.saveStudentAddress(this, locationAddress);//保存定位地址
            AppPreferences.markStudentAddrSet(this);
            //发地址改变通知
            EventBus.getDefault().post("set_address_success");
            EventBus.getDefault().post("STAR_TEACHER_CHANGE");
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.reload_btn)
    public void reload() {
        loadOpenedCities();
    }

    private void updateLocationState(int newState) {
        // Values outside 1 to 3 change no views but are still stored.
        switch (newState) {
            case 1:// 定位失败
                stopLocatingAnimation();
                locationMsg.setText("定位失败");
                // Failure shows red text and the fail icon after the spinner stops.
                locationMsg.setTextColor(Color.parseColor("#fa5a5a"));
                locationIcon.setImageResource(R.drawable.icon_position_fail);
                break;
            case 2: // 正在定位
                locationMsg.setText("正在定位...");
                locationMsg.setTextColor(context.getResources().getColor(R.color.c2_3));
                locationIcon.setImageResource(R.drawable.icon_positioning);
                startLocatingAnimation();
                break;
            case 3:// 定位成功
                stopLocatingAnimation();
                locationMsg.setText(locationAddress.getSummary());
                locationMsg.setTextColor(context.getResources().getColor(R.color.c2_2));
                locationIcon.setImageResource(R.drawable.icon_position_success);
                break;
        }
        locationState = newState;
    }

    private void logPoiError(PoiResult poiResult) {
        SearchResult.ERRORNO error = poiResult.error;
        // Builds a tab-separated report of keyword, city, error code and the result's text, sent
        // under a fixed id.
        String content = "poi:" + keyword + "\t" + "city:" + city + "\t" + "error:" + error + "\t" + "poiResult.toString" +
                ":" + poiResult.toString();
        StatusReporter.report(44403, content);
    }

    /**
     * 开启定位动画
     */
    private void startLocatingAnimation() {
        // A linear interpolator keeps the rotation at a constant speed; stopLocatingAnimation
        // clears it from the icon.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        locationIcon.setAnimation(operatingAnim);
    }

    /**
     * 停止定位动画
     */
    private void stopLocatingAnimation() {
        locationIcon.clearAnimation();
    }

    private void showSuccessView() {
        // Toggles between the loaded content and the error panel with its reload button.
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void showLocationResult() { //显示定位页面
        // The city panel is hidden directly here, without the slide animation.
        openCityResult.setVisibility(View.GONE);
        locationResult.setVisibility(View.VISIBLE);
        searchResult.setVisibility(View.GONE);
    }

    private void showSearchResult() { //显示搜索结果页面
        searchResult.setVisibility(View.VISIBLE);
        locationResult.setVisibility(View.GONE);
        openCityResult.setVisibility(View.GONE);
    }

    /**
     * Called by the city adapter with the position of the clicked entry in cities.
     */
    public interface CitySelectListener {
        void onCitySelected(int index);
    }
}
