/*
 * Shows a lettered city list with a live-location row on top and returns the chosen address to the
 * caller. On start it builds the list from a cached JSON city list, unless a cached city has -1 as
 * latitude or longitude. Otherwise it fetches the list with LocationTask and saves the result
 * back. Both paths build cityNames (display rows, with row 0 a placeholder) and addresses (one
 * entry per city) in the same letter order, so row i maps to addresses[i - 1]. The location
 * permission and the Baidu LocationClient drive setLocationState, which swaps row 0 between
 * located (1), failed (2) and locating (3). A picked city either finishes the activity or, when
 * the caller is profile editing, goes through DistrictActivity first.
 */
package com.peltaren.uschool.activities.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.BaseAddress;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.model.CityList;
import com.peltaren.uschool.model.CityNameModel;
import com.peltaren.uschool.task.common.city.list.LocationTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.PinyinUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.utils.permission.AfterPermissionGranted;
import com.peltaren.uschool.utils.permission.EasyPermissions;
import com.peltaren.uschool.widget.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @action 城市列表
 */
public class LocationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Created only in startLocation once permission is held, so the code that stops it checks for
     * null first.
     */
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new CityLocationListener();
    CityAdapter cityAdapter;
    /**
     * The last located city. Row 0 in state 1 shows it, and a tap on that row returns it.
     */
    BaseAddress currentAddress = new BaseAddress();
    @BindView(R.id.country_lvcountry)
    ListView mSortListView;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sidrbar)
    SideBar mSiceBar;
    /**
     * Has one entry per city row of cityNames, without the row 0 placeholder.
     */
    List<BaseAddress> addresses;
    private List<CityNameModel> cityNames;
    private TaskListener<CityList> cityCallback = new TaskListener<CityList>() {

        @Override
        public void onTaskComplete(TaskListener<CityList> task, CityList result, Exception ex) {
            handleCityResult(task, result, ex);
        }

        @Override
        public void onTaskStart(TaskListener<CityList> task) {
            vHelper.showLoadingView();
        }

        @Override
        public void onCancel() {
        }

        // A null or failed result shows the error view and a toast and leaves any current list
        // alone. A success caches the result and rebuilds both lists and a new adapter.
        public void handleCityResult(TaskListener<CityList> task, CityList result, Exception ex) {
            vHelper.hideLoadingView();
            if (result == null || !result.isSuccess()) {
                vHelper.showErrorView();
                ToastUtils.showToast(getApplicationContext(), getString(R.string.network_error));
                return;
            }
            vHelper.showContentView();
            AppPreferences.saveLocationMessage(LocationActivity.this, result);
            cityNames = toCityNameList(result);
            addresses = toAddressList(result);
            cityAdapter = new CityAdapter(LocationActivity.this, cityNames);
            mSortListView.setAdapter(cityAdapter);
        }
    };
    private LocationTask locationTask;

    @NonNull
    private LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms. setLocationState stops the client after the first located
        // or failed result.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    @Override
    protected CharSequence getTitleText() {
        return getRegionTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Loading runs before requestLocation so that setLocationState has rows to change. Without
        // a cache, cityNames stays null until the task returns, and the state calls return early.
        loadCachedCities();
        requestLocation();
        bindListeners();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_city;
    }

    protected String getRegionTitle() {
        return "选择地区";
    }

    @Override
    protected void reloadData() {
        loadCitiesFromServer();
    }

    private void bindListeners() {
        mSiceBar.setTextView(mDialog);
        mSiceBar.setOnTouchingLetterChangedListener(ChosenLetterListener.create(this));
        mSortListView.setOnItemClickListener(ItemClickListener.create(this));
        //为listview设置滚动监听
        mSortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at -1 so the first scroll event always updates the side bar. Repeated events
            // for the same top row are ignored.
            int lastFirstVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lastFirstVisibleItem == firstVisibleItem) {
                    return;
                }
                lastFirstVisibleItem = firstVisibleItem;
                if (cityNames != null) {
                    String letter = PinyinUtils.getSortLetter(cityNames.get(lastFirstVisibleItem).getName());
                    // The top row maps to "#", and other rows use the letter PinyinUtils derives
                    // from the city name.
                    letter = (lastFirstVisibleItem != 0) ? letter : "#";
                        mSiceBar.setChosenIndex(letter);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for request code 100, the district picker opened by
        // openDistrictPicker.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }
        handleRegionResult(RESULT_OK, data);
    }

    private void handleRegionResult(int resultCode, Intent data) {
        if (getIntent() == null) {
            return;
        }
        BaseAddress region = data.getParcelableExtra("region");
        finishWithAddress(region);
        finish();
    }

    /**
     * Finishes with the address directly, unless where_from is "from_edit_profile". In that case
     * DistrictActivity is opened for the address's city and province.
     */
    void chooseAddress(BaseAddress address) {
        if (isNotFromEditProfile()) {
            finishWithAddress(address);
        } else {
            openDistrictPicker(address.getCity(), address.getProvince());
        }
    }

    private void openDistrictPicker(String city, String province) {
        Intent intent = new Intent(this, DistrictActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("province", province);
        startActivityForResult(intent, 100);
    }

    private void finishWithAddress(BaseAddress address) {
        if (getIntent() == null) {
            return;
        }
        // Compares the whole flag set with 102, so the target city is saved only when exactly
        // those flags are set.
        if (getIntent().getFlags() == 102) {
            AppPreferences.saveTargetCity(this, address);
        }
        // The address travels back as "address_message" on the launching intent.
        getIntent().putExtra("address_message", address);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private boolean isNotFromEditProfile() {
        return getIntent() == null ||
                TextUtils.isEmpty(getIntent().getStringExtra("where_from")) ||
                !getIntent().getStringExtra("where_from").equals("from_edit_profile");
    }

    /**
     * Pairs data map j with keyList[j]. Coordinates are filled only when lnglat has two non-empty
     * comma-separated parts, and "12.5,34.0" gives longitude 12.5 and latitude 34.0. A part that
     * is not a number makes Double.valueOf throw NumberFormatException.
     */
    private List<BaseAddress> toAddressList(CityList result) {
        List<BaseAddress> addressList = new ArrayList<>();
        List<Map<String, List<CityList.CityBean>>> data = result.getList();
        List<String> keyList = collectLetters(data);
        for (int j = 0; j < data.size(); j++) {
            List<CityList.CityBean> cityBeans = data.get(j).get(keyList.get(j));
            for (CityList.CityBean bean : cityBeans) {
                BaseAddress address = new BaseAddress();
                address.setCity(bean.getCity());
                address.setProvince(bean.getProvince());
                String lngLat = bean.getLnglat();
                if (isValidLngLat(lngLat)) {
                    String[] lnglat = lngLat.split(",");
                    address.setLatitude(Double.valueOf(lnglat[1]));
                    address.setLongitude(Double.valueOf(lnglat[0]));
                }
                addressList.add(address);
            }
        }
        return addressList;
    }

    private boolean isValidLngLat(String lngLat) {
        return !TextUtils.isEmpty(lngLat)
                && lngLat.contains(",")
                && lngLat.split(",").length >= 2
                && !TextUtils.isEmpty(lngLat.split(",")[0])
                && !TextUtils.isEmpty(lngLat.split(",")[1]);
    }

    private List<CityNameModel> toCityNameList(CityList result) {
        List<CityNameModel> cityNameModels = new ArrayList<>();
        List<Map<String, List<CityList.CityBean>>> data = result.getList();
        List<String> keyList = collectLetters(data);
        // This placeholder makes city rows start at 1, matching the adapter's status row and the
        // position - 1 lookup into addresses.
        cityNameModels.add(new CityNameModel("", "#", ""));
        for (int j = 0; j < data.size(); j++) {
            addCitiesOfLetter(cityNameModels, data, keyList, j);
        }
        return cityNameModels;
    }

    private void addCitiesOfLetter(List<CityNameModel> models, List<Map<String, List<CityList.CityBean>>> data, List<String> keyList, int pos) {
        // Expects map pos to hold the key keyList[pos]. If not, get returns null and the loop
        // throws NullPointerException.
        List<CityList.CityBean> cityBeans = data.get(pos).get(keyList.get(pos));
        for (CityList.CityBean bean : cityBeans) {
            models.add(new CityNameModel(bean.getCity(), keyList.get(pos), bean.getProvince()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending city request and stops location updates when the screen goes away.
        if (locationTask != null) {
            locationTask.cancel();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Goes through A to Z and adds a letter once for every map holding it as a key. For maps {A},
     * {C}, the result is [A, C]. The callers pair this list by index with data, so the maps must
     * be in A–Z order with one letter each.
     */
    private List<String> collectLetters(List<Map<String, List<CityList.CityBean>>> data) {
        List<String> keyList = new ArrayList<>();
        char letter = 'A';
        for (int i = 0; i < 26; i++) {
            for (Map<String, List<CityList.CityBean>> map : data) {
                if (map.containsKey(letter + "")) {
                    keyList.add(letter + "");
                }
            }
            letter += 1;
        }
        return keyList;
    }

    /**
     * Replaces row 0 in place and redraws the list. It does nothing until the city list has rows.
     */
    void setLocationState(int type) {
        if (cityNames == null) {
            return;
        }
        if (cityNames.size() <= 0) {
            return;
        }
        CityNameModel model = null;
        cityNames.remove(0);
        switch (type) {
            // States 1 and 2 end locating, so the client is stopped. State 3 leaves it running.
            case 1:
                model = new CityNameModel(currentAddress.getCity(), "#", currentAddress.getProvince());
                model.setLocationType(1);
                if (locationClient != null) {
                    locationClient.stop();
                }
                break;
            case 2:
                model = new CityNameModel("", "#", "");
                model.setLocationType(2);
                if (locationClient != null) {
                    locationClient.stop();
                }
                break;
            case 3:
                model = new CityNameModel("", "#", "");
                model.setLocationType(3);
                break;
            default:
                break;
        }
        cityNames.add(0, model);
        cityAdapter.notifyDataSetChanged();
    }

    @AfterPermissionGranted(124)
    final void requestLocation() {
        String[] permissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, permissionList)) {
            startLocation();
            locationClient.start();
            setLocationState(3);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.remainder_need_location), 124, permissionList);
            setLocationState(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which reports back through onPermissionsGranted
        // and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("LocationActivity", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("LocationActivity", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The failed row lets a tap retry. The dialog offers the setting option again.
        setLocationState(2);
        EasyPermissions.showRationaleDialog(this, getString(R.string.location_ask_again), R.string.setting, R.string.cancel, null, perms);
    }

    private void loadCachedCities() {
        String locationMessage = AppPreferences.getLocationMessage(this);
        if (isCacheComplete(locationMessage)) {
            showCachedCities(locationMessage);
        } else {
            loadCitiesFromServer();
        }
    }

    /**
     * Returns false for an empty message or for any city with -1 as latitude or longitude, which
     * sends the activity to the server instead.
     */
    private boolean isCacheComplete(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        Gson gson = new Gson();
        CityList cityList = gson.fromJson(message, CityList.class);
        List<BaseAddress> localCityList = toAddressList(cityList);
        for (BaseAddress address : localCityList) {
            if (address.getLatitude() == -1 || address.getLongitude() == -1) {
                return false;
            }
        }
        return true;
    }

    private void showCachedCities(String locationMessage) {
        Gson gson = new Gson();
        // The JSON is parsed separately for each list, so the two lists do not share parsed
        // objects.
        cityNames = toCityNameList(gson.fromJson(locationMessage, CityList.class));
        addresses = toAddressList(gson.fromJson(locationMessage, CityList.class));
        cityAdapter = new CityAdapter(this, cityNames);
        mSortListView.setAdapter(cityAdapter);
    }

    private void loadCitiesFromServer() {
        locationTask = new LocationTask(this, cityCallback);
        locationTask.execute();
    }

    /**
     * Only configures the client. The caller must call start on it.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = createLocationOption();
        locationClient.setLocOption(option);
    }


    /**
     * Turns each location fix into currentAddress and the row 0 state.
     */
    public class CityLocationListener extends ALocationListener {
        @Override
        public void getLocation(BDLocation location) {
            currentAddress = new BaseAddress();
            if (location.getCity() == null) {
                // A null city marks failure. The empty check below then sets failure again.
                setLocationState(2);
            }
            currentAddress.setCity(location.getCity());
            currentAddress.setProvince(location.getProvince());
            if (!TextUtils.isEmpty(currentAddress.getProvince()) && !TextUtils.isEmpty(currentAddress.getCity())) {
                // Removes every "市" character from the province and city names before storing
                // them.
                String province = location.getProvince().replace("市", "");
                String city = location.getCity().replace("市", "");
                currentAddress = new BaseAddress();
                currentAddress.setCity(city);
                currentAddress.setProvince(province);
                currentAddress.setLongitude(location.getLongitude());
                currentAddress.setLatitude(location.getLatitude());
                setLocationState(1);
            } else {
                setLocationState(2);
            }
        }
    }


}
