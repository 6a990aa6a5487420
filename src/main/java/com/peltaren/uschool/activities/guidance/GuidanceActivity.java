/*
 * Shows a full-screen, three-page introduction with a row of page indicators. When a student
 * address is already stored, it also asks for one location fix to refresh that address. `onCreate`
 * sets the window flags before `setContentView`, binds the views, selects the first indicator and
 * then attaches the pager. The page listener keeps indicator selection and visibility in step with
 * swiping. The location client comes from HQApplication and is paired with `locationListener`; it
 * is stopped either after its first result or in `onStop`.
 */
package com.peltaren.uschool.activities.guidance;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zennotor.common.model.Address;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.utils.AppPreferences;

public class GuidanceActivity extends AppCompatActivity {

  @BindView(R.id.guidence_view_pager) ViewPager mViewPager;
  @BindView(R.id.indicator_container) LinearLayout indicatorContainer;

  private GuidancePagerAdapter pagerAdapter;


  /**
   * Stays null unless `startLocating` ran, which is why `onStop` checks it before use.
   */
  public LocationClient locationClient = null;
  public BDLocationListener locationListener = new LocationResultListener();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before `setContentView`, because `requestWindowFeature` is only allowed
    // before content is added to the window.
    setFullScreen();
    setContentView(R.layout.activity_guidance);
    ButterKnife.bind(this);
    initIndicator();
    initViewPager();

    // A location fix is requested only to refresh an address already saved; with none stored, no
    // location work happens on this screen.
    if (AppPreferences.hasStudentAddress(this)) {
      startLocating();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Stopping here covers leaving the screen before any result arrives.
    if (locationClient != null) {
      locationClient.stop();
      locationClient.unRegisterLocationListener(locationListener);
    }
  }

  private void setFullScreen() {
    // Hide the title bar and the status bar.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void initViewPager() {
    pagerAdapter = new GuidancePagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(pageChangeListener);
  }

  private void initIndicator() {
    showFirstIndicator();
  }

  private void showFirstIndicator() {
    updateIndicator(0);
  }

  /**
   * Selects exactly the indicator at `position` and clears the others. A position outside 0–2
   * leaves all three cleared. The container must hold at least three ImageView children, or the
   * cast or the `setSelected` call fails.
   */
  private void updateIndicator(int position) {
    for (int i = 0; i < 3; i++) {
      ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
      if (i == position) {
        indicator.setSelected(true);
      } else {
        indicator.setSelected(false);
      }
    }
  }

  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Hides the indicators once a swipe from page 1 is past halfway toward page 2, or while page
      // 2 is showing. For example, position 1 with offset 0.6 hides them, and offset 0.4 shows
      // them again.
      if ((position == 1 && positionOffset > 0.5) || position == 2) {
        indicatorContainer.setVisibility(View.GONE);
      } else {
        indicatorContainer.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onPageSelected(int position) {
      updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * Back closes the guidance screen directly.
   */
  @Override
  public void onBackPressed() {
    finish();
  }

  private void startLocating() {
    initLocationClient();
    locationClient.start();
  }

  private void initLocationClient() {
    // The client is shared through HQApplication, so this registers this activity's listener on
    // that shared client.
    locationClient = HQApplication.getLocationClient();
    locationClient.registerLocationListener(locationListener);
  }

  public class LocationResultListener extends ALocationListener {

    @Override
    public void getLocation(BDLocation bdLocation) {
      Address myLocation = new Address();
      int locType = bdLocation.getLocType();
      switch (locType) {
        case BDLocation.TypeGpsLocation:
        case BDLocation.TypeCacheLocation:
        case BDLocation.TypeNetWorkLocation:
          saveLocation(bdLocation);
          break;
        default:
          myLocation.setSummary("");
          break;
      }
      locationClient.stop();
      locationClient.unRegisterLocationListener(this);
    }

    private void saveLocation(BDLocation bdLocation) {
      Address address = new Address();
      if (bdLocation.getCity() != null) {
        // Removes every occurrence of one fixed character from the city name before storing it.
        address.setCity(bdLocation.getCity().replace("\u5e02", ""));
      }
      // The summary is taken from the first point of interest only when the list is non-empty;
      // otherwise it keeps the Address default.
      if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
        address.setSummary(bdLocation.getPoiList().get(0).getName());
      }
      address.setDetail(bdLocation.getAddress().address);
      address.setLatitude(bdLocation.getLatitude());
      address.setLongitude(bdLocation.getLongitude());
      address.setProvince(bdLocation.getProvince());
      // Overwrites the previously stored student address with this new fix.
      AppPreferences.saveStudentAddress(GuidanceActivity.this, address);
    }

  }
}
