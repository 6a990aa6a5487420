/*
 * Base for screens that need the device location from the Baidu location client held by
 * HQApplication. The result listener is registered on creation. On each resume the screen checks
 * location permission, or skips the check when needsPermissionCheck is false. It then calls
 * onLocationPermitted, or shows a dialog that leads to the app settings. On pause, and on the
 * first location result, the client is stopped and the listener removed. GPS, cached and network
 * fixes go to onLocationReceived, and any other result type goes to onLocationFailed.
 */
package com.peltaren.uschool.basemodule;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.model.ALocationListener;

public abstract class BaseLocationActivity extends BaseActivity{

    protected LocationClient locationClient; // 位置请求的client
    protected LocationResultListener locationListener; //位置的监听接口
    /**
     * When false, onResume calls onLocationPermitted without a check. The constructor sets it to
     * true.
     */
    protected boolean needsPermissionCheck;

    public BaseLocationActivity() {
        locationListener = new LocationResultListener();
        needsPermissionCheck = true; //默认需要进行权限的检测
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startLocating();
    }

    private void startLocating() {
        // The client is shared through HQApplication, so this activity only adds and removes its
        // own listener on it.
        locationClient = HQApplication.getLocationClient();
        locationClient.registerLocationListener(locationListener);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the settings page checks the permission again.
        if (needsPermissionCheck) { //检测权限
            checkLocationPermission();
        } else { // 直接认为可以获取权限
            onLocationPermitted();
        }

    }

    /**
     * 检查定位权限，有权限则回调，否则弹框提示开启
     */
    protected void checkLocationPermission() {
        if (hasLocationPermission()) {
            onLocationPermitted();
        } else {
            showPermissionDialog();
        }
    }



    /**
     * 显示提示开启定位权限的Dialog，点击"去设置"则打开应用详情设置页
     */
    protected void showPermissionDialog() {
        ConfirmDialog.createDialogWithTitle(this, "无法获取您的定位权限",
                "请先开启系统设置内示例课堂的定位权限", "以后再说", "去设置",
                new ConfirmDialog.OnFirstButtonClickListener() {
                    // The first button takes no action of its own here.
                    @Override
                    public void onFirstClick() {
                    }
                },
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        openAppSettings();
                    }
                });
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // Below Gingerbread the intent is started with no action or data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI for this app's own package opens its details page.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        startActivity(intent);
    }

    /**
     * 是否获得了位置权限
     * @return 精确或粗略定位权限任一被允许时为true
     */
    protected boolean hasLocationPermission() {
        // AppOpsManager and its location op names exist from KitKat on. Earlier versions skip the
        // check and report the permission as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

            // checkOpNoThrow reports a mode for the calling uid instead of throwing a
            // SecurityException.
            return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION,
                    Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED ||
                    appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_COARSE_LOCATION,
                    Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }

        return true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check guards the client, which is only set in onCreate. Stopping here keeps
        // locating from running while the screen is paused.
        if (locationClient != null ) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }

    }

    /**
     * 获取当前位置
     */
    private class LocationResultListener extends ALocationListener{
        @Override
        public void getLocation(BDLocation location) {
            // Stops and unregisters on the first result, so each registration delivers at most one
            // location.
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
            Log.e("jdoe","getLocType = "+location.getLocType());
            // Only the GPS, cache and network result types count as success. Every other type goes
            // to onLocationFailed.
            switch (location.getLocType()){
                case BDLocation.TypeGpsLocation://gps定位结果
                    onLocationReceived(location);
                    break;
                case BDLocation.TypeCacheLocation://缓存定位结果
                    onLocationReceived(location);
                    break;
                case BDLocation.TypeNetWorkLocation://网络定位结果
                    onLocationReceived(location);
                    break;
                default:
                    onLocationFailed();
                    break;
            }
        }


    }

    /**
     * 当位置定位成功时的回调
     * @param location 位置信息
     */
    protected abstract void onLocationReceived(BDLocation location);

    /**
     *  定位失败时调用
     */
    protected abstract void onLocationFailed();

    /**
     *  位置权限开启的回调
     */
    protected abstract void onLocationPermitted();
}
