/*
 * Stamps each outgoing request with the same set of identifying values and a signed token, either
 * as headers on an xUtils RequestParams or as entries in a plain map. Both methods follow one
 * order: fixed product and platform values, channel and device ids, the stored client id, user id
 * and session, a device summary from buildDeviceInfo, and the current time in seconds. Last comes
 * a token from TokenUtils over the stored secret, platform, client id, that time and the URL. The
 * token must come after TIME so both carry the same timestamp. The private constructor leaves
 * getInstance's eagerly created object as the only instance.
 */
package com.peltaren.uschool.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hq.hqlib.device.DeviceIdentity;
import com.hq.hqlib.utils.TokenUtils;
import com.zennotor.common.utils.ChannelUtils;
import com.zennotor.common.utils.DeviceUtils;
import com.lidroid.xutils.http.RequestParams;
import com.peltaren.uschool.BuildConfig;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.manager.SettingsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RequestSigner {

    private static RequestSigner instance = new RequestSigner();

    private RequestSigner() {
    }

    public void addCommonParams(RequestParams params, String url) {
        params.addHeader("PID", "1");
        params.addHeader("", "20");
        params.addHeader("PLATFORM", "android");
        params.addHeader("PKG_SOURCE", ChannelUtils.getPackageSource(HQApplication.instance));
        params.addHeader("SOURCE", ChannelUtils.getSource(HQApplication.instance));
        params.addHeader("DEVICEID", DeviceUtils.getDeviceId(HQApplication.getContext()));

        String clientId = SettingsManager.getInstance().getClientId();
        // A null or empty client id is replaced with the fallback literal, so the header and the
        // token both get the same non-null value.
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        String uId = SettingsManager.getInstance().getUId();
        String session = SettingsManager.getInstance().getSession();

        params.addHeader("", clientId);
        params.addHeader("UID", uId);
        params.addHeader("", session);

        params.addHeader("", buildDeviceInfo());
        params.addHeader("NETWORK", "");

        // Whole seconds, so 12345678 ms gives 12345; the same value goes into TIME and into the
        // token.
        long timestamp = System.currentTimeMillis() / 1000;
        params.addHeader("TIME", String.valueOf(timestamp));

        Log.e("", "URL:  " + url);

        // This version passes the platform to the token as the fixed literal Android, while the
        // map version reads back the value stored under PLATFORM.
        params.addHeader("TOKEN", TokenUtils.createToken(SettingsManager.getInstance().getSecret(), "Android", clientId, timestamp, url));
        logParams(params);
    }

    public void addCommonMapParams(HashMap<String, String> params, String url) {
        params.put("PID", "1");
        params.put("", "20");
        params.put("PLATFORM", "android");
        params.put("PKG_SOURCE", ChannelUtils.getPackageSource(HQApplication.instance));
        params.put("SOURCE", ChannelUtils.getSource(HQApplication.instance));
        params.put("DEVICEID", DeviceUtils.getDeviceId(HQApplication.getContext()));

        String clientId = SettingsManager.getInstance().getClientId();
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        String uId = SettingsManager.getInstance().getUId();
        String session = SettingsManager.getInstance().getSession();

        params.put("", clientId);
        params.put("UID", uId);
        params.put("", session);

        params.put("", buildDeviceInfo());
        params.put("NETWORK", "");

        // A boxed Long here; it unboxes when passed to createToken.
        Long timestamp = System.currentTimeMillis() / 1000;
        params.put("TIME", String.valueOf(timestamp));


        String platform = getMapValue(params, "PLATFORM");

        Log.d("temp1", "URL: " + url);
        params.put("TOKEN", TokenUtils.createToken(SettingsManager.getInstance().getSecret(), platform, clientId, timestamp, url));
        logMap(params);
    }


    private void logParams(RequestParams params) {
        List<RequestParams.HeaderItem> paramsList = params.getHeaders();
        for (RequestParams.HeaderItem requestParam : paramsList) {
            logMessage(requestParam.header.getName() + " : " + requestParam.header.getValue());
        }
    }

    /**
     * Iterates the key set in HashMap order, which is not the order the entries were put in.
     */
    private void logMap(HashMap<String, String> params) {
        Set<String> paramsKeySet = params.keySet();
        for (String key : paramsKeySet) {
            logMessage(key + " : " + params.get(key));
        }

    }

    // Parameters include the session and token, so they are only logged in debug builds
    private void logMessage(String message) {
        if (BuildConfig.DEBUG) {
            Log.d("http_work", message);
        }
    }


    private String getMapValue(HashMap<String, String> params, String key) {
        return params.get(key);
    }

    /**
     * Joins six values by commas in a fixed order, the last two coming from TokenUtils and
     * DeviceIdentity.
     */
    private String buildDeviceInfo() {
        //机器型号,API版本,Android版本,机器内置版本
        return Build.MODEL + "," +
                Build.VERSION.SDK + "," +
                Build.VERSION.RELEASE + "," +
                Build.DISPLAY + "," +
                TokenUtils.getExtraInfo() + "," +
                DeviceIdentity.getInstance(HQApplication.instance).getId();
    }

    public static RequestSigner getInstance() {
        return instance;
    }
}
