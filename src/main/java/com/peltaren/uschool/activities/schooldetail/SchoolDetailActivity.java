/*
 * Shows one school's details: name, address, an HTML description, an image banner and a map
 * marker, under a header that fades in as the page scrolls. onCreate binds the views, sizes the
 * header for the status bar, reads the school id from the intent and asks the presenter to load
 * it. The presenter answers through onSchoolDetailResult, which switches between the error and
 * content layouts and then fills in every section from the loaded model. The navigation button
 * hands the saved student address and the school coordinates to the Baidu Map app when it is
 * installed.
 */
package com.peltaren.uschool.activities.schooldetail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.hq.hqlib.utils.DensityUtils;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.view.ScrollChangedListener;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.schooldetail.SchoolDetailModel;
import com.peltaren.uschool.model.schooldetail.SchoolDetailResult;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.HtmlImageUtils;
import com.peltaren.uschool.widget.ObservableScrollView;

import java.io.File;

public class SchoolDetailActivity extends BaseAdaptActivity implements SchoolDetailView, ScrollChangedListener {

    @BindView(R.id.search_top_layout)
    LinearLayout searchTopLayout;

    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;

    @BindView(R.id.school_name)
    TextView schoolName;

    @BindView(R.id.school_address)
    TextView schoolAddress;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.select_index)
    TextView selectedIndex;

    @BindView(R.id.total_index)
    TextView totalIndex;

    @BindView(R.id.map_view)
    TextureMapView mapView;

    @BindView(R.id.school_name_top)
    TextView schoolTopName;

    @BindView(R.id.error_view)
    View errorView;


    @BindView(R.id.indicator)
    LinearLayout indicator;

    @BindView(R.id.back_arrow_background)
    View backArrowBackground;

    @BindView(R.id.school_desc_webview)
    WebView schoolDescWebview;

    @BindView(R.id.actionbar_view)
    LinearLayout actionBarView;

    @BindView(R.id.base_tool_bar_divider_line)
    View divider_line;

    /**
     * Built when the field is initialized, with this activity as both host and view. Its callbacks
     * touch bound views, so it is only used after ButterKnife.bind in onCreate.
     */
    private SchoolDetailPresenter presenter = new SchoolDetailPresenter(this, this);

    private SchoolDetailModel schoolDetail;

    private String schoolId;

    /**
     * Set by computeCoordinates. They place the map marker and become the navigation destination.
     */
    private double latitude;
    private double longitude;

    /**
     * Origin for navigation; resolveAddress fills in coordinates when the saved address is not
     * valid.
     */
    private Address address;

    /**
     * Scroll distance in pixels at which the header becomes fully opaque; it is the divisor in
     * onScrollChanged.
     */
    private int headerHeight;

    /**
     * Background of the back-arrow circle; its alpha is changed on scroll and on state switches.
     */
    private GradientDrawable backgroundDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_school_detail);
        // Must come before setupStatusBar and setupMapTouchListener, which read bound views.
        ButterKnife.bind(this);
        setupStatusBar();
        setupMapTouchListener();
        readIntentExtras();
        loadSchoolDetail();
        setupScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must be sent the activity's resume, pause and destroy events for its
        // rendering to follow the activity lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void setupMapTouchListener() {
        // Attached to the map's first child. While a finger is down the parent scroll view may not
        // intercept, so drags pan the map instead of scrolling the page. Returning false still
        // lets the map handle the event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //除了up,都禁止自己控制事件
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void setupScrollListener() {
        scrollView.setScrollViewListener(this);
    }

    private void loadSchoolDetail() {
        presenter.loadSchoolDetail(schoolId);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The school id comes from the extra keyed "pagePosition"; it is null when that extra is
        // missing.
        schoolId = intent.getStringExtra("pagePosition");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupStatusBar() {
        // Casts the layout's background; any other drawable type throws ClassCastException here.
        backgroundDrawable = (GradientDrawable) backArrowBackground.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        computeHeaderHeight();
    }

    /**
     * 计算顶部搜索条为白色时，判断状态栏是否隐藏的高度
     */
    private void computeHeaderHeight() {
        // Below KitKat the translucent-status flag has no effect, so the spacer under the status
        // bar collapses to 0 and the fade distance is a fixed 139dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = actionBarView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.height = 0;
            actionBarView.setLayoutParams(layoutParams);
            headerHeight = DensityUtils.dpToPx(this, 139);
        } else {
            int actionbarHeight = ScreenUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = actionBarView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.height = actionbarHeight;
            actionBarView.setLayoutParams(layoutParams);
            // Fade distance is 189dp minus a 50dp bar and the status bar height. For example, a
            // 24dp status bar gives 189 - 74 = 115dp, converted back to pixels.
            headerHeight = DensityUtils.dpToPx(this, 189 - (50 + DensityUtils.pxToDp(this, (float) actionbarHeight)));
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Overscroll can report negative offsets; clamping keeps the header fully transparent at
        // the top.
        if (scrollY < 0) {
            scrollY = 0;
        }
        // Integer math. With headerHeight 300, scrollY 150 gives 127, and scrollY 600 gives 510,
        // which is capped to 255.
        int opacity = scrollY * 255 / headerHeight;
        if (opacity > 255) {
            opacity = 255;
        }
        divider_line.setBackgroundColor(Color.argb(opacity, 216, 216, 216));
        schoolTopName.setTextColor(Color.argb(opacity, 51, 51, 51));
        searchTopLayout.setBackgroundColor(Color.argb(opacity, 245, 245, 245));
        // The arrow background fades out as the header fades in. At opacity 0 its alpha is 255 *
        // 40 / 100 = 102, and at 255 it is 0.
        backgroundDrawable.setColor(Color.argb((255 - opacity) * 40 / 100, 255, 255, 255));
    }

    @OnClick(R.id.reload_btn)
    public void reLoad() {
        // With no network the tap does nothing, and the error view stays up.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSchoolDetail();
        }
    }

    @OnClick(R.id.back_btn_view)
    public void back() {
        finish();
    }

    @Override
    public void onSchoolDetailResult(SchoolDetailResult result) {
        // A null result shows only the error state; a failed result also toasts its server
        // message.
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                ToastUtils.show(this, result.getMessage());
            }
            showErrorState();
        } else {
            handleSchoolDetail(result);
        }
    }

    private void handleSchoolDetail(SchoolDetailResult result) {
        // Order matters: computeCoordinates must run before showMapLocation reads latitude and
        // longitude, and resolveAddress fills the origin that buildNavigationIntent uses later.
        schoolDetail = result.getSchoolDetail();
        if (schoolDetail == null) {
            showErrorState();
        } else {
            showContentState();
            bindSchoolInfo();
            computeCoordinates();
            resolveAddress();
            showMapLocation(latitude, longitude);
            setupBanner();
        }
    }

    private void resolveAddress() {
        // When the saved address is not valid, its coordinates become the school's, or the fixed
        // defaults. Navigation then starts at the destination itself. Double.parseDouble throws
        // NumberFormatException for a non-numeric string.
        address = AppPreferences.getStudentAddress(this);
        if (!address.isValid()) {
            if (TextUtils.isEmpty(schoolDetail.getLatitude())) {
                address.setLatitude(39.966946);
            } else {
                address.setLatitude(Double.parseDouble(schoolDetail.getLatitude()));
            }
            if (TextUtils.isEmpty(schoolDetail.getLongitude())) {
                address.setLongitude(116.330460);
            } else {
                address.setLongitude(Double.parseDouble(schoolDetail.getLongitude()));
            }
        }
    }

    private void computeCoordinates() {
        // TextUtils.isEmpty is true for both null and "", so either falls back to the fixed
        // default latitude; the same rule holds for longitude below.
        if (TextUtils.isEmpty(schoolDetail.getLatitude())) {
            latitude = 39.966946;
        } else {
            latitude = Double.parseDouble(schoolDetail.getLatitude());
        }
        if (TextUtils.isEmpty(schoolDetail.getLongitude())) {
            longitude = 116.330460;
        } else {
            longitude = Double.parseDouble(schoolDetail.getLongitude());
        }
    }

    private void setupBanner() {
        // The adapter receives the model's image list directly and may add a "" entry to it when
        // it is empty. bindSchoolInfo has already read the size before this runs.
        BannerAdapter adapter = new BannerAdapter(this, schoolDetail.getImageUrls());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the label is 1-based: position 0 shows "1".
                selectedIndex.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showMapLocation(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);//定义Maker坐标点
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_center_icon);//构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);

        mapView.showZoomControls(false);
        BaiduMap baiduMap = mapView.getMap();
        // Adds one marker per call without clearing earlier overlays, then centers the camera on
        // it at zoom level 16.
        baiduMap.addOverlay(option);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build()));
    }

    private void bindSchoolInfo() {
        schoolName.setText(schoolDetail.getName());
        schoolTopName.setText(schoolDetail.getName());
        // Starting header state matches onScrollChanged at scrollY 0: title and bar transparent,
        // arrow background alpha 102.
        schoolTopName.setTextColor(Color.argb(0, 255, 255, 255));
        searchTopLayout.setBackgroundColor(Color.argb(0, 37, 173, 255));
        backgroundDrawable.setColor(Color.argb(102, 255, 255, 255));
        schoolAddress.setText(schoolDetail.getAddress());
        HtmlImageUtils.loadContent(schoolDescWebview, schoolDetail.getDescription(), this);
        // The "current / total" indicator appears only for two or more images. INVISIBLE keeps its
        // layout space.
        if (schoolDetail.getImageUrls().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            totalIndex.setText(String.valueOf(schoolDetail.getImageUrls().size()));
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    private void showErrorState() {
        vHelper.hideView(scrollView);
        vHelper.showView(errorView);
        // Error state has no scroll content to fade against, so the header is forced fully opaque.
        schoolTopName.setTextColor(Color.argb(255, 51, 51, 51));
        searchTopLayout.setBackgroundColor(Color.argb(255, 245, 245, 245));
        backgroundDrawable.setColor(Color.argb(0, 255, 255, 255));
        divider_line.setBackgroundColor(Color.argb(255, 216, 216, 216));
    }

    private void showContentState() {
        vHelper.hideView(errorView);
        vHelper.showView(scrollView);
        // Content starts at the top, so the divider starts transparent and onScrollChanged fades
        // it in.
        divider_line.setBackgroundColor(Color.argb(0, 216, 216, 216));
    }

    @OnClick(R.id.go_address)
    public void goAddress() {
        // Only null is checked here; empty coordinate strings fall back to the default coordinates.
        if(schoolDetail.getLatitude() != null && schoolDetail.getLongitude() != null) {
            final Intent intent = buildNavigationIntent();
            // The intent is started only when the package manager finds the Baidu Map package;
            // otherwise a toast is shown.
            if (isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                ToastUtils.show(SchoolDetailActivity.this, "未安装百度地图客户端!");
            }
        }else{
            ToastUtils.show(this,"无效地址");
        }
    }

    @NonNull
    private Intent buildNavigationIntent() {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The origin comes from resolveAddress. The destination uses the coordinates from
        // computeCoordinates. Driving mode is requested.
        intent.setData(Uri.parse("baidumap://map/direction?origin="
                + address.getLatitude() + "," + address.getLongitude()
                + "&destination=" + latitude + "," + longitude
                + "&mode=driving"));
        return intent;
    }

    //检测某个应用是否安装
    private boolean isAppInstalled(String packageName) {
        // Asks the package manager whether the package is installed.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
