// Stand-in for the Baidu location SDK (com.baidu.location): the location device. Each start() delivers
// one fix, on the main thread, to the listeners registered at that time, then one more every scan span
// (option, at least 1000 ms) until stop(). The fix comes from the
// system property "uschool.location" = "city,address,poi name,lat,lng[,province[,district]]"
// (province defaults to the city); when it is unset or unreadable the fix fails with TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "uschool.location";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }


    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }


    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation fix = readFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    if (listeners.contains(l)) l.onReceiveLocation(fix);
                }
                if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readFix() {
        String value = System.getProperty(SETTING);
        if (value == null || value.trim().isEmpty()) return new BDLocation();
        String[] fields = value.split(",", -1);
        try {
            String city = fields[0].trim();
            String province = fields.length > 5 && !fields[5].trim().isEmpty() ? fields[5].trim() : city;
            String district = fields.length > 6 ? fields[6].trim() : "";
            Address address = new Address(fields[1].trim(), province, city, district);
            List<Poi> pois = Collections.singletonList(new Poi("0", fields[2].trim(), 1.0));
            return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(fields[3].trim()),
                    Double.parseDouble(fields[4].trim()), address, pois);
        } catch (RuntimeException e) {
            return new BDLocation();
        }
    }
}
