// Stand-in for the Baidu location SDK (com.baidu.location): one location fix (or a failed one,
// told by its loc type).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private Address address = new Address(null, null, null, null);
    private final List<Poi> poiList = new ArrayList<>();
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    public BDLocation() {
    }

    public BDLocation(int locType, double latitude, double longitude, Address address, List<Poi> pois) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        if (pois != null) poiList.addAll(pois);
    }

    public int getLocType() { return locType; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /**
     * Any fix other than TypeServerError reports a fixed 30 m here, whereas the Baidu SDK reports
     * each fix's own accuracy radius.
     */
    public float getRadius() { return locType == TypeServerError ? 0f : 30f; }

    public String getTime() { return time; }

    public Address getAddress() { return address; }

    public String getAddrStr() { return address.address; }

    public String getProvince() { return address.province; }

    public String getCity() { return address.city; }

    public String getDistrict() { return address.district; }

    public String getLocationDescribe() { return poiList.isEmpty() ? null : "在" + poiList.get(0).getName() + "附近"; }

    public List<Poi> getPoiList() { return locType == TypeServerError ? null : poiList; }

    public double getAltitude() { return 0; }

    public float getSpeed() { return 0f; }

    public int getSatelliteNumber() { return 0; }

    public float getDirection() { return 0f; }

    public int getOperators() { return 0; }
}
