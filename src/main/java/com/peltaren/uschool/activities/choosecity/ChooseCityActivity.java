/*
 * Lets the user pick a city from a server-provided list of opened cities, or take the device's
 * located city, and then leaves for the calling screen. onCreate starts the city list fetch, whose
 * callback parses the result and shows the labels. It also runs the permission check, which starts
 * the location client, and the location listener fills locatedCity and moves the label state to
 * LOCATED or LOCATION_FAIL. The locationState field, set only by updateLocationLabel, decides what
 * a tap on the location label does. Picking a listed city, or tapping a located city that is in
 * the list, ends in returnToMain, which routes by the WHERE_FROM intent extra and finishes the
 * activity.
 */
package com.peltaren.uschool.activities.choosecity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.CityModel;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.task.common.city.opened.OpenedCityResult;
import com.peltaren.uschool.task.common.city.opened.OpenedCityTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.utils.permission.AfterPermissionGranted;
import com.peltaren.uschool.utils.permission.EasyPermissions;
import com.peltaren.uschool.widget.MultilineRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市界面
 */
@Deprecated
public class ChooseCityActivity extends BaseAdaptActivity
        implements EasyPermissions.PermissionCallbacks, MultilineRadioGroup.OnLabelSelectedListener {
    @BindView(R.id.city_list_view) MultilineRadioGroup cityGroup;
    @BindView(R.id.current_city_view) TextView currentCityView;

    @BindView(R.id.location_type_label_left_view) TextView locationTypeLabelLeftView;
    @BindView(R.id.location_type_lable_right_view) TextView locationTypeLabelRightView;
    @BindView(R.id.location_type_image_view) ImageView locationTypeImageView;
    @BindView(R.id.label_type_layout) LinearLayout labelLayout;
    @BindView(R.id.reload_btn) View reloadBtn;

    @BindView(R.id.error_view) View errorView;

    /**
     * Created on the first load and reused by the reload button; onDestroy cancels it.
     */
    private OpenedCityTask openedCityTask;
    /**
     * Opened cities in server order, and each label's id is its index in this list. It stays null
     * until the first successful fetch, which is why isCityOpened treats null as no city opened.
     */
    private List<CityModel> cities;
    /**
     * Shared by initLocationClient, startLocating, onStop and the location listener, which
     * unregisters itself after each result.
     */
    private LocationClient locationClient;
    private BDLocationListener locationListener = new LocationResultListener();
    /**
     * Holds one of the state constants below; it is 0 only until checkLocationPermission runs in
     * onCreate.
     */
    private int locationState;

    /**
     * Set by the location listener just before the state becomes LOCATED, with every 市 character
     * already removed from its names.
     */
    private CityModel locatedCity;
    private String[] permissions;

    /**
     * 列表数据获取回调
     */
    private TaskListener<OpenedCityResult> openedCityCallback = new TaskListener<OpenedCityResult>() {
        @Override public void onTaskStart(TaskListener listener) {
            vHelper.showLoadingView();
        }

        @Override public void onTaskComplete(TaskListener<OpenedCityResult> listener, OpenedCityResult result,
                Exception exception) {
            handleResult(listener, result, exception);
        }

        @Override public void onCancel() {

        }

        // On success it replaces cities and rebuilds the labels; otherwise it shows the error view
        // and a toast with the server message. An entry that makes parseCities throw also lands in
        // the catch and shows the error view. The loading view is hidden on every path.
        public void handleResult(TaskListener<OpenedCityResult> listener, OpenedCityResult result, Exception exception) {
            try {
                if (result != null && result.isSuccess()) {
                    errorView.setVisibility(View.GONE);
                    cities = parseCities(result);
                    showCityList(cities);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(ChooseCityActivity.this, result.getMessage());
                }
            } catch (Exception e) {
                errorView.setVisibility(View.VISIBLE);
            }

            vHelper.hideLoadingView();
        }
    };


    /**
     * ButterKnife.bind must come first because every later step touches bound views. The city
     * fetch and the location start are both begun here, and isCityOpened copes with a location
     * result that arrives while cities is still null.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);

        loadOpenedCities();

        checkLocationPermission();

        cityGroup.setOnCheckChangedListener(this);

        showCurrentCity();

        setClickListeners();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * Location updates stop whenever the screen is hidden and restart only through
     * checkLocationPermission or a tap on the location label.
     */
    @Override protected void onStop() {
        super.onStop();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * 直接显示已有的信息
     */
    private void showCurrentCity() {
        // Shows the saved address city, or a placeholder when that city is the empty string; the
        // error view is hidden until a fetch fails.
        Address address = AppPreferences.getStudentAddress(this);
        currentCityView.setText(TextUtils.equals(address.getCity(), "") ? "暂无" : address.getCity());
        errorView.setVisibility(View.GONE);
    }

    private void setClickListeners() {
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                switch (locationState) {
                // locatedCity is set before the state becomes LOCATED, so it is never null here.
                // Without the permission a tap asks for it again; every other state starts a new
                // location attempt.
                case LOCATED:
                    if (!isCityOpened(locatedCity.getCity())) {
                        com.zennotor.common.utils.ToastUtils.show(ChooseCityActivity.this, "当前城市暂未开通服务\n去看看已开通的城市吧");
                    } else {
                        selectCity(locatedCity);
                        returnToMain();
                    }
                    break;
                case GPS_CLOSE:
                    checkLocationPermission();
                    break;
                // After onCreate only LOCATING and LOCATION_FAIL reach this branch, and both are
                // set only after initLocationClient has run, so locationClient is not null here.
                default:
                    startLocating();
                    updateLocationLabel(LOCATING);
                    break;
                }
            }
        });

        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadOpenedCities();
            }
        });
    }

    /**
     * Uses an exact string match against the opened city names, so the located name is compared
     * after the listener has removed 市 from it. Returns false while cities is null.
     */
    private boolean isCityOpened(String cityName) {
        boolean isOpened = false;

        // The opened city list may not be loaded yet
        if (cities == null) {
            return isOpened;
        }

        for (CityModel city: cities) {
            if (cityName.equals(city.getCity())) {
                isOpened = true;
                break;
            }
        }

        return isOpened;
    }

    private void loadOpenedCities() {
        if (openedCityTask == null) {
            openedCityTask = new OpenedCityTask(this, openedCityCallback);
        }

        openedCityTask.execute();
    }

    // State:
    private static final int GPS_CLOSE = 4;
    private static final int LOCATED = 3;
    private static final int LOCATING = 2;
    private static final int LOCATION_FAIL = 1;

    /**
     * getLocationIcon starts or stops the rotation as a side effect, and for a visible icon it is
     * called twice here, once for the check and once for the resource. A return of -1, as for
     * LOCATED, hides the image. The state is stored last, after the views are updated.
     */
    private void updateLocationLabel(int state) {
        locationTypeLabelLeftView.setText(getLeftLabel(state));
        locationTypeLabelRightView.setText(getRightLabel(state));
        if (getLocationIcon(state) != -1) {
            locationTypeImageView.setVisibility(View.VISIBLE);
            locationTypeImageView.setImageResource(getLocationIcon(state));
        } else {
            locationTypeImageView.setVisibility(View.GONE);
        }

        locationState = state;
    }

    public String getLeftLabel(int state) {
        String text = "";
        switch (state) {
        case LOCATING:
            text = "";
            break;
        case LOCATION_FAIL:
            text = "定位失败,请点击重试";
            break;
        case LOCATED:
            // This branch runs only after the listener has set locatedCity.
            text = locatedCity.getCity();
            break;
        case GPS_CLOSE:
            text = "定位服务未开启";
            break;
        default:
            break;
        }
        return text;
    }

    /**
     * LOCATED and any unknown state give an empty right text.
     */
    public String getRightLabel(int state) {
        String text = "";
        switch (state) {
        case LOCATING:
            text = "正在定位";
            break;
        case LOCATION_FAIL:
            text = "重新定位";
            break;
        case GPS_CLOSE:
            text = "去设置";
            break;
        default:
            break;
        }
        return text;
    }

    private int getLocationIcon(int state) {
        int icon = -1;
        switch (state) {
        case LOCATING:
            icon = R.drawable.ic_select_city_being_positioned;
            startLocationAnimation();
            break;
        case LOCATION_FAIL:
            icon = R.drawable.ic_select_city_reposition;
            stopLocationAnimation();
            break;
        case GPS_CLOSE:
            icon = R.drawable.ic_search_address_reposition;
            stopLocationAnimation();
            break;
        case LOCATED:
            stopLocationAnimation();
            break;
        default:
            break;
        }
        return icon;
    }

    /**
     * Request code 125 ties this annotation to the requestPermissions call below. With permission,
     * the label goes to LOCATING and the client is fetched and started. Without it, the request is
     * shown and the label falls back to GPS_CLOSE, whose tap calls this method again.
     */
    @AfterPermissionGranted(125)
    private void checkLocationPermission() {
        permissions = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        boolean hasPermission = EasyPermissions.hasPermissions(this, permissions);
        if (hasPermission) {
            // 授权成功
            updateLocationLabel(LOCATING);
            initLocationClient();
            startLocating();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.remainder_need_location), 125, permissions);
            updateLocationLabel(GPS_CLOSE);
        }
    }

    /**
     * Passes the system result to EasyPermissions with this activity as the callback target, so it
     * can reach onPermissionsGranted or onPermissionsDenied.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Keeps the label in GPS_CLOSE so the next tap asks for the permission again.
     */
    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        updateLocationLabel(GPS_CLOSE);
    }

    /**
     * Requires locationClient from initLocationClient. The listener is registered again on each
     * start because it unregisters itself after every result.
     */
    private void startLocating() {
        //获取定位的结果
        locationClient.start();
        locationClient.registerLocationListener(locationListener);
    }

    private void initLocationClient() {
        // Takes the application-wide client from HQApplication instead of creating one here.
        locationClient = HQApplication.getLocationClient();
        locationClient.registerLocationListener(locationListener);
    }

    private class LocationResultListener extends ALocationListener {
        /**
         * Every result, complete or not, ends by stopping the client and unregistering this
         * listener, so locating runs again only on another start. A missing province or city gives
         * LOCATION_FAIL. Otherwise every 市 character is removed from both names before locatedCity
         * is built with the coordinates.
         */
        @Override public void getLocation(BDLocation location) {
            String province = location.getProvince();
            String city = location.getCity();
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                updateLocationLabel(LOCATION_FAIL);
            } else {
                String locatedProvinceText = location.getProvince()
                        .replace("市", "");
                String locatedCityText = location.getCity()
                        .replace("市", "");
                locatedCity = new CityModel(locatedCityText, locatedProvinceText);
                locatedCity.setLongitude(location.getLongitude());
                locatedCity.setLatitude(location.getLatitude());
                updateLocationLabel(LOCATED);
            }

            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
    }

    @Override public void onLabelSelected(BaseRadioButtonLabel label) {
        // The label id is parsed back into an index, so cities must still be the list the labels
        // were built from.
        CityModel city = cities.get(Integer.valueOf(label.getId()));
        selectCity(city);

        returnToMain();
    }

    private void selectCity(CityModel city) {
        // Intentionally empty
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (openedCityTask != null) {
            openedCityTask.cancel();
        }
    }

    /**
     * 返回来源页面
     */
    private void returnToMain() {
        // Without the extra, the default -1 takes the MainActivity route just like 11. Only 22
        // posts the STAR_TEACHER_CHANGE event instead, and finish follows in every case.
        int fromWhere = getIntent().getIntExtra("WHERE_FROM", -1);
        switch (fromWhere) {
        case 11:
            startActivity(new Intent(this, MainActivity.class));
            break;
        case 22:
            EventBus.getDefault().post("STAR_TEACHER_CHANGE");
            break;
        default:
            startActivity(new Intent(this, MainActivity.class));
            break;
        }
        finish();
        overridePendingTransition(0, R.anim.slide_in_top);
    }

    private void showCityList(List<CityModel> cities) {
        List<BaseRadioButtonLabel> labels = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            // The label id is the index i as text; onLabelSelected parses it back to find the city.
            labels.add(new BaseRadioButtonLabel("" + i, cities.get(i)
                    .getCity(), isCurrentCity(cities, i)));
        }

        cityGroup.setLabels(labels);
    }

    /**
     * Reads the saved address for each position and marks as checked every city whose name equals
     * the saved city.
     */
    private boolean isCurrentCity(List<CityModel> cities, int pos) {
        return TextUtils.equals(cities.get(pos)
                .getCity(), AppPreferences.getStudentAddress(this)
                .getCity());
    }

    /**
     * lnglat is split on a comma as longitude then latitude: "120.1,30.2" gives longitude 120.1
     * and latitude 30.2. Null or empty data yields an empty list. A value without a comma or with
     * a non-number part throws out of this method.
     */
    private List<CityModel> parseCities(OpenedCityResult result) {
        List<CityModel> cities = new ArrayList<>();

        ArrayList<OpenedCityResult.DataBean> dataBeans = result.getData();
        if (dataBeans != null && dataBeans.size() > 0) {
            for (OpenedCityResult.DataBean dataBean: dataBeans) {
                CityModel cityModel = new CityModel(dataBean.getCity(), dataBean
                        .getProvince());

                String[] longiLati = dataBean.getLnglat()
                        .split(",");

                cityModel.setLatitude(Double.valueOf(longiLati[1]));
                cityModel.setLongitude(Double.valueOf(longiLati[0]));

                cities.add(cityModel);
            }
        }

        return cities;
    }

    /**
     * Unlike returnToMain, this posts STAR_TEACHER_CHANGE for every caller, so case 22 only
     * finishes. The exit uses a different animation.
     */
    @OnClick(R.id.city_close_icon) public void closeChooseCity() {
        EventBus.getDefault().post("STAR_TEACHER_CHANGE");
        onCloseChoose();
        int fromWhere = getIntent().getIntExtra("WHERE_FROM", -1);

        switch (fromWhere) {
        case 11:
            startActivity(new Intent(this, MainActivity.class));
            break;
        case 22:
            break;
        default:
            startActivity(new Intent(this, MainActivity.class));
            break;
        }
        finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }

    /**
     * 在选择位置界面关闭时执行
     */
    private void onCloseChoose() {
    }

    /**
     * 启动定位中动画
     */
    public void startLocationAnimation() {
        // LinearInterpolator keeps the rotation at a constant speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (rotateAnimation != null) {
            locationTypeImageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * 停止定位中动画
     */
    public void stopLocationAnimation() {
        locationTypeImageView.clearAnimation();
    }
}
